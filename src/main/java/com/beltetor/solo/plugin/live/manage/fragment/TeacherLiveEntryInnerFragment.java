/*
 * Turns one TeacherWaitLiveResponse into waterfall rows: media, info, a thin line, control, a 5dp
 * line and the entry list row. Some statuses add a 10dp line and a tab row. The entry list row is
 * cached in a field and reused across assemblies until clearList drops it. The next assembly then
 * builds a new row from the current response, with isFirst set to true.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.TeacherWaitLiveResponse;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryControlVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryInfoVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryListVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryMediaVH;
import com.beltetor.solo.plugin.live.manage.viewHolder.LiveEntryTabVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class TeacherLiveEntryInnerFragment extends WaterfallListFragment {
    /**
     * Null means the next assembly creates the list row and marks it first.
     */
    private WaterfallItem waterfallViewDataObject;

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object response, ArrayList<WaterfallItem> waterfallViewDataObjectList, boolean b, boolean b1) {
                TeacherWaitLiveResponse teacherWaitLiveResponse = (TeacherWaitLiveResponse) response;
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryMediaVH.class, teacherWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryInfoVH.class, teacherWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.splitLineColor)));
                waterfallViewDataObjectList.add(new WaterfallItem(LiveEntryControlVH.class, teacherWaitLiveResponse));
                waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_5), R.color.splitLineColor)));
                // A reused item keeps pointing at the response it was built with, and only isFirst
                // changes. A later response is attached only after clearList.
                if (waterfallViewDataObject == null) {
                    waterfallViewDataObject = new WaterfallItem(LiveEntryListVH.class, teacherWaitLiveResponse);
                    waterfallViewDataObject.putParam("isFirst", true);
                } else {
                    waterfallViewDataObject.putParam("isFirst", false);
                }
                waterfallViewDataObjectList.add(waterfallViewDataObject);
                // Statuses 2, -1, -2 and -4 add a 10dp line in color g and a LiveEntryTabVH row.
                // Unlike the student fragment, no closing line follows.
                switch (teacherWaitLiveResponse.getStatus()) {
                    case 2:
                    case -1:
                    case -2:
                    case -4:
                        waterfallViewDataObjectList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.g)));
                        WaterfallItem videoWaterfallViewDataObjectList = new WaterfallItem(LiveEntryTabVH.class, teacherWaitLiveResponse);
                        waterfallViewDataObjectList.add(videoWaterfallViewDataObjectList);
                        break;
                }
            }
        };
    }

    /**
     * Only resets the cached row and leaves the rows already assembled untouched; the effect shows
     * on the next assembly.
     */
    public void clearList() {
        waterfallViewDataObject = null;
    }
}
