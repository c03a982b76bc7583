package com.beltetor.solo.event;

/**
 * 没有任何东西的Event，只是起到了触发一个事件的作用。
 * 
 *
 */
public class PlainEvent {

}
