/*
 * Shows one study-time total as a title and a minute count, taking both from the nested
 * StudyTimeSummary value.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_achievement_study_time_all)
public class VHAchievementStudyTimeAll extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_achievement_study_time_all)
    TextView tvStudyTimeAll;
    @BindView(R.id.tv_achievement_study_time_all_value)
    TextView tvStudyTimeAllValue;

    public VHAchievementStudyTimeAll(View view) {
        super(view);
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // The cast expects a StudyTimeSummary; another type throws ClassCastException, and null
        // throws NullPointerException at getTitle.
        StudyTimeSummary studyTimeSummary = (StudyTimeSummary) o;
        tvStudyTimeAll.setText(studyTimeSummary.getTitle());
        // Adds the unit with no space and no conversion to hours: 125 minutes shows as "125min".
        tvStudyTimeAllValue.setText(studyTimeSummary.getMinutes() + "min");
    }


    /**
     * A mutable pair of a display title and a minute count; setMinutes takes an int, which widens
     * into the long field.
     */
    public static class StudyTimeSummary {
        String title;
        long minutes;

        public StudyTimeSummary(String title, long minutes) {
            this.title = title;
            this.minutes = minutes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
