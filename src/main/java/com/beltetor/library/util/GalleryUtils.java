package com.beltetor.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把图片加入系统相册。
 */
public class GalleryUtils {

    /**
     * 插入媒体库并通知相册刷新，成功返回 true。
     */
    public static boolean saveImageToGallery(Context context, String filePath, String fileName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
