/*
 * Serializable holder for two lists a search screen gets together: the top search keywords and
 * UserVestResourcesResponse entries. It has plain getters and setters only, and each list stays
 * null until its setter is called.
 */
package com.beltetor.solo.view.search.general.dto;

import com.beltetor.solo.dto.SearchKeywordResponse;

import java.io.Serializable;
import java.util.List;

public class SearchResourceInfoResponse implements Serializable{

    private List<SearchKeywordResponse> searchTopWords;
    private List<UserVestResourcesResponse> userVestResourcesResponses;

    public List<SearchKeywordResponse> getSearchTopWords() {
        return searchTopWords;
    }

    public void setSearchTopWords(List<SearchKeywordResponse> searchTopWords) {
        this.searchTopWords = searchTopWords;
    }

    public List<UserVestResourcesResponse> getUserVestResourcesResponses() {
        return userVestResourcesResponses;
    }

    public void setUserVestResourcesResponses(List<UserVestResourcesResponse> userVestResourcesResponses) {
        this.userVestResourcesResponses = userVestResourcesResponses;
    }
}
