/*
 * An audio player view that keeps TuoAudioView's behaviour and swaps in the
 * purchase_view_audio_player layout.
 */
package com.beltetor.purchase.homework.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.beltetor.media.view.TuoAudioView;
import com.beltetor.purchase.R;

public class HomeworkDetailAudioPlayer extends TuoAudioView {
    public HomeworkDetailAudioPlayer(Context context) {
        super(context);
    }

    public HomeworkDetailAudioPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkDetailAudioPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This is the only override; the three constructors pass straight through so the view can be
     * built in code or inflated from XML.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.purchase_view_audio_player;
    }
}
