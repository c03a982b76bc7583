package com.beltetor.imlibrary.manager;

/**
 * Receives the two SDK account-status events relayed by setUserStatusListener.
 */
public interface UserStatusCallback {
    void onForceOffline();

    void onUserSigExpired();
}
