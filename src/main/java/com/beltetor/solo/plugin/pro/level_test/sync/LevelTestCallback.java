package com.beltetor.solo.plugin.pro.level_test.sync;

/**
 * Result of GradingQuestionSyncer: the local question bundle is ready, or why it is not.
 */
public interface LevelTestCallback {

    /**
     * The local questions are current.
     */
    void onSuccess();

    /**
     * The downloaded bundle could not be unpacked or read.
     */
    void onFailure();

    /**
     * The server could not be reached, or the download broke off.
     */
    void onNetworkError();

    /**
     * The server refused the request.
     */
    void onServerError();

    void onFinish();
}
