/*
 * Checks storage before recording. One method sorts free external storage, in megabytes, against a
 * range. The other tries to create a directory and, if that fails, explains why in a toast. Both
 * read free space through StorageUtils.
 */
package com.beltetor.finger_lib_pickmedia;

import android.support.annotation.IntDef;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;

import java.io.File;

/**
 * 判断储存空间的工具类
 */

public class UtilsCheckDeploy {
    //空间不足
    public static final int STATUS_BELOW = -1;
    // 正常
    public static final int STATUS_NORMAL = 0;
    // 空间太大
    public static final int STATUS_ABOVE = 1;

    @IntDef({STATUS_BELOW, STATUS_NORMAL, STATUS_ABOVE})
    public @interface STRATEGY {
    }

    /**
     * 检查可用空间是否正常
     *
     * @param min 正常可用的最低空间（MB）
     * @param max 正常可用的最高空间大小（MB）
     * @return 当前状态
     */
    @STRATEGY
    public static final int checkStorageAvailable(int min, int max) {
        // Integer division drops any partial megabyte, and both bounds count as normal. With min
        // 100 and max 500, 100 and 500 are normal, 99 is below and 501 is above.
        long availableSpace = StorageUtils.getAvailableExternalStorageBytes() / (1024 * 1024);
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkStorageAvailable 可用空间 " + availableSpace + "mb");
        if (availableSpace > max)
            return STATUS_ABOVE;
        if (availableSpace < min)
            return STATUS_BELOW;
        return STATUS_NORMAL;
    }

    /**
     * 检查文件存放处可用情况
     *
     * @param path 要创建的目录路径
     * @return true可用， false不可用
     */
    public static final boolean checkSdCardUsable(final String path) {
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 录制前检查路径" + path);

        long availableSpace = StorageUtils.getAvailableExternalStorageBytes();
        Logger2.log("TAG_POST", "UtilsCheckDeploy->checkSdCardUseable 可用空间 " + availableSpace / (1024 * 1024) + "MB");
        // mkdir returns false both when the directory cannot be created and when it already
        // exists, so either case returns false. Less than 10 MB of free space only selects which
        // toast is shown.
        boolean create = new File(path).mkdir();
        if (create) {
            return true;
        } else {
            if (availableSpace < 10 * 1024 * 1024) {//可用空间小于10MB，认为空间不足
                Toast.makeText(AppActivityTracker.getApplication(), "存储空间可能不足，请检查后重试", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                Toast.makeText(AppActivityTracker.getApplication(), "当前有正在上传的作品文件,请关闭录制并等待上传完成之后再录制或从本地上传,可以先去浏览其他作品哦", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }
}
