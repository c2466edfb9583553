/*
 * Makes a view fill its parent's width. Existing layout params keep their height and any subclass
 * fields; a view without params gets new ones with wrap-content height.
 */
package com.example.kstxservice.viewutils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    public static void setViewHorizontalMatchParent(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // setLayoutParams is called even when only the width changed, so the view is laid out
        // again.
        view.setLayoutParams(params);
    }
}
