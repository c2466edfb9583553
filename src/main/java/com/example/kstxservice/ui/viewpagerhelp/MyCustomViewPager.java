/*
 * A ViewPager for XML layouts, adding only the two-argument constructor the layout inflater calls.
 */
package com.example.kstxservice.ui.viewpagerhelp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyCustomViewPager extends ViewPager {

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
