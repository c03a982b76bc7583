/*
 * Declares what a training mini-set card needs: its texts, picture, joined and completed flags,
 * and a position-aware click listener.
 */
package com.beltetor.solo.plugin.pgc;

import android.view.View;

//创建微见面控件所需的接口
public interface MiniSetItemInfo {
    String getTitle();

    String getSubtitle();

    String getInfo();

    String getProgressText();

    boolean hasReminderPic();

    boolean isJoined();

    boolean isCompleted();

    View.OnClickListener createClickListener(int position);

    String getPic();

}
