package com.example.kstxservice.ui.panel;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The screen's own title bar; setTitle is Toolbar's.
 */
public class MyTopBar extends Toolbar {

    public MyTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
