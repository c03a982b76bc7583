/*
 * Runs one resumable HTTP download at a time inside a started service. onStartCommand reads the
 * URL, the local path and a byte offset from the intent. A worker thread swaps the host for a
 * resolved IP, and startDownload then sends a GET with Range and Host headers and writes the body
 * into the file from that offset. The static isIdle flag is shared by the start check, the write
 * loop and onEvent; setting it to true stops the loop after the current chunk. Progress goes out
 * as ProgressModel, stops and failures as PauseLengthEvent with the bytes written so far, and
 * success as DownloadOverEvent.
 */
package com.beltetor.solo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.beltetor.solo.event.DownloadPauseEvent;
import com.beltetor.solo.event.PauseLengthEvent;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.okplugin.DownloadOverEvent;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.utils.okplugin.RangeProgressResponseBody.RangeProgressListener;
import com.beltetor.solo.utils.okplugin.ProgressModel;
import com.beltetor.solo.view.base.TuoApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class CommonDownloadService extends Service {
    /**
     * One client per service instance, with timeouts set in the constructor; startDownload wraps
     * it with a progress listener for each call.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Static and volatile so the network callback thread, the event handler and later commands all
     * see the same value. It is false while a download is running, and the write loop checks it
     * before every 1024-byte read.
     */
    private static volatile boolean isIdle = true;
    /**
     * 下载指定范围内内容时，断点位置
     */
    private long rangeStart = 0;
    /**
     * 已下载文件长度
     */
    private long downloadedLength;
    /**
     * Set after a download finishes or after a pause event of type 3; while it is true, onEvent
     * does not report pause lengths.
     */
    private static boolean isCompleted = false;
    /**
     * 正在下载的地址
     */
    private static final CopyOnWriteArraySet downloadingUrls = new CopyOnWriteArraySet();

    public CommonDownloadService(){
        // Connect times out after 10 seconds, read and write after 15 seconds.
        httpClient.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
        httpClient.setReadTimeout(15000, TimeUnit.MILLISECONDS);
        httpClient.setWriteTimeout(15000, TimeUnit.MILLISECONDS);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intens) {
        // Only started with startService; binding returns no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets onEvent receive DownloadPauseEvent, and onDestroy unregisters it.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A command that arrives while a download is running is ignored, so only one download runs
        // at a time; a null intent is ignored the same way.
        if (!isIdle || intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        isIdle = false;
        isCompleted = false;
        final String downloadUrl = intent.getStringExtra("downloadUrl");
        final String path = intent.getStringExtra("localPath");
        // Resume offset in bytes: a value of 5000 sends "bytes=5000-" and writes from file
        // position 5000. downloadedLength starts there too, so reported pause lengths count the
        // whole file and not just this session.
        rangeStart = intent.getLongExtra("downloadRange", 0);
        downloadedLength = rangeStart;
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(path)) {
            downloadingUrls.add(downloadUrl);

            // URL parsing and the DNS query run on a new thread, not on the thread that delivered
            // the command.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    URL url = null;
                    String newDownloadUrl = downloadUrl;
                    try {
                        url = new URL(downloadUrl);
                        // 将域名替换为解析得到的 IP
                        String[] ips = TuoApplication.instance.getDnsManager().query(url.getHost());
                        if (ips != null && ips.length > 0) {
                            // Only the first occurrence of the host text is replaced, and only by
                            // the first IP returned; with no IPs the original URL is kept.
                            newDownloadUrl = downloadUrl.replaceFirst(url.getHost(), ips[0]);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The download starts even if parsing or the lookup threw. In that case
                        // newDownloadUrl is still the original URL, and url may be null, so no
                        // Host header is added.
                        startDownload(newDownloadUrl, path, url);
                    }
                }
            }).start();

        } else {
            // With an empty URL or path nothing starts, so the flag is reset and later commands
            // are accepted.
            isIdle = true;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(final String newDownloadUrl, final String localeUrl, final URL originUrl) {
        Request.Builder build = new Request.Builder()
                .url(newDownloadUrl)
                .addHeader("Range", "bytes=" + rangeStart + "-")
                .get();
        // 通过 IP 访问时带上原域名
        if (originUrl != null) {
            // When the request goes to a bare IP, the Host header still carries the original
            // domain for the server.
            build.addHeader("Host", originUrl.getHost());
        }
        // Only zip targets ask for gzip encoding.
        if (localeUrl.endsWith(".zip")) {
            build.addHeader("Accept-Encoding", "gzip");
        }

        // Every progress callback is forwarded as a ProgressModel on the event bus, whether or not
        // it is done.
        OkDownloadHelper.addProgressListener(httpClient, new RangeProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done, String url) {
                ProgressModel progressModel = new ProgressModel(bytesRead, contentLength, done, url);
                if (done) {
                    downloadingUrls.remove(url);
                }
                EventBusUtils.post(progressModel);
            }
        })
                .newCall(build.build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // A failure before any response resets the flag and reports the bytes
                        // counted so far with pause type 2, together with the exception.
                        isIdle = true;
                        PauseLengthEvent pauseLengthEvent = new PauseLengthEvent();
                        pauseLengthEvent.setException(e);
                        pauseLengthEvent.setPauseLength(downloadedLength);
                        pauseLengthEvent.setPauseType(2);
                        EventBusUtils.post(pauseLengthEvent);
                    }

                    @Override
                    public void onResponse(Response response){
                        // Only a 206 partial response is written to the file; any other status,
                        // including a full 200, goes to the else branch.
                        if (response.code() == 206) {
                            byte[] buf = new byte[1024];
                            // Counting restarts at the offset, so every reported length is the
                            // total number of bytes now in the file.
                            downloadedLength = rangeStart;
                            File localFile = new File(localeUrl);
                            if (!localFile.getParentFile().exists()) {
                                localFile.getParentFile().mkdirs();
                            }
                            RandomAccessFile randomAccessFile = null;
                            InputStream inputStream;
                            try {
                                randomAccessFile = new RandomAccessFile(localFile, "rw");
                                // The file is opened in "rw" mode, which keeps the bytes already
                                // there, and writing continues at the resume offset.
                                randomAccessFile.seek(rangeStart);
                                inputStream = new BufferedInputStream(response.body().byteStream());
                                int length = -1;
                                // The loop ends at end of stream, or when another thread sets
                                // isIdle to true (a failure or a type 3 pause event). isIdle is
                                // still false after the loop only in the end-of-stream case.
                                while (!isIdle) {
                                    length = inputStream.read(buf);
                                    if (length == -1) {
                                        break;
                                    }
                                    randomAccessFile.write(buf, 0, length);
                                    downloadedLength += length;
                                }
                                randomAccessFile.close();
                                inputStream.close();
                            } catch (IOException e) {
                                // Setting isIdle here stops the completion branch below from
                                // running. A pause length is reported only while the network is
                                // connected.
                                isIdle = true;
                                if (NetworkUtils.isNetworkConnected()) {
                                    PauseLengthEvent pauseLengthEvent = new PauseLengthEvent();
                                    pauseLengthEvent.setPauseLength(downloadedLength);
                                    pauseLengthEvent.setPauseType(4);
                                    EventBusUtils.post(pauseLengthEvent);
                                }

                            } finally {
                                try {
                                    if (randomAccessFile != null) {
                                        randomAccessFile.close();
                                    }
                                } catch (IOException ignored) {
                                }
                                try {
                                    response.body().byteStream().close();
                                } catch (IOException ignored) {
                                }
                            }
                            // Reached with isIdle still false only when the stream ran to its end
                            // without an error. Marking the download completed makes onEvent stop
                            // reporting pauses, and the service then stops itself.
                            if (!isIdle) {
                                isIdle = true;
                                isCompleted = true;
                                CommonDownloadService.this.stopSelf();
                                EventBusUtils.post(new DownloadOverEvent(response));
                            }

                        } else {
                            try {
                                response.body().byteStream().close();
                            } catch (IOException ignored) {
                            }
                            isIdle = true;
                            PauseLengthEvent pauseLengthEvent = new PauseLengthEvent();
                            pauseLengthEvent.setPauseLength(downloadedLength);
                            pauseLengthEvent.setPauseType(4);
                            EventBusUtils.post(pauseLengthEvent);
                        }
                    }
                });
    }

    /**
     * Type 3 marks the download as stopped and completed, which ends the write loop and suppresses
     * later reports. For any other type, the current length is reported with the event's own pause
     * type, but only while no download runs and none has completed.
     */
    public void onEvent(DownloadPauseEvent downloadPauseEvent) {
        if (downloadPauseEvent.getPauseType() == 3) {
            isIdle = true;
            isCompleted = true;
        } else if (!isCompleted && isIdle) {
            PauseLengthEvent downloadStatusEvent = new PauseLengthEvent();
            downloadStatusEvent.setPauseLength(downloadedLength);
            if (downloadPauseEvent == null) {
                if (NetworkUtils.isMobileNetwork()) {
                    downloadStatusEvent.setPauseType(1);
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    downloadStatusEvent.setPauseType(2);
                }
            } else {
                downloadStatusEvent.setPauseType(downloadPauseEvent.getPauseType());
            }
            EventBusUtils.post(downloadStatusEvent);
        }
    }
}
