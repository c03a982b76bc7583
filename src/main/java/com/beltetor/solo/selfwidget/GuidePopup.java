package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

/**
 * Full-screen guide slides shown on first start. Skipping, joining or tapping the last slide
 * closes the guide and moves on.
 */
public class GuidePopup {

    private final GuidePopop guidePopop;

    private final OnCloseListener onCloseListener;

    public GuidePopup(Activity parent, final OnNextListener onNextListener, OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
        guidePopop = new GuidePopop(parent, new GuidePopop.GuideClickListener() {
            @Override
            public void skipClicked() {
                next(onNextListener);
            }

            @Override
            public void joinClicked() {
                next(onNextListener);
            }

            @Override
            public void lastPicClicked() {
                next(onNextListener);
            }
        }, new GuidePopop.AfterShowListener() {
            @Override
            public void afterShow() {
            }
        });
    }

    private void next(OnNextListener onNextListener) {
        dismiss();
        if (onNextListener != null) {
            onNextListener.onNext();
        }
    }

    public void show(View parent, int gravity, int x, int y) {
        guidePopop.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        guidePopop.dismiss();
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    public interface OnNextListener {
        void onNext();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
