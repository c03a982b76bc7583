package com.beltetor.solo.im.event;

/**
 * 收到新的私信，消息页的会话和未读数需要刷新
 */
public class ImNewMessageRefreshEvent {
}
