/*
 * Implements every ViewEventListener callback with an empty body. Because the class is not
 * abstract, an instance can be passed wherever a ViewEventListener is required, and every event is
 * ignored. A subclass can override just the callbacks it cares about and inherit no-ops for the
 * rest.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.view.View;

public class NoOpViewEventListener implements ViewEventListener {
    @Override
    public void onReset() {

    }

    @Override
    public void onPageSelected(int index) {

    }

    @Override
    public void onItemUpdated(int index, String message) {

    }

    @Override
    public void onRangeChanged(long left, long right) {

    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onIdChanged(Long id) {

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onViewDetached(View view) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlay() {
    }
}
