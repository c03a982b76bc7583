package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Base data of a chapter as chosen in a training selection.
 */
public class TrainingChapterBaseResponse implements Serializable {

    private Long id;
    private String name;
    private Long setId;
    private Integer sequence;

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

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

}
