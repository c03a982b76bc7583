package com.beltetor.solo.plugin.live.room.presenters;

/**
 * Subclasses decide what is released when the room (or the player) goes away.
 */
public abstract class BasePresenter {
    public abstract void release();
}
