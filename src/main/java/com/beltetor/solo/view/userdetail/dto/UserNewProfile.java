/*
 * Serializable top-level profile response that pairs the basic UserProfile with a
 * UserExtendProfile of optional sections; both stay null until set and are stored as given.
 */
package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.dto.UserProfile;

import java.io.Serializable;

/**
 * Unified user profile response object
 */
public class UserNewProfile implements Serializable{

    //扩展信息
    private UserExtendProfile userExtendProfile ;

    //用户基本信息
    private UserProfile userProfile;


    public UserExtendProfile getUserExtendProfile() {
        return userExtendProfile;
    }

    public void setUserExtendProfile(UserExtendProfile userExtendProfile) {
        this.userExtendProfile = userExtendProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
