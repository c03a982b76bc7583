package com.beltetor.solo.live.models.model;

import java.io.Serializable;

public class CourseIdNamePair implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    public CourseIdNamePair() {
    }

    public CourseIdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }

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

    /** The name, as lists of picked instruments show them joined ("吉他/钢琴"). */
    @Override
    public String toString() {
        return name;
    }
}
