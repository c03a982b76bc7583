/*
 * Shows one of the user's training sets as a cover with its logo, name and chapter progress, and
 * opens that set's page when tapped.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

@TuoViewHolder(layoutId = R.layout.vh_my_training_set)
public class MyTrainingInfoSetViewHolder extends WaterfallViewHolder2 {
    private TextView tv_set_name;
    private TextView tv_training_progress;
    private SimpleDraweeView iv_set_bg;
    private TrainingMiniSetResponse trainingMiniSetResponse;

    public MyTrainingInfoSetViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_set_name = (TextView) itemView.findViewById(R.id.tv_set_name);
        tv_training_progress = (TextView) itemView.findViewById(R.id.tv_training_progress);
        iv_set_bg = (SimpleDraweeView) itemView.findViewById(R.id.iv_set_bg);
        // The cover height keeps a 720 by 280 ratio to the screen width. A 1080 px screen gives
        // 1080 / 720 × 280 = 420 px.
        iv_set_bg.getLayoutParams().height = (int) ((float) ScreenUtils.getScreenWidth() / 720 * 280);
        // The click reads the most recently bound set, so it relies on bindData having run before
        // any tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (trainingMiniSetResponse.getIsParticipate()) {
                    intent = IntentFactory.trainingSetIntent(context, trainingMiniSetResponse.getId());
                } else {
                    intent = IntentFactory.trainingSetIntent(context, trainingMiniSetResponse.getId());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        trainingMiniSetResponse = (TrainingMiniSetResponse) data;
        tv_set_name.setText(trainingMiniSetResponse.getName());
        // Progress shows finished chapters over total chapters, for example 3/10 when three of ten
        // are done.
        tv_training_progress.setText(String.format("%d/%d", trainingMiniSetResponse.getFinishedChapter(), trainingMiniSetResponse.getTotalChapter()));
        ImageLoader.loadImageWithLogo(iv_set_bg, trainingMiniSetResponse.getPic(), trainingMiniSetResponse.getCategoryLogo());
    }
}
