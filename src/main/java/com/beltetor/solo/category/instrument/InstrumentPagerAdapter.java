/*
 * Splits the preference list into ViewPager pages by weight, where each item's spec string is its
 * weight and a page covers 8 units. getCount adds up the weights and rounds up. getPageItems walks
 * the list again and keeps the items whose running start offset falls inside the page's range.
 * Each page is an inflated RecyclerView layout whose items, grid and dividers come from an
 * InstrumentWaterfallProvider over that page's items.
 */
package com.beltetor.solo.category.instrument;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

public class InstrumentPagerAdapter extends PagerAdapter {
    /**
     * Counts weight units per page, not items.
     */
    private final int itemsPerPage = 8;
    private int pageCount;

    /**
     * Starts empty, so getCount returns 0 when the constructor receives a null response.
     */
    private ArrayList<MusicalPreferencesResponse> preferences = new ArrayList<>();
    private Context context;

    public InstrumentPagerAdapter(ChooseInstrumentResp resp, Context context) {
        if (resp == null) {
            return;
        }
        this.preferences = resp.getMusicalPreferencesList();
        this.context = context;
    }

    @Override
    public int getCount() {
        //每一个viewHolder的比重
        int spec = 0;//例：[1 1 8 4] 均分2列
        // A null spec adds 0, and a spec that is not a number throws NumberFormatException.
        for (MusicalPreferencesResponse each : preferences) {
            if (each.getSpec() != null) {
                spec += Integer.valueOf(each.getSpec());
            }
        }
        //数量除每页item数
        if (spec % itemsPerPage == 0) {
            // Ceiling division. For example, weights [1, 1, 8, 4] sum to 14, and 14 / 8 is 1 with
            // remainder 6, so there are 2 pages.
            pageCount = spec / itemsPerPage;
        } else {
            pageCount = spec / itemsPerPage + 1;
        }
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public View instantiatePage(ViewGroup container, int position) {

        View view = View.inflate(AppActivityTracker.getApplication(), R.layout.recycleview, null);
        ArrayList<MusicalPreferencesResponse> items = getPageItems(position);
        //请求某一页时若返回空数组，则不添加
        if (CollectionUtils.isNotEmpty(items)){
            //瀑布流实现每个Item的比重
            RecycleViewWaterfallVH vh = new RecycleViewWaterfallVH(view, AppActivityTracker.getApplication());
            vh.bindData(0, new InstrumentWaterfallProvider(items, context), AppActivityTracker.getApplication());
            container.addView(view);
        }
        // For a page with no items, the inflated view is still returned but is not added to the
        // container.
        return view;
    }

    private ArrayList<MusicalPreferencesResponse> getPageItems(int position) {
        ArrayList<MusicalPreferencesResponse> pageItems = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(preferences)) {
            int tem = 0;
            int start = position * itemsPerPage;
            int end = start + itemsPerPage;
            // The loop stops once the running offset reaches the page end. With [1, 1, 8, 4], page
            // 0 covers 0–8: offsets 0, 1 and 2 fall inside, so it takes 1, 1 and 8, the offset
            // becomes 10 and the loop ends. Page 1 covers 8–16: it skips those three and takes the
            // 4 at offset 10. An item goes on the page where it starts, so a page's total can
            // exceed 8.
            for (int i = 0; tem < end && i < preferences.size(); i++) {
                int j = preferences.get(i).getSpec() == null ? 0 : Integer.valueOf(preferences.get(i).getSpec());
                if (tem >= start) {
                    pageItems.add(preferences.get(i));
                }
                tem = tem + j;
            }
        }
        return pageItems;

    }


}
