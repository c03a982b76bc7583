/*
 * Base list adapter that holds its items in an ArrayList for subclasses to render. The add, clear
 * and replace methods change the list but never call notifyDataSetChanged, so callers must refresh
 * the view themselves.
 */
package com.beltetor.solo.common;

import android.content.Context;
import android.widget.BaseAdapter;

import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class TuoBaseAdapter<T> extends BaseAdapter {
    protected ArrayList<T> items = new ArrayList<T>();
    protected Context context;

    public List<T> getItems() {
        return items;
    }

    public TuoBaseAdapter(Context context) {
        super();
        this.context = context;
    }


    public void addAll(List<T> items) {
        // A null or empty list is ignored.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        this.items.addAll(items);
    }

    public void add(T item) {
        this.items.add(item);
    }

    public void addFirst(T item) {
        this.items.add(0, item);
    }


    public void addAllFirst(List<T> items) {
        // Inserts from last to first at index 0 so the block keeps its order: adding [a, b] to [c]
        // gives [a, b, c].
        for (int i = items.size(); i > 0; i--)
            addFirst(items.get(i - 1));
    }


    public void clear() {
        items.clear();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();

    }

    public int position = 0;

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns 0 here, and subclasses can override it to report leading header rows.
     */
    public int getHeaderCount(){
        return 0;
    }
}
