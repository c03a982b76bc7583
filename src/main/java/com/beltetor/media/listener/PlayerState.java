package com.beltetor.media.listener;

/**
 * 描述：播放器的各个状态
 */
public interface PlayerState {
    //未初始化
    int STATE_NONE = -1;
    //开始播放
    int STATE_STARTED = 2;
    //暂停播放之后恢复播放
    int STATE_RESUMED = 3;
    //暂停
    int STATE_PAUSED = 4;
    //停止
    int STATE_STOPPED = 5;
}
