/*
 * Variant picture handler whose tap sends the inherited picture list, current index and
 * orientation to a routed image pager screen instead of starting an intent.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.purchase.homework.ui.vo.ImageViewPagerData;
import com.beltetor.solo.router.Router;

public class VipPicScoreViewHolderHandler extends PicScoreViewHolderHandler {

    @Override
    public void onClick(View viewHolderView, Object item, Context mContext) {
        // These values come from the parent's most recent bindData call.
        ImageViewPagerData data = new ImageViewPagerData(picPaths, currentPicPosition, isLandscape(mContext));
        Router.buildPostcard("/member/image_viewpager")
                .withObject("imageData", data)
                .navigation();
    }
}
