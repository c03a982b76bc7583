/*
 * Common surface for one platform's actions, as used by AuthLauncher and ShareTask. ShareTask sets
 * the auth listener and calls activatePlatform before any share method. AuthLauncher sets the
 * share listener before authorize.
 */
package com.beltetor.social.contract;

import android.app.Activity;

import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;

public interface ShareAction2
{
    void init();

    void setShareListener(ShareResultListener shareResultListener);

    void setAuthListener(PlatformListener platformListener);

    void shareImageMessage(ShareImage shareImage);

    void shareWebpageMessage(ShareWebContent shareWebContent);

    void shareTextMessage(String s);


    boolean authorize(Activity activity);

    void activatePlatform();

    void shareImageTextMessage(ShareImage shareImage);
}
