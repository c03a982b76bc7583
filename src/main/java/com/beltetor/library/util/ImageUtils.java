package com.beltetor.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltetor.library.AppActivityTracker;

import java.io.File;

/**
 * 图片尺寸、比例和压缩。比例统一用 "宽:高" 文本表示（例如 "1080:1920"），读不出尺寸时为 "1:1"。
 */
public class ImageUtils {

    private static final int MAX_COMPRESS_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (StringUtils2.isNotEmpty(path)) {
            BitmapFactory.decodeFile(path, options);
        }
        return options;
    }

    public static String getProportion(String path) {
        BitmapFactory.Options options = readBounds(path);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "1:1";
        }
        return options.outWidth + ":" + options.outHeight;
    }

    public static String getImageProportion(String path) {
        return getProportion(path);
    }

    public static String getAspectRatio(String path) {
        return getProportion(path);
    }

    public static String getImageRatio(String path) {
        return getProportion(path);
    }

    /**
     * 压缩图片临时文件所在目录，不存在时创建。
     */
    public static String getImageCacheDir() {
        File dir = AppActivityTracker.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = AppActivityTracker.getApplication().getCacheDir();
        }
        File imageDir = new File(dir, "image");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir.getAbsolutePath();
    }

    /**
     * 把图片缩到长边不超过 1280 并以 JPEG 写到 targetPath，成功返回 true。
     */
    public static boolean compressImage(String sourcePath, String targetPath) {
        BitmapFactory.Options options = readBounds(sourcePath);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_COMPRESS_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, decodeOptions);
        if (bitmap == null) {
            return false;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_COMPRESS_SIDE) {
            float scale = (float) MAX_COMPRESS_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try {
            return BitmapUtils.saveBitmap(bitmap, targetPath, Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * 裁剪、压缩图片的目录（即设置页"清理缓存"统计和清理的目录），不存在时创建。
     */
    public static String getImageClipFilePath() {
        File dir = new File(com.beltetor.solo.utils.StorageUtils.getCachePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getLocalPicProportion(String path) {
        return getProportion(path);
    }
}
