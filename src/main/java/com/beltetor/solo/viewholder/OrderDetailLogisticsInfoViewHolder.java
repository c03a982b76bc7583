/*
 * Lists an order's logistics records inside a container of inflated label/value rows, each record
 * adding two rows, one for its tracking number and one for its carrier name. bindData clears the
 * container, then calls addItem for each row. Rows tied to a record carry that record as their
 * view tag and route clicks to onClick, which opens the logistics intent for it. The context
 * passed at construction is kept both for getting the inflater and for starting that activity.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LogisticsOrderResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import java.util.List;

@TuoViewHolder(layoutId= R.layout.vh_order_detail_logistics_info)
public class OrderDetailLogisticsInfoViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener{
    private LinearLayout ll_logistics_info_container;
    private LayoutInflater layoutInflater;
    private Context context;
    public OrderDetailLogisticsInfoViewHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ll_logistics_info_container= (LinearLayout) itemView.findViewById(com.beltetor.solo.host.R.id.ll_logistics_info_container);
        this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        TradeOrderDetailResponse response= (TradeOrderDetailResponse) data;
        List<LogisticsOrderResponse> list=response.getLogisticsOrderResponseList();
        // Clearing first keeps repeated bindData calls from appending rows to those of an earlier
        // bind.
        ll_logistics_info_container.removeAllViews();
        if(CollectionUtils.isNotEmpty(list)){

            // Two records give four rows in record order: number, then company, for each record.
            for(int i=0;i<list.size();i++){
                LogisticsOrderResponse logisticsOrderResponse= list.get(i);
                addItem(logisticsOrderResponse,"快递单号:", logisticsOrderResponse.getLogisticsNo());
                addItem(logisticsOrderResponse,"物流公司:", logisticsOrderResponse.getLogisticsCompanyName());
            }
        }else{
            // With a null or empty list, one placeholder row is shown; passing null as the record
            // keeps it from being clickable.
            addItem(null,"暂无物流信息","");
        }
    }

    private  void addItem(LogisticsOrderResponse logisticsOrderResponse ,String label, String value){
        View itemView = layoutInflater.inflate(com.beltetor.solo.host.R.layout.vh_order_detail_text_item,null,false);
        TextView tv_item_label = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_label);
        TextView tv_item_value = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_item_value);
        tv_item_label.setText(label);
        tv_item_value.setText(value);
        ll_logistics_info_container.addView(itemView);
        // Only rows with a record get a tag and listener, so onClick never sees the placeholder;
        // both rows of a record share the same tag, so either one opens the same screen.
        if(logisticsOrderResponse!=null){
            itemView.setTag(logisticsOrderResponse);
            itemView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        LogisticsOrderResponse logisticsOrderResponse= (LogisticsOrderResponse) view.getTag();
        if(logisticsOrderResponse!=null){
            context.startActivity(IntentUtils.getLogisticsIntent(context,logisticsOrderResponse));
        }
    }
}
