/*
 * Fills one course SKU row from a CourseItemSkuResponse. It shows a stop badge for withdrawn SKUs,
 * a sold count whose form depends on the SKU type, a 1-based shift label, and the schedule name
 * and price text.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 课程列表
 */
@TuoViewHolder(layoutId = R.layout.vh_course_sku_item)
public class CourseSkuItemVH extends BaseWaterfallViewHolder {

    /**
     * Looked up once in the constructor and rewritten on every bind.
     */
    private TextView tvSkuItemNo, tvSkuItemTime, tvSkuItemPrice, tvSkuItemSold;

    private ImageView ivSourseSkuStop;

    public CourseSkuItemVH(View itemView) {
        super(itemView);

        tvSkuItemNo = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_sku_item_no);
        tvSkuItemTime = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_sku_item_time);
        tvSkuItemPrice = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_sku_item_price);
        tvSkuItemSold = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.tv_sku_item_sold);
        ivSourseSkuStop = itemView.findViewById(com.beltetor.solo.plugin.live.R.id.iv_sourse_sku_stop);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Status -1 shows the stop badge. Every other value hides it with GONE, so a reused row
        // does not keep an old badge.
        CourseItemSkuResponse skuResponse = (CourseItemSkuResponse) data;
        //sku状态 -1下架
        if (skuResponse.getStatus() == -1)
            ivSourseSkuStop.setVisibility(View.VISIBLE);
        else
            ivSourseSkuStop.setVisibility(View.GONE);

        // Type 1 shows sold/limit, for example 3/20. Type 2 shows the sold count alone. Any other
        // type leaves the sold text as it was.
        if (skuResponse.getSkuType() == 1) {
            tvSkuItemSold.setText("已售" + skuResponse.getSoldOutQuantity() + "/" + skuResponse.getLimitQuantity());
        } else if (skuResponse.getSkuType() == 2) {
            tvSkuItemSold.setText("已售" + skuResponse.getSoldOutQuantity());
        }
        // The position is 0-based, so position 0 is labelled 班次1.
        tvSkuItemNo.setText("班次" + (position + 1));
        tvSkuItemTime.setText(skuResponse.getScheduleName());
        // getPrice() is dereferenced directly, so every SKU passed in must carry a price object.
        tvSkuItemPrice.setText(skuResponse.getPrice().getPriceDesc());
    }


}
