package com.beltetor.solo.widgetlibrary.horizontalRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Cell of a HorizontalRecyclerViewWidget. Subclasses need a public (View) constructor and a
 * HorizontalLayoutId annotation naming their layout.
 */
public abstract class HorizontalViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    protected HashMap<String, Object> params = new HashMap<>();

    public HorizontalViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public abstract void bindData(int position, Object data, Context context);
}
