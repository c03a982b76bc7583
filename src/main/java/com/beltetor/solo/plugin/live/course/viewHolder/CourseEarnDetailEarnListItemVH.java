/*
 * Binds one row of a per-session earning list. bindData accepts either a
 * TeacherCourseItemSkuScheduleEarningResponse or a TeacherCourseItemSkuMixEarningResponse and runs
 * the same steps on both: it sets the name and formatted start time first, then the no-earning
 * layout or the credited-amount layout depending on getHasEarning(). Any other data type leaves
 * every view of the row untouched.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuScheduleEarningResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_course_sku_earn_item)
public class CourseEarnDetailEarnListItemVH extends BaseWaterfallViewHolder {

    private TextView tvCourseItemSkuTime;
    private TextView tvCourseItemSkuName;
    private TextView tvCourseItemSkuPrice;
    private TextView tvCourseItemSkuDesc;
    private TextView tvCourseItemSkuNo;

    public CourseEarnDetailEarnListItemVH(View view) {
        super(view);
        tvCourseItemSkuName = view.findViewById(R.id.tv_course_item_sku_name);
        tvCourseItemSkuTime = view.findViewById(R.id.tv_course_item_sku_time);
        tvCourseItemSkuPrice = view.findViewById(R.id.tv_course_item_sku_price);
        tvCourseItemSkuDesc = view.findViewById(R.id.tv_course_item_sku_desc);
        tvCourseItemSkuNo = view.findViewById(R.id.tv_course_item_sku_no);
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        // The two branches repeat the same logic for each response type, so a change in one needs
        // the same change in the other to keep the rows consistent.
        if (data instanceof TeacherCourseItemSkuScheduleEarningResponse) {
            TeacherCourseItemSkuScheduleEarningResponse earning = (TeacherCourseItemSkuScheduleEarningResponse) data;
            tvCourseItemSkuName.setText(earning.getLiveDesc());
            tvCourseItemSkuTime.setText(DateUtils.formatDate(earning.getStartTime()));
            if (earning.getHasEarning() == 0) {  // 0:无收益
                // The no-earning row shows only the description in the "no" label. The price and
                // description views are cleared.
                tvCourseItemSkuPrice.setText("");
                tvCourseItemSkuDesc.setText("");
                tvCourseItemSkuNo.setVisibility(View.VISIBLE);
                tvCourseItemSkuNo.setText(earning.getEarningDesc());
            } else {
                // Any value other than 0 counts as having earnings. The no-earning label is
                // hidden, and the price and description views carry the row.
                tvCourseItemSkuNo.setVisibility(View.GONE);
                // The 入账 (credited) price text is written only when an amount is present, so
                // otherwise the price view keeps whatever text it already had.
                if (earning.getInAccountAmount() != null) {
                    tvCourseItemSkuPrice.setText("入账 " + earning.getInAccountAmount().getPriceDescD2());
                }
                tvCourseItemSkuDesc.setText(earning.getEarningDesc());
            }
        } else if (data instanceof TeacherCourseItemSkuMixEarningResponse) {
            TeacherCourseItemSkuMixEarningResponse earning = (TeacherCourseItemSkuMixEarningResponse) data;
            tvCourseItemSkuName.setText(earning.getLiveDesc());
            tvCourseItemSkuTime.setText(DateUtils.formatDate(earning.getStartTime()));
            if (earning.getHasEarning() == 0) {  // 0:无收益
                tvCourseItemSkuPrice.setText("");
                tvCourseItemSkuDesc.setText("");
                tvCourseItemSkuNo.setVisibility(View.VISIBLE);
                tvCourseItemSkuNo.setText(earning.getEarningDesc());
            } else {
                // Same hide-then-fill order as the schedule branch, with the price likewise set
                // only for a non-null amount.
                tvCourseItemSkuNo.setVisibility(View.GONE);
                if (earning.getInAccountAmount() != null) {
                    tvCourseItemSkuPrice.setText("入账 " + earning.getInAccountAmount().getPriceDescD2());
                }
                tvCourseItemSkuDesc.setText(earning.getEarningDesc());
            }
        }

    }
}
