package com.beltetor.solo.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.TuoApplication;

/**
 * Every view here is inflated with the application context rather than an activity.
 */
public class ListViewUtils {

    /**
     * Height is in pixels. removeLoadingHeader does not use the returned view; it looks the header
     * up by id.
     */
    public static View addLoadingHeader(ListView listView, int height) {
        View loadingHeader = View.inflate(TuoApplication.instance, R.layout.common_loading_header, null);
        // ListView lays out header views with AbsListView.LayoutParams, so the fixed height is
        // given in that type.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        loadingHeader.setLayoutParams(params);
        listView.addHeaderView(loadingHeader);
        return loadingHeader;
    }

    public static void removeLoadingHeader(ListView listView) {
        // The view found by this id has to be the one added as header, or the removal has no
        // effect.
        View headerView = listView.findViewById(R.id.loading_header_container);
        listView.removeHeaderView(headerView);
    }

    //高度是默认的值
    public static View getInVisibleCommonEmptyFootView() {
        // The height is set on the inner common_footer, not the root, and comes from
        // commonSize.commonFooterHeight. The footer starts GONE, and the caller shows it.
        View commonEmptyFooter = View.inflate(TuoApplication.instance, R.layout.self_listview_empty_footer, null);
        View commonFooter = commonEmptyFooter.findViewById(R.id.common_footer);
        ViewGroup.LayoutParams layoutParams = commonFooter.getLayoutParams();
        layoutParams.height = TuoApplication.instance.commonSize.commonFooterHeight;
        commonFooter.setLayoutParams(layoutParams);
        commonEmptyFooter.setVisibility(View.GONE);
        return commonEmptyFooter;
    }

    /**
     * colorId is a color resource id, not a color value. It is resolved through the application
     * resources.
     */
    public static View getInVisibleCommonEmptyFootViewWithColor(int colorId) {
        View commonEmptyFooter = View.inflate(TuoApplication.instance, R.layout.self_listview_empty_footer, null);
        View commonFooter = commonEmptyFooter.findViewById(R.id.common_footer);
        ViewGroup.LayoutParams layoutParams = commonFooter.getLayoutParams();
        layoutParams.height = TuoApplication.instance.commonSize.commonFooterHeight;
        commonFooter.setLayoutParams(layoutParams);
        commonFooter.setBackgroundColor(TuoApplication.instance.resources.getColor(colorId));
        commonEmptyFooter.setVisibility(View.GONE);
        return commonEmptyFooter;
    }

    /**
     * Height is in pixels and replaces the common footer height. The footer still starts GONE.
     */
    public static View getInVisibleCommonEmptyFootView(int height) {
        View commonEmptyFooter = View.inflate(TuoApplication.instance, R.layout.self_listview_empty_footer, null);
        View commonFooter = commonEmptyFooter.findViewById(R.id.common_footer);
        ViewGroup.LayoutParams layoutParams = commonFooter.getLayoutParams();
        layoutParams.height = height;
        commonFooter.setLayoutParams(layoutParams);
        commonEmptyFooter.setVisibility(View.GONE);
        return commonEmptyFooter;
    }

    /**
     * Combines a pixel height with a color resource id. The footer starts GONE like the others.
     */
    public static View getInVisibleCommonEmptyFootView(int height, int colorId) {
        View commonEmptyFooter = View.inflate(TuoApplication.instance, R.layout.self_listview_empty_footer, null);
        View commonFooter = commonEmptyFooter.findViewById(R.id.common_footer);
        ViewGroup.LayoutParams layoutParams = commonFooter.getLayoutParams();
        layoutParams.height = height;
        commonFooter.setLayoutParams(layoutParams);
        commonFooter.setBackgroundColor(TuoApplication.instance.resources.getColor(colorId));
        commonEmptyFooter.setVisibility(View.GONE);
        return commonEmptyFooter;
    }
}
