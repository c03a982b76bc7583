package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

/**
 * Chapter popup over the lower part of the training player that shows either the key points or
 * the music note of the lesson, with the lesson's number and name on top.
 */
public class KeyPointPopup extends TrainingChapterPop {

    public KeyPointPopup(Activity context, int height) {
        super(context, height);
    }

    /**
     * The music note's full-screen toggle also switches this popup between its small and full
     * height.
     */
    public void attachMusicNote(View fullScreenToggle) {
        setToggleView(fullScreenToggle);
    }

    /**
     * Puts content (type MUSIC_TYPE or KEYPOINT_TYPE) into the popup.
     */
    public void showAtAnchor(View content, int type) {
        addView(content, type);
    }

    public void showPopup() {
        show();
    }

    public void setLessonInfo(int sequence, String name) {
        setData(sequence, name);
    }

    public void dismissPopup() {
        dismiss();
    }

    public boolean isPopupShowing() {
        return isShowing();
    }
}
