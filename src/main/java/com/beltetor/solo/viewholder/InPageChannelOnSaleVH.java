/*
 * Shows up to three of a channel's top items side by side, and opens the channel's on-sale screen
 * when the cell is tapped. bindData records the channel id that onClick passes on.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.selfwidget.InItemOnSaleLayout;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

/**
 * 频道上架的商品
 */
public class InPageChannelOnSaleVH extends WaterfallViewHolder2 implements View.OnClickListener {
    private Context ctx;
    private InItemOnSaleLayout v_left, v_mid, v_right;
    private long channelId;
    public InPageChannelOnSaleVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        v_left = (InItemOnSaleLayout) itemView.findViewById(R.id.goods_one);
        v_mid = (InItemOnSaleLayout) itemView.findViewById(R.id.goods_two);
        v_right = (InItemOnSaleLayout) itemView.findViewById(R.id.goods_three);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ItemChannelInfo mData = (ItemChannelInfo) data;
        channelId = mData.getChannelId();
        // The first slot is always filled, so the top-three list must have at least one entry.
        v_left.setOnSaleData(mData.getItemTopThree().get(0));
        if (mData.getItemTopThree().size() > 1) {
            v_mid.setVisibility(View.VISIBLE);
            v_mid.setOnSaleData(mData.getItemTopThree().get(1));
        } else {
            // INVISIBLE is used rather than GONE so the empty slot keeps its space and the items
            // shown stay in their positions.
            v_mid.setVisibility(View.INVISIBLE);
        }
        if (mData.getItemTopThree().size() > 2) {
            v_right.setVisibility(View.VISIBLE);
            v_right.setOnSaleData(mData.getItemTopThree().get(2));
        } else {
            v_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere in the cell logs the e48 event before opening the screen.
        StatisticsUtils.trackEvent(ctx, "e48");
        ctx.startActivity(IntentFactory.createChannelOnSaleIntent(channelId,ctx,new int[]{2}));
    }
}
