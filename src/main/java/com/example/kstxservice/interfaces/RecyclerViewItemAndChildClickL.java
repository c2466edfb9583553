package com.example.kstxservice.interfaces;

import android.view.View;

/**
 * A click in a nested list: the outer row's position, the inner row's (-1 for the outer row itself)
 * and the kind of click.
 */
public interface RecyclerViewItemAndChildClickL {
    void onItemClick(View view, int position, int childPosition, int type);
}
