/*
 * Draws a line of text onto a copy of a bitmap, and writes bitmaps to disk as PNG.
 * drawTextOnBitmap converts its dp arguments to pixels with DisplayUtils.dp2px and sets up a
 * colored, anti-aliased Paint. drawTextWithPaint then copies the source into a mutable bitmap and
 * paints the text on the copy, so the caller's bitmap is left unchanged.
 */
package com.beltetor.finger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beltetor.library.util.DisplayUtils;

import java.io.FileOutputStream;

public class BitmapUtils {


    /**
     * add text to Bitmap
     */
    public static Bitmap drawTextOnBitmap(Context context, Bitmap back, String text, int textSize, int color, int offsetX, int offsetYFromBack) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        // 文字大小
        p.setTextSize(DisplayUtils.dp2px(textSize));
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        // The y argument is a baseline position, so the text's baseline sits
        // dp2px(offsetYFromBack) pixels above the bottom edge, while x is measured from the left
        // edge.
        return drawTextWithPaint(context, back, text, p, bounds, DisplayUtils.dp2px(offsetX), back.getHeight() - DisplayUtils.dp2px(offsetYFromBack));

    }


    private static Bitmap drawTextWithPaint(Context context, Bitmap src, String text, Paint p, Rect bounds, int paddingLeft, int paddingTop) {
        Bitmap.Config bitmapConfig = src.getConfig();

        p.setDither(true);
        // 获取硬件设备的特性，如果不需要处理抖动请将该项设为false
        p.setFilterBitmap(true);
        // 如果该项设置为 true，则图像在动画进行中会滤掉对Bitmap图像的优化操作，加快显示
        // 速度，本设置项依赖于dither和xfermode的设置
        if (bitmapConfig == null) {
            // Bitmap.getConfig can return null for some formats, and copy needs a concrete config,
            // so ARGB_8888 is used in that case.
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // 在源位图格式的基础上制作一个可修改的位图副本copy
        src = src.copy(bitmapConfig, true);
        // 根据原图的副本新建一个画布
        Canvas canvas = new Canvas(src);
        // 往画布上绘制文字

        canvas.drawText(text, paddingLeft, paddingTop, p);
        return src;
    }


    public  final  static  void  saveBitmapAsPng(Bitmap  bmp,  String  strFileName)
    {
        FileOutputStream  out=null;
        try{
            out=new  FileOutputStream(strFileName);
            // PNG is lossless, so the quality value 100 is ignored. Any exception, such as a
            // missing directory, is only printed, and the caller gets no sign of failure; the
            // finally block still closes the stream.
            bmp.compress(Bitmap.CompressFormat.PNG,  100,  out);
            out.flush();
        }catch(Exception  e){
            e.printStackTrace();
        }finally{
            if(out!=null){
                try{
                    out.close();
                }catch(Exception  e){
                    e.printStackTrace();
                }
            }
        }
    }

}
