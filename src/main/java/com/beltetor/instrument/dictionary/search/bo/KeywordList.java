package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search keywords.
 */
public class KeywordList implements Serializable {

    private List<String> keywordList; // 热门搜索词

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }
}
