package com.beltetor.solo.dto;

import java.io.Serializable;

public class CommentRequest implements Serializable {

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public CommentRequest() {
    }

    public CommentRequest(String comment) {
        this.comment = comment;
    }
}
