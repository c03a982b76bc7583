/*
 * Adapts one homework question response to the question-row data interface, turning absent text
 * fields into empty strings so rows can set them directly. The response's type picks which URL
 * getter carries the content string: getAudioUrl returns it only for type 3 and getVideoUrl only
 * for type 4, and the other one yields null.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.homework.dto.VipHomeworkInfoResponse;

public class VipHomeworkQuestionItem implements VipHomeworkQuestionVH.QuestionData {

    private VipHomeworkInfoResponse info;

    /**
     * The field is assigned before the null check, but a null argument throws, so no instance ever
     * holds null from construction.
     */
    public VipHomeworkQuestionItem(VipHomeworkInfoResponse info) {
        this.info = info;
        if (info == null) {
            throw new RuntimeException("VipHomeworkInfoResponse can not be null !");
        }
    }

    public VipHomeworkInfoResponse getInfo() {
        return info;
    }

    /**
     * Unlike the constructor this accepts null, yet every getter dereferences info, so callers
     * must pass a non-null response.
     */
    public void setInfo(VipHomeworkInfoResponse info) {
        this.info = info;
    }

    @Override
    public String getTitle() {
        return info.getTitle() != null ? info.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return info.getDes() != null ? info.getDes() : "";
    }

    @Override
    public MusicSimpleResponse getScore() {
        return info.getMusicSimpleResponse();
    }

    @Override
    public String getAudioUrl() {
        return info.getType() != null && 3 == info.getType() ? info.getContent() : null;
    }

    @Override
    public String getAudioUri() {
        // Reads the "name" key of the extend map; a value that is not a String makes the cast
        // throw ClassCastException.
        return info.getExtendInfo() != null && info.getExtendInfo().get("name") != null ? (String) info.getExtendInfo().get("name") : "";
    }

    @Override
    public String getVideoCover() {
        return info.getCover() != null ? info.getCover() : "";
    }

    @Override
    public String getVideoUrl() {
        return info.getType() != null && 4 == info.getType() ? info.getContent() : null;
    }

    @Override
    public String getCoverUrl() {
        return info.getBackgroundPic() != null ? info.getBackgroundPic() : "";
    }
}
