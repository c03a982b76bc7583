/*
 * Binds one score tile from an IDataProvider passed as the position indicator. The
 * MusicScoreWidget gets the validity, picture flag, id, cover, page count and name, the two text
 * views get the name and the instrument category, and invalid scores are struck through. A delete
 * from the widget calls back into the provider with the bound position, while a long press posts
 * EventDeleteScore with the music id.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.mine.EventDeleteScore;
import com.beltetor.solo.plugin.score.viewholder.MusicScoreWidget;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_learn_music_music_score)
public class LearnMusicMusicScoreVH extends BaseWaterfallViewHolder {
    private MusicScoreWidget scoreWidget;
    private TextView tvName;
    private TextView tvCategory;

    public LearnMusicMusicScoreVH(View itemView) {
        super(itemView);
        scoreWidget = (MusicScoreWidget) itemView.findViewById(R.id.v_music_score);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
    }

    @Override
    public void bindData(final int position, Object positionIndicate, Context context) {
        // Anything other than an IDataProvider, null included, leaves the holder as it was.
        if (positionIndicate == null || !(positionIndicate instanceof IDataProvider)) {
            return;
        }
        final IDataProvider provider = (IDataProvider) positionIndicate;


        scoreWidget.bindData(provider.isInvali(), provider.isPicScore(), provider.getMusicId(), provider.getCover(), provider.getCount(), null, provider.getName());
        scoreWidget.setOnDeleteListener(new MusicScoreWidget.OnDeleteListener() {
            @Override
            public void delete() {
                provider.deleteMusicScore(provider.getMusicId(), position);
            }
        });

        if (provider.isInvali()) {
            // setFlags replaces the paint's whole flag set, so the else branch resets a recycled
            // holder to anti-alias only; without it a valid score could keep the strike-through
            // from its last binding.
            tvName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvCategory.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvCategory.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        tvCategory.setText(provider.getCategory());
        tvName.setText(provider.getName());

        scoreWidget.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBusUtils.post(new EventDeleteScore(provider.getMusicId()));
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    /**
     * Implemented by TrackVHImpl; bindData reads everything it shows from these methods.
     */
    public interface IDataProvider {
        boolean isInvali();

        boolean isPicScore();

        int getCount();

        long getMusicId();

        String getCategory();

        String getName();

        String getCover();

        void deleteMusicScore(long musicId, int position);
    }
}
