/*
 * Downloads the URL into the target file on a new thread for each call, and posts onStart,
 * onLoading (at most one every 300 ms), then onSuccess or onFailure to the main thread; unlike
 * xUtils 2, whose download returns an HttpHandler for cancelling, this stub returns nothing, so a
 * transfer cannot be stopped.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for xUtils 2's HttpUtils (xUtils is not served by a registry): download() fetches a
 * URL into a file on a background thread and reports start, progress, success or failure to the
 * callback on the main thread. A transfer that fails part-way leaves no file behind.
 */
public class HttpUtils {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final RequestCallBack<File> callback) {
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            File file = new File(target);
            boolean writing = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code >= 300) {
                    connection.disconnect();
                    throw new HttpException(code, connection.getResponseMessage());
                }
                final long total = connection.getContentLength();
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                writing = true;
                long current = 0;
                long reported = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        long now = System.currentTimeMillis();
                        if (now - reported >= PROGRESS_INTERVAL_MS) {
                            reported = now;
                            final long done = current;
                            mainHandler.post(() -> callback.onLoading(total, done, false));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                final long done = current;
                mainHandler.post(() -> {
                    callback.onLoading(total < 0 ? done : total, done, false);
                    callback.onSuccess(new ResponseInfo<>(file));
                });
            } catch (final Exception e) {
                if (writing) {
                    // a part-written file is no download
                    file.delete();
                }
                final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                mainHandler.post(() -> callback.onFailure(error, String.valueOf(error.getMessage())));
            }
        }).start();
    }
}
