package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows first-use guides over an activity: each page dims the screen, leaves its highlight area
 * clear and shows its image. A tap shows the next page; after the last one the overlay is removed.
 */
public class GuideHelper {

    private static final int MASK_COLOR = Color.parseColor("#b3000000");

    public static void show(Activity activity, GuideChildInfo[] guides) {
        show(activity, true, guides);
    }

    public static void showGuides(Activity activity, GuideChildInfo... guides) {
        show(activity, true, guides);
    }

    /**
     * @param dismissOnTouch when false the overlay stays until it is tapped on its image
     */
    public static void show(Activity activity, boolean dismissOnTouch, GuideChildInfo... guides) {
        if (activity == null || activity.isFinishing() || guides == null || guides.length == 0) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        GuideOverlay overlay = new GuideOverlay(activity, guides, dismissOnTouch);
        decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class GuideOverlay extends RelativeLayout {

        private final GuideChildInfo[] guides;
        private final boolean dismissOnTouch;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final View highlightAnchor;
        private final ImageView imageView;
        private final RectF highlightRect = new RectF();
        private int index;

        GuideOverlay(Context context, GuideChildInfo[] guides, boolean dismissOnTouch) {
            super(context);
            this.guides = guides;
            this.dismissOnTouch = dismissOnTouch;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            highlightAnchor = new View(context);
            highlightAnchor.setVisibility(INVISIBLE);
            addView(highlightAnchor, new LayoutParams(0, 0));
            imageView = new ImageView(context);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            OnClickListener next = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNext();
                }
            };
            imageView.setOnClickListener(next);
            if (dismissOnTouch) {
                setOnClickListener(next);
            } else {
                setClickable(true);
            }
            bind(guides[0]);
        }

        private void bind(GuideChildInfo guide) {
            imageView.setImageResource(guide.imageResId);
            imageView.setLayoutParams(guide.imageLayoutParams != null ? guide.imageLayoutParams
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            highlightAnchor.setLayoutParams(guide.highlightLayoutParams != null ? guide.highlightLayoutParams
                    : new LayoutParams(0, 0));
            requestLayout();
            invalidate();
        }

        private void showNext() {
            index++;
            if (index < guides.length) {
                bind(guides[index]);
            } else if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.drawColor(MASK_COLOR);
            GuideChildInfo guide = guides[Math.min(index, guides.length - 1)];
            if (guide.highlightLayoutParams != null && highlightAnchor.getWidth() > 0) {
                highlightRect.set(highlightAnchor.getLeft(), highlightAnchor.getTop(), highlightAnchor.getRight(), highlightAnchor.getBottom());
                if (guide.highlightShape == GuideChildInfo.SHAPE_CIRCLE) {
                    canvas.drawCircle(highlightRect.centerX(), highlightRect.centerY(),
                            Math.max(highlightRect.width(), highlightRect.height()) / 2, clearPaint);
                } else {
                    canvas.drawRoundRect(highlightRect, guide.highlightRadius, guide.highlightRadius, clearPaint);
                }
            }
            super.dispatchDraw(canvas);
        }
    }
}
