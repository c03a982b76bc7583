/*
 * Base view holder for waterfall lists. Subclasses fill the item in bindData, keep per-item values
 * in a params map, and report exposure to AdsTracker when they return non-empty content. The main
 * constructor can force full-width layout params, then binds ButterKnife fields, so subclass
 * fields are ready once super returns. The attach and detach hooks send a true or false state to
 * the tracker for the same content string. The progress helpers forward to the hosting
 * TuoActivity.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.HashMap;

public abstract class BaseWaterfallViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    /**
     * Set to true on attach and false on detach, but only when the exposure content is non-empty.
     */
    protected boolean hasAttached=false;//是否已attach到window
    public HashMap<String, Object> params = new HashMap<>();

    /**
     * Keeps the item view's existing layout params. The context field still comes from itemView,
     * not from this argument.
     */
    public BaseWaterfallViewHolder(View itemView, Context context) {
        this(itemView, false);
    }

    public BaseWaterfallViewHolder(View itemView) {
        this(itemView, true);
    }

    public BaseWaterfallViewHolder(View itemView, boolean layoutParamsMatchParent) {
        super(itemView);
        context = itemView.getContext();
        if(layoutParamsMatchParent) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(int position, Object data, Context context);

    /**
     * Subclasses override this to turn on exposure tracking. With the empty default, both window
     * hooks skip the tracker and leave hasAttached unchanged.
     */
    public String getExposureAnalyzeContent(){//曝光统计内容，为空时不统计
        return "";
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }
    
    public Object getParam(String key){
        return params.get(key);
    }

    /**
     * The check uses containsKey, so a key stored with null returns null rather than defaultValue.
     */
    public <T> T getParam(String key, T defaultValue) {
        if (params.containsKey(key)) {
            return (T) params.get(key);
        } else {
            return defaultValue;
        }
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
    public void setParams(HashMap<String, Object> params) {
        // Replaces the map rather than merging into it, so values added earlier through addParam
        // are no longer visible.
        this.params = params;
    }

    public void onRecyclerViewDetachedFromWindow(){

    }

    public void onAttachedToWindow(){
        if (!StringUtils.isEmpty(getExposureAnalyzeContent())){
            hasAttached = true;
            AdsTracker.getInstance().onViewHolderStateChanged(getExposureAnalyzeContent(), hasAttached);
        }
    }

    public void onDetachedFromWindow() {
        if (!StringUtils.isEmpty(getExposureAnalyzeContent())){
            hasAttached = false;
            AdsTracker.getInstance().onViewHolderStateChanged(getExposureAnalyzeContent(), hasAttached);
        }
    }

    protected void showProgress() {
        showProgress("");
    }

    /**
     * Requires the item view's context to be a TuoActivity, otherwise the cast throws
     * ClassCastException.
     */
    protected void showProgress(String string) {
        ((TuoActivity) context).showProgress(string);
    }

    protected void hideProgress() {
        ((TuoActivity) context).hideProgress();
    }

}
