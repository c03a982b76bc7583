/*
 * Picks which score page to open for a lesson. A non-null GTP music id wins and opens the GTP
 * score route; otherwise the id from the simple music response opens the plain score route.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.router.Router;

public class ScoreNavigator {
    public static void navigateToScore(VipLessonInfoResponse data) {
        if(data == null) return;
        Long musicId = null;
        boolean isGtpScore = data.getGtpMusicId() != null;
        if (isGtpScore) {
            musicId = data.getGtpMusicId();
        } else if (data.getMusicSimpleResponse() != null) {
            musicId = data.getMusicSimpleResponse().getMusicId();
        }
        // Null data, or no id from either source, opens nothing.
        if (musicId == null) return;
        if (!isGtpScore) {
            Router.buildPostcard("/member/score")
                    .withLong("musicId", musicId).navigation();
        } else {
            Router.buildPostcard("/member/score_gtp")
                    .withLong("musicId", musicId).navigation();
        }
    }
}
