package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * One camera view (angle) of a multi-view training video.
 */
public class TrainingView implements Serializable {

    private Long id;
    private String name;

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
}
