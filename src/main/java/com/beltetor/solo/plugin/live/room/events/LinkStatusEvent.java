/*
 * Holds a user id, a nickname and an active flag, set together by the constructor and each
 * replaceable through its own setter; no checks are made, so a null id or nickname passes through
 * unchanged.
 */
package com.beltetor.solo.plugin.live.room.events;

public class LinkStatusEvent {
    private Long userId;
    private String nickname;
    private boolean active;

    public LinkStatusEvent(Long userId, String nickname, boolean active) {
        this.userId = userId;
        this.nickname = nickname;
        this.active = active;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
