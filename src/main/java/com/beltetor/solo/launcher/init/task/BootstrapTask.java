/*
 * Resets the upload status kept in PostLocalStorage when run as a start-up task.
 */
package com.beltetor.solo.launcher.init.task;

import com.beltetor.solo.utils.PostLocalStorage;

public class BootstrapTask implements Runnable {
    @Override
    public void run() {
        PostLocalStorage.resetUploadStatus();
    }
}
