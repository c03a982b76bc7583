package com.beltetor.solo.plugin.pro.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as files and joins bitmaps into posters.
 */
public class ImageSaveUtils {

    /**
     * Writes the bitmap as a PNG into dirPath under a time-stamped name. Returns the file's path,
     * or null when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dirPath) {
        if (bitmap == null || bitmap.isRecycled() || dirPath == null) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "solo_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Saves the bitmap like saveBitmap and tells the media scanner, so the picture shows in the
     * gallery.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dirPath) {
        String path = saveBitmap(context, bitmap, dirPath);
        if (path != null && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    /**
     * Stacks bottom under top, both at their own size, centred on the wider one; the rest is
     * white. recycle frees both inputs.
     */
    public static Bitmap combineBitmaps(Bitmap top, Bitmap bottom, boolean recycle) {
        if (top == null) {
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, (width - top.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2f, top.getHeight(), null);
        if (recycle) {
            top.recycle();
            bottom.recycle();
        }
        return result;
    }

    /**
     * Puts footer under bitmap, scaled to bitmap's width. recycle frees both inputs.
     */
    public static Bitmap appendBitmap(Bitmap bitmap, Bitmap footer, boolean recycle) {
        if (bitmap == null) {
            return footer;
        }
        if (footer == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int footerHeight = footer.getWidth() == 0 ? 0 : footer.getHeight() * width / footer.getWidth();
        Bitmap result = Bitmap.createBitmap(width, bitmap.getHeight() + footerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(footer, null, new Rect(0, bitmap.getHeight(), width, bitmap.getHeight() + footerHeight), null);
        if (recycle) {
            bitmap.recycle();
            footer.recycle();
        }
        return result;
    }

    /**
     * A copy of bitmap with overlay drawn into rect (in bitmap's pixels).
     */
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay, Rect rect) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null && rect != null) {
            new Canvas(result).drawBitmap(overlay, null, rect, null);
        }
        return result;
    }
}
