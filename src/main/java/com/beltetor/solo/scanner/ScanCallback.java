package com.beltetor.solo.scanner;

/**
 * 扫码结果回调
 */
public interface ScanCallback {
    void onScanSuccess(String result);

    /**
     * The camera could not be opened.
     */
    void onError();
}
