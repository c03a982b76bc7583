package com.beltetor.library.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池与主线程 Handler。execute 并行执行，enqueue 按提交顺序在一个线程里逐个执行。
 */
public class TaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("TaskExecutor"));
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(new NamedThreadFactory("TaskExecutor-serial"));
    private static Handler mainHandler;

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void enqueue(Runnable task) {
        SERIAL.execute(task);
    }

    /**
     * 投递到主线程，总是排队执行（即使当前就在主线程）。
     */
    public static void post(Runnable task) {
        getMainHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        getMainHandler().postDelayed(task, delayMillis);
    }

    public static void postToMainThread(Runnable task) {
        post(task);
    }

    /**
     * 当前在主线程时立即执行，否则投递到主线程。
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    private static class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
