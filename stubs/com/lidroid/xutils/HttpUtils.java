// Stand-in for xUtils 2 (com.lidroid.xutils; not served): downloads a URL to a file on a background thread and reports on
// the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into target (resuming a partial file when autoResume is set). Returns at once.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         final RequestCallBack<File> callBack) {
        callBack.onStart();
        new Thread("xutils-download") {
            @Override
            public void run() {
                final File file = new File(target);
                HttpURLConnection connection = null;
                try {
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long existing = autoResume && file.isFile() ? file.length() : 0;
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    if (existing > 0) {
                        connection.setRequestProperty("RANGE", "bytes=" + existing + "-");
                    }
                    final int code = connection.getResponseCode();
                    if (code >= 300) {
                        throw new HttpException(code, connection.getResponseMessage());
                    }
                    boolean append = existing > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                    final long total = (append ? existing : 0) + Math.max(0, connection.getContentLength());
                    long current = append ? existing : 0;
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long done = current;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file, code, false));
                        }
                    });
                } catch (final HttpException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }
}
