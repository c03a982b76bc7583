// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): the authorisations kept on the device; this build never obtains one.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return false;
    }

    public static void remove(Context context, SHARE_MEDIA platform) {
    }
}
