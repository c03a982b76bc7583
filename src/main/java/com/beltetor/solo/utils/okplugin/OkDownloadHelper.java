/*
 * Downloads a URL into a file with OkHttp and reports the result on the main thread. downloadFile
 * and downloadToDir fill in defaults and call downloadWithClient, which enqueues the request and
 * streams the body to disk on OkHttp's callback thread. sendSuccess and sendFailure put the
 * directory, file name or error text, and the listener into a Message Bundle. The main-looper
 * handler then reads that Bundle and calls the listener according to what: 0 for success and 1 for
 * failure. A separate static helper adds range-aware progress reporting to an OkHttp 2 client, and
 * cancel forwards a request tag to OkHttpUtils.
 */
package com.beltetor.solo.utils.okplugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkDownloadHelper {
    /**
     * Bundle keys that sendSuccess, sendFailure and the handler below must agree on.
     */
    private static final String KEY_PATH = "PATH";
    private static final String KEY_NAME = "NAME";
    private static final String KEY_MSG_TAG = "MSGTAG";
    private static final String KEY_LISTENER = "LIENTER";
    /**
     * Shared client from OkHttpUtils, used whenever downloadWithClient is given a null client.
     */
    private OkHttpClient httpClient;

    /**
     * Runs on the main looper. what 0 calls loadSuccess with the directory and file name, and what
     * 1 calls loadFailure with the directory and error text. If the Bundle holds no listener, it
     * returns false and the message goes unhandled.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            FileDownloadListener downloadListener = (FileDownloadListener) bundle.getSerializable(KEY_LISTENER);
            if (downloadListener == null) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    downloadListener.loadSuccess(bundle.getString(KEY_PATH), bundle.getString(KEY_NAME));
                    break;
                case 1:
                    downloadListener.loadFailure(bundle.getString(KEY_PATH), bundle.getString(KEY_MSG_TAG));
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    public OkDownloadHelper() {

        httpClient = OkHttpUtils.getInstance().getOkHttpClient();
    }

    public void downloadFile(final Context context, String url, String fileName, FileDownloadListener fileDownloadListener, Object httpRequestTag) {
        // Puts the file under the app-specific external Downloads directory, in a "download"
        // subfolder.
        downloadToDir(context, url, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "download", fileName, fileDownloadListener, httpRequestTag);
    }

    public void downloadToDir(final Context context, String url, final String fileDirPath, final String fileName, final FileDownloadListener fileDownloadListener, Object httpRequestTag) {
        this.downloadWithClient(context, url, fileDirPath, fileName, null, fileDownloadListener, httpRequestTag);
    }


    public void downloadWithClient(final Context context, String url, final String fileDirPath, final String fileName, OkHttpClient client, final FileDownloadListener fileDownloadListener, Object httpRequestTag) {
        // Full target path, for example dir "/x" and name "a.jpg" give "/x/a.jpg". The listener,
        // however, receives the directory and the name separately.
        final String filePath = fileDirPath + File.separator + fileName;
        if (client == null) {
            client = httpClient;
        }
        // The tag marks the request so that cancel(tag) can later pass it to OkHttpUtils.
        Request.Builder builder = new Request.Builder().url(url).get().tag(httpRequestTag);
        builder.header("referer", EnvironmentUtils.getServerHost());
        // Callbacks run on an OkHttp worker thread, which is why every result goes through the
        // main-looper handler instead of calling the listener directly.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response adResponse) throws IOException {
                // Anything but 200 from code() is reported as a failure and no file is written.
                if (adResponse == null || adResponse.code() != 200) {
                    // Closes the unused body before the failure is reported.
                    if (adResponse != null && adResponse.body() != null) {
                        adResponse.body().close();
                    }
                    sendFailure(fileDirPath, "下载失败", fileDownloadListener);
                } else {
                    // Copies the body to the file in 1024-byte chunks until read returns -1.
                    byte[] fileReader = new byte[1024];
                    File file = new File(filePath);
                    // Creates missing parent folders. If they still can't be created,
                    // FileOutputStream throws and the catch reports the failure.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(file);
                        InputStream is = new BufferedInputStream(adResponse.body().byteStream());
                        int len;
                        while ((len = is.read(fileReader)) != -1) {
                            os.write(fileReader, 0, len);
                        }
                        // Streams are closed before success is sent, so the file is complete when
                        // the listener opens it.
                        os.close();
                        is.close();
                        sendSuccess(fileDirPath, fileName, fileDownloadListener);
                    } catch (Exception e) {
                        sendFailure(fileDirPath, "文件流解析或载入失败:\t\t" + e.getMessage(), fileDownloadListener);
                    } finally {
                        // Closes the output again on every path, including after an exception, and
                        // always releases the response body.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                        }
                        adResponse.body().close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level errors such as a timeout or cancellation arrive here instead of in
                // onResponse.
                sendFailure(fileDirPath, "okHttp下载异常:\t\t" + e.getMessage(), fileDownloadListener);
            }

        });

    }


    /**
     * Adds a network interceptor to the given (OkHttp 2) client that wraps each body so the
     * listener hears the progress of a range download, tagged with the request url. Returns the
     * same client, so a call can be chained.
     */
    public static com.squareup.okhttp.OkHttpClient addProgressListener(com.squareup.okhttp.OkHttpClient client, final RangeProgressResponseBody.RangeProgressListener progressListener) {
        // Changes the given client itself. Every later response from it is wrapped, with the
        // request's Range header, the response's Content-Range header and the request URL as the
        // tag.
        client.networkInterceptors().add(new com.squareup.okhttp.Interceptor() {
            @Override
            public com.squareup.okhttp.Response intercept(Chain chain) throws IOException {
                com.squareup.okhttp.Request request = chain.request();
                com.squareup.okhttp.Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .body(new RangeProgressBody(originalResponse.body(), request.header("Range"),
                                originalResponse.header("Content-Range"), request.urlString(), progressListener))
                        .build();
            }
        });
        return client;
    }

    /**
     * The OkHttp 2 form of RangeProgressResponseBody: counts from the range start and reports
     * the total from Content-Range.
     */
    private static class RangeProgressBody extends com.squareup.okhttp.ResponseBody {
        /**
         * Keeps the raw headers and parses them on demand, so progress is counted from the resumed
         * offset and measured against the full file size.
         */
        private final com.squareup.okhttp.ResponseBody responseBody;
        private final String rangeHeader;
        private final String contentRangeHeader;
        private final String tag;
        private final RangeProgressResponseBody.RangeProgressListener progressListener;
        private BufferedSource bufferedSource;

        RangeProgressBody(com.squareup.okhttp.ResponseBody responseBody, String rangeHeader, String contentRangeHeader,
                          String tag, RangeProgressResponseBody.RangeProgressListener progressListener) {
            this.responseBody = responseBody;
            this.rangeHeader = rangeHeader;
            this.contentRangeHeader = contentRangeHeader;
            this.tag = tag;
            this.progressListener = progressListener;
        }

        @Override
        public com.squareup.okhttp.MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // The wrapped body's length, which for a partial response covers only this range, not
            // the whole file.
            return responseBody.contentLength();
        }

        private long parseTotalLength() {
            // Total size is the text after "/": "bytes 100-999/1000" gives 1000. With no header
            // the total is 0.
            if (contentRangeHeader != null && contentRangeHeader.length() > 0) {
                return Long.parseLong(contentRangeHeader.substring(contentRangeHeader.indexOf("/") + 1));
            }
            return 0L;
        }

        private long parseStartOffset() {
            // Start offset is the text between "=" and "-": "bytes=100-" gives 100. With no Range
            // header, counting starts at 0.
            if (rangeHeader != null && rangeHeader.length() > 0) {
                return Long.parseLong(rangeHeader.substring(rangeHeader.indexOf("=") + 1, rangeHeader.indexOf("-")));
            }
            return 0L;
        }

        @Override
        public BufferedSource source() throws IOException {
            // Wrapped only once and cached, so repeated source() calls share one byte counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                // Starts at the resumed offset, so the reported count is the position in the whole
                // file.
                long totalBytesRead = parseStartOffset();

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read that returns -1 adds nothing and reports done. With offset 100 and a
                    // 50-byte read, the listener hears 150 of 1000, reported on the reading
                    // thread.
                    totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                    progressListener.onProgress(totalBytesRead, parseTotalLength(), bytesRead == -1, tag);
                    return bytesRead;
                }
            };
        }
    }

    public void cancel(Object httpRequestTag) {
        // Hands the tag given to downloadWithClient to OkHttpUtils.
        OkHttpUtils.getInstance().cancel(httpRequestTag);
    }

    /**
     * what 1 selects loadFailure in the handler. The directory, error text and listener travel in
     * the Bundle.
     */
    private void sendFailure(String dirPath, String msgTag, FileDownloadListener fileDownloadListener) {
        Message message = new Message();
        message.what = 1;
        Bundle bundle = message.getData();
        bundle.putString(KEY_PATH, dirPath);
        bundle.putString(KEY_MSG_TAG, msgTag);
        bundle.putSerializable(KEY_LISTENER, fileDownloadListener);
        handler.sendMessage(message);
    }

    /**
     * what 0 selects loadSuccess in the handler. The directory, file name and listener travel in
     * the Bundle.
     */
    private void sendSuccess(String dirPath, String fileName, FileDownloadListener fileDownloadListener) {
        Message message = new Message();
        message.what = 0;
        Bundle bundle = message.getData();
        bundle.putString(KEY_PATH, dirPath);
        bundle.putString(KEY_NAME, fileName);
        bundle.putSerializable(KEY_LISTENER, fileDownloadListener);
        handler.sendMessage(message);
    }


     /**
      * Serializable because the listener is stored in a Message Bundle with putSerializable.
      */
     public interface FileDownloadListener extends Serializable {
        /**
         * @param dirPath            下载到那个文件夹下
         * @param filenNameWithSufix 下载到的文件名
         */
        public void loadSuccess(String dirPath, String filenNameWithSufix);

        /**
         * @param dirPath 下载到那个文件夹下
         * @param msgTag  错误信息
         */
        public void loadFailure(String dirPath, String msgTag);
    }

     /**
      * Subfolder names; DOWNLOAD matches the "download" folder that downloadFile uses.
      */
     public interface DownloadDirs {
        String DOWNLOAD = "download";
        String PIC = "pic";
        String TRACKS = "tracks";
        String DOCUMENT = "document";
        String WEEX = "weex";
    }

}
