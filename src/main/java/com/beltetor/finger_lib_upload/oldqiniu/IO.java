package com.beltetor.finger_lib_upload.oldqiniu;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 表单上传：把文件连同上传 token 和 key 以 multipart 表单 POST 到存储的上传地址
 * （字段 token、key、file，成功时返回 {"key":..,"hash":..}）。
 */
public class IO {
    /**
     * The storage upload address; by default the upload path of the app's server.
     */
    private static String uploadUrl;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static String getUploadUrl() {
        return TextUtils.isEmpty(uploadUrl) ? EnvironmentUtils.getServerHost() + "/upload/form" : uploadUrl;
    }

    /**
     * Starts the upload on a background thread and returns at once; the callback runs on the main
     * thread.
     */
    public static UploadTaskExecutor put(Authorizer auth, String key, final InputStreamAt input, PutExtra extra,
                                         final CallBack callback) {
        final UploadTaskExecutor executor = new UploadTaskExecutor();
        final Handler main = new Handler(Looper.getMainLooper());
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        form.addFormDataPart("token", auth.getUploadToken() == null ? "" : auth.getUploadToken());
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        MediaType mediaType = MediaType.parse(extra != null && extra.mimeType != null ? extra.mimeType : "application/octet-stream");
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.params.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        form.addFormDataPart("file", input.name(), new ProgressBody(mediaType, input, callback, main));
        Request request = new Request.Builder().url(getUploadUrl()).post(form.build()).build();
        final Call call = client.newCall(request);
        executor.setCall(call);
        new Thread("oldqiniu-upload") {
            @Override
            public void run() {
                CallRet result;
                try {
                    Response response = call.execute();
                    String body = response.body() == null ? "" : response.body().string();
                    result = response.isSuccessful() ? new UploadCallRet(response.code(), body)
                            : new CallRet(response.code(), body);
                } catch (IOException e) {
                    result = new CallRet(-1, e);
                }
                final CallRet ret = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ret instanceof UploadCallRet) {
                            callback.onSuccess((UploadCallRet) ret);
                        } else {
                            callback.onFailure(ret);
                        }
                    }
                });
            }
        }.start();
        return executor;
    }

    /**
     * Streams the input and reports the bytes written so far.
     */
    private static final class ProgressBody extends RequestBody {
        private final MediaType mediaType;
        private final InputStreamAt input;
        private final CallBack callback;
        private final Handler main;

        ProgressBody(MediaType mediaType, InputStreamAt input, CallBack callback, Handler main) {
            this.mediaType = mediaType;
            this.input = input;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            return input.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = input.length();
            InputStream in = input.open();
            try {
                Source source = Okio.source(in);
                long written = 0;
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    final long current = written;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProcess(current, total);
                        }
                    });
                }
            } finally {
                in.close();
            }
        }
    }
}
