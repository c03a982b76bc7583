/*
 * Shows a channel card with its name and cover image from an ItemChannelInfo, and opens the
 * channel screen with that channel id on tap. The cover height is set once in the constructor;
 * bindData only swaps the text, the image and the info the click listener reads.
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

@TuoViewHolder(layoutId = R.layout.vh_discovery_item_channel)
public class DiscoverItemChannelViewHolder extends WaterfallViewHolder2 {
    private TextView tv_channel_name;
    private SimpleDraweeView sdv_channel_cover;
    private ItemChannelInfo itemChannelInfo;

    public DiscoverItemChannelViewHolder(View itemView, final Context context) {
        super(itemView);

        tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        sdv_channel_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_channel_cover);

        // Cover height keeps a 660:309 ratio of the width left after two dp_32 margins; a picWidth
        // of 990 gives 990 / 660 * 309 = 463.5, truncated to 463.
        int picWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dimenToPx(R.dimen.dp_32) * 2;
        sdv_channel_cover.getLayoutParams().height = (int) (picWidth / 660f * 309);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the info stored by the latest bindData and passes an empty int array as
                // the last argument.
                context.startActivity(IntentFactory.getChannelIntent(itemChannelInfo.getChannelId(), context, new int[0]));
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        itemChannelInfo = (ItemChannelInfo) data;
        tv_channel_name.setText(itemChannelInfo.getChannelName());
        ImageLoader.load(sdv_channel_cover, itemChannelInfo.getCoverPath(), "?imageView2/1/w/640");
    }
}
