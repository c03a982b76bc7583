/*
 * Drives the course sort and filter bar. The bar has sold, recent and price labels, a composite
 * label whose choice comes from a popup, and a filter button. A tap highlights one label, updates
 * the price arrow and posts a FilterEvent through EventBusUtils. The composite label posts only
 * once a popup row is picked. bindData takes a FilterEvent and puts its sort type back into the
 * same highlight and arrow state without posting anything. isActive and isArrowUp carry the price
 * direction between taps and binds.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.plaza.adapter.CompositeAdapter;
import com.beltetor.solo.plugin.live.plaza.dto.SimpleOperate;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_plaza_filter)
public class CoursePlazaFilterViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    /**
     * These click flags are local ids shared by setTextColor, updatePriceStatus and postEvent.
     * They are not the FilterEvent sort codes; for example, SOLD_OUT_CLICK (0) posts 3.
     */
    private final int SOLD_OUT_CLICK = 0;
    private final int PRICE_CLICK = 1;
    private final int COMPOSITE_CLICK = 2;
    private final int FILTER_CLICK = 3;
    private final int RECENT_COURSE_CLICK = 5;
    private static final int CHANGE_LIST_STYLE = 4;
    /**
     * Both colors are resolved once in the constructor.
     */
    private final int activeColor;
    private final int normalColor;
    private ImageView iv_price_status, iv_composite_arrow, iv_filter;
    private RelativeLayout rel_price, rel_composite, rel_filter;
    private TextView tv_composite, tv_sold_out, tv_price, tv_recent_course;
    private CompositeAdapter adapter;

    /**
     * Whether price is the current sort, and which way it runs. These two flags drive the enabled
     * and selected states of iv_price_status.
     */
    private boolean isArrowUp = true;
    private boolean isActive = false;
    private boolean isGridStyle;
    private PopupWindow compositePop;

    public CoursePlazaFilterViewHolder(View itemView) {
        super(itemView);
        activeColor = DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor);
        normalColor = DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.deepSplitColor);
        tv_price = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_price);
        tv_sold_out = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_sold_out);
        tv_composite = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_composite);
        iv_filter = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_filter);
        iv_price_status = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_price_status);
        iv_composite_arrow = (ImageView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_composite_arrow);

        rel_price = (RelativeLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.rel_price);
        rel_filter = (RelativeLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.rel_filter);
        rel_composite = (RelativeLayout) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.rel_composite);
        tv_recent_course = (TextView) itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_recent_course);
        tv_sold_out.setOnClickListener(this);
        tv_recent_course.setOnClickListener(this);
        rel_price.setOnClickListener(this);
        rel_composite.setOnClickListener(this);
        rel_filter.setOnClickListener(this);
        adapter = new CompositeAdapter(context);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        FilterEvent event = (FilterEvent) data;
        isGridStyle = event.isFlagFive();
        // flagFour hides the filter button, and flagTwo marks its icon as selected.
        if (event.isFlagFour()) {
            rel_filter.setVisibility(View.GONE);
        } else {
            rel_filter.setVisibility(View.VISIBLE);
        }
        iv_filter.setSelected(event.isFlagTwo());
        //筛选条件改变
        switch (event.getSortType()) {
            case 3:
                // 已售
                setTextColor(SOLD_OUT_CLICK);
                updatePriceStatus(SOLD_OUT_CLICK);
                break;
            case 0:
                // A non-price flag clears isActive, so the price arrow turns inactive. The adapter
                // index is set to match the label so the popup selection stays in step.
                setTextColor(COMPOSITE_CLICK);
                updatePriceStatus(COMPOSITE_CLICK);
                tv_composite.setText("综合");
                adapter.setSelectedIndex(0);
                break;
            case 1:
                setTextColor(COMPOSITE_CLICK);
                updatePriceStatus(COMPOSITE_CLICK);
                tv_composite.setText("口碑");
                adapter.setSelectedIndex(1);
                break;
            case 2:
                setTextColor(COMPOSITE_CLICK);
                updatePriceStatus(COMPOSITE_CLICK);
                tv_composite.setText("最新");
                adapter.setSelectedIndex(2);
                break;
            case 4:
                // 价格箭头向下
                setTextColor(PRICE_CLICK);
                // Sets the price state directly instead of calling updatePriceStatus, which would
                // flip the direction when price is already active. Binding 4 twice therefore keeps
                // the arrow down.
                isActive = true;
                isArrowUp = false;
                updateIvPrice();
                break;
            case 5:
                // 价格箭头向上
                setTextColor(PRICE_CLICK);
                isActive = true;
                isArrowUp = true;
                updateIvPrice();
                break;
            case 6:
                // 最近开课
                setTextColor(RECENT_COURSE_CLICK);
                updatePriceStatus(RECENT_COURSE_CLICK);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights, updates the arrow, then posts. Price depends on this order
        // because postEvent reads isArrowUp after the toggle.
        if (v == tv_sold_out) {//点击已经售出
            setTextColor(SOLD_OUT_CLICK);
            updatePriceStatus(SOLD_OUT_CLICK);
            postEvent(SOLD_OUT_CLICK);
        } else if (v == tv_recent_course) {//点击最近开始课程
            setTextColor(RECENT_COURSE_CLICK);
            updatePriceStatus(RECENT_COURSE_CLICK);
            postEvent(RECENT_COURSE_CLICK);
        } else if (v == rel_price) {//点击价格
            setTextColor(PRICE_CLICK);
            updatePriceStatus(PRICE_CLICK);
            postEvent(PRICE_CLICK);
        } else if (v == rel_composite) {//点击综合
            setTextColor(COMPOSITE_CLICK);
            updatePriceStatus(COMPOSITE_CLICK);
            // No event is posted yet; one is sent when a popup row is picked.
            showCompositePop();
        } else if (v == rel_filter) {
            // Filter taps leave the highlight and the price arrow unchanged.
            postEvent(FILTER_CLICK);
        }
    }

    /**
     * Exactly one of the four labels gets activeColor when flag matches one of them.
     */
    private void setTextColor(int flag) {
        tv_sold_out.setTextColor(flag == SOLD_OUT_CLICK ? activeColor : normalColor);
        tv_recent_course.setTextColor(flag == RECENT_COURSE_CLICK ? activeColor : normalColor);
        tv_price.setTextColor(flag == PRICE_CLICK ? activeColor : normalColor);
        tv_composite.setTextColor(flag == COMPOSITE_CLICK ? activeColor : normalColor);
    }

    /**
     * Tapping price while it is already active flips the direction. The first tap only activates
     * it and keeps the previous direction. From the start state (up, inactive): tap price, and 5
     * is posted. Tap again, and 4 is posted. Tap sold then price, and 4 is posted again.
     */
    private void updatePriceStatus(int flag) {
        if (flag == PRICE_CLICK) {
            if (isActive) {
                isArrowUp = !isArrowUp;
            }
            isActive = true;
        } else {
            isActive = false;
        }
        updateIvPrice();
    }

    /**
     * 修改显示
     */
    private void updateIvPrice() {
        // Maps isActive to the enabled state and isArrowUp to the selected state.
        iv_price_status.setEnabled(isActive);
        iv_price_status.setSelected(isArrowUp);
    }

    /**
     * 将筛选事件post出去
     *
     * @param flag 事件类型的标致
     */
    private void postEvent(int flag) {
        switch (flag) {
            case SOLD_OUT_CLICK:
                // Sold is posted as sort code 3, the same code bindData maps back to the sold
                // label.
                EventBusUtils.post(new FilterEvent(3));
                //乐器域: 排序筛选 (点击已售)
                AnalyticsManager.dispatchEvent(context, EventCatalog.sortCourse, "INSTRUMENTATION", AnalyticsManager.takeParam("乐器类型", false), "排序条件", "销量");
                break;
            case PRICE_CLICK:
                // 5 means up and 4 means down, the same codes bindData reads back.
                EventBusUtils.post(new FilterEvent(isArrowUp ? 5 : 4));
                AnalyticsManager.dispatchEvent(context, EventCatalog.sortCourse, "INSTRUMENTATION", AnalyticsManager.takeParam("乐器类型", false), "排序条件", "价格");
                break;
            case COMPOSITE_CLICK: {
                FilterEvent event = new FilterEvent();
                // The selected operate's data must be a String; it is used both as the sort label
                // and as the analytics value.
                event.applySortLabel((String) adapter.getSelectedOperate().getData());
                EventBusUtils.post(event);
                //乐器域: 排序筛选 (点击综合 综合、口碑、最新)
                AnalyticsManager.dispatchEvent(context, EventCatalog.sortCourse, "INSTRUMENTATION", AnalyticsManager.takeParam("乐器类型", false), "排序条件", adapter.getSelectedOperate().getData());
                break;
            }
            case FILTER_CLICK:
                EventBusUtils.post(new FilterEvent(-2));
                break;
            case CHANGE_LIST_STYLE:
                EventBusUtils.post(new FilterEvent(-6));
                break;
            case RECENT_COURSE_CLICK:
                EventBusUtils.post(new FilterEvent(6));
                break;
            default:
                break;
        }
    }

    public void showCompositePop() {
        // Built on the first tap and reused afterwards.
        if (compositePop == null) {
            compositePop = LiveDisplayUtils.createPopupWindow(context, adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SimpleOperate simpleOperate = (SimpleOperate) parent.getItemAtPosition(position);
                    adapter.selectOperate(simpleOperate);
                    // Selection, label, dismiss, then post: postEvent reads the adapter's new
                    // selection, so selectOperate must run first.
                    tv_composite.setText((String) simpleOperate.getData());
                    compositePop.dismiss();
                    postEvent(COMPOSITE_CLICK);
                }
            }, true);
            compositePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Turns the arrow back however the popup was closed, undoing the 180° turn
                    // made when it opened.
                    iv_composite_arrow.animate().rotation(0).setDuration(300).start();
                }
            });
        }
        iv_composite_arrow.animate().rotation(180).setDuration(300).start();
        // From Android N on, the popup is placed by hand below the item and sized to the rest of
        // the screen. For example, a 1920 px screen, a label top at y 300 and a 120 px item give a
        // height of 1500 at y 420. context must be an Activity here. Earlier versions use
        // showAsDropDown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            rel_composite.getLocationInWindow(location);
            compositePop.setHeight(DisplayUtils.getScreenHeight() - location[1] - itemView.getHeight());
            compositePop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + itemView.getHeight());
        } else {
            compositePop.showAsDropDown(rel_composite, 0, 0);
        }
    }
}
