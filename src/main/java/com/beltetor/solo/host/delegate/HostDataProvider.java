/*
 * Host-supplied languages, platform id, mode and date and time formatting, all forwarded by
 * HostManager.
 */
package com.beltetor.solo.host.delegate;

public interface HostDataProvider {
    String[] getLanguages();

    int getPlatformId();

    int getMode();

    String formatDate(long timestamp, int pattern);

    String formatTime(long timestamp, int pattern);
}
