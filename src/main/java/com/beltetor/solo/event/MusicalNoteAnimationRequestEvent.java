/*
 * Holds a start position as an int array, stored by reference without a copy. It stays null until
 * setStartPosition is called.
 */
package com.beltetor.solo.event;

public class MusicalNoteAnimationRequestEvent {
    private int[] startPosition;

    public int[] getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int[] startPosition) {
        this.startPosition = startPosition;
    }
}
