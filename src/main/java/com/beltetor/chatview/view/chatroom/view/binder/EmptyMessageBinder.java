/*
 * Renders a MemberListMessage as a zero-sized plain View, so the item takes up no room in the
 * list. createViewHolder hands off to createEmptyHolder, and bindItem casts before calling
 * bindEmptyMessage, which does nothing. Subclasses can override either protected hook.
 */
package com.beltetor.chatview.view.chatroom.view.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.chatview.view.chatroom.bean.message.MemberListMessage;
import com.beltetor.chatview.widgetlibrary.multitype.ItemViewBinder;

public class EmptyMessageBinder extends ItemViewBinder {
    public static final String EMPTY_TEXT = "";

    @Override
    protected void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this binder is registered only for MemberListMessage items. Any other
        // item type throws ClassCastException here.
        bindEmptyMessage((EmptyViewHolder) holder, (MemberListMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createEmptyHolder(inflater, parent);
    }

    @NonNull
    protected EmptyViewHolder createEmptyHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Zero-sized placeholder so the item takes no space
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        return new EmptyViewHolder(view);
    }

    /**
     * The view is zero-sized, so there is nothing to fill in, and neither the holder nor the
     * message is read.
     */
    protected void bindEmptyMessage(@NonNull EmptyViewHolder holder, @NonNull MemberListMessage message) {
    }

    /**
     * Keeps the same View that the base class holds as itemView.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }
}
