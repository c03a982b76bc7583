/*
 * Renders a titled row of recommended category items inside a FlexboxLayout. bindData parses the
 * LayoutResponse data list as JSON into FingerCourseCategoryRecommendModel objects. It then
 * rebuilds the container: one item per model, each growing into spare row width, followed by a
 * trailing "更多..." item that routes to the instrument chooser. Tapping a category item dispatches
 * an analytics event and saves that model through CategoryPreferences, without navigating.
 */
package com.beltetor.solo.index.course.viewHolder.category_recommend;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.android.flexbox.FlexboxLayout;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.index.course.viewHolder.category_recommend.data.FingerCourseCategoryRecommendModel;
import com.beltetor.solo.index.course.viewHolder.category_recommend.view.FingerCourseCategoryRecommendItem;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.finger_vh_course_category_recommend)
public class FingerCourseCategoryRecommendVH extends BaseWaterfallViewHolder {

    private TextView tvTitle;
    private FrameLayout flMore;
    private ImageView ivArrowRight;
    private TextView tvMore;
    private FlexboxLayout awvContainer;

    public FingerCourseCategoryRecommendVH(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        flMore = (FrameLayout) itemView.findViewById(R.id.fl_more);
        ivArrowRight = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        awvContainer = (FlexboxLayout) itemView.findViewById(R.id.awv_container);
        // The more header is hidden at construction, and bindData never shows it again.
        flMore.setVisibility(View.GONE);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        final LayoutResponse layoutResponse = (LayoutResponse) dataItem;
        if (layoutResponse == null) {
            return;
        }
        // The JSON is parsed on every bind, so nothing is cached between bindings of the same
        // holder.
        List<FingerCourseCategoryRecommendModel> categories = JSONArray.parseArray(layoutResponse.getDataList(), FingerCourseCategoryRecommendModel.class);
        tvTitle.setText(layoutResponse.getTitle());
        // Old items are removed before the empty check, so a reused cell drops its previous items.
        // With no categories the container stays empty, and even the trailing more item is
        // skipped.
        awvContainer.removeAllViews();
        if (categories == null || categories.isEmpty()) {
            return;
        }
        for (final FingerCourseCategoryRecommendModel model : categories) {
            // A new item view is created per model on every bind; earlier item views are not
            // reused.
            FingerCourseCategoryRecommendItem item = new FingerCourseCategoryRecommendItem(context);
            item.bind(model.getName(), model.getIconUrl());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent with the application context from AppActivityTracker
                    // rather than the clicked view's context, carrying the model's name as the
                    // instrument.
                    AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.chooseInstrumentGlobal, "INSTRUMENTATION", model.getName(), "CHOOSE_WAY", "乐器关联推荐");
                    CategoryPreferences.saveCategory(model);
                }
            });
            // The item is added before its layout params are read, so the container has assigned
            // it params; the cast to FlexboxLayout.LayoutParams relies on that.
            awvContainer.addView(item);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) item.getLayoutParams();
            // A grow factor of 1 on every category item lets them share any leftover row width
            // equally.
            layoutParams.setFlexGrow(1f);
            // Measuring with UNSPECIFIED yields the item's natural width. The minimum width is
            // that width plus dp2px(15f); for example, 120 px measured and dp2px returning 30
            // gives 150 px.
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            layoutParams.setMinWidth(item.getMeasuredWidth() + DisplayUtils.dp2px(15f));
        }
        // The trailing item is added last with default params and no grow or minimum width.
        FingerCourseCategoryRecommendItem item = new FingerCourseCategoryRecommendItem(context);
        item.bind("更多...", null);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/choose_instrument").navigation();
            }
        });
        awvContainer.addView(item);
    }
}
