/*
 * Runs one HTTP request on a new background thread and hands the body, decoded as UTF-8, or the
 * failure to an InternetCallBack through a Handler on the main looper. The setters return this so
 * options can be chained before execute. execute reads needProgressDialog and progressMsg at once,
 * while otherErrorShowMsg is read only when the answer arrives.
 */
package com.example.kstxservice.internets;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.kstxservice.utils.MyToast;
import com.example.kstxservice.utils.StrUtil;

import org.xutils.http.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request: made off the main thread, answered on it, with an optional progress dialog.
 */
public class MyRequest {
    private String url;
    private HttpMethod method;
    private Context context;
    /**
     * On failure, shown as a short toast before onError when not empty.
     */
    private String otherErrorShowMsg;
    private boolean needProgressDialog;
    private String progressMsg;

    public MyRequest(String url, HttpMethod method, Context context) {
        this.url = url;
        this.method = method;
        this.context = context;
    }

    public MyRequest setOtherErrorShowMsg(String otherErrorShowMsg) {
        this.otherErrorShowMsg = otherErrorShowMsg;
        return this;
    }

    public MyRequest setNeedProgressDialog(boolean needProgressDialog) {
        this.needProgressDialog = needProgressDialog;
        return this;
    }

    public MyRequest setProgressMsg(String progressMsg) {
        this.progressMsg = progressMsg;
        return this;
    }

    public void execute(final InternetCallBack<String> callBack) {
        // ProgressDialog.show needs the UI thread, so execute must be called there whenever a
        // dialog is wanted.
        final ProgressDialog dialog = needProgressDialog ? ProgressDialog.show(context, null, progressMsg) : null;
        // Bound to the main looper, so the callback runs on the UI thread whichever thread ran the
        // request.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                try {
                    body = request();
                } catch (IOException e) {
                    error = e;
                }
                // Copied into final locals so the posted Runnable can capture them.
                final String result = body;
                final Throwable ex = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before the callback runs, so the callback can
                        // show its own UI.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (ex == null) {
                            callBack.onSuccess(result);
                        } else {
                            if (!StrUtil.isEmpty(otherErrorShowMsg)) {
                                MyToast.makeText(context, otherErrorShowMsg, Toast.LENGTH_SHORT);
                            }
                            // Always passes false for isOnCallback.
                            callBack.onError(ex, false);
                        }
                    }
                });
            }
        }).start();
    }

    private String request() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The enum constant's name, such as GET, becomes the request method.
            connection.setRequestMethod(method.name());
            // getResponseCode opens the connection. Any status other than 200, for example 201,
            // becomes an IOException whose message holds the code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads up to 4096 bytes per call until read returns -1, so a 10000-byte body takes at
            // least three reads.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            // The connection is disconnected on success and on every thrown exception.
            connection.disconnect();
        }
    }
}
