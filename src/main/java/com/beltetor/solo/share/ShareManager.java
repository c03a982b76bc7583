package com.beltetor.solo.share;

import android.app.Activity;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.social.action.AuthAction;
import com.beltetor.social.action.ShareAction;
import com.beltetor.social.config.SocialConfigBuilder;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareResultListener;

/**
 * Entry to the social SDKs. Creating the instance (once per process) hands the app ids to the
 * social module, so it is obtained at startup before any share or third-party login.
 */
public class ShareManager {

    private static ShareManager instance;

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private ShareManager() {
        // The app secret stays on the server; the client only knows the app ids.
        new SocialConfigBuilder()
                .withIdAndSecret(EnvironmentUtils.getWechatAppId(), "")
                .withAppId(EnvironmentUtils.getConfigK());
    }

    /**
     * Third-party login (QQ, WeChat, Weibo) started from activity; the result goes to listener.
     */
    public AuthAction createActivityShareAction(Activity activity, ShareResultListener listener) {
        return new AuthAction(activity, listener);
    }

    /**
     * Sharing started from activity; the result goes to listener.
     */
    public ShareAction createActivityShareAction(Activity activity, PlatformListener listener) {
        return new ShareAction(activity, listener);
    }
}
