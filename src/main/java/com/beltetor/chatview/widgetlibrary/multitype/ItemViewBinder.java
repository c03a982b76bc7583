package com.beltetor.chatview.widgetlibrary.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one item class in a {@link MultiTypeAdapter}.
 */
public abstract class ItemViewBinder {

    @NonNull
    protected abstract RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item);
}
