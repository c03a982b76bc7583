// Stand-in for GifView (Cutta's GIF view library, not served): a view that plays a GIF resource
// with android.graphics.Movie, looping while it plays.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    private Movie movie;
    private int gifResource;
    private long movieStart;
    private int pausedTime;
    private boolean paused = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        try {
            movie = Movie.decodeStream(getResources().openRawResource(gifResource));
        } catch (RuntimeException e) {
            movie = null;
        }
        requestLayout();
        invalidate();
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        if (paused) {
            paused = false;
            movieStart = SystemClock.uptimeMillis() - pausedTime;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            paused = true;
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return !paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration() <= 0 ? 1000 : movie.duration();
        if (!paused) {
            pausedTime = (int) ((SystemClock.uptimeMillis() - movieStart) % duration);
        }
        movie.setTime(pausedTime);
        float scaleX = movie.width() == 0 ? 1f : (float) getWidth() / movie.width();
        float scaleY = movie.height() == 0 ? 1f : (float) getHeight() / movie.height();
        float scale = Math.min(scaleX, scaleY);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
