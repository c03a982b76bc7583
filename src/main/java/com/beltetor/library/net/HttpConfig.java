/*
 * Settings OkHttpUtils.init reads: cache directory and size, timeouts in seconds, and a builder
 * hook.
 */
package com.beltetor.library.net;

import okhttp3.OkHttpClient;

public interface HttpConfig {
    String getCacheDirPath();

    int getCacheSizeMb();

    int getReadTimeout();

    int getConnectTimeout();

    void configure(OkHttpClient.Builder builder);

}
