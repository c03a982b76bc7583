package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The users offered before anything is typed when @-ing someone: the ones @-ed lately and the ones followed (with the total followed).
 */
public class DefaultAtUserListResponse implements Serializable {

    private ArrayList<UserOutlineResponse> latestAtUserList;
    private ArrayList<UserOutlineResponse> followingUserList;
    private int followingUserTotalCount;

    public ArrayList<UserOutlineResponse> getLatestAtUserList() {
        return latestAtUserList;
    }

    public void setLatestAtUserList(ArrayList<UserOutlineResponse> latestAtUserList) {
        this.latestAtUserList = latestAtUserList;
    }

    public ArrayList<UserOutlineResponse> getFollowingUserList() {
        return followingUserList;
    }

    public void setFollowingUserList(ArrayList<UserOutlineResponse> followingUserList) {
        this.followingUserList = followingUserList;
    }

    public int getFollowingUserTotalCount() {
        return followingUserTotalCount;
    }

    public void setFollowingUserTotalCount(int followingUserTotalCount) {
        this.followingUserTotalCount = followingUserTotalCount;
    }
}
