/*
 * Draws a fetched image repeated count times side by side, each copy a square of the view's
 * height, or a placeholder text when there is no count or image. loadImage records the count,
 * fetches the image through the Fresco pipeline, copies the decoded bitmap and posts it to the
 * main thread, then requests a layout. onMeasure sizes the width from count and height, and onDraw
 * chooses between the image row and the centered text.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class TeacherAppraiseView extends View {
    private Paint paint;
    private Paint.FontMetricsInt fontMetrics;
    /**
     * Private copy of the fetched image, assigned only on the main thread.
     */
    private Bitmap bitmap;
    private int spacing;
    private int viewHeight;
    private int imageSize;
    /**
     * Number of copies to draw; null means the placeholder text is shown.
     */
    private Integer count;
    private int measuredWidth;
    private final String emptyText = "暂无";

    public TeacherAppraiseView(Context context) {
        super(context);
        initPaint();
    }

    public TeacherAppraiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TeacherAppraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(DisplayUtils.getColorValue(R.color.deepSplitColor));
        paint.setTextSize(DisplayUtils.getDimensionPx(R.dimen.sp_9));
        // Gap in pixels after each copy, the last one included in the measured width.
        spacing = DisplayUtils.getDimensionPx(R.dimen.dp_2);
        fontMetrics = paint.getFontMetricsInt();
    }

    public void loadImage(String url, Integer count) {
        // Set before the image arrives, so the next layout already reserves the full width while
        // onDraw still shows the text.
        this.count = count;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, getContext())
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable final Bitmap bitmap) {
                        // The pipeline's bitmap is valid only during this callback, so it is
                        // copied before the callback returns; a null or recycled result gives no
                        // copy and the view stays as it was.
                        final Bitmap copy = (bitmap != null && !bitmap.isRecycled())
                                ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
                        // The callback runs on the thread that delivered the result, as
                        // CallerThreadExecutor does, so the field write and layout request are
                        // posted to the main thread.
                        TeacherAppraiseView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                if (copy != null && !copy.isRecycled()) {
                                    TeacherAppraiseView.this.bitmap = copy;
                                    // The width depends on count, so a new measure is needed; a
                                    // redraw follows it.
                                    requestLayout();
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                }, CallerThreadExecutor.getInstance());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is taken as the spec size in any mode, so the view should be given a fixed
        // height.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (count != null) {
            // Height 30, spacing 4 and count 3 give (30 + 4) * 3 = 102; a count of 0 gives width
            // 0.
            measuredWidth = (viewHeight + spacing) * count;
        } else {
            Rect rect = new Rect();
            // Without a count the view is just wide enough for the placeholder text.
            paint.getTextBounds(emptyText, 0, emptyText.length(), rect);
            measuredWidth = rect.width();
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Copies are drawn only when count, width and a live bitmap are all present; otherwise the
        // text is drawn, also while a fetch is still pending.
        if (count != null && measuredWidth != 0 && bitmap != null && !bitmap.isRecycled()) {
            imageSize = viewHeight;
            for (int i = 0; i < count; i++) {
                Rect rect = new Rect();
                // Copy i starts at (size + spacing) * i; with size 30 and spacing 4, copy 2 spans
                // 68 to 98.
                rect.left = (imageSize + spacing) * i;
                rect.top = 0;
                rect.bottom = imageSize;
                rect.right = rect.left + imageSize;
                // A null source rect scales the whole bitmap into the square.
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
        } else {
            // The font top is negative, so this centers the text vertically: height 30, top -10
            // and bottom 3 give (30 - 3 + 10) / 2 = 18 after integer division.
            float baseLine = (viewHeight - fontMetrics.bottom - fontMetrics.top) / 2;
            // Text align is CENTER, so x is the middle of the measured width.
            canvas.drawText(emptyText, measuredWidth / 2, baseLine, paint);
        }
    }
}
