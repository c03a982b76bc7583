package com.beltetor.solo.event;

/**
 * 使用此类 主要是为了 触发事件。
 * 
 *
 */
public class TriggerEvent {

}
