package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultResponse implements Serializable {

    private boolean queryNoResult;
    private boolean warning;
    private String warningMsg;
    private List<SearchResourcesResponse> searchResourcesResponses;
    private ArrayList<SearchDetailsResponse> searchResults;
    private SearchDetailsResponse relateSearch;

    public boolean isQueryNoResult() {
        return queryNoResult;
    }

    public void setQueryNoResult(boolean queryNoResult) {
        this.queryNoResult = queryNoResult;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public String getWarningMsg() {
        return warningMsg;
    }

    public void setWarningMsg(String warningMsg) {
        this.warningMsg = warningMsg;
    }

    public List<SearchResourcesResponse> getSearchResourcesResponses() {
        return searchResourcesResponses;
    }

    public void setSearchResourcesResponses(List<SearchResourcesResponse> searchResourcesResponses) {
        this.searchResourcesResponses = searchResourcesResponses;
    }

    public ArrayList<SearchDetailsResponse> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(ArrayList<SearchDetailsResponse> searchResults) {
        this.searchResults = searchResults;
    }

    public SearchDetailsResponse getRelateSearch() {
        return relateSearch;
    }

    public void setRelateSearch(SearchDetailsResponse relateSearch) {
        this.relateSearch = relateSearch;
    }
}
