package com.beltetor.solo.event;

/**
 * A course search request: type names the list that searches, keyword is what the user typed.
 */
public class CourseSearchEvent {
    public int type;
    public String keyword;

    public CourseSearchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
