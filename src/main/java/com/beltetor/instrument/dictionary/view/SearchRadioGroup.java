package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 类SearchRadioGroup.java 搜索结果页的筛选标签组。与RadioGroup一样一次只选中一个按钮，
 * 不同的是再次点击已选中的按钮也会通知监听者（用于再次弹出排序/价格弹窗）。
 */
public class SearchRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SearchRadioGroup(Context context) {
        super(context);
        init();
    }

    public SearchRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent == SearchRadioGroup.this && child instanceof CompoundButton) {
                    if (child.getId() == View.NO_ID) {
                        child.setId(View.generateViewId());
                    }
                    if (((CompoundButton) child).isChecked()) {
                        checkedId = child.getId();
                    }
                    child.setOnClickListener(childClickListener);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent == SearchRadioGroup.this && child instanceof CompoundButton) {
                    child.setOnClickListener(null);
                    if (child.getId() == checkedId) {
                        checkedId = View.NO_ID;
                    }
                }
            }
        });
    }

    private final OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped button ends up checked even when it already was, and the listener hears
            // of every tap.
            setCheckedId(v.getId());
        }
    };

    public void check(int id) {
        if (id == View.NO_ID) {
            clearCheck();
            return;
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        checkedId = View.NO_ID;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(false);
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setChecked(child.getId() == id);
            }
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SearchRadioGroup group, int checkedId);
    }
}
