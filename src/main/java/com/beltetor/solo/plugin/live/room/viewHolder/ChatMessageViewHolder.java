/*
 * Holds the single message TextView of the vh_chat_message row, looked up once when the holder is
 * created.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    TextView messageText;

    public ChatMessageViewHolder(View view) {
        super(view);
        messageText = view.findViewById(R.id.message);
    }

}
