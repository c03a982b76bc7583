/*
 * Fieldless marker event; DetailActivity's handler for it shows the series as collected.
 */
package com.beltetor.instrument.dictionary.detail.event;

public class CollectEvent {
}
