/*
 * Binds the coupon row of a course detail page: shows the coupon description when one exists and
 * opens a CourseCouponDialog for the course item on tap.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.CourseItemDetailNewResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.course.coupon.CourseCouponDialog;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_course_detail_coupon_pick)
public class CourseDetailCouponPickViewHolder extends BaseWaterfallViewHolder {
    /**
     * Created on the first tap and reused afterwards, so it keeps the course item id from the bind
     * that created it.
     */
    private CourseCouponDialog couponDialog;

    public CourseDetailCouponPickViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final CourseItemDetailNewResponse detail = (CourseItemDetailNewResponse)data;

        // A null description hides the text view, so a recycled row shows no old value.
        if(detail.getCouponDesc() != null) {
            itemView.findViewById(R.id.tv_desc).setVisibility(View.VISIBLE);
            ((TextView)itemView.findViewById(R.id.tv_desc)).setText(detail.getCouponDesc());
        } else {
            itemView.findViewById(R.id.tv_desc).setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a course item id, the tap does nothing and no dialog is built.
                if(detail.getCourseItemId() == null) {
                    return;
                }

                if(couponDialog == null) {
                    couponDialog = new CourseCouponDialog(context, detail.getCourseItemId());
                }
                couponDialog.show();
            }
        });
    }
}
