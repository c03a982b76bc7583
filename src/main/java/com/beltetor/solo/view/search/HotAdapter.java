package com.beltetor.solo.view.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot keywords under the search box, one per row; the item of a row is its keyword.
 */
class HotAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> keywords = new ArrayList<>();

    HotAdapter(Context context) {
        this.context = context;
    }

    /** Appends keywords; the caller notifies the list. */
    void addData(List<String> data) {
        if (data != null) {
            keywords.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            int padding = DisplayUtils.dp2px(15);
            textView.setPadding(padding, padding * 2 / 3, padding, padding * 2 / 3);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        textView.setText(keywords.get(position));
        return textView;
    }
}
