/*
 * Receives a list-row click: the view, its position and an object.
 */
package com.example.kstxservice.interfaces;

import android.view.View;

public interface RecyclerViewItemClickL {
    void onItemClick(View view, int position, Object object);
}
