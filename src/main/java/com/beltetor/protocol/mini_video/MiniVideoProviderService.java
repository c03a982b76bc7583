package com.beltetor.protocol.mini_video;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the short-video module offers other modules through ARouter ("/short_video/output").
 */
public interface MiniVideoProviderService extends IProvider {

    Object createVerticalCardItem(Object variable);

    Object createDiscussCardItem(Object variable);
}
