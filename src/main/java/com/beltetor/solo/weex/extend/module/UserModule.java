/*
 * Weex bridge module that gives pages the logged-in user's id. It also lets a page register its
 * instance with the shared WeexInstanceManager.
 */
package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.solo.view.base.UserSession;

/**
 * 用户相关桥接
 */
public class UserModule extends WXModule {
    //获取用户id
    @WXModuleAnno(runOnUIThread = false)
    public long getUserId() {
        return UserSession.getInstance().getTokenUserId();
    }

    //添加用户登录监听
    @WXModuleAnno(runOnUIThread = false)
    public void addUserLoginStatus() {
        // Registers this module's own Weex instance, so the call must come from the page that
        // should be tracked.
        com.beltetor.solo.weex.WeexInstanceManager.getInstance().addInstance(mWXSDKInstance);
    }
}
