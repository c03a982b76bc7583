/*
 * Renders a GroupSystemMessage in the compact system-message layout. Creating a holder inflates
 * the layout and caches its emoji-capable text view. Binding looks for an "actionParam" entry on
 * the message and, if present, passes it to AtUserHighlighter with the at-mention color to
 * display. Without that key, binding sets nothing on the view.
 */
package com.beltetor.chatview.view.chatroom.view.binder;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.mention.AtUserHighlighter;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;
import com.beltetor.imlibrary.R;

public class SimpleSystemMessageBinder extends ItemViewBinder {
    public static final String EMPTY_TEXT = "";

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the binder is registered only for GroupSystemMessage items with holders
        // from createSimpleSystemHolder. Anything else throws ClassCastException.
        bindSimpleSystemMessage((SimpleSystemMessageHolder) holder, (GroupSystemMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createSimpleSystemHolder(inflater, parent);
    }

    @NonNull
    protected SimpleSystemMessageHolder createSimpleSystemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.view_chatroom_item_system_message_simple, parent, false);
        return new SimpleSystemMessageHolder(itemView);
    }

    protected void bindSimpleSystemMessage(@NonNull SimpleSystemMessageHolder holder, @NonNull GroupSystemMessage message) {
        // Only messages that carry an actionParam value are written to the view.
        if (message.hasKey("actionParam")) {
            // AT_COLOR is parsed into an int color on every bind. EMPTY_TEXT is passed as both
            // trailing arguments.
            AtUserHighlighter.highlightAtUsers(holder.messageView, message.getString("actionParam"), Color.parseColor(AtUserHighlighter.AT_COLOR), EMPTY_TEXT, EMPTY_TEXT);
        }
    }

    /**
     * Caches the single text view looked up in the inflated compact layout.
     */
    static class SimpleSystemMessageHolder extends RecyclerView.ViewHolder {
        EmojiconTextView messageView;

        public SimpleSystemMessageHolder(View itemView) {
            super(itemView);
            messageView = (EmojiconTextView) itemView.findViewById(R.id.tv_chatroom_system_message);
        }
    }
}
