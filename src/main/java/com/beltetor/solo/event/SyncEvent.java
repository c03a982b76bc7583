/*
 * Fieldless event whose type alone signals a sync.
 */
package com.beltetor.solo.event;

public class SyncEvent {
}
