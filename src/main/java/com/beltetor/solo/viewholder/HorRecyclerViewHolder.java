/*
 * Hosts a horizontally scrolling RecyclerView whose adapter is not built here but taken from the
 * holder's params under KEY_ADAPTER. Binding attaches that adapter only when it is a
 * VideoCourseAdapter and the item is a TrainingCourseListLayout. It fills the adapter only while
 * it is still empty.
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
public class HorRecyclerViewHolder extends BaseWaterfallViewHolder {
    /**
     * Params key under which callers supply the adapter to attach.
     */
    public static final String KEY_ADAPTER = "key_adapter";

    private RecyclerView recyclerView;

    public HorRecyclerViewHolder(View itemView, Context context) {
        super(itemView, context);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        if (params.get(KEY_ADAPTER) instanceof RecyclerView.Adapter && params.get(KEY_ADAPTER) != null) {
            Object adapterObj = params.get(KEY_ADAPTER);
            if (adapterObj instanceof VideoCourseAdapter) {
                VideoCourseAdapter videoCourseAdapter = (VideoCourseAdapter) adapterObj;
                if (item instanceof TrainingCourseListLayout) {
                    recyclerView.setAdapter(videoCourseAdapter);
                    // Data is added only while the shared adapter is empty, so rebinding does not
                    // append the list a second time. A later item with a different list does not
                    // replace what is already there.
                    if (videoCourseAdapter.getItemCount() == 0) {
                        videoCourseAdapter.addData(((TrainingCourseListLayout) item).getDataList());
                    }
                }
            }
        }
    }
}
