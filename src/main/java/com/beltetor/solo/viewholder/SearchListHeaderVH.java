/*
 * Renders a header row for a search list: a title, an optional clear button and an optional
 * divider line. Its data item is a SparseArray read by fixed keys. Tapping the clear button posts
 * a ClearWordHistory state event to whatever listens on the event bus.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.search_listview_header_one)
public class SearchListHeaderVH extends BaseWaterfallViewHolder implements View.OnClickListener {

    private TextView tv_right;
    private View line;
    private TextView tv_history_left;

    public SearchListHeaderVH(View itemView, Context context) {
        super(itemView);
        itemView.setMinimumHeight(DisplayUtils.dp2px(48));
        tv_history_left = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_history_left);
        tv_right = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_clear);
        line = itemView.findViewById(com.beltetor.solo.host.R.id.line1);


    }

    @Override
    public void bindData(int position, Object dataItem, Context context) {
        // Key 0: any non-null value shows the clear button. Key 1: the title, shown through
        // toString. Key 2: a Boolean that shows or hides the divider.
        SparseArray<Object> item = (SparseArray<Object>) dataItem;
        if (item.get(0) != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(this);
        } else {
            tv_right.setVisibility(View.GONE);
        }

        if ((Boolean) item.get(2)) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        tv_history_left.setText(item.get(1).toString());

    }

    @Override
    public void onClick(View v) {

        if (v == tv_right) {
            // Clearing itself is left to the event's subscribers; this row only announces the
            // request.
            EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.ClearWordHistory));
        }
    }

}
