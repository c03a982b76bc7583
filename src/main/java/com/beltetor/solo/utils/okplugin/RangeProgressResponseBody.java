/*
 * Wraps an OkHttp 3 body for a resumed (Range) download so that progress is measured against the
 * whole file. The byte count starts at the offset parsed from the request's Range header. The
 * total comes from the number after "/" in the response's Content-Range header. Each read reports
 * to the RangeProgressListener directly on the reading thread; HandlerProgressListener is one
 * listener that moves these calls to the main thread.
 */
package com.beltetor.solo.utils.okplugin;

import com.beltetor.library.util.StringUtils2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Range断点请求的Body
 */
public class RangeProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private String rangeHeader;
    private String contentRangeHeader;
    private RangeProgressListener progressListener;
    private BufferedSource bufferedSource;
    private String tag;

    public RangeProgressResponseBody(ResponseBody responseBody, String rangeHeader, String contentRangeHeader,
                                     RangeProgressListener progressListener) {
        this.responseBody = responseBody;
        this.rangeHeader = rangeHeader;
        this.contentRangeHeader = contentRangeHeader;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // Length of this partial response only; use parseTotalLength for the full file size.
        return responseBody.contentLength();
    }

    /**
     * Text after "/": "bytes 100-999/1000" gives 1000. It returns 0 when the header is null or
     * empty. Any other non-numeric tail makes parseLong throw.
     */
    public long parseTotalLength() {
        if (StringUtils2.isNotEmpty(contentRangeHeader)) {
            return Long.parseLong(contentRangeHeader.substring(contentRangeHeader.indexOf("/") + 1));
        }
        return 0L;
    }

    /**
     * Takes the text between "=" and "-": "bytes=100-" gives 100. The count then
     * starts from the resumed offset.
     */
    public long parseStartOffset() {
        if (StringUtils2.isNotEmpty(rangeHeader)) {
            return Long
                .parseLong(rangeHeader.substring(rangeHeader.indexOf("=") + 1, rangeHeader.indexOf("-")));
        }
        return 0L;
    }

    @Override
    public BufferedSource source() {
        // Wrapped once and cached, so repeated calls share one counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // Starts at the resumed offset, so a resumed download doesn't appear to restart at
            // zero.
            long totalBytesRead = parseStartOffset();

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                // Called synchronously for every read, including the final -1 read, which reports
                // done. The total is re-parsed from the header on each call.
                progressListener.onProgress(totalBytesRead, parseTotalLength(), bytesRead == -1, tag);
                return bytesRead;
            }
        };
    }

    /**
     * totalBytes is the absolute position in the file, and contentLength is the full file size, or
     * 0 if unknown.
     */
    public interface RangeProgressListener {

        void onProgress(long totalBytes, long contentLength, boolean done, String tag);
    }

}
