package com.beltetor.solo.dto;

import java.io.Serializable;

public class ChangeAnother implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
