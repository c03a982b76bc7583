package com.beltetor.solo.plugin.minivideo.play.snap;

import android.view.View;

/**
 * 翻页停稳后回调当前页的 item view
 */
public interface OnPageSelectedListener {
    void onPageSelected(View currVhView);
}
