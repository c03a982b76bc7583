/*
 * OkHttp request body that wraps another body to report upload progress. Type and length are taken
 * from the wrapped body. writeTo routes the wrapped body's bytes through a ForwardingSink. After
 * each chunk, that sink tells the listener the running total, the total length, and whether the
 * two match.
 */
package com.beltetor.solo.weex.progress.body;

import com.beltetor.solo.weex.progress.listener.RequestProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 自定义requestbody，主要创建自定义的sink对象
 */
public class ProgressRequestBody extends RequestBody {
    //实际的待包装请求体
    private RequestBody body;
    //进度回调接口
    private RequestProgressListener listener;
    //包装完成的bufferedSink
    private BufferedSink sink;

    /**
     * 构造函数，赋值
     *
     * @param body     待包装的请求体
     * @param listener 回调接口
     */
    public ProgressRequestBody(RequestBody body, RequestProgressListener listener) {
        // The wrapped body provides the content, type and length; this class only counts the bytes
        // passing through.
        this.body = body;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // This is queried again on every chunk by the progress sink, so it has to give the same
        // answer each time.
        return body.contentLength();
    }

    /**
     * 重写进行写入
     *
     * @param sink BufferedSink
     * @throws IOException 异常
     */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built once, around the first sink passed in, and reused on later
        // calls to writeTo.
        if (null == this.sink) {
            //包装
            this.sink = Okio.buffer(wrapSink(sink));
        }
        //写入
        body.writeTo(this.sink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        this.sink.flush();
    }

    /**
     * 写入，回调包装
     *
     * @param sink Sink
     * @return 包装完成的Sink
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;

            @Override public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //回调
                listener.onProgress(bytesWritten, contentLength(), bytesWritten == contentLength());
            }
        };
    }
}
