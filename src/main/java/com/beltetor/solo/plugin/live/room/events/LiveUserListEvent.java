/*
 * Wraps a list of live user responses; the constructor and setter store the given list reference
 * as is, so null passes through unchecked.
 */
package com.beltetor.solo.plugin.live.room.events;

import com.beltetor.solo.plugin.live.room.dto.LiveUserResponse;

import java.util.List;

public class LiveUserListEvent {
    private List<LiveUserResponse> users;

    public LiveUserListEvent(List<LiveUserResponse> users) {
        this.users = users;
    }

    public List<LiveUserResponse> getUsers() {
        return users;
    }

    public void setUsers(List<LiveUserResponse> users) {
        this.users = users;
    }
}
