package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * The upload tile at the head of my score list (layout vh_learn_music_upload_music, see
 * LearnMusicUploadMusciVH_Info): a tap opens photo score creation.
 */
@TuoViewHolder(layoutId = R.layout.vh_learn_music_upload_music)
public class LearnMusicUploadMusciVH extends BaseWaterfallViewHolder {

    public LearnMusicUploadMusciVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object positionIndicate, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });
    }
}
