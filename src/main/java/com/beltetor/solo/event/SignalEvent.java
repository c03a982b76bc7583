package com.beltetor.solo.event;

/**
 * 
 * <p>该Event仅用于触发某项行为。</p>
 * 
 *
 */
public class SignalEvent {

}
