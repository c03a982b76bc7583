/*
 * Image pager screen that adds a "save" action for the current picture. The button goes through
 * ImageDownloadPermissions. Once write access is granted, downloadClick names a new file and
 * downloads the current picture into the public DCIM folder with OkDownloadHelper. On success the
 * file is saved to the gallery with a toast. Denials show toasts, and onDestroy cancels any
 * download tagged with this activity.
 */
package com.beltetor.solo.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.GalleryUtils;
import com.beltetor.solo.selfwidget.ImageViewPagerActivity;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/tool/image_viewpager_download")
public class ImageViewPagerViewDownLoadActivity extends ImageViewPagerActivity {
    private String imagePath;
    private String imageName;
    private boolean isDownloading = false;
    private OkDownloadHelper okDownloadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okDownloadHelper = new OkDownloadHelper();
        // Public DCIM folder, used as the download directory for every save.
        imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the permission helper instead of downloading directly.
                ImageDownloadPermissions.requestStoragePermission(ImageViewPagerViewDownLoadActivity.this);
            }
        });

    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadClick(){
        isDownloading = true;
        // Millisecond timestamp plus ".jpg", so repeated saves never reuse a file name.
        imageName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        loadImage(getCurrentPicPath(), imagePath, imageName);
    }

    private void loadImage(String url, String dir, String fileName) {
        // A non-http path that exists on the device is treated as already saved, and nothing is
        // downloaded. Any other value, including a local path that doesn't exist, goes to the
        // downloader.
        if(!url.startsWith("http")&&new File(url).exists()){
            ToastHelper.showErrorToast("图片在设备中已存在");
        }else{
            // The activity is the request tag, which is what onDestroy passes to cancel.
            okDownloadHelper.downloadToDir(this, url, dir, fileName,
                    new OkDownloadHelper.FileDownloadListener() {
                @Override
                public void loadSuccess(String dirPath, String filenNameWithSufix) {
                    // Runs on the main thread through the helper's handler. The downloaded file is
                    // then handed to GalleryUtils to add to the gallery.
                    isDownloading = false;
                    if(GalleryUtils.saveImageToGallery(ImageViewPagerViewDownLoadActivity.this, dirPath + File.separator + filenNameWithSufix, filenNameWithSufix)){
                        ToastHelper.showSuccessToast("已保存到相册");
                    }else{
                        ToastHelper.showErrorToast("保存失败");
                    }
                }

                @Override
                public void loadFailure(String dirPath, String msgTag) {
                    // Failure only clears the flag and shows no message.
                    isDownloading = false;
                }
            }, this);
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void denied() {
        ToastHelper.showErrorToast("您拒绝了我们访问您的存储，保存失败");
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void neverAsk() {
        ToastHelper.showErrorToast("您拒绝了我们访问您的存储，请前往设置中开启");
    }

    /**
     * The dispatcher annotations are on the methods, but results are routed by hand through
     * ImageDownloadPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // delegate the permission handling to the dispatcher
        ImageDownloadPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished download by the activity tag, so its callbacks don't reach a
        // destroyed screen.
        okDownloadHelper.cancel(this);
    }
}
