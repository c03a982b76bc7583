package com.beltetor.solo.plugin.pro.course_detail.training.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.beltetor.media.view.TuoAudioView;

/**
 * Audio player of an audio training lesson: the common audio view with the lesson's cover.
 */
public class VipTrainingAudioView extends TuoAudioView {

    public VipTrainingAudioView(Context context) {
        super(context);
    }

    public VipTrainingAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipTrainingAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCover(Uri uri) {
        loadCover(uri);
    }
}
