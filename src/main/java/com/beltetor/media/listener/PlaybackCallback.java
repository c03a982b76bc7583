package com.beltetor.media.listener;

/**
 * 描述：播放回调，ExoPlayerControl 把播放器状态转成这些回调
 */
public interface PlaybackCallback {
    //开始播放
    void onPlayerStart();

    //播放结束
    void onPlayerStop();

    //播放器空闲（意外停止）
    void onPlayerStopByAccident();

    //暂停之后恢复播放
    void onPlayerResume();

    void onPlayerPause();

    void onPlayerLoading();

    void onPlayerReady();

    //每次状态变化时回调，用于刷新进度
    void onProgressUpdate();

    void onPlayerSeekTo(long position);

    void onPlayerError(String message);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
