package com.beltetor.solo.event;

/**
 * <p>用于切换事件。</p>
 */
public class ToggleEvent {
}
