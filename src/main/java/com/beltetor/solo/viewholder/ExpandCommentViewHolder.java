/*
 * Renders a list row that works only as a tap target. Tapping its text posts an ExpandCommentEvent
 * on the event bus, and whatever subscribes decides what expanding means.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.event.ExpandCommentEvent;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_expand_comment)
public class ExpandCommentViewHolder extends WaterfallViewHolder {
    TextView tvExpandComment;

    public ExpandCommentViewHolder(View itemView) {
        super(itemView);
        tvExpandComment = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_expand_comment);
    }

    @Override
    public void bindData(int serverInex, Object data, Context context) {
        // The listener is set again on each bind, replacing the previous one, and it ignores data,
        // so every bound row posts the same event.
        tvExpandComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBusUtils.post(new ExpandCommentEvent());
            }
        });
    }
}
