/*
 * A ViewPager that shows ZoomViewPagerVO items through a ZoomViewPaperAdapter. receiveData swaps
 * in a new list and rebuilds the adapter, and child clipping is turned off so that pages may draw
 * outside their bounds.
 */
package com.beltetor.solo.widgetlibrary.zoomviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 放大viewpager
 *
 */
public class ZoomViewPager extends ViewPager{
    List<ZoomViewPagerVO> bindDataList = new ArrayList<>();

    private Context context;

    ZoomViewPaperAdapter zoomViewPaperAdapter;

    public ZoomViewPager(Context context) {
        // This constructor sets no adapter; one exists only after receiveData.
        super(context);
        this.context = context;
        setClipChildren(false);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setView(context);
        setClipChildren(false);
    }

    private void setView(Context context){
        zoomViewPaperAdapter=new ZoomViewPaperAdapter(bindDataList,context);
        setOffscreenPageLimit(5);
        setAdapter(zoomViewPaperAdapter);
        if (bindDataList.size()>1){
            // The adapter's count is practically endless, so starting at 400 leaves room to swipe
            // backwards; with 3 items, 400 % 3 = 1 shows the second item first.
            setCurrentItem(400);
        }
    }

    public void receiveData(List<ZoomViewPagerVO> bindDataList) {
        this.bindDataList = bindDataList;
        setView(context);
    }
}
