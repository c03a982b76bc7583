package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/**
 * What a generic cell (OnlyTextViewHolder, OnlyPicViewHolder, ShortCutViewHolder) does with its
 * one view: set it up once, bind each item, react to a tap. A handler implements one of the two
 * bindData forms; the cells call the form with the item's params, which by default passes on to
 * the form without them.
 */
public interface CommonViewHolderHandler {

    void onCreate(View itemView, Context context);

    void onClick(View itemView, Object data, Context context);

    default void bindData(int position, View itemView, Object data, Context context) {
    }

    default void bindData(int position, View itemView, Object data, Context context, HashMap<String, Object> params) {
        bindData(position, itemView, data, context);
    }
}
