/*
 * Shows one search term on a button and, on tap, posts the button's current text as a
 * StringPayloadEvent on the default EventBus. The text comes from the WaterfallResponse
 * description that bindData sets.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.WaterfallResponse;
import com.beltetor.solo.event.StringPayloadEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

import de.greenrobot.event.EventBus;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_name_only)
public class SearchNameOnlyVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    private Button btn;

    public SearchNameOnlyVH(View itemView, Context context) {
        super(itemView);
        btn = (Button) itemView.findViewById(com.beltetor.solo.host.R.id.btn_search_name_only);
        btn.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        WaterfallResponse response = (WaterfallResponse) dataItem;
        btn.setText(response.getDesc().toString());
    }

    @Override
    public void onClick(View v) {
        // Reading the text back from the button sends exactly the term that was last bound.
        EventBus.getDefault().post(new StringPayloadEvent(btn.getText().toString()));
    }


}
