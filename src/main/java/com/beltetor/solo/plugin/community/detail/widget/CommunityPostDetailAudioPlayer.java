package com.beltetor.solo.plugin.community.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.media.R;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.view.TuoAudioView;

/**
 * The audio of a post in its detail: the shared audio view, plus catching up with a player that
 * is already playing this audio when the row is bound again (position, length, play button).
 */
public class CommunityPostDetailAudioPlayer extends TuoAudioView {

    public CommunityPostDetailAudioPlayer(Context context) {
        super(context);
    }

    public CommunityPostDetailAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the player's current position and length and resumes the once-a-second updates.
     */
    public void syncWithPlayer() {
        if (getPlayer() != null) {
            updateProgress();
        }
    }

    /**
     * Shows the play button as playing while the player plays, and as paused otherwise.
     */
    public void refreshPlayState() {
        VideoPlayer player = getPlayer();
        View playButton = findViewById(R.id.iv_audio_play);
        if (playButton != null) {
            playButton.setSelected(player != null && player.isPlaying());
        }
    }
}
