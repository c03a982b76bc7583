/*
 * Downloads the animation effect package using the URL from ServiceConfig. A new URL is stored
 * under "liveEffectUrl" and always downloaded. Without one, the stored URL is downloaded only if
 * the effects are not already on disk.
 */
package com.beltetor.solo.launcher.init.task;

import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.EffectsResourceHelper;

/**
 * 下载动效资源
 */
public class AnimEffectTask implements Runnable {
    /**
     * The counter is static, so it survives across task instances and is reset only by a
     * successful download through the callback.
     */
    private static int downloadRetries = 0;

    public void run() {
        Logger2.debug("TAG_START", "TaskDownloadAnimEffects->run ");
        final Context context = AppActivityTracker.getApplication();
        downloadEffect(context);
    }

    private void downloadEffect(final Context context) {
        String newEffectUrl = ServiceConfig.getInstance().getEffectUrl();
        EffectsResourceHelper.EffectDownloadCallback callback = new EffectsResourceHelper.EffectDownloadCallback() {
            @Override
            public void onSuccess() {
                downloadRetries = 0;
            }

            @Override
            public void onFailure() {
                // Each failure reported to this callback retries once from the stored URL while
                // the counter is below 3. The retry passes a null callback, so its own result
                // neither retries again nor resets the counter. After three failures with no
                // success in between, later failures no longer retry.
                if (downloadRetries < 3) {
                    // The stored URL can be null if no URL has ever been saved.
                    EffectsResourceHelper.downloadEffects(context, AppPreferences.getDefaultStringSync("liveEffectUrl", null), null);
                    downloadRetries++;
                }
            }
        };
        if (newEffectUrl != null) {
            AppPreferences.putDefaultString("liveEffectUrl", newEffectUrl);
            EffectsResourceHelper.downloadEffects(context, newEffectUrl, callback);
        } else {
            if (!EffectsResourceHelper.isEffectsDownloaded(context)) {
                EffectsResourceHelper.downloadEffects(context, AppPreferences.getDefaultStringSync("liveEffectUrl", null), callback);
            }
        }
    }
}
