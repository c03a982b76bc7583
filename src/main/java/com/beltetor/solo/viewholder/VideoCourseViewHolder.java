/*
 * Shows training courses as a horizontal list inside a waterfall row. The adapter and layout
 * manager are set up once in the constructor. Each bind only passes the new course list and a
 * sensor tag to that same adapter.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.dto.TrainingCourseListLayout;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.discovery.adapter.VideoCourseAdapter;

@TuoViewHolder(layoutId = R.layout.vh_recyclerview)
public class VideoCourseViewHolder extends BaseWaterfallViewHolder {

    private RecyclerView recyclerView;
    private VideoCourseAdapter videoCourseAdapter;

    /**
     * Takes a context directly and passes it to the base class and the adapter.
     */
    public VideoCourseViewHolder(View itemView, Context context) {
        super(itemView, context);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        videoCourseAdapter = new VideoCourseAdapter(context);
        recyclerView.setAdapter(videoCourseAdapter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data of any other type is ignored, and the adapter keeps showing what it last held.
        if (data instanceof TrainingCourseListLayout) {
            // The sensor_tag param is cast to String, so it must be a String when present; when it
            // is absent an empty tag is passed.
            Object tagObj = getParam("sensor_tag");
            String sensor_tag = "";
            if (tagObj != null) {
                sensor_tag =(String)tagObj;
            }
            videoCourseAdapter.setData(((TrainingCourseListLayout) data).getDataList(), sensor_tag);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
