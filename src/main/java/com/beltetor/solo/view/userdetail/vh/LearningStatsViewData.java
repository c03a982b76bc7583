/*
 * Adapts a learning-statistics response and a Level into the text the learning view holder shows.
 * The constructor rejects null inputs, so the getters only have to handle null fields, and each
 * null field falls back to an empty or zero value. Learning time and learning days come back as
 * SpannableStrings with their numeric parts drawn larger.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.beltetor.solo.utils.DurationFormatter;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;
import com.beltetor.solo.view.userdetail.dto.Level;

public class LearningStatsViewData implements UserDetailLearningVH.LearningInfo {
    private UserLearningHomeStatisticsResponse userResponse;
    private Level level;

    /**
     * Throws RuntimeException if either argument is null. Both arguments are kept and read only
     * when a getter is called.
     */
    public LearningStatsViewData(UserLearningHomeStatisticsResponse response, Level level) {
        if (response == null) {
            throw new RuntimeException("UserLearningHomeStatisticsResponse can not be null !");
        }
        if (level == null) {
            throw new RuntimeException("Level can not be null !");
        }
        this.userResponse = response;
        this.level = level;
    }

    @Override
    public String getLevel() {
        // Returns an empty string when the level has no id.
        return level.getId() != null ? String.valueOf(level.getId()) : "";
    }

    @Override
    public SpannableString getLearningTime() {
        // A null learning time is formatted as 0.
        String learningTime = DurationFormatter.formatDuration(userResponse.getLearningTime() != null ?
                userResponse.getLearningTime().longValue() : 0L);
        SpannableString spanTime = new SpannableString(learningTime);
        // The spans depend on the formatter's output. For a string such as "2h30min", "2" (0 to 1)
        // and "30" (2 to 5) get 24dp and the unit letters keep the view's size. With only "min"
        // present, everything before it is enlarged, and with neither, no span is set.
        if (learningTime.contains("h") && learningTime.contains("min")) {
            spanTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("h"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTime.setSpan(new AbsoluteSizeSpan(24, true), learningTime.indexOf("h") + 1, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (learningTime.contains("min")) {
            spanTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanTime;
    }

    @Override
    public SpannableString getLearningDay() {
        String learningDay = userResponse.getLearningDay() != null ? userResponse.getLearningDay().toString() : "0";
        // A learning day of 12 gives "12day" with "12" (0 to 2) at 20dp. A null value gives
        // "0day".
        SpannableString spanDay = new SpannableString(learningDay + "day");
        spanDay.setSpan(new AbsoluteSizeSpan(20, true), 0, learningDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanDay;
    }
}
