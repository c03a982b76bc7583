package com.beltetor.solo.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes, judged from its own height:
 * shrinking by more than a quarter of its old height means the keyboard came up.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    /**
     * flag is true when the keyboard is shown; w and h are the new size.
     */
    public interface OnSizeChangedListener {
        void onSizeChange(boolean flag, int w, int h);
    }

    private OnSizeChangedListener onSizeChangedListener;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener == null || oldh == 0 || w != oldw) {
            return;
        }
        int diff = oldh - h;
        if (Math.abs(diff) > oldh / 4) {
            onSizeChangedListener.onSizeChange(diff > 0, w, h);
        }
    }
}
