package com.beltetor.chatview.view.chatroom.view.customview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.chatview.utils.ChatViewAtUser;

/**
 * Highlights an @user mention in a message; a tap goes to the listener with the mentioned nick
 * and user id.
 */
public class AtUserSpan extends ClickableSpan {

    public interface OnAtClickListener {
        /**
         * @return true when the tap was handled
         */
        boolean onAtClick(String nick, long uid);
    }

    private final ChatViewAtUser atUser;
    private final int highlightColor;
    private OnAtClickListener onAtClickListener;

    public AtUserSpan(Context context, ChatViewAtUser atUser, int highlightColor) {
        this.atUser = atUser;
        this.highlightColor = highlightColor;
    }

    public void setOnAtClickListener(OnAtClickListener listener) {
        this.onAtClickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (onAtClickListener != null) {
            onAtClickListener.onAtClick(atUser.getUserNick(), atUser.getUserId());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(highlightColor);
        ds.setUnderlineText(false);
    }
}
