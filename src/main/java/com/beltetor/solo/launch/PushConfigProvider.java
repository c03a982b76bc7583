package com.beltetor.solo.launch;

import android.app.NotificationManager;
import android.content.Context;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.push.FPushManager;
import com.beltetor.solo.host.delegate.HostSession;
import com.beltetor.solo.utils.global.DebugUtils;
import com.beltetor.solo.view.base.UserSession;

/**
 * The host session as plugins see it, kept in step with push: a user that logs in gets the push
 * alias of his id, a user that logs out loses it, and initialize registers push again.
 */
public class PushConfigProvider implements HostSession {

    @Override
    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    @Override
    public boolean isDebug() {
        return DebugUtils.isDebugBuild();
    }

    @Override
    public void logout() {
        UserSession.getInstance().logout();
    }

    @Override
    public void initialize(Context context) {
        FPushManager.getInstance().init(context.getApplicationContext(), new PushFingerImpl());
    }

    /**
     * Binds the push alias to the user now in the session.
     */
    @Override
    public void setUserId(long uid) {
        FPushManager.getInstance().setPushAlias();
    }

    @Override
    public void removeUser(long uid) {
        if (uid != 0) {
            FPushManager.getInstance().unsetAlias(uid);
        }
    }

    /**
     * Removes the notifications the app is showing.
     */
    @Override
    public void clear() {
        NotificationManager manager = (NotificationManager) AppActivityTracker.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
