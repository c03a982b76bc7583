/*
 * Shows a channel's cover image and opens that channel's detail screen when tapped. bindData
 * stores the channel info that the click listener reads.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

/**
 * 频道图
 */
public class InItemWaterfallHeaderViewHolder extends WaterfallViewHolder2 {
    private ItemChannelInfo channelInfo;
    private SimpleDraweeView header;

    public InItemWaterfallHeaderViewHolder(View itemView, final Context ctx) {
        super(itemView);
        itemView.setBackgroundResource(R.color.white);
        header = (SimpleDraweeView) itemView.findViewById(R.id.header);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first bind, channelInfo is null and a tap does nothing.
                if(channelInfo != null){
                    ctx.startActivity(IntentFactory.createChannelDetailIntent(channelInfo.getChannelId(),ctx));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The channel is kept in a field so the listener set in the constructor always uses the
        // most recently bound channel.
        channelInfo = (ItemChannelInfo) data;
        ImageLoader.loadImageWithPlaceholder(header,channelInfo.getCoverPath(), null);
    }
}
