/*
 * Loading callbacks a presenter uses to show or hide progress.
 */
package com.beltetor.solo.base;

/**
 * mvp的基本view接口
 */
public interface LoadingView {
    void showLoadingProgress();

    void hideLoadingProgress();
}
