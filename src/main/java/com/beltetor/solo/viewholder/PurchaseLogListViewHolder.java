/*
 * Shows one wallet log entry with its remark, creation time and signed amount, and opens its
 * detail screen on tap. bindData stores the entry id as a tag on the root container. onClick reads
 * the id back as a Long and starts the detail intent using a context field that is not declared in
 * this class.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_purchase_log)
public class PurchaseLogListViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{

    protected TextView tv_money;
    protected TextView tv_remark;
    protected TextView tv_dateTime;
    protected RelativeLayout rl_rootContainer;


    public PurchaseLogListViewHolder(View itemView) {
        super(itemView);

        tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        tv_dateTime = (TextView) itemView.findViewById(R.id.tv_visit_times);
        rl_rootContainer = (RelativeLayout) itemView.findViewById(R.id.root_container);

        rl_rootContainer.setOnClickListener(this);
    }

    @Override
    public void bindData(int itemPosition, Object data, Context context) {
        // Null data leaves the text and the tag from the previous bind unchanged.
        if(data != null){
            PurseLogResponse purseLogResponse = (PurseLogResponse) data;
            tv_remark.setText(purseLogResponse.getUnifiedTypeTitle());
            // Formats to the minute with a 24-hour clock.
            tv_dateTime.setText(DateUtils.formatDate(purseLogResponse.getGmtCreate(), "yyyy-MM-dd HH:mm"));
            tv_money.setText(purseLogResponse.getAmountModified().getExchangeDesc(true));
            // Zero and positive amounts use the growth color; only negative amounts use the
            // primary text color.
            if(purseLogResponse.getAmountModified().getValue() >= 0){
                tv_money.setTextColor(DisplayUtils.getColorValue(R.color.growGreenColor));
            }else{
                tv_money.setTextColor(DisplayUtils.getColorValue(R.color.primaryTextColor));
            }
            // onClick casts this tag to Long, so getId must return a Long.
            rl_rootContainer.setTag(purseLogResponse.getId());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a non-null bind has set the tag.
        if(v.getTag() != null){
            Long purchaseLogId = (Long) v.getTag();
            context.startActivity(IntentUtils.getPurchaseLogDetailIntent(context,purchaseLogId));
        }
    }
}
