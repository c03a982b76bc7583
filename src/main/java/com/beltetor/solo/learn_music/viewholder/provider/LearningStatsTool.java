/*
 * Formats a user's learning statistics for the learn-music tool card and reports VIP state. The
 * statistics response is required at construction, while VIP state is read live from UserSession
 * on each call.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.learn_music.viewholder.LearnMusicToolVH;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;

public class LearningStatsTool implements LearnMusicToolVH.LearnMusicToolData {
    private UserLearningHomeStatisticsWithCouponResponse statistics;

    public LearningStatsTool(UserLearningHomeStatisticsWithCouponResponse result) {
        statistics = result;
        // Rejecting null here lets getTimeText dereference statistics without further checks.
        if (statistics == null) {
            throw new RuntimeException("UserLearningHomeStatisticsWithCouponResponse can not be null !");
        }
    }

    @Override
    public SpannableString getTimeText() {
        Long time = statistics.getLearningTime();
        int hour = 0;
        int mini = 0;
        // The stored value is split into whole hours and leftover minutes, with null counting as
        // zero; 135 gives 2 and 15.
        if (time != null) {
            hour = time.intValue() / 60;
            mini = time.intValue() % 60;
        }
        StringBuilder sb = new StringBuilder();
        // The hour part is left out when it is zero, so 45 renders as "45min" and 135 renders as
        // "2h15min".
        if (hour != 0) {
            sb.append(hour + "h");
        }
        sb.append(mini + "min");
        String text = sb.toString();
        SpannableString sp = new SpannableString(text);
        int index = 0;
        if (text.contains("h")) {
            index = text.indexOf("h");
            // Numbers are enlarged to 40dp while the unit letters keep the view's size. In
            // "2h15min" this span covers "2" (0..1), and index then moves past the "h" to 2, where
            // the minutes start.
            sp.setSpan(new AbsoluteSizeSpan(40, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ++ index;
        }
        // "min" is always appended, so this branch always runs; in "45min" the span covers 0..2.
        if (text.contains("min")) {
            int minIndex = text.indexOf("min");
            sp.setSpan(new AbsoluteSizeSpan(40, true), index, minIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    @Override
    public boolean isVip() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return false;
        }
        UserProfile profile = UserSession.getInstance().getProfile();
        return profile != null && profile.isVip();
    }

}
