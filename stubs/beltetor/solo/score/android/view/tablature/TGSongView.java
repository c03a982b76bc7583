// Stand-in for the score engine core, which is not in the tree: the view the score is drawn in.
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the score the controller lays out. Upright it takes the width it is given and is as high
 * as the score; in landscape it is as wide as the single row of measures.
 */
public class TGSongView extends View {

    private final SongPainter painter = new SongPainter();
    private SongViewController controller;

    public TGSongView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setSongViewControl(SongViewController controller) {
        this.controller = controller;
        requestLayout();
        invalidate();
    }

    /**
     * Repaints with the current layout.
     */
    public void refresh() {
        postInvalidate();
    }

    /**
     * Lays the score out again, then repaints.
     */
    public void relayout() {
        if (controller != null) {
            controller.invalidateLayout();
        }
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (controller == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float layoutWidth;
        if (controller.isVerticalScroll()) {
            // Unbounded width (inside the horizontal scroller): report none, so the scroller fills
            // its width and measures again with it.
            layoutWidth = widthMode == MeasureSpec.UNSPECIFIED ? 0 : width;
        } else {
            layoutWidth = width;
        }
        float[] size = controller.layout(layoutWidth);
        int measuredWidth = controller.isVerticalScroll() ? (int) layoutWidth : (int) Math.ceil(size[0]);
        int measuredHeight = (int) Math.ceil(size[1]);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = Math.max(measuredWidth, width);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controller != null) {
            controller.layout(controller.isVerticalScroll() ? getWidth() : getWidth());
            painter.paint(canvas, controller);
        }
    }
}
