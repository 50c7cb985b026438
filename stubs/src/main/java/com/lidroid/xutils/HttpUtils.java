// Replacement of xUtils 2.x for this app: sends a request on a worker thread and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /** Returns at once; exactly one of onSuccess / onFailure runs later on the main thread. */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread and returns nothing that could cancel it, whereas xUtils
        // runs requests on a shared thread pool and its send returns an HttpHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method.name());
                    conn.setDoOutput(true);
                    params.writeTo(conn);
                    final int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        final String message = code + " " + conn.getResponseMessage();
                        conn.disconnect();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(new HttpException(code, message), message);
                            }
                        });
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    final String result = body.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        }
                    });
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(0, e.toString()), e.toString());
                        }
                    });
                }
            }
        }, "HttpUtils").start();
    }
}
