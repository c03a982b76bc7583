package com.beltetor.solo.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.beltetor.solo.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ListView 的头尾：占位头部、"已全部加载"尾部。
 */
public class ViewUtils2 {

    private static final Map<ListView, WeakReference<View>> END_FOOTERS = new WeakHashMap<>();

    /**
     * 加一个给定高度（px）的空白头部并返回它
     */
    public static View addHeaderPlaceholder(ListView listView, int height) {
        View placeholder = new View(listView.getContext());
        placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        listView.addHeaderView(placeholder, null, false);
        return placeholder;
    }

    /**
     * 加上"已全部加载"尾部；已经加过的列表不再重复加
     */
    public static View addFooterEnd(ListView listView) {
        WeakReference<View> ref = END_FOOTERS.get(listView);
        View footer = ref != null ? ref.get() : null;
        if (footer != null) {
            return footer;
        }
        footer = LayoutInflater.from(listView.getContext()).inflate(R.layout.vh_footer_all_loaded, listView, false);
        listView.addFooterView(footer, null, false);
        END_FOOTERS.put(listView, new WeakReference<>(footer));
        return footer;
    }
}
