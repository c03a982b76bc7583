package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A chapter of a training set as listed in its syllabus, with the user's skill level in it.
 */
public class TrainingSpecialChapterResponse implements Serializable {

    private Long id;
    private String name;
    private String description;
    private String coursePic;
    private Integer status;
    private Integer difficultLevel;
    private Integer skillLevel;
    private Integer maxSkillLevel;
    private Integer fullSkillLevel;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDifficultLevel() {
        return difficultLevel;
    }

    public void setDifficultLevel(Integer difficultLevel) {
        this.difficultLevel = difficultLevel;
    }

    public Integer getSkillLevel() {
        return skillLevel;
    }

    public void setSkillLevel(Integer skillLevel) {
        this.skillLevel = skillLevel;
    }

    public Integer getMaxSkillLevel() {
        return maxSkillLevel;
    }

    public void setMaxSkillLevel(Integer maxSkillLevel) {
        this.maxSkillLevel = maxSkillLevel;
    }

    public Integer getFullSkillLevel() {
        return fullSkillLevel;
    }

    public void setFullSkillLevel(Integer fullSkillLevel) {
        this.fullSkillLevel = fullSkillLevel;
    }
}
