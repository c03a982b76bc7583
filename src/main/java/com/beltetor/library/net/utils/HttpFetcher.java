package com.beltetor.library.net.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络诊断用的简单 GET 和后台线程。
 */
public final class HttpFetcher {

    private static final int TIMEOUT_MS = 10000;

    private HttpFetcher() {
    }

    /**
     * GET 一个地址并以 UTF-8 文本返回响应体。
     */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8").trim();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 在新的后台线程里执行。
     */
    public static void run(Runnable runnable) {
        Thread thread = new Thread(runnable, "HttpFetcher");
        thread.setDaemon(true);
        thread.start();
    }
}
