package com.beltetor.solo.selfwidget.horizontaladapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text cells of one style; the listener fills each cell from the data.
 */
public class HorizontalTextAdapter<T> extends BaseAdapter {

    private final Context context;

    private final TextAdapterViewStyle style;

    private final List<T> items = new ArrayList<>();

    private OnTextAdapterListener<T> textAdapterListener;

    public HorizontalTextAdapter(Context context, TextAdapterViewStyle style) {
        this.context = context;
        this.style = style;
    }

    public void setTextAdapterListener(OnTextAdapterListener<T> textAdapterListener) {
        this.textAdapterListener = textAdapterListener;
    }

    public void clearData() {
        items.clear();
    }

    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setPadding(style.paddingHorizontal, 0, style.paddingHorizontal, 0);
        textView.setLayoutParams(new AbsListView.LayoutParams(
                style.width > 0 ? style.width : AbsListView.LayoutParams.WRAP_CONTENT,
                style.height > 0 ? style.height : AbsListView.LayoutParams.WRAP_CONTENT));
        if (textAdapterListener != null) {
            textAdapterListener.setContent(position, items, textView);
        }
        return textView;
    }

    /**
     * Cell size in px (0 wraps) and horizontal padding.
     */
    public static class TextAdapterViewStyle {
        public final int width;
        public final int height;
        public final int paddingHorizontal;

        public TextAdapterViewStyle(int width, int height, int paddingHorizontal) {
            this.width = width;
            this.height = height;
            this.paddingHorizontal = paddingHorizontal;
        }
    }

    public interface OnTextAdapterListener<T> {
        void setContent(int position, List<T> data, View view);
    }
}
