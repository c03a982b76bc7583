package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingCourseListResponse implements Serializable {

    private Long id;
    private String name;
    private String pic;
    private String type;
    private String categoryName;
    private String chargeDesc;
    private String difficultStage;
    private Integer totalChapter;
    private Integer participateUsers;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChargeDesc() {
        return chargeDesc;
    }

    public void setChargeDesc(String chargeDesc) {
        this.chargeDesc = chargeDesc;
    }

    public String getDifficultStage() {
        return difficultStage;
    }

    public void setDifficultStage(String difficultStage) {
        this.difficultStage = difficultStage;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public Integer getParticipateUsers() {
        return participateUsers;
    }

    public void setParticipateUsers(Integer participateUsers) {
        this.participateUsers = participateUsers;
    }
}
