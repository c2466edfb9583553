/*
 * Stand-in for the iFlytek speech SDK's log switch (not served).
 */
package com.iflytek.cloud.msc.util.log;

public class DebugLog {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
