/*
 * Shows a channel header: a banner sized to a fixed aspect ratio of the screen width, and the
 * channel description below it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_channel_info)
public class ItemChannelInfoViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView channelBannerImage;
    private TextView channelUpdateRule;

    public ItemChannelInfoViewHolder(View itemView) {
        super(itemView);
        channelBannerImage = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.channel_banner_image);
        // Height is width × 300 / 640. For example, 1080 px gives 506.25, which the int cast
        // truncates to 506. The float keeps the fraction until that cast.
        channelBannerImage.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() * 1.0f * 300 / 640);
        channelUpdateRule = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.channel_update_rule_text);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        ItemChannelResponse response = (ItemChannelResponse) item;
        // The thumbnail is requested at 640×300, the same ratio the banner height was set to.
        FrescoImageUtil.loadThumbnailDefault(channelBannerImage, response.getCoverPath(), 640, 300);
        channelUpdateRule.setText(response.getChannelDesc());
    }

}
