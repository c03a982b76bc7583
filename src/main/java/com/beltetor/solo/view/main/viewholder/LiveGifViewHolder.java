/*
 * Binds one BannerDO into a card with a Fresco-loaded image, a title and a subtitle, and makes the
 * whole card open that banner's detail screen. The base waterfall holder supplies itemView and
 * calls bindData for each item, which must be a BannerDO.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The annotation ties this holder to its layout; LiveGifViewHolder_Info reports the same layout
 * name.
 */
@TuoViewHolder(layoutId = R.layout.vh_main_live_gif)
public class LiveGifViewHolder extends BaseWaterfallViewHolder {

    SimpleDraweeView ivGif;
    private TextView tvTitle;
    private TextView tvSubTitle;

    public LiveGifViewHolder(View itemView) {
        super(itemView);
        ivGif = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.iv_gif_gif);
        tvTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_gif_title);
        tvSubTitle = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_gif_subtitle);
    }

    @Override
    public void bindData(int currPosition, Object item, final Context context) {
        final BannerDO banner = (BannerDO) item;
        String imageUrl = banner.getBannerImageUrl();
        FrescoImageUtil.load(ivGif, imageUrl);
        // The listener is replaced on every bind, so a recycled card always opens the banner it
        // now shows; when IntentUtils returns null the tap does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = IntentUtils.getBannerDetailIntent(context, banner);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        // A null title or subtitle falls back to fixed placeholder text, so a recycled view never
        // keeps the previous banner's text.
        tvTitle.setText(banner.getTitle() != null ? banner.getTitle() : "开课直播倒计时");
        tvSubTitle.setText(banner.getSubTitle() != null ? banner.getSubTitle() : "与授课讲师实时互动");
    }
}
