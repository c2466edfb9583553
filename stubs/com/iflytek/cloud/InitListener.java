/*
 * Stand-in for the iFlytek speech SDK (a cloud speech service, not served): the callback the app implements.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
