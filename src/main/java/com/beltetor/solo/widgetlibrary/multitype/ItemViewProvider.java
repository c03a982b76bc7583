package com.beltetor.solo.widgetlibrary.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 负责某一类型item的ViewHolder创建与数据绑定
 *
 */

public abstract class ItemViewProvider<C, V extends RecyclerView.ViewHolder> {
  // 创建ViewHolder
  @NonNull
  protected abstract V onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

  // 将item数据绑定到ViewHolder
  protected abstract void onBindViewHolder(@NonNull V holder, @NonNull C item);
}
