/*
 * Stand-in for the iFlytek speech SDK's log switch (not served).
 */
package com.iflytek.cloud.msc.util.log;

public class DebugLog {

    /** The stand-in keeps no log of its own, so there is nothing to switch. */
    public static void setShowLog(boolean show) {
    }
}
