/*
 * A row holder with two clickable rank areas, registered once in the constructor, so recycled
 * holders keep their listeners. Each tap starts the activity built by
 * IntentUtils.getActiveTalentAtIntent.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_recommend_user_rank)
public class RecommendUserRankVH extends BaseWaterfallViewHolder implements View.OnClickListener {


    public RecommendUserRankVH(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.ll_active_rank_list).setOnClickListener(this);
        itemView.findViewById(R.id.ll_training_rank_list).setOnClickListener(this);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && (data instanceof RankData)) {
            RankData rankData = (RankData) data;

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // The training area passes 1 and the active area passes 0. context is the field inherited
        // from the base holder.
        if (v.getId() == R.id.ll_training_rank_list) {
            context.startActivity(IntentUtils.getActiveTalentAtIntent(context, 1));
        } else if (v.getId() == R.id.ll_active_rank_list) {
            context.startActivity(IntentUtils.getActiveTalentAtIntent(context, 0));
        }
    }

    /**
     * An empty marker interface. bindData casts only items that implement it and skips all others,
     * including null.
     */
    public interface RankData {

    }
}
