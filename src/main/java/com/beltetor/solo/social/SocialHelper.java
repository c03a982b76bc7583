package com.beltetor.solo.social;

import android.app.Activity;

import com.beltetor.social.action.AuthAction;
import com.beltetor.social.contract.ShareResultListener;

/**
 * 第三方登录的入口：with(activity, listener) 得到一次授权动作，再 authorize(平台)。
 */
public class SocialHelper {

    private static volatile SocialHelper instance;

    public static SocialHelper getInstance() {
        if (instance == null) {
            synchronized (SocialHelper.class) {
                if (instance == null) {
                    instance = new SocialHelper();
                }
            }
        }
        return instance;
    }

    private SocialHelper() {
    }

    /**
     * 每次新建授权动作，结果交给传入的 listener
     */
    public AuthAction with(Activity activity, ShareResultListener listener) {
        return new AuthAction(activity, listener);
    }
}
