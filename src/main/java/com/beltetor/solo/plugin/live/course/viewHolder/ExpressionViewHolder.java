/*
 * Shows up to two wrapped rows of service-description titles, each a label with a red dot, and
 * posts the whole list on the event bus when the row is tapped. The constructor fixes the row
 * height to 90dp. bindData rebuilds the labels on each call, and getCell creates one label view
 * per title.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.CourseServiceDescription;
import com.beltetor.solo.event.TypedPayloadEvent;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_expression)
public class ExpressionViewHolder extends BaseWaterfallViewHolder {

    private AutoWrapView relateLabel;

    public ExpressionViewHolder(View view, Context context) {
        super(view, context);
        relateLabel = (AutoWrapView) view.findViewById(R.id.tv_relate_label);
        // dp2px(90) gives the height in pixels. These params replace the inflated layout's size
        // with full width and that fixed height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(90)));
    }

    @Override
    public void bindData(int position, final Object data, Context context) {
        if (data != null) {
            // Unchecked cast: non-null data must be an ArrayList of CourseServiceDescription.
            final ArrayList<CourseServiceDescription> list = (ArrayList<CourseServiceDescription>) data;
            // Labels and the click listener are cleared first so a recycled row keeps nothing from
            // its previous data. An empty list therefore ends with no labels and no click
            // handling.
            relateLabel.removeAllViews();
            itemView.setOnClickListener(null);
            relateLabel.setLimitRow(2);
            relateLabel.setHorizontalSpace(DisplayUtils.dp2px(15));
            relateLabel.setVerticalSpace(DisplayUtils.dp2px(10));
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // Items with an empty title get no label but stay in the list posted on click,
                    // so label positions need not match list indexes.
                    if (StringUtils2.isNotEmpty(list.get(i).getTitle())) {
                        relateLabel.addView(getCell(list.get(i).getTitle()));
                    }
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries code 1 and the same list instance that was bound,
                        // including items that got no label.
                        EventBusUtils.post(new TypedPayloadEvent(1, list));
                    }
                });
            }
        }
    }

    /**
     * Uses the holder's context field rather than the bindData argument. setTextSize(14f) is in
     * sp, and the red dot drawable sits left of the text with a 5dp gap.
     */
    private TextView getCell(String string) {
        TextView tv = new TextView(context);
        tv.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_12));
        tv.setTextSize(14f);
        tv.setText(string);
        tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(com.beltetor.solo.host.R.drawable.red_point_6), null, null, null);
        tv.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
        return tv;
    }


}
