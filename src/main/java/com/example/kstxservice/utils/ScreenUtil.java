package com.example.kstxservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtil {

    /**
     * Starts the screen from activity. The two flags are the callers' and are not read here.
     */
    public static void startActivity(Activity activity, Intent intent, boolean flag1, boolean flag2) {
        activity.startActivity(intent);
    }

    //隐藏view的软键盘
    public static void hintKB(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //隐藏获得焦点的view的软键盘
    public static void hintKbTwo(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hintKB(activity, focus);
        }
    }
}
