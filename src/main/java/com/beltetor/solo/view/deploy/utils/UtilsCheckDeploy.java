/*
 * Storage checks run before saving or recording. checkStorageAvailable turns free bytes into whole
 * megabytes and sorts them into three bands. checkSdCardUseable tries to create the cache folder
 * and, when that fails, uses the free space to pick which message to show. The two methods use
 * different units, megabytes against byte counts.
 */
package com.beltetor.solo.view.deploy.utils;

import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.utils.ToastHelper;

import java.io.File;

public class UtilsCheckDeploy {

    public static final int STORAGE_LOW = -1;
    public static final int STORAGE_OK = 0;
    public static final int STORAGE_HIGH = 1;

    public @interface STRATEGY {}

    /**
     * 检查存储空间
     * @param low 可用空间（MB）小于此返回 STORAGE_LOW
     * @param high 可用空间（MB）高于此返回 STORAGE_HIGH
     */
    public static final @STRATEGY int checkStorageAvailable(int low, int high) {

        // Integer division truncates, so 10.9 MB free counts as 10.
        long availableSize = StorageUtils.getAvailableSdCardBytes() / (1024 * 1024);
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkStorageAvailable 可用空间 " + availableSize + "mb");

        // High is tested first; with low=200 and high=1000, 1500 MB gives STORAGE_HIGH, 500 gives
        // STORAGE_OK and 100 gives STORAGE_LOW, and values equal to a bound give STORAGE_OK.
        if (availableSize > high) {
            return STORAGE_HIGH;
        } else if (availableSize < low) {
            return STORAGE_LOW;
        }
        return STORAGE_OK;
    }

    /**
     * 检查sd卡是否有效
     * @return false 无效
     */
    public static final boolean checkSdCardUseable(String mCachePath) {
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 录制前检查路径" + mCachePath);

        long availableSize = StorageUtils.getAvailableSdCardBytes();
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 可用空间 " + (availableSize / (1024 * 1024)) + "MB");


        // mkdir returns true only when it creates the folder; a folder that already exists returns
        // false, and with 10 MB or more free that case shows the upload-in-progress toast.
        boolean flag = new File(mCachePath).mkdir();

        if (flag) {
            return true;
        }
        // The threshold is in bytes: 10 × 1024 × 1024 = 10,485,760.
        if (availableSize < 10 * 1024 * 1024) {//10M
            ToastHelper.showErrorToast("存储空间可能不足，请检查后重试");
            return false;
        }
        Toast.makeText(AppActivityTracker.getApplication(), "当前有正在上传的作品文件,请关闭录制并等待上传完成之后再录制或从本地上传,可以先去浏览其他作品哦", Toast.LENGTH_SHORT).show();

        return false;
    }
}
