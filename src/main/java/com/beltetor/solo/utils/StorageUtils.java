/*
 * Reports internal and external storage sizes from StatFs, either as raw bytes or as text
 * formatted by Formatter.formatFileSize. It also resolves app directories for cached, taken and
 * saved images, falling back to internal storage where the external one is unavailable.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.beltetor.library.AppActivityTracker;

import java.io.File;

/**
 * 查询设备存储空间
 */
public class StorageUtils {
    public static final long BITS_PER_BYTE = 8;
    public static final long BYTES_PER_KB = 1024;
    public static final long BYTES_PER_MB = 1024 * 1024;
    /**
     * 1024 × 1024 × 1024 is 1073741824, which still fits in an int before it is widened to long.
     */
    public static final long BYTES_PER_GB = 1024 * 1024 * 1024;

    public static boolean isSdCardMounted() {
        // True only for the fully mounted state; other states, such as read-only mounted, count as
        // not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    @SuppressWarnings("deprecation")
    public static String getTotalRomSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Block size times block count of the data partition gives the total bytes; both values
        // are held as long before multiplying.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        return Formatter.formatFileSize(context, totalBlocks * blockSize);
    }

    @SuppressWarnings("deprecation")
    public static String getAvailableRomSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Counts only the blocks available to the app, not every free block.
        long availableBlocks = stat.getAvailableBlocks();

        return Formatter.formatFileSize(context, availableBlocks
                * blockSize);
    }


    @SuppressWarnings("deprecation")
    public static String getTotalSdCardSize(Context context) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        return Formatter.formatFileSize(context, totalBlocks * blockSize);

    }

    public static String getAvailableSdCardSize(Context context) {
        return Formatter.formatFileSize(context, StorageUtils.getAvailableSdCardBytes());
    }


    /**
     * Raw byte count of app-usable space on external storage; getAvailableSdCardSize formats this
     * same value.
     */
    public static long getAvailableSdCardBytes() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * 图片裁剪等产生的缓存目录（设置页显示和清理的就是这个目录）。
     */
    public static String getCachePath() {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead. The "imageClip" subfolder is only named here, not
        // created.
        File dir = AppActivityTracker.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = AppActivityTracker.getApplication().getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator + "imageClip";
    }

    /**
     * 拍照保存的目录，不存在时创建。
     */
    public static File getPhotoDir() {
        File dir = AppActivityTracker.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // The fallback keeps the same Pictures subfolder name under internal storage, and
            // mkdirs below creates whatever is missing.
            dir = new File(AppActivityTracker.getApplication().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 保存到相册的图片目录（外部存储 Pictures/BelteTor）；外部存储不可用时为 null。
     */
    public static String getImageSaveDir() {
        // Returns null without touching the disk when external storage isn't mounted; otherwise it
        // creates Pictures/BelteTor if needed.
        if (!isSdCardMounted()) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BelteTor");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 图片保存后通知系统相册，并提示结果。
     */
    public static void notifyImageSaved(Context context, String filePath, String fileName) {
        // Which toast is shown, success or error, depends only on the boolean returned by
        // saveImageToGallery.
        if (com.beltetor.library.util.GalleryUtils.saveImageToGallery(context, filePath, fileName)) {
            ToastHelper.showSuccessToast("已保存到相册");
        } else {
            ToastHelper.showErrorToast("保存失败");
        }
    }
}
