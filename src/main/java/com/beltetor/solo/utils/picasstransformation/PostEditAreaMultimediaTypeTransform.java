/*
 * Picasso transformation that returns a copy of the loaded image with a decoded drawable icon
 * drawn at its center, choosing the icon by content type; types without an icon pass the image
 * through unchanged.
 */
package com.beltetor.solo.utils.picasstransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;
import com.beltetor.solo.R;

public class PostEditAreaMultimediaTypeTransform implements Transformation {
    private Paint paint;
    private int postEditAreaContentType;
    private Context mContext;


    public PostEditAreaMultimediaTypeTransform(Context context, int postEditAreaContentType) {
        // Only the application context is kept, so the instance holds no Activity.
        this.mContext = context.getApplicationContext();
        this.postEditAreaContentType = postEditAreaContentType;
        this.paint = new Paint();
    }

    /**
     * 变幻最关键的方法
     */
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap newIconBitmap;
        Bitmap iconBitmap;
        // 0 为视频，1 为音频，其他类型不叠加图标
        if (postEditAreaContentType == 0) {
            iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.post_edit_video_show);
        } else if (postEditAreaContentType == 1) {
            iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.post_edit_audio_show);
        } else {
            newIconBitmap = source;
            return newIconBitmap;
        }
        // A mutable ARGB_8888 copy is made because a Canvas can only draw into a mutable bitmap.
        newIconBitmap = Bitmap.createBitmap(source).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newIconBitmap);
        // Integer centering: a 200x100 source and a 40x40 icon give a top-left of (100-20, 50-20)
        // = (80, 30).
        canvas.drawBitmap(iconBitmap, source.getWidth() / 2 - iconBitmap.getWidth() / 2, source.getHeight() / 2 - iconBitmap.getHeight() / 2, paint);
        iconBitmap.recycle();
        // Picasso expects the input to be recycled when a different bitmap is returned; the
        // pass-through path above returns source itself and so skips this.
        source.recycle();
        return newIconBitmap;
    }

    @Override
    public String key() {
        return "";
    }
}
