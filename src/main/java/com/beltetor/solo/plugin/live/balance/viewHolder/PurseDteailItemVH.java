/*
 * Shows one purse order, built from a TeacherPurseOrderResponse, as a row with a title, pay time
 * and amount, and makes the whole row a link to the earning detail route for that order. The
 * "balanceEntry" parameter is read at click time. A value of "teacher" or "student" is forwarded
 * unchanged along with the order id. Any other value makes the click do nothing. The parameter
 * must be non-null, since equals is called on it directly.
 */
package com.beltetor.solo.plugin.live.balance.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_purse_detail_item)
public class PurseDteailItemVH extends BaseWaterfallViewHolder {
    private TextView tvPurseDetailItemName, tvPurseDetailItemTime, tvPurseDetailItemPrice;

    public PurseDteailItemVH(View item) {
        super(item);
        tvPurseDetailItemName = (TextView) item.findViewById(R.id.tv_purse_detail_item_name);
        tvPurseDetailItemTime = (TextView) item.findViewById(R.id.tv_purse_detail_item_time);
        tvPurseDetailItemPrice = (TextView) item.findViewById(R.id.tv_purse_detail_item_price);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // There is no null check, so data must be a non-null TeacherPurseOrderResponse and
        // getAmount must be non-null, or binding throws.
        final TeacherPurseOrderResponse response = (TeacherPurseOrderResponse) data;

        tvPurseDetailItemName.setText(response.getUnifiedTypeTitle());
        tvPurseDetailItemTime.setText(DateUtils.formatDateTime(response.getPayTime()));
        tvPurseDetailItemPrice.setText(response.getAmount().getPriceDescD2());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches build the same route and differ only in the balanceEntry extra,
                // which repeats the value that matched.
                if (getParam("balanceEntry").equals("teacher")) {
                    Router.buildPostcard("/live/teacher_earning_detail")
                            .withLong("orderId", response.getOrderId())
                            .withString("balanceEntry", "teacher")
                            .navigation();
                } else if (getParam("balanceEntry").equals("student")) {
                    Router.buildPostcard("/live/teacher_earning_detail")
                            .withLong("orderId", response.getOrderId())
                            .withString("balanceEntry", "student")
                            .navigation();
                }
            }
        });
    }
}
