/*
 * Shows a carousel of column tabs in a ZoomViewPager that is narrower than the screen, sized from
 * the screen width and with overlapping pages. A touch listener on the whole row forwards events
 * to the pager. A near-stationary tap to the left or right of the pager, within its vertical band,
 * instead steps to the previous or next page. bindData builds page objects from a PostNavTabDo and
 * pushes them to the pager only when they differ from oldData, which the touch listener also
 * reads. Tapping a page that is not current selects it, and tapping the current page opens that
 * column.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostNavTabDo;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.selfwidget.TrainingCategorySelectTransformer;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.zoomviewpager.ZoomViewPager;
import com.beltetor.solo.widgetlibrary.zoomviewpager.ZoomViewPagerVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏
 */
@TuoViewHolder(layoutId = R.layout.vh_discovery_post_nav_tab)
public class DiscoveryPostNavTabVH extends BaseWaterfallViewHolder {

    private ZoomViewPager zvpDiscoveryPostNav;
    private List<ZoomViewPagerVO> oldData = new ArrayList<>();

    public DiscoveryPostNavTabVH(View itemView, Context context) {
        super(itemView, context);
        zvpDiscoveryPostNav = (ZoomViewPager) itemView.findViewById(com.beltetor.solo.host.R.id.zvp_discovery_post_nav);

        int width = DisplayUtils.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zvpDiscoveryPostNav.getLayoutParams();
        // Integer division runs before the float multiply, so for a width of 1080 the result is
        // 216 * 3 = 648 px, and for 1082 it is still 648.
        int height = (int) (width / 5 * 3f);
        layoutParams.height = height;
        // The pager is half the screen wide plus two dp_4 gaps: on a 1080 px screen that is 540 px
        // plus 2 * dp_4 in pixels.
        layoutParams.width = (int) (width / 2f + 2 * DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_4));
        // A negative margin of dp_10 pulls neighbouring pages closer, so they overlap under the
        // transformer.
        zvpDiscoveryPostNav.setPageMargin(-DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10));
        zvpDiscoveryPostNav.setPageTransformer(true, new TrainingCategorySelectTransformer());

        // The listener sits on the whole row so that touches outside the narrower pager still
        // reach it.
        itemView.setOnTouchListener(new View.OnTouchListener() {

            // These store the down position, which the up event compares against to tell a tap
            // from a drag.
            private float x1;
            private float y1;

            // A touch counts as a tap when it moved at most 5 px on both axes. For example, a down
            // at (100,200) and an up at (104,203) is a tap, but an up at (106,200) is not.
            private boolean isClick(float x1, float x2, float y1, float y2) {
                float difX = Math.abs(x1 - x2);
                float difY = Math.abs(y1 - y2);
                return !(difX > 5 || difY > 5);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        y1 = event.getY();
                        // Whether the pager accepts the down event decides whether this listener
                        // keeps receiving the rest of the gesture.
                        return zvpDiscoveryPostNav.dispatchTouchEvent(event);
                    case MotionEvent.ACTION_UP:
                        float x2 = event.getX();
                        float y2 = event.getY();
                        //第一个
                        if (x2 < zvpDiscoveryPostNav.getLeft() && y2 > zvpDiscoveryPostNav.getTop() && y2 < zvpDiscoveryPostNav.getBottom()) {
                            // A tap left of the pager moves back one page and is not passed to the
                            // pager; a drag that ends there is forwarded as usual.
                            if (isClick(x1, x2, y1, y2)) {
                                // The guard stops the index from going below 0.
                                if (zvpDiscoveryPostNav.getCurrentItem() > 0) {
                                    zvpDiscoveryPostNav.setCurrentItem(zvpDiscoveryPostNav.getCurrentItem() - 1);
                                }
                                return false;
                            } else {
                                return zvpDiscoveryPostNav.dispatchTouchEvent(event);
                            }
                        }
                        //最后一个
                        if (x2 > zvpDiscoveryPostNav.getRight() && y2 > zvpDiscoveryPostNav.getTop() && y2 < zvpDiscoveryPostNav.getBottom()) {
                            if (isClick(x1, x2, y1, y2)) {
                                // Stepping forward requires that data has been bound; only
                                // emptiness is checked here.
                                if (CollectionUtils.isNotEmpty(oldData)) {
                                    zvpDiscoveryPostNav.setCurrentItem(zvpDiscoveryPostNav.getCurrentItem() + 1);
                                }
                                return false;
                            } else {
                                return zvpDiscoveryPostNav.dispatchTouchEvent(event);
                            }
                        }
                        // Ups inside the pager's horizontal span, or above or below it, go
                        // straight to the pager.
                        return zvpDiscoveryPostNav.dispatchTouchEvent(event);
                    default:
                        return zvpDiscoveryPostNav.dispatchTouchEvent(event);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Data must be a PostNavTabDo with a non-null list, because neither is null-checked before
        // use.
        final PostNavTabDo postNav = (PostNavTabDo) data;
        final List<PostNavTabResponse> dataList = postNav.getDataList();
        final List<ZoomViewPagerVO> voList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ZoomViewPagerVO vo = new ZoomViewPagerVO();
            vo.setCoverPath(dataList.get(i).getCoverPath());
            vo.setDesc(dataList.get(i).getDesc());
            vo.setTabName(dataList.get(i).getTabName());
            // The loop index is copied into a final local so each page's listener remembers its
            // own position.
            final int finalI = i;
            vo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a visible neighbour page selects it first, so only a tap on the
                    // current page opens the column.
                    if (zvpDiscoveryPostNav.getCurrentItem() < dataList.size() && zvpDiscoveryPostNav.getCurrentItem() != finalI) {
                        zvpDiscoveryPostNav.setCurrentItem(finalI);
                        return;
                    }
                    //打开专栏
                    PostNavTabResponse info = dataList.get(finalI);
                    Intent intent = IntentUtils.getPostNavTabIntent(context, info.getTabType(), info.getOrderType(), info.getTabName());
                    context.startActivity(intent);
                    //发现页发帖-专栏
                    AnalyticsManager.putParam("fingerSpecialName", info.getTabName());
                    // The tab name is stored as a shared analytics parameter and also sent with
                    // the column event.
                    AnalyticsManager.dispatchEvent(context, EventCatalog.fingerColumn, "专栏名称", info.getTabName());

                }
            });
            voList.add(vo);
        }
        // Identical data leaves the pager untouched, so a rebind does not reset its position. In
        // that case the new listeners are discarded and the old ones keep their earlier dataList
        // and context.
        if (isDataChange(voList)) {
            oldData = voList;
            zvpDiscoveryPostNav.receiveData(voList);
        }
    }

    /**
     * Returns true when the sizes differ or any pair of elements fails compare. Because oldData
     * starts as an empty list, a first bind with an empty list reports no change and never reaches
     * the pager.
     */
    private boolean isDataChange(List<ZoomViewPagerVO> newData) {
        if (oldData == null) {
            return true;
        } else if (newData.size() != oldData.size()) {
            return true;
        }
        for (int i = 0; i < oldData.size(); i++) {
            if (!oldData.get(i).compare(newData.get(i))) {
                return true;
            }
        }
        return false;
    }
}
