/*
 * Presenter contract pairing attachView with detachView for a LoadingView subtype.
 */
package com.beltetor.solo.base;

public interface Presenter<T extends LoadingView> {
    void attachView(T view);

    void detachView();
}
