/*
 * Holds one track's music info together with its playback state, which is one of the STATE_
 * constants. The state starts as STATE_NONE but the only constructor overwrites it, so callers
 * choose the starting state.
 */
package com.beltetor.solo.view.learn_music.dto.playback;

import com.beltetor.solo.dto.MusicInfoResponse;

public class PlaybackItem {

    public static final int STATE_NONE = -1;   // 曲目从未播放
    public static final int STATE_IDLE = 0;    // 非当前播放曲目
    public static final int STATE_LOADING = 1; // 当前播放曲目（缓冲中）
    public static final int STATE_PLAYING = 2; // 当前播放曲目（播放中）
    public static final int STATE_PAUSED = 3;  // 当前播放曲目（暂停中）

    private MusicInfoResponse musicInfo;

    private int state = STATE_NONE;

    public PlaybackItem(MusicInfoResponse musicInfo, int state){
        this.musicInfo = musicInfo;
        this.state = state;
    }

    public MusicInfoResponse getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfoResponse musicInfo) {
        this.musicInfo = musicInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
