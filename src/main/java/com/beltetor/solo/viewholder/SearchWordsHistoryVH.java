/*
 * Shows one past search word taken from the data item's toString value. Tapping the row posts that
 * word as a StringPayloadEvent on the event bus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.event.StringPayloadEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_history)
public class SearchWordsHistoryVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    private TextView tv_words;

    public SearchWordsHistoryVH(View itemView, Context context) {
        super(itemView);
        tv_words = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_history_words);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        tv_words.setText(dataItem.toString());
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when ClickUtil does not allow them or when the row's text is empty, so
        // an empty entry never posts an event.
        if (ClickUtil.isClickAllowed() && StringUtils2.isNotEmpty(tv_words.getText().toString())) {
            EventBusUtils.post(new StringPayloadEvent(tv_words.getText().toString()));
        }

    }
}
