/*
 * Reuses TrainingFeedbackVH on the user detail page with its content hidden and no split line.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;

@TuoViewHolder(layoutId = R.layout.vh_train_feedback)
public class UserDetailTrainingFeedbackVH extends TrainingFeedbackVH {
    public UserDetailTrainingFeedbackVH(View itemView,Context context) {
        super(itemView, context);
        // Set after the parent constructor returns, so it replaces that constructor's value.
        isHideContent = true;
        itemView.findViewById(R.id.split_line).setVisibility(View.GONE);
    }
}
