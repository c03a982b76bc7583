package com.beltetor.library.image.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A SimpleDraweeView that can be pinched to zoom (1x to 3x), dragged while zoomed and
 * double-tapped to toggle zoom. Single taps go to the photo and view tap listeners.
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnGestureListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Told once whether the image passed to loadImage could be shown.
     */
    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    private final Matrix transform = new Matrix();
    private final RectF displayRect = new RectF();
    private DragScaleDetector dragScaleDetector;
    private GestureDetector tapDetector;
    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;
    private int imageWidth = -1;
    private int imageHeight = -1;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        dragScaleDetector = new DragScaleDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                onScale(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * Loads the image at uri and resets the zoom. callback may be null.
     */
    public void loadImage(Uri uri, Context context, final LoadCallback callback) {
        transform.reset();
        imageWidth = -1;
        imageHeight = -1;
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo != null) {
                            imageWidth = imageInfo.getWidth();
                            imageHeight = imageInfo.getHeight();
                        }
                        invalidate();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                })
                .build();
        setController(controller);
    }

    private float getScale() {
        float[] values = new float[9];
        transform.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = dragScaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (getScale() <= MIN_SCALE) {
            return;
        }
        transform.postTranslate(dx, dy);
        keepInBounds();
        invalidate();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // The image follows the finger only; a fling leaves it where the drag ended.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        transform.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        invalidate();
    }

    @Override
    public void onScaleEnd() {
        keepInBounds();
        invalidate();
    }

    /**
     * Keeps the zoomed view covering its own bounds, so no empty border can be dragged in.
     */
    private void keepInBounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        transform.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        transform.postTranslate(dx, dy);
    }

    /**
     * The rectangle the image occupies on screen: the view fitted to the image's aspect ratio
     * (centred), then zoomed.
     */
    private RectF getDisplayRect() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        displayRect.set(0, 0, viewWidth, viewHeight);
        if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
            float width = imageWidth * fit;
            float height = imageHeight * fit;
            displayRect.set((viewWidth - width) / 2, (viewHeight - height) / 2,
                    (viewWidth + width) / 2, (viewHeight + height) / 2);
        }
        transform.mapRect(displayRect);
        return displayRect;
    }

    private void dispatchTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (onPhotoTapListener != null && rect.contains(x, y) && rect.width() > 0 && rect.height() > 0) {
            onPhotoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            return;
        }
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(this, x, y);
        }
    }
}
