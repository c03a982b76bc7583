/*
 * A TextView that keeps ISelector state in plain fields (selected, enabled and one bound object)
 * and changes nothing visually. Subclasses override the callbacks to restyle and call super to
 * keep these flags current.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.widget.TextView;

import com.beltetor.solo.selfwidget.ISelector;

/**
 * 默认文本选项,记录选中与可用状态及绑定的数据
 */
public class ISelectorDefaultTextImpl extends TextView implements ISelector {

    /**
     * These flags are separate from View's own enabled and selected state, so setEnabled or
     * setSelected do not change isEnable or isSelect, and the reverse holds too.
     */
    private boolean enabled = true;
    private boolean selected = false;
    private Object data;

    public ISelectorDefaultTextImpl(Context context) {
        super(context);
    }

    @Override
    public void onSelect() {
        selected = true;
    }

    @Override
    public void onNormal() {
        selected = false;
    }

    @Override
    public void onDisable() {
        enabled = false;
    }

    @Override
    public void onEnable() {
        enabled = true;
    }

    @Override
    public boolean isEnable() {
        return enabled;
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void bindData(Object o) {
        this.data = o;
    }

    @Override
    public Object getData() {
        return data;
    }
}
