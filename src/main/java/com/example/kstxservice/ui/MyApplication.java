/*
 * Holds static flags and strings that any code can read or write; they return to these defaults
 * whenever the process restarts.
 */
package com.example.kstxservice.ui;

import android.app.Application;

public class MyApplication extends Application {
    //家谱是否刷新
    public static boolean FamilyTreeRefresh;
    public static boolean FamilyTreeNeedRefresh;
    public static String familyTreeId = "";
    public static String star = "";
}
