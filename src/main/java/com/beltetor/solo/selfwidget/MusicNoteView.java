package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.dto.TrainingMusicNoteResponse;

import java.util.List;

/**
 * The music note pages of a lesson, for the chapter popup.
 */
public class MusicNoteView extends TrainingChapterMusicNoteView {

    public MusicNoteView(Activity context) {
        super(context);
    }

    public void setMusicNote(List<TrainingMusicNoteResponse> musicNotes) {
        setData(musicNotes);
    }

    /**
     * The button that switches the chapter popup to full screen.
     */
    public View getAttachment() {
        return getFullScreenToggle();
    }
}
