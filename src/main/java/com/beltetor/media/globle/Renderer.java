package com.beltetor.media.globle;

/**
 * 渲染器构造：为播放器创建视频、音频渲染器，完成后回调 onRenderers 或 onRenderersError
 */
public interface Renderer {
    void buildRenderers(MediaPlayerBase player);

    void cancel();
}
