/*
 * Static wrappers that forward offline-push settings to the TIMManager singleton of the Tencent IM
 * SDK: one builds a TIMOfflinePushSettings with only the enabled flag set and applies it, the
 * other registers the push callback.
 */
package com.beltetor.imlibrary.push;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushSettings;

/**
 * 离线推送相关方法
 */
public class OfflinePushUtils {


    /**
     * 设置自定义推送功能开关
     *
     * @param isOpen 是否打开自定义推送
     */
    public static void setOfflinePushEnabled(boolean isOpen) {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(isOpen);
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    /**
     * 设置自定义推送接口
     *
     * @param listener 离线推送回调
     */
    public static void setOfflinePushListener(TIMOfflinePushListener listener) {
        TIMManager.getInstance().setOfflinePushListener(listener);
    }
}
