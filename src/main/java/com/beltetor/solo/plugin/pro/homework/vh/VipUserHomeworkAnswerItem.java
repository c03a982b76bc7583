/*
 * Adapts a user's submitted homework response to the answer-row data interface. The homework type
 * decides whether the content string is returned as the video URL or as the audio URL, and absent
 * cover, name and status values fall back to an empty string or -1.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;

public class VipUserHomeworkAnswerItem implements VipHomeworkAnswerVH.AnswerData {

    private VipUserHomeworkInfoResponse response;

    public VipUserHomeworkAnswerItem(VipUserHomeworkInfoResponse response) {
        this.response = response;
        if (response == null) {
            throw new RuntimeException("VipUserHomeworkInfoResponse can not be null !");
        }
    }

    @Override
    public String getVideoUrl() {
        // With type 4 the content is the video URL; every other type, including the -1 fallback,
        // gives null.
        return 4 == getHomeworkType() ? response.getHomeworkContent() : null;
    }

    @Override
    public String getAudioUrl() {
        return 3 == getHomeworkType() ? response.getHomeworkContent() : null;
    }

    @Override
    public String getAudioDesc() {
        return response.getExtendInfo() != null && response.getExtendInfo().get("name") != null ? (String) response.getExtendInfo().get("name") : "";
    }

    @Override
    public String getCoverUrl() {
        return response.getHomeworkContentCover() != null ? response.getHomeworkContentCover() : "";
    }

    @Override
    public int getEvaluationStatus() {
        // -1 stands for a missing status, so callers can compare ints without unboxing null.
        return response.getEvaluationStatus() != null ? response.getEvaluationStatus() : -1;
    }

    @Override
    public VipUserHomeworkInfoResponse getHomeworkInfo() {
        return response;
    }

    /**
     * Mapping null to -1 keeps the int comparisons in the URL getters from unboxing null.
     */
    private int getHomeworkType() {
        return response.getHomeworkType() != null ? response.getHomeworkType() : -1;
    }

}
