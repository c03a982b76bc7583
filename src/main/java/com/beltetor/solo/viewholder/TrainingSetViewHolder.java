/*
 * Binds one training set card made of a full-screen-height background image and a
 * TrainingPlanPoster widget, both fed from the same TrainingMiniSetResponse. The holder keeps the
 * last bound response, and the click listener set up once in the constructor reads it, so bindData
 * must run before any click. A click opens the training set screen by the set's id and records a
 * statistics event whose code depends on whether the set is recommended. It then starts the
 * activity.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;
import com.beltetor.solo.view.training.TrainingPlanPoster;

@TuoViewHolder(layoutId = R.layout.vh_training_set)
public class TrainingSetViewHolder extends WaterfallViewHolder2 {
    private SimpleDraweeView sdv_training_set_bg;
    private TrainingPlanPoster widget_training_set;
    private TrainingMiniSetResponse trainingMiniSetResponse;

    public TrainingSetViewHolder(View itemView, final Context ctx) {
        super(itemView);
        widget_training_set = (TrainingPlanPoster) itemView.findViewById(R.id.widget_training_set);
        sdv_training_set_bg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_training_set_bg);

        // Poster and background both take the full screen height, so each card fills one screen.
        widget_training_set.getLayoutParams().height = ScreenUtils.getScreenHeight();
        sdv_training_set_bg.getLayoutParams().height = ScreenUtils.getScreenHeight();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (trainingMiniSetResponse.getIsParticipate()) {
                    intent = IntentFactory.getTrainingSetIntent(ctx, trainingMiniSetResponse.getId());
                } else {
                    intent = IntentFactory.getTrainingSetIntent(ctx, trainingMiniSetResponse.getId());
                }
                // Recommended sets are counted under event 55 and other sets under 59, each
                // labelled with the set name.
                if (trainingMiniSetResponse.isRecommend()) {
                    StatisticsUtils.onEvent(ctx, 55, trainingMiniSetResponse.getName());
                } else {
                    StatisticsUtils.onEvent(ctx, 59, trainingMiniSetResponse.getName());
                }
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public void bindData(int position, Object obj, Context ctx) {
        trainingMiniSetResponse = (TrainingMiniSetResponse) obj;

        ImageLoader.load(sdv_training_set_bg, trainingMiniSetResponse.getPic(), "?imageView2/1/w/640");
        widget_training_set.bind(trainingMiniSetResponse, true);
    }
}
