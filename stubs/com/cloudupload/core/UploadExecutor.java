// Stand-in for the cloud upload SDK (com.cloudupload): "uploads" a file by copying it, under its
// key, into a local bucket folder (cloudupload/ in the temp dir), on a background thread, with
// progress, then answers like the SDK (200 with the key, or a failure). No network is used.
package com.cloudupload.core;

import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.callback.UploadTask;
import com.cloudupload.client.UploadClient;
import com.cloudupload.util.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadExecutor {

    private static final int CHUNK = 64 * 1024;

    public static File bucketDir() {
        return new File(System.getProperty("java.io.tmpdir"), "cloudupload");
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
                    File target = new File(bucketDir(), key == null ? data.getFile().getName() : key);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long total = data.length();
                    long current = 0;
                    byte[] buffer = new byte[CHUNK];
                    try (InputStream in = new FileInputStream(data.getFile());
                         OutputStream out = new FileOutputStream(target)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (task.isCancelled()) {
                                throw new IOException("cancelled");
                            }
                            out.write(buffer, 0, read);
                            current += read;
                            if (listener != null) {
                                listener.onProgress(current, total);
                            }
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
}
