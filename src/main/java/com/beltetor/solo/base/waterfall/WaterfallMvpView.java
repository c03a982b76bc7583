/*
 * View contract for a waterfall list: setData receives one loaded page with its query and end
 * flag, and assemblyData turns one raw object into WaterfallItem rows.
 */
package com.beltetor.solo.base.waterfall;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;

public interface WaterfallMvpView extends LoadingView {
    void setData(BaseQuery baseQuery, ArrayList dataList, boolean isEnd, boolean isRefresh);

    void assemblyData(Object vo, ArrayList<WaterfallItem> cache, int position, boolean isRefresh, boolean isRealContent);
}
