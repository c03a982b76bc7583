/*
 * Holds a teacher's positive rating ratio and lesson count, and adds two null-tolerant readers for
 * display.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.utils.NumberFormatter;

public class UserTeacherMiniResponse {

    /**
     * 好评率
     */
    private Float positiveRatingProportion;

    /**
     * 教过多少课
     */
    private Long liveHistoryCount;

    public Long getLiveHistoryCount() {
        return liveHistoryCount;
    }

    public void setLiveHistoryCount(Long liveHistoryCount) {
        this.liveHistoryCount = liveHistoryCount;
    }

    public Float getPositiveRatingProportion() {
        return positiveRatingProportion;
    }

    public void setPositiveRatingProportion(Float positiveRatingProportion) {
        this.positiveRatingProportion = positiveRatingProportion;
    }

    public String getPositiveDesc(){

        if (this.positiveRatingProportion != null){
            // Scales the ratio by 100 and formats it through NumberFormatter with the pattern
            // #0.0, then appends a percent sign written as %% in the format string. For example, a
            // ratio of 0.956 becomes roughly 95.6 before formatting.
            return String.format("%s%%", NumberFormatter.formatFloat(this.positiveRatingProportion * 100, "#0.0"));
        }
        // A null ratio yields 0%, without the decimal place that the formatted branch uses.
        return "0%";
    }

    public long getHistoryNull(){
        // Unboxes the count and returns 0 for null, so callers never get a NullPointerException
        // from unboxing.
        return liveHistoryCount == null ? 0 : liveHistoryCount;
    }
}
