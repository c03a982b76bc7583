/*
 * Fetches the ad resource list from the server and downloads each ad's image on a TaskExecutor
 * thread into an ads folder under the app's external Downloads directory. Once every download has
 * reported back, whether it succeeded or failed, the whole list is written as JSON to preferences
 * under "adResouce". A null or empty result removes that entry. Server error messages are
 * suppressed through both disable flags on the callback.
 */
package com.beltetor.solo.launcher.init.task;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 广告资源加载
 */
public class AdCacheTask implements Runnable {

    /**
     * Collects the ads as their downloads report back. It is recreated for each result, and its
     * size is compared with that result's count.
     */
    private ArrayList<ResourceResponse> ads;
    /**
     * These fields are set when the task is constructed, so AppActivityTracker must already hold
     * the application at that point.
     */
    Context context = AppActivityTracker.getApplication();
    OkDownloadHelper downloadHelper = new OkDownloadHelper();

    @Override
    public void run() {
        OkHttpRequestCallBack<ArrayList<ResourceResponse>> adCb = new OkHttpRequestCallBack<ArrayList<ResourceResponse>>(context) {
            @Override
            public void onBizSuccess(ArrayList<ResourceResponse> result) {
                handleResult(result);
            }

            public void handleResult(ArrayList<ResourceResponse> result) {
                if (CollectionUtils.isNotEmpty(result)) {
                    ads = new ArrayList<>();
                    // count is captured once so that every callback compares against the same
                    // total. Example: with 3 ads where one download fails, three adds still
                    // happen, and the third writes JSON with two local paths set.
                    int count = result.size();
                    for (ResourceResponse ad : result) {
                        downloadAdImage(ad, new AdDownloadCallback() {

                            @Override
                            public void onDownloadSuccess(ResourceResponse ad) {
                                // Success and failure both call addAdResource, so a failed image
                                // does not stop the list from being saved; the failed ad just has
                                // no local path.
                                addAdResource(ad, count);
                            }

                            @Override
                            public void onDownloadFailure(ResourceResponse ad) {
                                addAdResource(ad, count);
                            }
                        });
                    }
                } else {
                    clearAdCache();
                }
            }
        };
        adCb.setDisableErrorInfo(true);
        adCb.setDisableSystemErrorInfo(true);
        NewCommonServerManager.getInstance().loadResources(context, adCb);
    }

    private void addAdResource(ResourceResponse ad, int adSize) {
        ads.add(ad);
        // The preference is replaced only when the list size equals the total, so callbacks that
        // arrive earlier never write a partial list.
        if (ads.size() == adSize) {
            AppPreferences.removePref(context, "adResouce");
            AppPreferences.putDefaultString("adResouce", JSONObject.toJSONString(ads));
        }
    }

    private void clearAdCache() {
        AppPreferences.removePref(context, "adResouce");
    }

    /**
     * 下载广告图片
     */
    private void downloadAdImage(final ResourceResponse ad, final AdDownloadCallback callback) {
        TaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // Each file is saved as ad_<id>.png under <external files>/Download/ads. The local
                // path is set only on success, and the last argument is passed as null.
                downloadHelper.downloadToDir(context, ad.getImageUrl(), context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "ads",
                        "ad_" + ad.getId() + ".png", new OkDownloadHelper.FileDownloadListener() {
                            @Override
                            public void loadSuccess(String savePath, String fileName) {
                                ad.setLocalPath(savePath + File.separator + fileName);
                                callback.onDownloadSuccess(ad);
                            }

                            @Override
                            public void loadFailure(String savePath, String fileName) {
                                callback.onDownloadFailure(ad);
                            }
                        }, null);

            }
        });

    }

    public interface AdDownloadCallback {
        public void onDownloadSuccess(ResourceResponse ad);

        public void onDownloadFailure(ResourceResponse ad);
    }
}
