package com.beltetor.finger_lib_pickmedia;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * StatFs-based storage queries. The size constants are binary multiples.
 */
public class StorageUtils {
    /** Number of bytes. */
    public static final long KB = 1024;

    /** Number of bytes. */
    public static final long MB = KB * 1024;

    /** Number of bytes. */
    public static final long GB = MB * 1024;

    /** Number of bits. */
    public static final long BITS_PER_BYTE = 8;

    public static boolean isExternalStorageMounted(){
        // Only an exact MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * This method is used to get total internal storage memory.
     *
     * @return String : total internal storage memory.
     */
    public static String getTotalInternalStorageSize(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        // Returns a localized human-readable size string, not a number to compute with.
        return Formatter.formatFileSize(context, blockSize * statFs.getBlockCount());
    }

    /**
     * This method is used to get available internal storage memory.
     *
     * @return String : available internal storage memory.
     */
    public static String getAvailableInternalStorageSize(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long comes before multiplying, so counts cannot overflow int. For example,
        // 4096 × 1,000,000 blocks is over 4 billion.
        long availableSize = (statFs.getAvailableBlocks() * (long) statFs.getBlockSize());
        return Formatter.formatFileSize(context, availableSize);
    }

    /**
     * This method is used to get total external storage memory.
     *
     * @return String : total external storage memory.
     */
    public static String getTotalExternalStorageSize(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        return Formatter.formatFileSize(context, blockSize * statFs.getBlockCount());
    }

    /**
     * This method is used to get available external storage memory.
     *
     * @return String : available external storage memory.
     */
    public static String getAvailableExternalStorageSize(Context context) {
        return Formatter.formatFileSize(context, getAvailableExternalStorageBytes());
    }

    /**
     * Raw bytes of blocks available to the app, used by UtilsCheckDeploy for its checks.
     */
    public static long getAvailableExternalStorageBytes() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (statFs.getAvailableBlocks() * (long) statFs.getBlockSize());
    }
}
