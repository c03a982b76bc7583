/*
 * Reuses the training moment item holder for a user detail page, setting the inherited
 * isHideContent flag and hiding the split line at construction.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;

@TuoViewHolder(layoutId = R.layout.vh_train_moment_item)
public class UserDetailTrainingMomentVH extends TrainingMomentItemVH {
    public UserDetailTrainingMomentVH(View itemView, Context context) {
        super(itemView, context);
        isHideContent = true;
        itemView.findViewById(R.id.split_line).setVisibility(View.GONE);
    }
}
