/*
 * Read-only view of one music entry for display, giving cover, title, singer, tags, popularity
 * text, page count, click handlers, layout params and display flags.
 */
package com.beltetor.solo.view.deploy.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

public interface DisplayItem {
    boolean isInPost();//在帖子中的显示

    String getCoverUrl();

    View.OnClickListener getOnClickListener();

    View.OnLongClickListener getOnLongClickListener();

    RelativeLayout.LayoutParams getLayoutParams();

    Long getMusicId();

    String getTitle();

    String getSinger();

    String getTag();

    String getHotNum();

    Integer getPicTrackPageNum();

    Integer getFileType();

    String getYouPuMeMusicId();

    boolean isInvali();

    boolean isFromDeclare();

    boolean isPicTrack();

    boolean isShowSplitLine();
}
