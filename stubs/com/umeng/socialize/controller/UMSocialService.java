// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): the social service of one descriptor. The Umeng SDK and the platform apps are not part of
// this build: authorisation and profile requests answer that the SDK is not installed, and revoking
// an authorisation succeeds because none is stored.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    public static final int STATUS_OK = 200;
    public static final int STATUS_NOT_INSTALLED = -1;
    public static final String MSG_NOT_INSTALLED = "Umeng social SDK is not installed";

    private final SocializeEntity entity;
    private final List<SocializeListeners.SnsPostListener> snsPostListeners = new ArrayList<>();

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(new SocializeException(STATUS_NOT_INSTALLED, MSG_NOT_INSTALLED), platform);
        }
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(STATUS_NOT_INSTALLED, null);
        }
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        OauthHelper.remove(context, platform);
        if (listener != null) {
            listener.onStart();
            listener.onComplete(STATUS_OK, entity);
        }
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        if (listener != null && !snsPostListeners.contains(listener)) {
            snsPostListeners.add(listener);
        }
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        snsPostListeners.remove(listener);
    }
}
