/*
 * Installs itself as the process-wide uncaught-exception handler and remembers the handler that
 * was there before. On a crash it sets a persisted flag, logs the message and stack trace, and
 * then hands the exception on to that earlier handler. consumeCrashFlag later reads and clears the
 * flag, so each crash is reported once.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 闪退日志捕获类 记录闪退标志和日志后交给原有的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String crashTag = "TAG_CRASH";
    private Thread.UncaughtExceptionHandler defaultHandler;

    private static class InstanceHolder {
        /**
         * Created once, on the first getInstance call, when the holder class is initialized.
         */
        final static CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.instance;
    }

    private CrashHandler() {
    }

    public void install() {
        // Saved so uncaughtException can forward to it, which means that method relies on install
        // having run first.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        AppPreferences.setDefaultBoolean(crashTag, true);

        Logger2.log("TAG_LOG", "TuoCrashHandler->uncaughtException 闪退日志处理，开始" + ex.getMessage());
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The full stack trace is printed into the in-memory writer so it can be logged as one
        // string.
        ex.printStackTrace(printWriter);
        Logger2.log("TAG_LOG", "TuoCrashHandler->uncaughtException " + writer.toString());

        Logger2.log("TAG_LOG", "TuoCrashHandler->uncaughtException 闪退日志处理，结束");
        defaultHandler.uncaughtException(thread, ex);
    }

    /**
     * 读取并消耗当前是否捕获到闪退
     * <p/>
     * <pre>
     * true 表示捕获到一次闪退
     * false 表面没有捕获到
     * </pre>
     */
    public boolean consumeCrashFlag() {
        boolean result = AppPreferences.getDefaultBoolean(crashTag, false);
        // Read-then-clear: a second call returns false until the next crash sets the flag again.
        AppPreferences.setDefaultBoolean(crashTag, false);
        return result;
    }
}
