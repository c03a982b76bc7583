/*
 * Callback pair for loading a first page of data and loading more.
 */
package com.beltetor.solo.view.base.fragment;

public interface DataProvider {
    public void initDataProvider();

    public void loadMoreDataProvider();
}
