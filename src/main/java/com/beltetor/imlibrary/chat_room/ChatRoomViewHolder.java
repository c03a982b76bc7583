/*
 * Holds the child views of one chat row, looked up by id once when the holder is created. Each row
 * layout contains only some of these views, so fields for missing ids are null and callers check
 * them before use.
 */
package com.beltetor.imlibrary.chat_room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;

/**
 * 展示聊天消息的ViewHolder
 */

public class ChatRoomViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView avatarView;
    TextView messageText;
    TextView timeText;
    ImageView failureIcon;
    SimpleDraweeView imageView;
    ProgressBar progressBar;
    TextView tipText;

    public ChatRoomViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_avatar);
        this.messageText = (TextView) itemView.findViewById(R.id.tv_msg);
        this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
        this.failureIcon = (ImageView) itemView.findViewById(R.id.iv_failure);
        this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.pb_process);
        this.tipText = (TextView) itemView.findViewById(R.id.tv_tip);
    }

    /**
     * 隐藏消息的状态View
     */
    public void hideStatusViews() {
        // Sets the failure icon and progress bar to gone, skipping whichever this layout lacks, so
        // a recycled row starts with no status shown.
        if (this.failureIcon != null) {
            this.failureIcon.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }
}
