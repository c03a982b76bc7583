/*
 * Moves DownloadManagerPro's state initialisation onto a TaskExecutor thread and swallows any
 * exception it throws, so a failure leaves download state uninitialised without stopping start-up.
 */
package com.beltetor.solo.launcher.init.task;

import com.golshadi.majid.core.DownloadManagerPro;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;

/**
 * 初始化下载模块
 */
public class DownloadStateInitTask implements Runnable {
    public void run() {
        Logger2.debug("TAG_START", "TaskDownloadStateInit->run ");
        // run returns right after queueing, so the caller never waits for initialisation.
        TaskExecutor.execute(new Runnable() {
            public void run() {
                try {
                    DownloadManagerPro.getInstance().initDownloadState();
                } catch (Exception e) {
                }
            }
        });
    }
}
