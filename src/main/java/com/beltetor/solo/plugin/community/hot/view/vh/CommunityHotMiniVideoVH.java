/*
 * Shows a short-video card on the hot page, built from a HotPageMiniVideoResponse. The constructor
 * adjusts the cover height once through HotPageLayoutHelper. bindData sets the title, the cover
 * and a compact play count. A tap opens the short-video playlist route with the video's id.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageMiniVideoResponse;
import com.beltetor.solo.plugin.community.hot.view.HotPageLayoutHelper;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.text.DecimalFormat;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_mini_video)
public class CommunityHotMiniVideoVH extends BaseWaterfallViewHolder {
    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_num)
    TextView tvNum;

    public CommunityHotMiniVideoVH(View itemView) {
        super(itemView);
        // Runs once, when the holder is created; bindData does not repeat it.
        HotPageLayoutHelper.adjustImageHeight(context, itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof HotPageMiniVideoResponse) {
            final HotPageMiniVideoResponse response = (HotPageMiniVideoResponse) data;
            tvTitle.setText(NullDefaults.nullToEmpty(response.getTitle()));
            FrescoImageUtil.load(sdvCover, response.getIconPath());
            // The count passes through NullDefaults.nullToZero before getTimesString shortens it
            // for display.
            tvNum.setText(getTimesString(NullDefaults.nullToZero(response.getPlayCount())));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getVideoId must be non-null when the card is tapped, because intValue is
                    // called on it here.
                    Router.buildPostcard("/short_video/playlist")
                            .withLong("videoId", response.getVideoId().intValue())
                            .withBoolean("useLocalData", false)
                            .navigation();
                }
            });
        }
    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal and a "w" suffix, so
     * 123456 becomes 12.3456 and then "12.3w". A count of exactly 10000 or less prints as plain
     * digits, so 10000 gives "10000". A null count gives "0".
     */
    private String getTimesString(Long plays) {
        // DecimalFormat rounds half-even by default, so 12500 becomes 1.25 and then "1.2w". Only
        // values above 1 reach this format, so the optional leading digit is always present.
        DecimalFormat df = new DecimalFormat("#.0");
        String result = "0";
        if (plays == null) {
            return result;
        }

        if (plays > 10000) {
            result = df.format((double) plays / 10000) + "w";
        } else {
            result = String.valueOf(plays);
        }

        return result;
    }
}
