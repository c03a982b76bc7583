/*
 * Carries a distance and, optionally, a view holder position. The one-argument constructor leaves
 * viewHolderPosition at 0.
 */
package com.beltetor.solo.event;

public class FullScreenEvent {
    public int distance;

    public int viewHolderPosition;

    public FullScreenEvent(int distance) {
        this.distance = distance;
    }

    public FullScreenEvent(int distance, int viewHolderPosition) {
        this.distance = distance;
        this.viewHolderPosition = viewHolderPosition;
    }
}
