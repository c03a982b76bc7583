/*
 * Shows an item channel as a cover image with its name in a waterfall list. The constructor fixes
 * the row height from the screen width, and a tap opens the channel most recently bound by
 * bindData.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_mall_item_channel)
public class MallItemChannelViewHolder extends WaterfallViewHolder2 {

    private SimpleDraweeView sdv_channel_cover;
    private TextView tv_channel_name;
    private ItemChannelInfo itemChannelInfo;

    public MallItemChannelViewHolder(View itemView, final Context context) {
        super(itemView);
        sdv_channel_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_channel_cover);
        tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        // The height keeps a 730 by 340 ratio over the screen width minus two 5dp margins. With a
        // 1080 px screen and 15 px margins, 1050 / 730 × 340 gives 489 px after truncation.
        int height = (int) ((float) (ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPx(R.dimen.dp_5) * 2) / 730f * 340f);
        itemView.getLayoutParams().height = height;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first bind does nothing.
                if (itemChannelInfo != null) {
                    context.startActivity(IntentFactory.itemChannelIntent(itemChannelInfo.getChannelId(), context));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemChannelInfo = (ItemChannelInfo) data;
        tv_channel_name.setText(itemChannelInfo.getChannelName());
        ImageLoader.loadImage(sdv_channel_cover, itemChannelInfo.getCoverPath(), itemChannelInfo.getIsNew());

    }
}
