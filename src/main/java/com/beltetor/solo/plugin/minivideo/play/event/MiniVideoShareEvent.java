package com.beltetor.solo.plugin.minivideo.play.event;

import com.beltetor.solo.minivideo.dto.MiniVideoDto;

/**
 * 分享一个小视频
 */
public class MiniVideoShareEvent {
    public MiniVideoDto miniVideoDto;
}
