/*
 * Callbacks a list row reports to: click, long click, and an update that also carries a list of
 * extra strings, each given the row's view and position.
 */
package com.beltetor.solo.view.base.listener;

import android.view.View;

import java.util.List;

public interface ItemActionListener {

    void onItemClick(View v, final int position);

    void onItemLongClick(View view, int pos);

    void onItemUpdate(View v, final int position, List<String> extra);
}
