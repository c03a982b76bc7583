/*
 * Carries one UserProfile, set in the constructor and reachable both as a public field and through
 * a getter and setter on that same field.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserProfile;

public class UserProfileUpdateEvent {

    public UserProfile userProfile;

    public UserProfileUpdateEvent(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
