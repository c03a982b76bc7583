/*
 * Turns one StudentWaitLiveResponse into a fixed sequence of waterfall rows: media, user info, an
 * indented thin line, info, control, a thin line and the entry list row. Some statuses add a
 * further line and a user tab row, and every sequence ends with a thin line. The entry list row is
 * created once and kept in a field. Later assemblies reuse that same item and only mark it as not
 * first.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.StudentWaitLiveResponse;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryControlVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryInfoVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryListVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryMediaVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryUserInfoVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryUserTabVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class StudentLiveEntryInnerFragment extends WaterfallListFragment {
    /**
     * Cached list row. Nothing in this class resets it, so it keeps the response it was first
     * built with for the life of the fragment.
     */
    private WaterfallItem waterfallViewDataObject;

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object response, ArrayList<WaterfallItem> waterfallViewDataObjectList, boolean b, boolean b1) {
                // Assumes the base fragment passes a StudentWaitLiveResponse; any other type
                // throws ClassCastException.
                StudentWaitLiveResponse studentWaitLiveResponse = (StudentWaitLiveResponse) response;
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryMediaVH.class, studentWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryUserInfoVH.class, studentWaitLiveResponse));
                SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.splitLineColor);
                // Only this line gets a 16dp left padding; the other lines keep the Config
                // default.
                config.paddingLeft = DisplayUtils.getDimensionPx(StudentLiveEntryInnerFragment.this.getContext(), R.dimen.dp_16);
                waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, config));
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryInfoVH.class, studentWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryControlVH.class, studentWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.splitLineColor)));
                // The first assembly builds the row with isFirst set to true. Later assemblies set
                // the flag to false on the same item, so the param tells the row whether this is
                // the first assembly.
                if (waterfallViewDataObject == null) {
                    waterfallViewDataObject = new WaterfallItem(LiveEntryListVH.class, studentWaitLiveResponse);
                    waterfallViewDataObject.putParam("isFirst", true);
                } else {
                    waterfallViewDataObject.putParam("isFirst", false);
                }
                waterfallViewDataObjectList.add(waterfallViewDataObject);
                // Statuses 2, -1, -2 and -4 add a thin line in color g and a user tab row; any
                // other status adds neither.
                switch (studentWaitLiveResponse.getStatus()) {
                    case 2:
                    case -1:
                    case -2:
                    case -4:
                        waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.g)));
                        WaterfallItem videoWaterfallViewDataObjectList = new WaterfallItem(LiveEntryUserTabVH.class, studentWaitLiveResponse);
                        waterfallViewDataObjectList.add(videoWaterfallViewDataObjectList);
                        break;
                }
                // Added for every status, so the rows always end with a thin line.
                waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.g)));
            }
        };
    }
}
