package com.beltetor.solo.plugin.minivideo.play.event;

/**
 * 请求播放当前页的小视频（点击暂停中的视频时发出）
 */
public class MiniVideoPlayEvent {
}
