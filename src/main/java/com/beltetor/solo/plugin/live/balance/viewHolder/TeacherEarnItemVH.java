/*
 * Renders one course earning summary row from a TeacherCourseItemSkuEarningResponse: a cover
 * image, the course name and schedule name, an estimated amount, and a two-color in-account
 * amount. The estimated amount is shown only when skuType is 1. Tapping the row opens the sku
 * earning detail route, passing the sku and course item identifiers, with defaults substituted for
 * nulls.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 收益模块内容的item
 */
@TuoViewHolder(layoutId = R.layout.vh_teacher_earn_item)
public class TeacherEarnItemVH extends BaseWaterfallViewHolder {
    private SimpleDraweeView sdvEarnItemCoursePath;
    private TextView tvEarnItemCourseTitle, tvEarnItemCourseDesc, tvEarnItemCourseWillMoney, tvEarnItemCourseInMoney;
    private RelativeLayout rlTeacherEarnItem;

    public TeacherEarnItemVH(View item) {
        super(item);
        sdvEarnItemCoursePath = (SimpleDraweeView) item.findViewById(R.id.sdv_earn_item_course_path);
        tvEarnItemCourseTitle = (TextView) item.findViewById(R.id.tv_earn_item_course_title);
        tvEarnItemCourseDesc = (TextView) item.findViewById(R.id.tv_earn_item_course_desc);
        tvEarnItemCourseWillMoney = (TextView) item.findViewById(R.id.tv_earn_item_course_will_money);
        tvEarnItemCourseInMoney = (TextView) item.findViewById(R.id.tv_earn_item_course_in_money);
        rlTeacherEarnItem = (RelativeLayout) item.findViewById(R.id.rl_teacher_earn_item);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        final TeacherCourseItemSkuEarningResponse response = (TeacherCourseItemSkuEarningResponse) data;
        FrescoUtil.displayImage(sdvEarnItemCoursePath, response.getCover());
        tvEarnItemCourseTitle.setText(response.getName());
        tvEarnItemCourseDesc.setText(response.getScheduleName());

        // Visibility depends on skuType, but the text is set on every bind, so getEstimatedAmount
        // must be non-null even when the label is hidden.
        tvEarnItemCourseWillMoney.setVisibility(response.getSkuType() != null && response.getSkuType() == 1 ? View.VISIBLE : View.GONE);
        tvEarnItemCourseWillMoney.setText("预计入账" + response.getEstimatedAmount().getPriceDescD2());

        // The spans assume the three-character prefix. Indexes 0 to 2 are black at 11sp,
        // everything from 3 on is red, the first amount character at index 3 is 9sp, and the last
        // two characters are 11sp. For a 5-character amount text, the total length is 8, so
        // indexes 3 to 7 are red, index 3 is 9sp, and indexes 6 to 7 are 11sp.
        SpannableString ss = new SpannableString("已入账" + response.getInAccountAmount().getPriceDescD2());
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.redColor)), 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(11)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(9)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(11)), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE asks the TextView to keep the text as a Spannable.
        tvEarnItemCourseInMoney.setText(ss, TextView.BufferType.SPANNABLE);

        // For null values, skuId, skuType and courseItemLevel are sent as -1, and courseItemId is
        // sent as 0.
        rlTeacherEarnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teacher_sku_earn_detail")
                        .withLong("skuId", response.getSkuId() == null ? -1 : response.getSkuId())
                        .withInt("skuType", response.getSkuType() == null ? -1 : response.getSkuType())
                        .withLong("courseItemId", response.getCourseItemId() == null ? 0 : response.getCourseItemId())
                        .withInt("courseItemLevel", response.getCourseItemLevel() == null ? -1 : response.getCourseItemLevel())
                        .navigation();
            }
        });
    }
}
