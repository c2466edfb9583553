/*
 * Stand-in for QTabLayout (not served): design's TabLayout does the work.
 */
package com.qyh.qtablayoutlib;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class QTabLayout extends TabLayout {

    public QTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
