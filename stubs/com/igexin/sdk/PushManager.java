// Stand-in for the Getui push SDK (com.igexin.sdk): the device side. Push is on once initialised
// (until turned off), the alias and the app's receiving service are kept; no Getui service is
// part of this build, so feedback goes nowhere and there is no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;
    private boolean on;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        on = true;
    }

    public void initialize(Context context, Class<?> userPushService) {
        this.pushService = userPushService;
        on = true;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        this.intentService = userIntentService;
    }

    public boolean isPushTurnedOn(Context context) {
        return on;
    }

    public void turnOnPush(Context context) {
        on = true;
    }

    public void turnOffPush(Context context) {
        on = false;
    }

    public void stopService(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        if (!on) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    /** The alias this device is bound to, or null. */
    public String getAlias() {
        return alias;
    }

    /** The app's receiving service the push service starts with messages. */
    public Class<?> getIntentService() {
        return intentService;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public String getClientid(Context context) {
        return null;
    }
}
