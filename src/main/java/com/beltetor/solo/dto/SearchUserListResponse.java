package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Users found for a search: recommended users and all matches.
 */
public class SearchUserListResponse implements Serializable {

    private SearchDetailsResponse<UserOutlineResponse> recommendUsers;
    private SearchDetailsResponse<UserOutlineResponse> allUsers;

    public SearchDetailsResponse<UserOutlineResponse> getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(SearchDetailsResponse<UserOutlineResponse> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }

    public SearchDetailsResponse<UserOutlineResponse> getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(SearchDetailsResponse<UserOutlineResponse> allUsers) {
        this.allUsers = allUsers;
    }
}
