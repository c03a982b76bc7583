package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

/**
 * Tips shown when a lesson ends: the lesson title, a tip, and a countdown to the next lesson. The
 * confirm button goes on (next lesson, or finish the chapter after the last lesson); the other
 * button stays on this lesson.
 */
public class ChapterTipsDialog extends CustomDialog {

    public ChapterTipsDialog(Activity context) {
        super(context);
    }

    public void setLayoutRes(int layoutRes) {
        setRes_contentView(layoutRes);
    }

    public void setTitle(String title) {
        setChapterName(title);
    }

    public void setContent(String content) {
        setTipContent(content);
    }

    /**
     * Milliseconds until the dialog moves on by itself; null uses the default wait.
     */
    public void setCountdown(Long millis) {
        initTime(millis);
    }

    public void setCountdown(Integer seconds) {
        initTime(seconds == null ? null : seconds * 1000L);
    }

    /**
     * After the last lesson there is no countdown and the confirm button finishes the chapter.
     */
    public void showLastLessonTips() {
        syncChapterOver();
    }

    public void setLandscapeMode() {
        setLandPropotion();
    }

    public void setPortraitMode() {
        setPortPropotion();
    }

    public void setTimeCompleteListener(Anticlockwise.OnTimeCompleteListener listener) {
        setClockCompleteListener(listener);
    }

    public void setListener(final ChapterTipsDialogListener listener) {
        setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomDialog dialog, View v) {
                listener.onClicked(ChapterTipsDialog.this, v);
            }

            @Override
            public boolean onCancelClicked(CustomDialog dialog, View v) {
                return listener.onLongClicked(ChapterTipsDialog.this, v);
            }
        });
    }

    public interface ChapterTipsDialogListener {
        /**
         * The stay-on-this-lesson button; returning true keeps the dialog open.
         */
        boolean onLongClicked(ChapterTipsDialog dialog, View v);

        void onClicked(ChapterTipsDialog dialog, View v);
    }
}
