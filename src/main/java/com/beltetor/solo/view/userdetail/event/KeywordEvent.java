/*
 * Carries a search keyword between the search screens; it is null until set.
 */
package com.beltetor.solo.view.userdetail.event;

public class KeywordEvent {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
