/*
 * Shows the devices attached to a training chapter as a two-column grid of cards. onCreate reads
 * the chapter from the arguments, so it must run before onCreateView. onCreateView builds the base
 * list view, passes the chapter's device list to receiveData, and wraps the view in a FrameLayout.
 * onViewCreated registers the ad resource and sets up the grid. The assembly worker turns each
 * received object into a device card and tags it with this fragment's description under
 * "anaylyzeSourse", which the view holder uses to build the same ad key registered here.
 */
package com.beltetor.solo.plugin.pgc.set.recommend_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.plugin.pgc.set.recommend_device.vh.PGCCourseRecommendDeviceViewHolder;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.selfwidget.recyclerview.divider.DividerItemDecoration;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

@Description(name = "【训练】专题训练详情-相关设备")
public class PGCCourseRecommendDeviceFragment extends WaterfallListFragment {
    /**
     * Read from the "trainingChapterResponse" argument; null when that argument is absent, and
     * then the list starts empty.
     */
    private TrainingChapterInfo chapterInfo;
    /**
     * 15dp converted to pixels once per instance; used as the left, top and right padding and as
     * the divider size.
     */
    private final int spaceSize = DisplayUtils.dp2px(15.0F);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced here without a check.
        chapterInfo = (TrainingChapterInfo) getArguments().getSerializable("trainingChapterResponse");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both the chapter and its device list must be present, or no data is handed to the list.
        if (chapterInfo != null && chapterInfo.getTrainingItemDeviceResponseList() != null) {
            receiveData(chapterInfo.getTrainingItemDeviceResponseList(), true, true);
        }
        // The wrapper gives the base list view a parent that fills it in both directions through
        // MATCH_PARENT.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key comes from getDescription(), the same string each card receives as
        // "anaylyzeSourse", so the view holders' click and show events use this registered key.
        AdsTracker.getInstance().registerResource(ResourceKeys.productResourceKey(getDescription()), getDescription(), 4);
        final TuoGridLayoutManager layoutManager = new TuoGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Bottom padding is 0, so the last row sits at the bottom edge.
        recyclerView.setPadding(spaceSize, spaceSize, spaceSize, 0);
        recyclerView.addItemDecoration(new DividerItemDecoration.Builder(getContext()).size(spaceSize).build());
        // With 2 spans per row, a device card takes 1 span so two sit side by side; any other item
        // class takes both spans and a full row.
        layoutManager.setSpanSizeLookup(new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                if (getAdapter().getItemClass(position) == PGCCourseRecommendDeviceViewHolder.class) {
                    return 1;
                }
                return 2;
            }
        });
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object data, ArrayList<WaterfallItem> resultData, int position, boolean isRefresh, boolean isReceiveData) {
                // Every received object becomes a device card with no type check; the view holder
                // casts it to TrainingItemDeviceResponse when it binds.
                WaterfallItem item = new WaterfallItem(PGCCourseRecommendDeviceViewHolder.class, data);
                item.putParam("anaylyzeSourse", PGCCourseRecommendDeviceFragment.this.getDescription());
                resultData.add(item);
            }
        };
    }

}
