package com.beltetor.solo.selfwidget.horizontaladapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Square pictures (given as URLs) of one size for a horizontal list; the listener hears each
 * position as its picture is laid out.
 */
public class HorizontalOnlyPicAdapter extends BaseAdapter {

    private final Context context;

    private final int picSize;

    private List<?> data = new ArrayList<>();

    private IGetView getViewListener;

    public HorizontalOnlyPicAdapter(Context context, int picSize) {
        this.context = context;
        this.picSize = picSize;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setGetViewListener(IGetView getViewListener) {
        this.getViewListener = getViewListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView picView = convertView instanceof SimpleDraweeView ? (SimpleDraweeView) convertView : new SimpleDraweeView(context);
        picView.setLayoutParams(new AbsListView.LayoutParams(picSize, picSize));
        Object item = data.get(position);
        if (item != null) {
            FrescoUtil.displayImage(picView, String.valueOf(item));
        } else {
            picView.setController(null);
            picView.getHierarchy().reset();
        }
        if (getViewListener != null) {
            getViewListener.getView(position);
        }
        return picView;
    }

    public interface IGetView {
        void getView(int position);
    }
}
