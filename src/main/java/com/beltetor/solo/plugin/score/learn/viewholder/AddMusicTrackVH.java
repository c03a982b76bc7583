/*
 * Waterfall tile, laid out from vh_add_music_track, that opens the picture-score creation route
 * when tapped.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_add_music_track)
public class AddMusicTrackVH extends BaseWaterfallViewHolder {


    public AddMusicTrackVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object positionIndicate, Context context) {
        // The listener is set again on each bind and ignores position and data, so every tile of
        // this type opens the same route as the upload button in LearnMusicMusicScoreEmptyView.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });
    }
}
