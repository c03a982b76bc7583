/*
 * Abstract base for RecyclerView holders that bind typed data by position. It also declares an
 * interface for rows with edit and selection states. The context passed to the constructor is not
 * stored.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseOperateViewHolder<T> extends RecyclerView.ViewHolder{
    public BaseOperateViewHolder(View itemView,Context context) {
        super(itemView);
    }

    /**
     * Subclasses fill their views for the given item and position.
     */
    public abstract void bind(T data,int position,Context context);

    /**
     * 勾选、编辑
     */
    public interface IOperate{
        void setEdit(boolean isEdit);
        boolean isEdit();
        boolean isSelect();
        void setSelect(boolean selected);
    }

}
