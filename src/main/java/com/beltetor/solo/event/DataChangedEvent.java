package com.beltetor.solo.event;

/**
 * Tells a list that the data behind it changed and it must reload.
 */
public class DataChangedEvent {
}
