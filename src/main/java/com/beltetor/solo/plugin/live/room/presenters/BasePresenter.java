package com.beltetor.solo.plugin.live.room.presenters;

/**
 * Subclasses decide what happens when the room starts.
 */
public abstract class BasePresenter {
    public abstract void onRoomStart();
}
