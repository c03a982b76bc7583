/*
 * Shows one row of the purchase log and opens that order's detail screen on tap. bindData fills
 * the text views inherited from PurchaseLogListViewHolder and saves the order id as the root
 * container's tag. onClick later reads the tag back from the clicked view to build the detail
 * intent.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;

/**
 * 购买记录，viewHolder
 */
@TuoViewHolder(layoutId = R.layout.vh_purchase_log, addToViewGroup = true)
public class PayOrderLogViewHolder extends PurchaseLogListViewHolder {
    /**
     * Refund label. It is shown or hidden on every bind so reused rows never keep an old state.
     */
    private TextView tv_refund;

    public PayOrderLogViewHolder(View view) {
        super(view);
        tv_refund = view.findViewById(R.id.tv_refund);
    }

    @Override
    public void bindData(int position, Object data, Context ctx) {
        PayOrderLogResponse purchaseLogResponse = (PayOrderLogResponse) data;
        tv_money.setText(purchaseLogResponse.getAmountModified().getPriceDesc());
        tv_remark.setText(purchaseLogResponse.getRemark());
        tv_dateTime.setText(DateUtils.formatLogTime(purchaseLogResponse.getGmtCreate()));
        // The id saved here is what onClick casts to long to open the detail screen.
        rl_rootContainer.setTag(purchaseLogResponse.getId());
        // status -2 shows the refund label
        if (purchaseLogResponse.getPayOrderStatus() != null && purchaseLogResponse.getPayOrderStatus() == -2) {
            tv_refund.setVisibility(View.VISIBLE);
        } else {
            tv_refund.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A view without a tag is ignored, so no detail screen opens for it.
        if (v.getTag() != null) {
            long payOrderId = (long) v.getTag();
            context.startActivity(IntentUtils.getPayOrderDetailIntent(context,payOrderId));
        }
    }
}
