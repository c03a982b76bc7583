/*
 * The contract that VideoPlayer drives and ExoPlayerControl implements. getPlayerState returns
 * PlayerState values, and prepare takes a KeyedTag whose tag value the Exo implementation plays
 * only if it is a MediaSource.
 */
package com.beltetor.media.player;

import android.view.View;

import com.beltetor.media.KeyedTag;
import com.beltetor.media.listener.PlaybackCallback;

/**
 * 描述：播放控制接口
 */
public interface PlayerControl {
    View getView();

    int getPlayerState();

    void prepare(KeyedTag tag);

    void start();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int position);

    void stop();

    void setListener(PlaybackCallback listener);

    long getPosition();

    long getDuration();

    long getBufferedPosition();
}
