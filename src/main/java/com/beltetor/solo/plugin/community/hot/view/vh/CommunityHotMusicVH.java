/*
 * Shows the music-score card on the hot page, built from a HotPageMusicInfoResponse. It stacks up
 * to three cover images and shows how many songs there are. Every tap opens the same music-score
 * route, whatever was bound.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.plugin.community.hot.data.dto.HotPageMusicInfoResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;
import java.util.Locale;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_music)
public class CommunityHotMusicVH extends BaseWaterfallViewHolder {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_music_count)
    TextView tvMusicCount;

    @BindView(R2.id.sdv_bottom)
    SimpleDraweeView sdvBottom;

    @BindView(R2.id.sdv_middle)
    SimpleDraweeView sdvMiddle;

    @BindView(R2.id.sdv_top)
    SimpleDraweeView sdvTop;

    public CommunityHotMusicVH(View itemView) {
        super(itemView);
        // Set once in the constructor because the route is fixed and uses nothing from the bound
        // data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/tools/finger_musicScoreZone").navigation();
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof HotPageMusicInfoResponse) {
            HotPageMusicInfoResponse response = (HotPageMusicInfoResponse) data;
            List<String> covers = response.getCovers();
            // Covers map in list order to top, middle and bottom. A list of two fills sdvTop and
            // sdvMiddle and leaves sdvBottom as it was, and entries after the third are ignored.
            if (CollectionUtils.isNotEmpty(covers)) {
                if (covers.size() >= 1) {
                    FrescoImageUtil.load(sdvTop, covers.get(0));
                }
                if (covers.size() >= 2) {
                    FrescoImageUtil.load(sdvMiddle, covers.get(1));
                }
                if (covers.size() >= 3) {
                    FrescoImageUtil.load(sdvBottom, covers.get(2));
                }
            }
            // The count goes through nullToZero and is then formatted with the default locale
            // before the fixed suffix; 12 gives "12" followed by the suffix.
            tvMusicCount.setText(String.format(Locale.getDefault(), "%d首歌", NullDefaults.nullToZero(response.getMusicCount())));
        }
    }
}
