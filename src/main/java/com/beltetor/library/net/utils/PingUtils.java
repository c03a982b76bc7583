package com.beltetor.library.net.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调用系统 ping 命令测到某个主机的往返时间，结果在后台线程回调。
 */
public final class PingUtils {

    private static final Pattern AVG_PATTERN = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    private PingUtils() {
    }

    public interface PingCallback {
        void onPingComplete(PingResult result);
    }

    public static class PingResult {
        /**
         * 0 成功，-1 命令执行失败，-2 没有收到回应
         */
        public final int code;
        /**
         * 平均往返时间（毫秒），失败时为 -1
         */
        public final float pingTime;
        public final String output;

        public PingResult(int code, float pingTime, String output) {
            this.code = code;
            this.pingTime = pingTime;
            this.output = output;
        }
    }

    /**
     * @param logger 每行输出都交给它，可以为 null
     */
    public static void ping(final String host, final int count, final LogListener logger, final PingCallback callback) {
        HttpFetcher.run(new Runnable() {
            @Override
            public void run() {
                PingResult result = doPing(host, count, logger);
                if (callback != null) {
                    callback.onPingComplete(result);
                }
            }
        });
    }

    private static PingResult doPing(String host, int count, LogListener logger) {
        StringBuilder output = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(Math.max(1, count)), host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    if (logger != null) {
                        logger.log(line);
                    }
                }
            } finally {
                reader.close();
            }
            process.waitFor();
        } catch (IOException e) {
            return new PingResult(-1, -1, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new PingResult(-1, -1, e.getMessage());
        }
        Matcher matcher = AVG_PATTERN.matcher(output);
        if (matcher.find()) {
            return new PingResult(0, Float.parseFloat(matcher.group(1)), output.toString());
        }
        return new PingResult(-2, -1, output.toString());
    }
}
