/*
 * Base holder for RecyclerView rows that sets each item view to full width, with either a given
 * height or wrap-content height. Each holder carries a free-form string-keyed parameter map, and
 * subclasses do the binding in bindData. The two detach hooks do nothing here and exist for
 * subclasses to override.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.view.base.TuoApplication;

import java.util.HashMap;

public abstract class WaterfallRecyclerViewHolder extends RecyclerView.ViewHolder {

    public WaterfallRecyclerViewHolder(View itemView, int height) {
        super(itemView);
        //设置基本View的高度，Item即为整个View
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        itemView.setLayoutParams(layoutParams);
    }

    public WaterfallRecyclerViewHolder(View itemView) {
        super(itemView);
        //设置基本View的宽和高，Item即为整个View
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Each holder starts with its own empty map; setParams stores the caller's map itself, not a
     * copy.
     */
    public HashMap<String, Object> params = new HashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void onRecyclerViewDetachedFromWindow() {

    }

    public void onChildViewDetachedFromWindow() {

    }

    protected boolean isAuthLogined() {
        // Subclasses can use this to gate actions on the application's login state.
        return TuoApplication.instance.isLoggedIn();
    }

    /**
     * The data arrives untyped, so each subclass casts it to what it expects.
     */
    public abstract void bindData(int position, Object data, Context context);
}
