/*
 * Wraps an OkHttp 3 response body and counts bytes as the consumer reads it. Each read is reported
 * to a ProgressListener through a Runnable posted with TaskExecutor.runOnUiThread. Counting starts
 * at zero, and the wrapped body's length is reported as the total.
 */
package com.beltetor.solo.utils.okplugin;

import com.beltetor.library.util.TaskExecutor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    final ResponseBody responseBody;
    final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every source() call shares one counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Bytes consumed so far; it grows on the reading thread.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // final so that the posted Runnable can capture it.
                final long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // The Runnable reads totalBytesRead when it runs, not when it is posted, so it
                // reports whatever the counter holds by then.
                TaskExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // done is true only on the read that returns -1. The wrapped body's
                        // contentLength() is passed as the length.
                        progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                });
                return bytesRead;
            }
        };
    }

    /**
     * Receives the running byte count, the body length and whether the stream has ended.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }
}
