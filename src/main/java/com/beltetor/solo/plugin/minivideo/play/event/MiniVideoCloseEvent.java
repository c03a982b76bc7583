package com.beltetor.solo.plugin.minivideo.play.event;

/**
 * 关闭小视频播放页
 */
public class MiniVideoCloseEvent {
}
