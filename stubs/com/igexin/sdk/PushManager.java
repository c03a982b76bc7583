// Stand-in for the Getui push SDK (com.igexin.sdk): no Getui service is part of this build, so push
// stays off, aliases are not bound and nothing is sent; every call answers that way.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void initialize(Context context, Class<?> userPushService) {
        this.pushService = userPushService;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        this.intentService = userIntentService;
    }

    public boolean isPushTurnedOn(Context context) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    public void stopService(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public String getClientid(Context context) {
        return null;
    }
}
