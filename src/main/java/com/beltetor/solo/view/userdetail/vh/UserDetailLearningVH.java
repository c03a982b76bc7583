/*
 * Shows a user's level, learning time and learning day text in a row laid out by
 * vh_user_detail_learn. The three text views are @BindView fields, filled by
 * UserDetailLearningVH_ViewBinding. bindData copies values from any LearningInfo into them.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_user_detail_learn)
public class UserDetailLearningVH extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;

    @BindView(R.id.tv_learning_day)
    TextView tvLearningDay;

    public UserDetailLearningVH(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(int position, Object data, final Context context) {
        // instanceof is already false for null. Data of any other type leaves the views showing
        // the previous bind's text.
        if (data != null && data instanceof LearningInfo) {
            LearningInfo info = (LearningInfo) data;
            tvLevel.setText(info.getLevel());
            tvLearningTime.setText(info.getLearningTime());
            tvLearningDay.setText(info.getLearningDay());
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

    /**
     * Data bound to this holder must implement this. Time and day are SpannableString, so styled
     * text reaches the TextViews unchanged.
     */
    public interface LearningInfo {
        public String getLevel();

        public SpannableString getLearningTime();

        public SpannableString getLearningDay();
    }

}
