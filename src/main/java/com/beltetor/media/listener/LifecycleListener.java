/*
 * Callbacks that VideoPlayer sends after pausing and after releasing its control.
 */
package com.beltetor.media.listener;

/**
 * 描述：LifecycleListener
 */
public interface LifecycleListener {
    void onPause();

    void onRelease();
}
