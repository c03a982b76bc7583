package com.beltetor.imlibrary.base.input;

import android.view.KeyEvent;

/**
 * 监听key事件
 */
public interface KeyListener {

    /**
     * 响应负责的按键
     *
     * @param keyEvent 按键事件
     * @return 处理结果
     */
    boolean onKeyEvent(KeyEvent keyEvent);
}
