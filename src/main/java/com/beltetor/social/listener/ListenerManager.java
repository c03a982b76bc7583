package com.beltetor.social.listener;

import com.tencent.tauth.IUiListener;

/**
 * 保存 QQ SDK 当前唯一的回调。QQ 的登录和分享都用它，宿主的 onActivityResult 也要把结果交给它。
 */
public class ListenerManager {
    private static volatile ListenerManager instance;

    private IUiListener listener;

    public static ListenerManager getInstance() {
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    public IUiListener getListener() {
        return listener;
    }

    public void setListener(IUiListener listener) {
        this.listener = listener;
    }
}
