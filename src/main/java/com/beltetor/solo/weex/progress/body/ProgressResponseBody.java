/*
 * OkHttp response body that wraps another body to report download progress. Type and length are
 * taken from the wrapped body. source() wraps the wrapped body's source in a ForwardingSource.
 * After each read, that source tells the listener the running total, the total length, and whether
 * the end of the stream was reached.
 */
package com.beltetor.solo.weex.progress.body;

import com.beltetor.solo.weex.progress.listener.ResponseProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 自定义的responsebody，用来包装完成后的BufferedSource
 */
public class ProgressResponseBody extends ResponseBody {
    //待包装的响应体
    private ResponseBody responseBody;
    //进度回调接口
    private ResponseProgressListener listener;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, ResponseProgressListener listener) {
        // The wrapped body provides the bytes, type and length; this class only counts the bytes
        // read.
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     *
     * @return contentLength
     */
    @Override public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override public BufferedSource source() {
        // Each call builds a new counting wrapper whose total starts at 0.
        return Okio.buffer(wrapSource(responseBody.source()));
    }

    /**
     * 包装
     *
     * @param source Source
     * @return Source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override public long read(Buffer sink, long byteCount) throws IOException {
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                listener.onProgress(totalBytesRead, contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
