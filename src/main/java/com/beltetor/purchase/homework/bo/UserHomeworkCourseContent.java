/*
 * Serializable record of one content entry in a user's homework course: its lock state and unlock
 * time, name, sequence, homework and read status codes, and its own id. Every field is a boxed
 * type, so each one reads null until it is set.
 */
package com.beltetor.purchase.homework.bo;

import java.io.Serializable;
import java.util.Date;

public class UserHomeworkCourseContent implements Serializable {

    /**
     * A Boolean, so null, meaning never set, is distinct from false.
     */
    private Boolean isLocked;

    private String name;

    private Integer sequence;

    private Integer homeworkStatus;

    private Integer readStatus;

    /**
     * When a locked content opens; the list formats it as a date.
     */
    private Date unlockTime;

    /**
     * The homework API names the path variable of its myHomeworkInfo and homework-status endpoints
     * after this id.
     */
    private Long userHomeworkCourseContentId;

    /**
     * The accessors are named getLocked and setLocked, so bean-style tools see a property named
     * locked, not isLocked.
     */
    public Boolean getLocked() {
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(Integer homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Date getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(Date unlockTime) {
        this.unlockTime = unlockTime;
    }

    public Long getUserHomeworkCourseContentId() {
        return userHomeworkCourseContentId;
    }

    public void setUserHomeworkCourseContentId(Long userHomeworkCourseContentId) {
        this.userHomeworkCourseContentId = userHomeworkCourseContentId;
    }

}
