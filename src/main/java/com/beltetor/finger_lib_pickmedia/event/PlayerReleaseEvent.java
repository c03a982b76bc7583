package com.beltetor.finger_lib_pickmedia.event;

/**
 * 录制开始前通知后台播放服务释放播放器
 */
public class PlayerReleaseEvent {
}
