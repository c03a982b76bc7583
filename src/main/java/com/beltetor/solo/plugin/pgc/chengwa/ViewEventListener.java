/*
 * Callback contract for view attach, detach and click, paging, item and range updates, loading,
 * show and hide, and playback events. Each method receives the index, range, view, text or id
 * involved, and NoOpViewEventListener supplies empty versions of all of them.
 */
package com.beltetor.solo.plugin.pgc.chengwa;

import android.view.View;

public interface ViewEventListener {

    void onItemUpdated(int index, String message);

    void onRangeChanged(long left, long right);

    void onViewAttached(View view);

    void onViewDetached(View view);

    void onViewClicked(View view);

    void onPageSelected(int index);

    void onRefresh();

    void onComplete();

    void onTextChanged(String text);

    void onLoad();

    void onError();

    void onShow();

    void onHide();

    void onIdChanged(Long id);

    void onReset();

    void onPause();

    void onPlay();
}
