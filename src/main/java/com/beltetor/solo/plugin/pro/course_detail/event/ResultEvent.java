/*
 * Mutable holder that wraps one study-duration sync FingerResult so it can travel as a single
 * object. The setter lets the wrapped result be replaced after construction, and it may be null.
 */
package com.beltetor.solo.plugin.pro.course_detail.event;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;

public class ResultEvent {
    private FingerResult<VipUserStudyDurationSyncResponse> result;

    public ResultEvent(FingerResult<VipUserStudyDurationSyncResponse> result) {
        this.result = result;
    }

    public FingerResult<VipUserStudyDurationSyncResponse> getResult() {
        return result;
    }

    public void setResult(FingerResult<VipUserStudyDurationSyncResponse> result) {
        this.result = result;
    }
}
