package com.beltetor.solo.plugin.pro.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

/**
 * Draws a view into a bitmap, for posters and saved QR codes.
 */
public class ViewScreenshotUtils {

    /**
     * The view as it is laid out; a WebView is drawn with its whole page, not only the part on
     * screen. Returns null for a view that has no size yet or when memory runs out.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            int contentHeight = (int) (webView.getContentHeight() * webView.getScale());
            if (contentHeight > height) {
                height = contentHeight;
            }
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (view.getBackground() == null) {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
