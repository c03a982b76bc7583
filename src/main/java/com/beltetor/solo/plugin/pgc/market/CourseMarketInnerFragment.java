package com.beltetor.solo.plugin.pgc.market;

import android.os.Bundle;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.CustomEmptyData;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.event.TrainingSelectionEvent;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.TrainingMiniSetItem;
import com.beltetor.solo.plugin.pgc.commen.vh.PGCCourseViewHolder;
import com.beltetor.solo.plugin.pgc.enter.vh.CoursePlazaEmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Lists training sets for the market page. Its assembly worker turns each TrainingMiniSetResponse
 * into a spacer plus a course row, and a CustomEmptyData into the empty footer. It remembers which
 * response fed each course row. When a TrainingSelectionEvent for this list arrives, it marks that
 * set as joined and refreshes just that row.
 */
public class CourseMarketInnerFragment extends WaterfallListFragment {

    /**
     * Passed into each TrainingMiniSetItem and compared with event.position, so selection events
     * from other course lists are ignored.
     */
    public static final int COURSE_MARKET_VIEWHOLDER = 1;

    /**
     * Keyed by identity, so a lookup works only with the exact WaterfallItem instance the adapter
     * holds.
     */
    private final Map<WaterfallItem, TrainingMiniSetResponse> courseItems = new IdentityHashMap<WaterfallItem, TrainingMiniSetResponse>();

    public static CourseMarketInnerFragment createFragment(String categoryName) {
        CourseMarketInnerFragment innerFrag = new CourseMarketInnerFragment();

        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        innerFrag.setArguments(args);
        return innerFrag;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallItem> mList, boolean isFirst, boolean isLast) {
                if (obj instanceof TrainingMiniSetResponse) {
                    TrainingMiniSetResponse vo = (TrainingMiniSetResponse) obj;
                    // Every market course row is set to show the new-course reminder.
                    vo.setShowNewReminder(true);
                    mList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(10.0F), R.color.white)));
                    WaterfallItem courseItem = new WaterfallItem(PGCCourseViewHolder.class, new TrainingMiniSetItem(vo, COURSE_MARKET_VIEWHOLDER, getContext(), "课程市场"));
                    courseItems.put(courseItem, vo);
                    mList.add(courseItem);
                } else if (obj instanceof CustomEmptyData) {
                    WaterfallItem footerWaterfallItem = new WaterfallItem(CoursePlazaEmptyFooterViewHolder.class, null);
                    // enter_type 4 makes CoursePlazaEmptyFooterViewHolder open the route page and
                    // not the apply page.
                    footerWaterfallItem.putParam("enter_type", Integer.valueOf(4));
                    mList.add(footerWaterfallItem);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        String categoryName = getArguments().getString("categoryName");
        if (categoryName != null) {
            // The description is set before super.onCreate, and a null category name leaves it
            // unset.
            setDescription("【训练】视频套课列表_" + categoryName);
        }

        super.onCreate(savedInstanceState);
        // Registered after creation and unregistered after destruction, so onEvent is called only
        // while the fragment exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public void onEvent(TrainingSelectionEvent event) {
        //从课程市场进入了课程详情页，再刷新之前点击的ViewHolder
        if (adapter.getItems().size() == 0) {
            return;
        }
        if (event == null || event.position != COURSE_MARKET_VIEWHOLDER) {
            return;
        }
        // Only positive indexes are handled. An index that points at a spacer or the footer finds
        // no entry in courseItems and falls through without change.
        if (event.lastIndex > 0) {
            WaterfallItem waterfallItem = adapter.getItem(event.lastIndex);
            Object obj = courseItems.get(waterfallItem);
            if (obj instanceof TrainingMiniSetResponse) {
                // This protects against the list changing after the detail page opened. For
                // example, after a reload, index 5 may hold a different set, and then the event is
                // dropped.
                if (event.id != ((TrainingMiniSetResponse) obj).getId()) {//确认该位置的数据与事件的 id 一致
                    return;
                }
                ArrayList<WaterfallItem> waterfallItems = adapter.getItems();
                ((TrainingMiniSetResponse) obj).setParticipateStatus(1);
                waterfallItems.set(event.lastIndex, waterfallItem);
                adapter.notifyItemChanged(event.lastIndex);
            }
        }
    }
}
