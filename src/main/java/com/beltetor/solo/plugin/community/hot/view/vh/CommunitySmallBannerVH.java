/*
 * Shows a banner image as a full-width list row. The row's height follows a width:height ratio
 * taken from the banner's extend info. A tap opens the banner's destination. Both taps and
 * showings are reported to the ads tracker under one fixed ad name. bindData stores the banner in
 * a field that onAttachedToWindow reads later, so a row must be bound before it is attached.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.Map;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class CommunitySmallBannerVH extends BaseWaterfallViewHolder {
    /**
     * The same ad name goes with show events and click events, so the tracker can match the two.
     */
    private static final String KEY_AD_NAME = "社区_通栏";

    /**
     * Set in bindData, then read by the click listener and by onAttachedToWindow.
     */
    private BannerDO bannerDO;

    public CommunitySmallBannerVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        bannerDO = (BannerDO) data;

        //动态调整高度
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth();
        Map<String, String> extendInfo = bannerDO.getExtendInfo();
        // "proportion" is read as width:height. For "2:1" on a screen 1080 px wide, the height is
        // 1 / 2 * 1080 = 540 px. If the key is absent, the row falls back to a square, screenWidth
        // high.
        if (extendInfo != null && extendInfo.get("proportion") != null) {
            String proportionText = extendInfo.get("proportion");
            String[] proportions = proportionText.split(":");
            // Only a value with exactly one colon, such as "16:9", gives two parts. Values like
            // "16" or "1:2:3" give a square row.
            if (proportions.length == 2 && proportions[0] != null && proportions[1] != null) {
                layoutParams.height = (int) (Double.valueOf(proportions[1]) / Double.valueOf(proportions[0]) * screenWidth);
            } else {
                layoutParams.height = screenWidth;
            }
        } else {
            layoutParams.height = screenWidth;
        }

        // The params are set back on the view so it lays out again with the new height.
        itemView.setLayoutParams(layoutParams);

        //加载图片
        FrescoImageUtil.load((SimpleDraweeView) itemView, bannerDO.getBannerImageUrl());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the intent carries the given string extra, that value is routed as a URI
                // instead of starting the intent. A null intent skips navigation, but the tap is
                // still tracked below.
                Intent intent = IntentUtils.getBannerIntent(context, bannerDO);
                if (intent != null) {
                    if (intent.getStringExtra("NTeRQWvye18AkPd6G") != null) {
                        Router.buildPostcardForUri(Uri.parse(intent.getStringExtra("NTeRQWvye18AkPd6G"))).navigation();
                    } else {
                        context.startActivity(intent);
                    }
                }
                AdsTracker.getInstance().postClickEvent(context, KEY_AD_NAME, 0,
                        null, bannerDO.getType() + "", String.valueOf(bannerDO.getId()));
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        //数据埋点
        AdsTracker.getInstance().postShowEvent(context, KEY_AD_NAME, 0,
                null, bannerDO.getType() + "", bannerDO.getId() + "");
    }

}
