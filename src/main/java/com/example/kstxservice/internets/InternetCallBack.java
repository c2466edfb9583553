package com.example.kstxservice.internets;

import com.example.kstxservice.utils.MyLog;

/**
 * Answer of a MyRequest, on the main thread.
 */
public abstract class InternetCallBack<T> {

    public abstract void onSuccess(T result);

    public void onError(Throwable ex, boolean isOnCallback) {
        MyLog.e("InternetCallBack", "request failed: " + ex);
    }
}
