package com.beltetor.instrument.dictionary.search.event;

/**
 * Posted when a keyword is searched, so the history refreshes.
 */
public class SearchEvent {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
