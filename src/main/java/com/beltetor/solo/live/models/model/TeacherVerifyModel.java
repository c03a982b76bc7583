/*
 * Client model for one teacher verification entry, adding video and cover opus slots, an index and
 * a description to the verify request. Equality rests only on the course category id.
 * getTeacherVerifyRequest copies fields into a new plain request for submission and fills the user
 * id from the current UserSession.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.TeacherVerifyRequest;
import com.beltetor.solo.view.base.UserSession;

public class TeacherVerifyModel extends TeacherVerifyRequest {
    private SimpleOpus videoOpus;
    private SimpleOpus coverOpus;
    private Integer index;
    private String desc;

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public SimpleOpus getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(SimpleOpus coverOpus) {
        this.coverOpus = coverOpus;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TeacherVerifyModel)) {
            return false;
        }
        TeacherVerifyModel in = (TeacherVerifyModel) obj;
        // Two entries whose category ids are both null are never equal to each other, though an
        // instance is still equal to itself through the identity check above.
        Object id = this.getCourseCategoryId();
        return id != null && id.equals(in.getCourseCategoryId());
    }

    @Override
    public int hashCode() {
        Object id = getCourseCategoryId();
        // A null id hashes to 0, and equal ids give equal hashes, which keeps hashCode consistent
        // with equals.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Kept out of fastjson output so that serializing this model does not nest a second copy of
     * the request under a teacherVerifyRequest property.
     */
    @JSONField(serialize = false)
    public TeacherVerifyRequest getTeacherVerifyRequest() {
        // Paths are set only when an opus exists, so a missing video or cover leaves that path
        // unset on the new request; index and desc are not copied at all.
        TeacherVerifyRequest teacherVerifyRequest = new TeacherVerifyRequest();
        teacherVerifyRequest.setUserId(UserSession.getInstance().getTokenUserId());
        if (null != videoOpus) {
            teacherVerifyRequest.setVideoPath(videoOpus.getOpusResult());
        }
        if (null != coverOpus) {
            teacherVerifyRequest.setCoverPath(coverOpus.getOpusResult());
        }
        teacherVerifyRequest.setRealName(getRealName());
        teacherVerifyRequest.setCourseCategoryId(getCourseCategoryId());
        teacherVerifyRequest.setCourseCategoryDes(getCourseCategoryDes());
        teacherVerifyRequest.setExtendInfo(getExtendInfo());
        return teacherVerifyRequest;
    }
}
