/*
 * Pairs a user outline with an int level and declares two int constants. The no-argument
 * constructor leaves the outline null for a later setOutline call.
 */
package com.beltetor.solo.plugin.live.room.events;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.view.base.UserSession;

public class UserOutlineEvent {
    public static final int STATE_SPEAKING = 7;
    public static final int STATE_CLOSED = 8;

    private UserOutlineResponse outline;
    private int level;

    public UserOutlineEvent() {
    }

    /**
     * Builds a fresh outline from the current UserSession's nick, profile icon path and token user
     * id, so the session must already hold a profile with a user.
     */
    public UserOutlineEvent(int level) {
        this.outline = new UserOutlineResponse();
        outline.setUserNick(UserSession.getInstance().getUserNick());
        outline.setIconPath(UserSession.getInstance().getProfile().getUser().getIconPath());
        outline.setUserId(UserSession.getInstance().getTokenUserId());
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public UserOutlineResponse getOutline() {
        return outline;
    }

    public void setOutline(UserOutlineResponse outline) {
        this.outline = outline;
    }
}
