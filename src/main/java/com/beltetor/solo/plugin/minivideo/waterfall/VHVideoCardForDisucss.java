/*
 * Binds a discussion card showing a video's cover, title and formatted play count. Tapping it
 * routes to the short-video playlist for that video. Its width comes from the layout and its
 * height is derived afterwards from that width. The view fields are filled by
 * `VHVideoCardForDisucss_ViewBinding`.
 */
package com.beltetor.solo.plugin.minivideo.waterfall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.R;
import com.beltetor.solo.plugin.minivideo.text.CountFormatter;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_video_for_discuss)
public class VHVideoCardForDisucss extends BaseWaterfallViewHolder {
    @BindView(R.id.iv_minivideo_cover)
    SimpleDraweeView ivMinivideoCover;
    @BindView(R.id.tv_minivideo_title)
    TextView tvMinivideoTitle;
    @BindView(R.id.tv_minivideo_playtimes)
    TextView tvPlayTimes;

    public VHVideoCardForDisucss(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object model, Context context) {
        // Models of any other type are skipped, so the views and click listener keep whatever an
        // earlier bind set.
        if (model instanceof MiniVideoDto) {
            final MiniVideoDto video = (MiniVideoDto) model;
            // The height keeps a 160:204 ratio to the laid-out width, so it is set once the card
            // has its width (a new card is bound before its first layout). For example, width 408
            // gives height 320.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.height = itemView.getWidth() * 160 / 204;
                    itemView.setLayoutParams(params);
                }
            });
            FrescoImageUtil.load(ivMinivideoCover, video.getSmallVideo().getVideoCover());
            tvMinivideoTitle.setText(video.getSmallVideo().getVideoTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the video id is sent; unlike the two waterfall cards, no `useLocalData`
                    // flag is set.
                    Router.buildPostcard("/short_video/playlist")
                            .withLong("videoId", video.getSmallVideo().getId())
                            .navigation();
                }
            });
            // `CountFormatter` turns the raw play count into the displayed text.
            tvPlayTimes.setText(CountFormatter.formatCount(video.getPlayCount()));
        }

    }
}
