/*
 * Shows a banner image that fills its row and opens the banner's target when tapped. bindData
 * stores the BannerDO that the click handler uses and loads the image, animating GIFs. It skips
 * the reload when the URL matches the one kept in the view's tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class TopPagePicVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView view;
    private BannerDO bannerDO;

    public TopPagePicVH(View itemView) {
        super(itemView);
        view = ((SimpleDraweeView) itemView);
        view.getHierarchy().setPlaceholderImage(R.drawable.default_cover);
        // The height is half of the screen width minus dp_15, in integer pixels; for example,
        // (1080 - 45) / 2 = 517.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_15)) / 2));
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing before any banner is bound or when ClickUtil rejects them.
                    if(ClickUtil.isValidClick() && bannerDO != null) {
                        Intent intent = IntentUtils.getBannerIntent(context, bannerDO);
                        if(intent != null){
                            context.startActivity(intent);
                        }
                        // The analytics event fires even when no intent was built; the serverInex
                        // parameter must hold an Integer, since it is cast to int.
                        if (getParam("serverInex") != null) {
                            AnalyticsManager.dispatchEvent(v.getContext(), EventCatalog.adPositionHot, "排位", "" + (int)getParam("serverInex"));
                        }
                    }
                }
            }
        );
    }

    @Override
    public void bindData(int position, Object value, Context context) {
        if(value == null){
            return;
        }
        bannerDO = (BannerDO)value;
        // The tag remembers the last loaded URL, so a rebind with the same URL leaves the image
        // untouched; bannerImageUrl must be non-null.
        if(view.getTag() == null || !view.getTag().equals(bannerDO.bannerImageUrl)) {
            // The suffix test is case-sensitive, so only URLs ending in lowercase gif get an
            // auto-playing animated controller.
            if(bannerDO.bannerImageUrl.endsWith("gif")) {
                Uri uri = Uri.parse(bannerDO.bannerImageUrl);
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
                builder.setAutoPlayAnimations(true);
                view.setController(builder.build());
            }
            else{
                FrescoImageUtil.load(view, bannerDO.getBannerImageUrl());
            }
            view.setTag(bannerDO.getBannerImageUrl());
        }
    }
}
