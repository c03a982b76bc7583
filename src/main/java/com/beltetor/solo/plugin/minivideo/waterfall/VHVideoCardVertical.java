/*
 * Draws a tall, half-screen-wide video card with cover, title, uploader icon and nickname, and
 * play count. Its size is fixed once in the constructor from the screen width, and each bind fills
 * content and sets a tap that opens the playlist with `useLocalData` set. The view fields are
 * filled by `VHVideoCardVertical_ViewBinding`.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.R;
import com.beltetor.solo.plugin.minivideo.text.CountFormatter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_video_vertical)
public class VHVideoCardVertical extends BaseWaterfallViewHolder {
    @BindView(R.id.iv_minivideo_cover)
    SimpleDraweeView ivMinivideoCover;
    @BindView(R.id.tv_minivideo_title)
    TextView tvMinivideoTitle;
    @BindView(R.id.iv_minivideo_user_icon)
    SimpleDraweeView ivMinivideoUserIcon;
    @BindView(R.id.tv_minivideo_user_name)
    TextView tvMinivideoUserName;
    @BindView(R.id.tv_minivideo_playtimes)
    TextView tvMinivideoPlayTimes;

    public VHVideoCardVertical(View itemView) {
        super(itemView);
        // The item view must already have layout params here; only the outer card is sized, and
        // the cover keeps its layout-defined size.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth() / 2;
        // The multiply comes before the integer divide. For example, a screen width of 1080 gives
        // width 540 and height 540*320/172 = 1004.
        params.height = params.width * 320 / 172;
        itemView.setLayoutParams(params);
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        // Other model types are skipped, leaving views from any earlier bind in place.
        if (model instanceof MiniVideoDto) {
            final MiniVideoDto video = (MiniVideoDto) model;
            FrescoImageUtil.load(ivMinivideoCover, video.getSmallVideo().getVideoCover());
            tvMinivideoTitle.setText(video.getSmallVideo().getVideoTitle());
            FrescoImageUtil.load(ivMinivideoUserIcon, video.getUser().getIconPath());
            tvMinivideoUserName.setText(video.getUser().getUserNick());
            tvMinivideoPlayTimes.setText(CountFormatter.formatCount(video.getPlayCount()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.buildPostcard("/short_video/playlist")
                            .withLong("videoId", video.getSmallVideo().getId())
                            .withBoolean("useLocalData",true)
                            .navigation();
                }
            });
        }

    }
}
