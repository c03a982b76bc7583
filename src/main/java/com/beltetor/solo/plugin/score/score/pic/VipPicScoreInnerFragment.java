/*
 * Declares a router-registered picture score fragment that reuses the parent fragment's behaviour
 * and only swaps the handler used for picture rows.
 */
package com.beltetor.solo.plugin.score.score.pic;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.score.score.pic.viewholder.VipPicScoreViewHolderHandler;
import com.beltetor.solo.viewholder.handler.CommonViewHolderHandler;

@Route(name = "vip曲谱（android）", path = "/tools/vip_score_inner")
public class VipPicScoreInnerFragment extends PicScoreInnerFragment {

    /**
     * Each call returns a new handler, so picture taps open the routed image pager.
     */
    @Override
    protected CommonViewHolderHandler getPicHandler() {
        return new VipPicScoreViewHolderHandler();
    }
}
