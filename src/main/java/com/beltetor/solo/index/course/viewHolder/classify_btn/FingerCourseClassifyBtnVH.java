/*
 * Builds a grid of category navigation buttons inside a vertical LinearLayout for a waterfall
 * list. bindData parses the row's JSON into a model and clears the container. It then inflates one
 * button per entry with generate and starts a new FlexboxLayout row whenever the current row is
 * full. setLayoutParams gives each button a minimum width of one share of the padded screen width.
 * Each button's click opens its link through the router and reports its name and index.
 */
package com.beltetor.solo.index.course.viewHolder.classify_btn;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.classify_btn.data.FingerCourseClassifyBtnModel;
import com.beltetor.solo.index.course.viewHolder.classify_btn.data.FingerCourseClassifyModel;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

/**
 * 分类导航
 */
@TuoViewHolderWithView(
        view = LinearLayout.class
)
public class FingerCourseClassifyBtnVH extends BaseWaterfallViewHolder {

    LinearLayout rootContainer;

    public FingerCourseClassifyBtnVH(View itemView) {
        super(itemView);
        rootContainer = (LinearLayout) itemView;
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        rootContainer.setGravity(Gravity.CENTER);
        // The 20dp left and right padding is the same 40dp that setLayoutParams subtracts from the
        // screen width.
        rootContainer.setPadding(DisplayUtils.dp2px(20f), 0, DisplayUtils.dp2px(20f), 0);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        FingerCourseClassifyModel model = JSONArray.parseObject(((LayoutResponse) data).getData(), FingerCourseClassifyModel.class);

        List<FingerCourseClassifyBtnModel> buttonList = model != null ? model.getButtonResponseList() : null;

        // Clears the rows of an earlier bind, since a recycled holder would otherwise stack old
        // and new buttons.
        rootContainer.removeAllViews();

        View view;
        FlexboxLayout lxLayout = null;
        // Starting the counter at the per-row count makes the first button open a fresh row that
        // is added to the container. For example, with 4 per row and 10 buttons, the rows hold 4,
        // 4 and 2.
        int perRowCount = model != null ? model.getPerRowCount() : 0;
        if (buttonList != null && !buttonList.isEmpty()) {
            lxLayout = new FlexboxLayout(context);
            for (int i = 0; i < buttonList.size(); i++) {
                FingerCourseClassifyBtnModel navigation = buttonList.get(i);
                view = generate("课程分类导航", i, navigation.getTitle(), navigation.getIconUrl(), navigation.getTipIconUrl(), navigation.getLink());

                if (perRowCount >= model.getPerRowCount()) {
                    perRowCount = 0;
                    lxLayout = new FlexboxLayout(context);
                    rootContainer.addView(lxLayout);
                }
                perRowCount++;
                lxLayout.addView(view);
                // Must follow addView: the button is inflated without a parent, so it has no
                // layout params until the FlexboxLayout supplies its own, which setLayoutParams
                // then casts and edits.
                setLayoutParams(model.getPerRowCount(), lxLayout, view);
            }
        }
    }

    /**
     * The icon view loads the URL passed as fingerOpCmsActionModel, and the tip badge loads the
     * URL passed as icon, stretched with FIT_XY to fill its bounds.
     */
    private View generate(final String moduleAlias, final int index, final String navName, String fingerOpCmsActionModel, String icon, final String link) {
        View view = LayoutInflater.from(context).inflate(R.layout.finger_view_course_classify_btn, null);
        SimpleDraweeView iconIv = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
        FrescoImageUtil.load(iconIv, fingerOpCmsActionModel);

        SimpleDraweeView tipIv = (SimpleDraweeView) view.findViewById(R.id.sdv_back_tip_icon);
        tipIv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        FrescoImageUtil.load(tipIv, icon);

        ((TextView) view.findViewById(R.id.tv_name)).setText(navName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates first, then logs the tracking event with the module alias, the button
                // name and the button's position in the list.
                Router.buildPostcardForUri(Uri.parse(link)).navigation();


                AnalyticsManager.dispatchEvent(
                        v.getContext(),
                        new TrackEvent("CLICK_NAVIGATION", "【选课】点击分类导航"),
                        "MODULE_ALIAS",
                        moduleAlias,
                        "NAVIGATIONBAR_NAME",
                        navName,
                        "AD_RESOURCE_INDEX",
                        index
                );
            }
        });

        return view;
    }

    /**
     * Reapplies the same row settings for every button: no wrapping, items packed from the start
     * and 10dp top padding. Flex grow 1 shares leftover width. rowCount must be nonzero because it
     * divides the width. For example, on a 1080px screen where 40dp is 120px, 4 per row gives a
     * minimum of 240px.
     */
    private void setLayoutParams(int rowCount, FlexboxLayout lxLayout, View view) {
        lxLayout.setFlexWrap(0);
        lxLayout.setJustifyContent(0);
        lxLayout.setPadding(0, DisplayUtils.dp2px(10f), 0, 0);
        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) view.getLayoutParams();
        params.setFlexGrow(1.0F);
        params.setMinWidth((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40f)) / rowCount); //(屏幕宽度-左右边距)/每行个数
    }
}
