/*
 * Event with no fields; a receiver can react only to its type.
 */
package com.beltetor.solo.view.userdetail.event;

public class PlaceholderEvent {
    public PlaceholderEvent() {
    }
}
