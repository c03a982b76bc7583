package com.beltetor.solo.utils.okplugin;

import com.beltetor.library.util.TaskExecutor;

import java.io.IOException;

import okhttp3.ae;
import okhttp3.x;

import okio.h;
import okio.o;

/**
 * Wraps a body and reports the cumulative bytes read to the listener on the UI thread.
 */
public class ProgressResponseBody extends ae {
    final ae responseBody;
    final ProgressListener progressListener;
    private okio.e bufferedSource;

    public ProgressResponseBody(ae responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public x a() {
        return responseBody.a();
    }

    @Override
    public long b() {
        return responseBody.b();
    }

    @Override
    public okio.e c() {
        // Wrapped only once, so repeated calls share one source and one running count.
        if (bufferedSource == null) {
            bufferedSource = o.a(wrapSource(responseBody.c()));
        }
        return bufferedSource;
    }

    private okio.x wrapSource(okio.x source) {
        return new h(source) {
            long totalBytesRead = 0L;

            @Override
            public long a(okio.c sink, long byteCount) throws IOException {
                final long bytesRead = super.a(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Posted to the UI thread. The callback reads totalBytesRead when it runs, not
                // when it is posted.
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // done is true only on the read that returns -1. b() of the wrapped body
                        // is passed as the length.
                        progressListener.onProgress(totalBytesRead, responseBody.b(), bytesRead == -1);
                    }
                });
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }
}
