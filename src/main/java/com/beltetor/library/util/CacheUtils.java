package com.beltetor.library.util;

import android.content.Context;

import java.io.File;

/**
 * 应用的本地缓存目录（内部缓存和外部缓存）。
 */
public class CacheUtils {

    private final File[] cacheDirs;

    private CacheUtils(Context context) {
        cacheDirs = new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    public static CacheUtils get(Context context) {
        return new CacheUtils(context.getApplicationContext());
    }

    /**
     * 删除缓存目录下的全部内容，目录本身保留。
     */
    public void clear() {
        for (File dir : cacheDirs) {
            if (dir == null) {
                continue;
            }
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    FileUtils.deleteFile(child.getAbsolutePath());
                }
            }
        }
    }
}
