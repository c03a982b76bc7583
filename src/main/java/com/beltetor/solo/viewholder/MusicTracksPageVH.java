/*
 * Shows one music-track entry as a banner sized from the screen width. The constructor scales the
 * row and two of its children against a 750-unit design width. bindData fills the icon, image and
 * title from a MusicInfo. Taps on the row or on the title text both navigate to the same
 * score-zone route.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.MusicInfo;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_music_track)
public class MusicTracksPageVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvMusicTrackVhIcon1;
    private SimpleDraweeView sdvMusicTrackVhIcon2;
    /**
     * Although its name says icon, this field is a TextView and shows the track title.
     */
    private TextView sdvMusicTrackVhIcon3;

    /**
     * Each size is its design value times screenW/750, cast down to int; on a 1080 px screen the
     * factor is 1.44, which gives row height 302, image 394×138 and title box 325×97. The item
     * view must already have layout params when this runs.
     */
    public MusicTracksPageVH(View itemView) {
        super(itemView);
        sdvMusicTrackVhIcon1 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_music_track_vh_icon_1);
        sdvMusicTrackVhIcon2 = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_music_track_vh_icon_2);
        sdvMusicTrackVhIcon3 = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_music_track_vh_icon_3);

        int screenW = DisplayUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        float coefficient = screenW / 750F;
        layoutParams.height = (int) (coefficient * 210);
        this.sdvMusicTrackVhIcon2.getLayoutParams().width = (int) (coefficient * 274);
        this.sdvMusicTrackVhIcon2.getLayoutParams().height = (int) (coefficient * 96);
        this.sdvMusicTrackVhIcon3.getLayoutParams().width = (int) (coefficient * 226);
        this.sdvMusicTrackVhIcon3.getLayoutParams().height = (int) (coefficient * 68);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.navigateTo("/tools/finger_musicScoreZone");
            }
        });

        // The title view gets its own listener with the same route as the row, so a tap on the
        // title also navigates.
        sdvMusicTrackVhIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.navigateTo("/tools/finger_musicScoreZone");
            }
        });
    }

    @Override
    public void bindData(int position, Object itemData, Context context) {
        MusicInfo info = (MusicInfo) itemData;
        // The first icon loads with a resize and quality query appended, and the second image
        // loads from its path as is.
        FrescoImageUtil.loadImage(sdvMusicTrackVhIcon1, info.getIconPath(), "?imageView2/1/w/160/q/100");
        FrescoImageUtil.load(sdvMusicTrackVhIcon2, info.getImagePath());
        sdvMusicTrackVhIcon3.setText(info.getTitle());
    }
}
