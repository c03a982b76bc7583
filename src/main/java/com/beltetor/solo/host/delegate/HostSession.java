/*
 * Host login state, debug flag and user bookkeeping, forwarded unchanged by the session methods of
 * HostManager.
 */
package com.beltetor.solo.host.delegate;

import android.content.Context;

public interface HostSession {
    boolean isLoggedIn();

    boolean isDebug();

    void logout();

    void initialize(Context context);

    void setUserId(long uid);

    void removeUser(long uid);

    void clear();
}
