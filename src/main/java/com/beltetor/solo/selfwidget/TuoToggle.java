/*
 * Implements a slide switch in which a wide button image sits under a border image inside a
 * container, and the button's left margin, kept between minus moveSize and 0, places it at one of
 * two ends. Status 1 maps to margin 0 and status 0 to margin minus moveSize, and setStatus jumps
 * straight there. Touches on the border drag the margin. On release, the code either flips the
 * state for a tap or snaps to the nearer end, animates the button there and reports changes to the
 * listener.
 */
package com.beltetor.solo.selfwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetor.solo.host.R;

public class TuoToggle extends FrameLayout implements View.OnTouchListener {

    private ImageView toggleBtn;
    private ImageView toggleBorder;
    private FrameLayout container;
    /**
     * Travel distance of the button in pixels, 49/106 of the declared width; it stays 0 when no
     * fixed width is given, so both states then share margin 0.
     */
    private int moveSize;
    private int status;
    private float prevX;
    private float relativeMoveX;
    /**
     * Button margin when the current gesture began; ACTION_UP compares the release margin against
     * it to tell a full drag from a tap.
     */
    private int actionDownMargin;
    private OnChangeListener onChangeListener;

    public OnChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Moves the button without animation and without notifying the listener; any value other than
     * 1 is placed at the margin of status 0.
     */
    public void setStatus(int status) {
        this.status = status;
        LayoutParams p = (LayoutParams) toggleBtn.getLayoutParams();
        p.leftMargin = status == 1 ? 0 : moveSize * -1;
        toggleBtn.setLayoutParams(p);
    }

    public TuoToggle (Context context, AttributeSet attrs) {
        super(context, attrs);

        // Positions in this array are the TypedArray indices read below: 0 is the width, 2 the
        // status, 3 btnBg and 4 type.
        int[] attr = new int[] {
                android.R.attr.layout_width,
                android.R.attr.layout_height,
                R.attr.status,
                R.attr.btnBg,
                R.attr.type
        };

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toggleView = inflater.inflate(R.layout.self_toggle, this);
        this.toggleBtn = (ImageView) toggleView.findViewById(R.id.self_toggle_btn);
        this.toggleBorder = (ImageView) toggleView.findViewById(R.id.self_toggle_border);
        this.container = (FrameLayout) toggleView.findViewById(R.id.tuo_toggle_container);

        // Touches come from the border image, which is sized to the declared width, not from the
        // wider button.
        this.toggleBorder.setOnTouchListener(this);
        TypedArray a = context.obtainStyledAttributes(attrs, attr);

        // Positive only for an exact width. match_parent and wrap_content come back negative, and
        // a missing width gives the default 0, leaving the layout file's sizes in place.
        int pxWidth = a.getLayoutDimension(0, 0);
        if (pxWidth > 0) {
            // All sizes scale from a 106 by 52 design, with integer division rounding down: a
            // width of 212 px gives height 104, button width 310 and moveSize 98.
            LayoutParams tpLayoutParams = new LayoutParams(pxWidth, pxWidth * 52 / 106);
            this.toggleBorder.setLayoutParams(tpLayoutParams);

            LayoutParams ppLayoutParams = new LayoutParams(pxWidth * 155 / 106, pxWidth * 52 / 106);
            this.toggleBtn.setLayoutParams(ppLayoutParams);

            moveSize = pxWidth * 49 / 106;

            ViewGroup.LayoutParams cp = container.getLayoutParams();
            cp.width = pxWidth;
            container.setLayoutParams(cp);
        }
        // Runs after moveSize is set so the starting margin uses it; status defaults to 1.
        setStatus(a.getInt(2, 1));

        Drawable d = a.getDrawable(3);
        if (d != null) {
            toggleBtn.setImageDrawable(d);
        }
        // Read before recycle, since the TypedArray may not be used afterwards; a type of common
        // replaces any btnBg drawable set just above.
        String type = a.getString(4);
        a.recycle();
        if ("common".equals(type)) {
            toggleBtn.setImageResource(R.drawable.self_toggle_common);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every case and the animator below change this one LayoutParams object in place, so
        // updates always land on the button's current params.
        final LayoutParams p = (LayoutParams) toggleBtn.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.prevX = event.getX();
                this.actionDownMargin = p.leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous event, not from the down point, so each move adds only
                // its own step.
                this.relativeMoveX = event.getX() - this.prevX;
                this.prevX = event.getX();

                // Clamped to the range minus moveSize to 0 so the button never slides past either
                // end.
                int leftMargin = p.leftMargin + Math.round(relativeMoveX);
                if (leftMargin < moveSize * -1) {
                    leftMargin = moveSize * -1;
                }
                p.leftMargin = leftMargin > 0 ? 0 : leftMargin;
                this.toggleBtn.setLayoutParams(p);
                break;

            case MotionEvent.ACTION_UP:
                ValueAnimator animator = null;
                int releaseMargin = p.leftMargin;
                int diff = releaseMargin - actionDownMargin;

                // Released at an end position without a full drag: treat as a tap and flip the state
                if (diff != moveSize && diff != moveSize * -1
                        && (Math.abs(releaseMargin) == 0 || Math.abs(releaseMargin) == moveSize)) {
                    // Margin 0 was "on", so a tap turns it off, and vice versa. The listener is
                    // notified on every tap.
                    status = Math.abs(releaseMargin) == 0 ? 0 : 1;
                    if (status == 1) {
                        animator = ValueAnimator.ofInt(releaseMargin, 0);
                    } else {
                        animator = ValueAnimator.ofInt(releaseMargin, moveSize * -1);
                    }
                    if (this.onChangeListener != null) {
                        onChangeListener.onChange(status);
                    }
                } else {
                    // A drag release snaps to the nearer end by comparing with half the travel.
                    // With moveSize 49 the cutoff is 24, so a release at -20 settles at 0 as
                    // status 1, and -30 settles at -49 as status 0. A full drag from 0 to -49
                    // gives diff -49 and also lands here.
                    int oldStatus = status;
                    if (Math.abs(releaseMargin) < moveSize / 2) {
                        animator = ValueAnimator.ofInt(releaseMargin, 0);
                        status = 1;
                    } else {
                        animator = ValueAnimator.ofInt(releaseMargin, moveSize * -1);
                        status = 0;
                    }
                    // Unlike the tap branch, this branch notifies the listener only on a real
                    // change of state.
                    if (status != oldStatus && this.onChangeListener != null) {
                        onChangeListener.onChange(status);
                    }
                }

                // Each frame writes the animated margin back into the shared params; status is
                // already updated, so listeners run before the motion finishes.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        p.leftMargin = value;
                        toggleBtn.setLayoutParams(p);
                    }
                });
                animator.setDuration(300);
                animator.setTarget(this.toggleBtn);
                animator.start();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps the button back to the position of the unchanged
                // status.
                setStatus(status);
                break;

            default:
                break;
        }
        // Consumes every event; returning false on ACTION_DOWN would stop the later MOVE and UP
        // events from arriving.
        return true;
    }

    public interface OnChangeListener {
        public void onChange(int status);
    }
}
