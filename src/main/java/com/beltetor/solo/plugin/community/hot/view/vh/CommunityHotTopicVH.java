/*
 * Shows one hot-page topic as a waterfall list row. The constructor sizes the cover image once
 * through the layout helper. bindData fills the cover and title from a HotPageTopicResponse and
 * makes a tap on the row open the topic's target URI through the router. Data of any other type
 * leaves the row's views and listener as they were.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageTopicResponse;
import com.beltetor.solo.plugin.community.hot.view.HotPageLayoutHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_topic)
public class CommunityHotTopicVH extends BaseWaterfallViewHolder {

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public CommunityHotTopicVH(View itemView) {
        super(itemView);
        // The height is set when the holder is created, not on each bind, so a recycled row keeps
        // the same cover size.
        HotPageLayoutHelper.adjustImageHeight(context, itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof HotPageTopicResponse) {
            final HotPageTopicResponse topic = (HotPageTopicResponse) data;
            FrescoImageUtil.load(sdvCover, topic.getIconPath());
            tvTitle.setText(topic.getTitle());
            // Each bind replaces the previous listener, so a recycled row navigates to the topic
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty target makes the tap do nothing, so no empty URI is parsed.
                    if (!TextUtils.isEmpty(topic.getTarget())) {
                        Router.buildPostcardForUri(Uri.parse(topic.getTarget())).navigation();
                    }
                }
            });
        }
    }
}
