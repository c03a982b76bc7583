/*
 * Shows one freeze log row using views inherited from the purchase log row, and opens the freeze
 * detail for the tapped row. bindData stores the log id as the root container's tag, and onClick
 * reads it back.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;

@TuoViewHolder(layoutId = R.layout.vh_freeze_log)
public class FreezeLogListViewHolder extends PurchaseLogListViewHolder implements View.OnClickListener {


    public FreezeLogListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int serverInex, Object data, Context context) {
        // A null item leaves the views showing whatever they held before.
        if (data != null) {
            UserFreezeLogResponse logResponse = (UserFreezeLogResponse) data;
            tv_remark.setText(logResponse.getSubTypeTitle());
            // The creation time is formatted as year-month-day plus hours and minutes.
            tv_dateTime.setText(DateUtils.format(logResponse.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            tv_money.setText(logResponse.getAmountModified().getExchangeDesc(false));
            rl_rootContainer.setTag(logResponse.getId());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            // The tag is cast to Long, so it must be the id set in bindData; a view with no tag is
            // ignored.
            Long logId = (Long) view.getTag();
            context.startActivity(IntentUtils.getPurchaseFreezeIntent(context, logId));
        }
    }
}
