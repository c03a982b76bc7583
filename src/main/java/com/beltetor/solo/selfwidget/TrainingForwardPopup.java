package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.dto.TrainingDetailResponse;
import com.beltetor.solo.dto.TrainingSetResponse;

/**
 * Share popup of a training set or chapter (levelType 1 set, 2 chapter), built from the set the
 * screen already shows; extra options (for example "quit") can be added below the platforms.
 */
public class TrainingForwardPopup extends TrainingLessonForwardPopup {

    public TrainingForwardPopup(Activity parent, TrainingSetResponse setResponse, int levelType, Long levelTypeId) {
        super(parent, setResponse.getName(), null,
                setResponse.getTrainingCategory() == null ? null : setResponse.getTrainingCategory().getName(),
                levelType, levelTypeId);
    }

    public TrainingForwardPopup(Activity parent, TrainingDetailResponse detailResponse, int levelType, Long levelTypeId) {
        super(parent, detailResponse.getName(), detailResponse.getPic(), null, levelType, levelTypeId);
    }

    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public void showPopup(View parent, int gravity, int x, int y) {
        showAtLocation(parent, gravity, x, y);
    }

    public void dismissPopup() {
        dismiss();
    }

    public void addOption(String label, View.OnClickListener listener) {
        addBtn(label, listener);
    }

    /**
     * Hands the share result of a platform SDK back to the popup.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareCallback(requestCode, resultCode, data);
    }
}
