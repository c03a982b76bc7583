/*
 * Binds a list of recommended-teacher items into a horizontal list widget inside a waterfall row.
 * The constructor finds the widget and registers CoursePlazaRecommendTeacherViewHolder as its item
 * holder type, and bindData then feeds the row's list to the widget and refreshes it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.horizontalRecyclerView.HorizontalRecyclerViewWidget;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_on_live)
public class RecommendTeacherListViewHolder extends BaseWaterfallViewHolder {

    private HorizontalRecyclerViewWidget rcv_horizontal;

    public RecommendTeacherListViewHolder(View itemView) {
        super(itemView);
        rcv_horizontal = (HorizontalRecyclerViewWidget) itemView.findViewById(com.beltetor.solo.host.R.id.rcv_horizontal);
        rcv_horizontal.setViewHolderType(CoursePlazaRecommendTeacherViewHolder.class);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        ArrayList dataList = (ArrayList) data;
        // The count is stored as the widget's "size" parameter before the list itself is set. data
        // must be an ArrayList, or the cast above throws.
        rcv_horizontal.addParams("size", dataList.size());
        rcv_horizontal.setDataList(dataList);
        rcv_horizontal.notifyDataSetChanged();
    }
}
