/*
 * Holds the avatar, name, message and time views of one conversation row. They are looked up once
 * when the holder is created, so rebinding the row does not search the view tree again. The fields
 * are public, and ConversationAdapter writes to them directly.
 */
package com.beltetor.imlibrary.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;

public class ConversationViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView msgView;
    public TextView timeView;

    public ConversationViewHolder(View view) {
        super(view);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        msgView = (TextView) view.findViewById(R.id.tv_msg);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

}
