/*
 * Reuses the post-feedback layout to show a training-completion message. The constructor sets a
 * 10dp top padding, keeps the other paddings and shows the split line. bindData formats the text
 * from the category and level-type names and replaces the inherited postExtra map with the
 * training type and type id as strings.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.TrainingFeedBackResponse;

import java.util.HashMap;

/**
 * 用户的训练打卡反馈
 */
@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_feedback)
public class MyTrainingFeedbackViewHolder extends PostFeedbackViewHolder {

    private TrainingFeedBackResponse feedBackResponse;

    public MyTrainingFeedbackViewHolder(View itemView) {
        super(itemView);
        containerView.setPadding(containerView.getPaddingLeft(), DisplayUtils.dp2px(10.0F), containerView.getPaddingRight(), containerView.getPaddingBottom());
        itemView.findViewById(com.beltetor.solo.host.R.id.v_feedbackSpliteline).setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(int position, Object itemData, Context context) {
        // A null item leaves the text and postExtra from the previous bind unchanged, while this
        // field still takes the null.
        feedBackResponse = (TrainingFeedBackResponse) itemData;

        if (feedBackResponse != null) {
            tv_postFeedback.setText(AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.trainingCompleteFeedbackWithDay, feedBackResponse.getCategoryName(), feedBackResponse.getTrainingLevelTypeName()));
            postExtra = new HashMap<>();
            postExtra.put("trainingType", String.valueOf(feedBackResponse.getTrainingLevelType()));
            postExtra.put("trainingTypeId", String.valueOf(feedBackResponse.getTrainingLevelTypeId()));
        }

    }
}
