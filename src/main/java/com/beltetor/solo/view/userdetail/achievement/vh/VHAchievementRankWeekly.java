/*
 * Shows the user's weekly rank as a number and opens the rank page when the row is tapped.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_achievement_rank_weekly)
public class VHAchievementRankWeekly extends BaseWaterfallViewHolder {
    @BindView(R.id.tv_achievement_rank_weekly)
    TextView tvWeeklyRank;

    public VHAchievementRankWeekly(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // For anything other than a non-null Integer, the text is left as set by any earlier bind.
        if (o != null && o instanceof Integer) {
            int weeklyRank = (Integer) o;
            tvWeeklyRank.setText(String.valueOf(weeklyRank));
        }

        // The listener is replaced on every bind and does not read the bound value, so a tap
        // navigates even when no rank was shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 0 as rankIndex and 1 as learnRankIndex as route extras.
                Router.buildPostcard("/discover/main_rank").withInt("rankIndex", 0).withInt("learnRankIndex", 1).navigation();
            }
        });
    }
}
