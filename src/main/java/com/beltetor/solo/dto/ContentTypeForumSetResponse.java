package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentTypeForumSetResponse implements Serializable {

    private String contentName;
    private String contentColor;
    private int contentRows;
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponseList;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentRows() {
        return contentRows;
    }

    public void setContentRows(int contentRows) {
        this.contentRows = contentRows;
    }

    public ArrayList<ContentTypeForumResponse> getContentTypeForumResponseList() {
        return contentTypeForumResponseList;
    }

    public void setContentTypeForumResponseList(ArrayList<ContentTypeForumResponse> contentTypeForumResponseList) {
        this.contentTypeForumResponseList = contentTypeForumResponseList;
    }
}
