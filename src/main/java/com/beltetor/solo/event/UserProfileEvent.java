/*
 * Carries a user profile object; the field is public, so the accessors and direct field access
 * reach the same value.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserProfile;

public class UserProfileEvent {
	public UserProfile profile;

	public UserProfileEvent(UserProfile profile) {
		this.profile = profile;
	}

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}
}
