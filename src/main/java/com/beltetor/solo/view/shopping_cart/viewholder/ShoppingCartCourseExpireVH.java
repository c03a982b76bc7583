/*
 * Cart row for an expired or unavailable course, reusing the normal course row's layout and
 * binding and then restyling it. The constructor greys the row background and text once, which
 * holds because ShoppingCartVH uses this holder only for courseType 1 groups. After the parent
 * binding, the action button is redrawn by status, and tapping it opens the course detail page
 * instead of starting sign-up.
 */
package com.beltetor.solo.view.shopping_cart.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartItemResponse;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_shopping_cart_course)
public class ShoppingCartCourseExpireVH extends ShoppingCartCourseNormalVH {
    /**
     * Status codes compared against mData.getStatus(). Any other status keeps the sign-up label
     * and styling set by the parent binding.
     */
    private int STAUS_CHANGE_SCHEDULE = 0;
    private int STAUS_INVALID = -1;

    public ShoppingCartCourseExpireVH(View itemView) {
        super(itemView);
        itemView.setBackgroundResource(R.color.color_6);
        tvCourseName.setTextColor(DisplayUtils.getColorValue(R.color.color_3));
        tvCourseNameDelete.setTextColor(DisplayUtils.getColorValue(R.color.color_3));
        tvPrice.setTextColor(DisplayUtils.getColorValue(R.color.color_3));
    }

    @Override
    public void bindData(int position, Object clickedItem, Context context) {
        // Runs first so mData is set before its status is read below.
        super.bindData(position, clickedItem, context);
        if (clickedItem instanceof CourseShoppingCartItemResponse) {
            int xDimen = DisplayUtils.getDimensionPx(R.dimen.dp_10);
            if (STAUS_CHANGE_SCHEDULE == mData.getStatus()) {
                tvBt.setPadding(xDimen, 0, xDimen, 0);
                tvBt.setBackground(DisplayUtils.getDrawableValue(R.drawable.vh_shopping_cart_course_bt_bg));
                tvBt.setText("选择其他时段");
            } else if (STAUS_INVALID == mData.getStatus()) {
                tvBt.setPadding(0, 0, 0, 0);
                tvBt.setText("停售");
                tvBt.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (tvBt == v) {
            context.startActivity(IntentUtils.getTeachShopDetailIntent(context,mData.getCourseItemId()));
        } else {
            super.onClick(v);
        }
    }
}
