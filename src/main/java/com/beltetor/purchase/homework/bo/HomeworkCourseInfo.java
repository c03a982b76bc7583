package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A homework course: its name, description, how many of its homework contents are out, its validity and the contents.
 */
public class HomeworkCourseInfo implements Serializable {

    private String name;
    private String description;
    private Integer updatedCount;
    private Integer totalCount;
    private Boolean expire;
    private Date expireTime;
    private List<UserHomeworkCourseContent> userHomeworkCourseContentList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getUpdatedCount() {
        return updatedCount;
    }

    public void setUpdatedCount(Integer updatedCount) {
        this.updatedCount = updatedCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Boolean getExpire() {
        return expire;
    }

    public void setExpire(Boolean expire) {
        this.expire = expire;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public List<UserHomeworkCourseContent> getUserHomeworkCourseContentList() {
        return userHomeworkCourseContentList;
    }

    public void setUserHomeworkCourseContentList(List<UserHomeworkCourseContent> userHomeworkCourseContentList) {
        this.userHomeworkCourseContentList = userHomeworkCourseContentList;
    }
}
