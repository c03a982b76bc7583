package com.beltetor.social.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public final class ImageUtils {
    /** 微信缩略图的大小上限 32K */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    private ImageUtils() {
    }

    /**
     * 把缩略图压成 JPEG 字节，质量逐步降低直到不超过 32K
     *
     * @param needRecycle 压缩后是否回收 bitmap
     */
    public static byte[] toThumbData(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_THUMB_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
