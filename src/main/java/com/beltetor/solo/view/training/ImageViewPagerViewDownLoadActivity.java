/*
 * Adds a save action to the image pager. A tap downloads the picture currently shown into the
 * app's image directory under a time-based name, then reports the saved file through
 * StorageUtils.notifyImageSaved. The isDownloading flag allows one download at a time and is
 * cleared on success, on failure or when no directory is available. onDestroy cancels the work
 * tied to this activity.
 */
package com.beltetor.solo.view.training;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;

public class ImageViewPagerViewDownLoadActivity extends ImageViewPagerActivity {
    private OkDownloadHelper okDownloadHelper;
    private String imagePath;
    private boolean isDownloading = false;
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okDownloadHelper = new OkDownloadHelper();
        imagePath = StorageUtils.getImageSaveDir();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored while a download is in flight or when no picture path is
                // shown, so rapid taps start only one download.
                if (!isDownloading && StringUtils2.isNotEmpty(getCurrentPicPath())) {
                    isDownloading = true;
                    // The name is the current millisecond count plus ".jpg", e.g. 1234567890123
                    // gives "1234567890123.jpg".
                    imageName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    if (StringUtils2.isNotEmpty(imagePath)) {
                        loadImage(getCurrentPicPath(), imagePath, imageName);
                    } else {
                        // The flag is cleared here because no download starts; otherwise the
                        // button would stay locked for good.
                        isDownloading = false;
                        ToastHelper.showToast(ImageViewPagerViewDownLoadActivity.this, "请检查sd卡");
                    }
                }
            }
        });
    }

    public void loadImage(String imageUrl, String imagePath, String imageName) {
        // The activity is passed as the last argument, and onDestroy hands the same object to
        // cancel.
        okDownloadHelper.downloadToDir(this, imageUrl, imagePath, imageName, new OkDownloadHelper.FileDownloadListener() {
            @Override
            public void loadSuccess(String path, String fileName) {
                isDownloading = false;
                // The full file path is built from the directory and file name that the helper
                // reports back, not from the fields of this activity.
                StorageUtils.notifyImageSaved(ImageViewPagerViewDownLoadActivity.this, path + File.separator + fileName, fileName);
            }

            @Override
            public void loadFailure(String path, String msg) {
                isDownloading = false;
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        okDownloadHelper.cancel(this);
        super.onDestroy();
    }
}
