package com.beltetor.solo.widgetlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee image with a checked state: the state is merged into the drawable state (so selectors
 * with state_checked work) and reported to the listener on every change.
 */
public class CheckableImageView extends SimpleDraweeView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    private OnCheckStatusChagedListener onCheckStatusChagedListener;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (onCheckStatusChagedListener != null) {
                onCheckStatusChagedListener.checkStatusChaged(checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckStatusChagedListener(OnCheckStatusChagedListener onCheckStatusChagedListener) {
        this.onCheckStatusChagedListener = onCheckStatusChagedListener;
    }

    public interface OnCheckStatusChagedListener {
        void checkStatusChaged(boolean isChecked);
    }
}
