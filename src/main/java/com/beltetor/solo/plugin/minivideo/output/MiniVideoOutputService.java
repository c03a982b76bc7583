/*
 * Registered as an ARouter service, it wraps any caller-supplied object in a WaterfallItem bound
 * to either the vertical or the discussion video card holder. It returns the item as Object
 * through MiniVideoProviderService.
 */
package com.beltetor.solo.plugin.minivideo.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.mini_video.MiniVideoProviderService;
import com.beltetor.solo.plugin.minivideo.waterfall.VHVideoCardForDisucss;
import com.beltetor.solo.plugin.minivideo.waterfall.VHVideoCardVertical;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

@Route(name = "小视频模块对外服务", path = "/short_video/output")
public class MiniVideoOutputService implements MiniVideoProviderService {

    /**
     * Needs no setup, so initialisation does nothing.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public Object createVerticalCardItem(Object variable) {
        return new WaterfallItem(VHVideoCardVertical.class,variable);
    }
    @Override
    public Object createDiscussCardItem(Object variable) {
        return new WaterfallItem(VHVideoCardForDisucss.class,variable);
    }

}
