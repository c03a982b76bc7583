package com.beltetor.solo.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Asks for the completion page of a finished chapter (levelType 2) or set, for a user. It travels
 * to the completion screen as a Parcelable extra.
 */
public class TrainingCompleteRequest implements Serializable, Parcelable {

    private Integer levelType;
    private Long levelTypeId;
    private Long categoryId;
    private Long userId;
    private Long setId;

    public TrainingCompleteRequest() {
    }

    public TrainingCompleteRequest(int levelType, long levelTypeId, long categoryId, long userId, long setId) {
        this.levelType = levelType;
        this.levelTypeId = levelTypeId;
        this.categoryId = categoryId;
        this.userId = userId;
        this.setId = setId;
    }

    public Integer getLevelType() {
        return levelType;
    }

    public void setLevelType(Integer levelType) {
        this.levelType = levelType;
    }

    public Long getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(Long levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    protected TrainingCompleteRequest(Parcel in) {
        levelType = (Integer) in.readValue(Integer.class.getClassLoader());
        levelTypeId = (Long) in.readValue(Long.class.getClassLoader());
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        setId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(levelType);
        dest.writeValue(levelTypeId);
        dest.writeValue(categoryId);
        dest.writeValue(userId);
        dest.writeValue(setId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrainingCompleteRequest> CREATOR = new Creator<TrainingCompleteRequest>() {
        @Override
        public TrainingCompleteRequest createFromParcel(Parcel in) {
            return new TrainingCompleteRequest(in);
        }

        @Override
        public TrainingCompleteRequest[] newArray(int size) {
            return new TrainingCompleteRequest[size];
        }
    };
}
