package com.beltetor.solo.event;

/**
 * A keyword picked from the search suggestions.
 */
public class SearchKeywordEvent {
    public String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
