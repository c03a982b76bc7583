// Stand-in for the cloud upload SDK (com.cloudupload): uploads a file under its key with the token
// the app's server issued, as a multipart form (token, key, file) posted to the form upload address
// of the app's server (its host is the app's server setting), on a background thread, with progress,
// then answers like the SDK (200 with the key, or a failure).
package com.cloudupload.core;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.callback.UploadTask;
import com.cloudupload.client.UploadClient;
import com.cloudupload.util.io.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class UploadExecutor {

    private static final int CHUNK = 64 * 1024;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String uploadUrl() {
        return EnvironmentUtils.getServerHost() + "/upload/form";
    }

    public static UploadTask upload(final UploadClient client, final String key, final FileUtil data,
                                    Object extra, final UploadListener listener) {
        final UploadTask task = new UploadTask();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client == null || client.getToken() == null || client.getToken().isEmpty()) {
                        throw new IOException("no upload token");
                    }
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", client.getToken());
                    if (key != null) {
                        form.addFormDataPart("key", key);
                    }
                    form.addFormDataPart("file", data.getFile().getName(), new FileBody(data, task, listener));
                    Request request = new Request.Builder().url(uploadUrl()).post(form.build()).build();
                    Call call = UploadExecutor.client.newCall(request);
                    try (Response response = call.execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("upload refused: " + response.code() + " "
                                    + (response.body() == null ? "" : response.body().string()));
                        }
                    }
                    if (listener != null) {
                        listener.onResponse(new ResponseInfo(key, 200));
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onProgressInfo(new ProgressInfo(key, e));
                    }
                }
            }
        }, "cloudupload");
        thread.start();
        return task;
    }

    /** Streams the file and reports the bytes sent so far; a cancelled task stops the upload. */
    private static final class FileBody extends RequestBody {
        private final FileUtil data;
        private final UploadTask task;
        private final UploadListener listener;

        FileBody(FileUtil data, UploadTask task, UploadListener listener) {
            this.data = data;
            this.task = task;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return data.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = data.length();
            long current = 0;
            byte[] buffer = new byte[CHUNK];
            try (InputStream in = new FileInputStream(data.getFile())) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (task.isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    sink.write(buffer, 0, read);
                    current += read;
                    if (listener != null) {
                        listener.onProgress(current, total);
                    }
                }
            }
        }
    }
}
