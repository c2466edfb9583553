/*
 * Creates a toast with the given text and duration constant and shows it at once.
 */
package com.example.kstxservice.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    public static void makeText(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
