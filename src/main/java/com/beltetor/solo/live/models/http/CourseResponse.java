/*
 * Describes one course as returned to the client: ids, title and text, cover, price, capacity,
 * status and scheduling. Most members are plain accessors, and getStatusDesc turns the numeric
 * status into a display label. Because that getter is marked with fastjson's JSONField(serialize =
 * false), the label is computed on demand and left out when fastjson writes this object to JSON.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;

public class CourseResponse implements Serializable {
    private Long courseId;
    private Long userId;
    private Integer type;
    /**
     * 课程标题
     */
    private String title;
    /**
     * 课程概要
     */
    private String introduction;
    /**
     * 目标受众
     */
    private String targetAudience;
    /**
     * 封面
     */
    private String cover;
    /**
     * 乐器类型
     */
    private String instrumentType;
    /**
     * 前言
     */
    private String preview;
    /**
     * Boxed Long that is null until set, and this class fixes no unit for it.
     */
    private Long planningTotalTime;
    /**
     * 限制人数
     */
    private Long limitTotalUser;
    /**
     * 报名人数
     */
    private Long signUpTotalUser;
    /**
     * 课程售价
     */
    private Money price;
    /**
     * 课程状态
     */
    private Integer status;
    /**
     * 课程拟定开始时间
     */
    private Date planningStartTime;
    private String backupPreview;

    /**
     * Boxed, so null means the value was never set, and nothing here relates it to
     * planningTotalTime.
     */
    private Long canAuditionTime;

    /**
     * Typed as Object, so any deserialised shape is kept and callers must cast or inspect it
     * before use, unlike the String map that CreateCourseItemRequest uses for its field of the
     * same name.
     */
    private Object extendInfo;

    public Long getCanAuditionTime() {
        return canAuditionTime;
    }

    public void setCanAuditionTime(Long canAuditionTime) {
        this.canAuditionTime = canAuditionTime;
    }

    public Object getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Object extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTargetAudience() {
        return targetAudience;
    }

    public void setTargetAudience(String targetAudience) {
        this.targetAudience = targetAudience;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public Long getPlanningTotalTime() {
        return planningTotalTime;
    }

    public void setPlanningTotalTime(Long planningTotalTime) {
        this.planningTotalTime = planningTotalTime;
    }

    public Long getLimitTotalUser() {
        return limitTotalUser;
    }

    public void setLimitTotalUser(Long limitTotalUser) {
        this.limitTotalUser = limitTotalUser;
    }

    public Long getSignUpTotalUser() {
        return signUpTotalUser;
    }

    public void setSignUpTotalUser(Long signUpTotalUser) {
        this.signUpTotalUser = signUpTotalUser;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getPlanningStartTime() {
        return planningStartTime;
    }

    public void setPlanningStartTime(Date planningStartTime) {
        this.planningStartTime = planningStartTime;
    }

    public String getBackupPreview() {
        return backupPreview;
    }

    public void setBackupPreview(String backupPreview) {
        this.backupPreview = backupPreview;
    }

    /**
     * Keeps the derived label out of fastjson output so it is not sent alongside the raw status.
     */
    @JSONField(serialize = false)
    public String getStatusDesc() {
        // Starts empty, so a null status and any code without a case, such as -3, both yield an
        // empty string rather than null.
        String result = "";
        // This check must come before the switch, because switching on a null Integer unboxes it
        // and throws NullPointerException.
        if (status == null) {
            return result;
        }
        switch (status) {
            case 0:
                result = "即将开播";
                break;
            case 1:
                result = "正在直播";
                break;
            // Codes 2 and -1 map to the same 直播结束 label, so the label alone cannot tell them
            // apart: status 2 and status -1 both return that text.
            case 2:
                result = "直播结束";
                break;
            case -1:
                result = "直播结束";
                break;
            case -2:
                result = "违规禁播";
                break;
            case -4:
                result = "直播取消";
                break;
            // Code -100 gives 讲师断线中, and any unlisted code falls to the default branch and keeps
            // the empty result.
            case -100:
                result = "讲师断线中";
                break;
            default:
                break;
        }
        return result;
    }
}
