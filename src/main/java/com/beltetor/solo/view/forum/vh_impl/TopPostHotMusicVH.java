/*
 * Binds one hot-music card: its cover image, category, title and singer line, plus a click that
 * opens a music detail page. Its data comes through the MusicInfo2 interface, filled in by
 * TopPostHotMusicImpl, and its four views are injected by TopPostHotMusicVH_ViewBinding.
 */
package com.beltetor.solo.view.forum.vh_impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_post_hot_music)
public class TopPostHotMusicVH extends BaseWaterfallViewHolder {
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public TopPostHotMusicVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any other type leaves the views and the click listener as they were from the
        // previous bind.
        if (data != null && data instanceof TopPostHotMusicVH.MusicInfo2) {
            final MusicInfo2 musicInfo = (MusicInfo2) data;
            FrescoImageUtil.load(sdvCover, musicInfo.getCover());
            tvCategory.setText(musicInfo.getCategory());
            tvTitle.setText(musicInfo.getTitle());
            tvDesc.setText(musicInfo.getDescription());
            // The listener is set again on every bind, so a recycled view always navigates for the
            // item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long musicId = musicInfo.getMusicId();
                    // File type 11 routes to the picture detail page, and every other type,
                    // including the 0 default, routes to the source detail page.
                    if (musicInfo.getFileType() == 11) {
                        Router.buildPostcard("/tools/music_pic_detail")
                                .withLong("musicId", musicId)
                                .navigation();
                    } else {
                        Router.buildPostcard("/tools/music_source_detail")
                                .withLong("musicId", musicId)
                                .navigation();
                    }
                }
            });
        }
    }

    /**
     * Contract for the data this card binds: getDescription fills the second text line, and
     * getFileType together with getMusicId choose and parameterise the destination.
     */
    public interface MusicInfo2 {
        String getCover();

        String getTitle();

        String getDescription();

        String getCategory();

        int getFileType();

        long getMusicId();
    }
}
