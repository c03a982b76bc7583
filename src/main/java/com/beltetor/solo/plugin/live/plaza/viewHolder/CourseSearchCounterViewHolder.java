/*
 * Shows a single 11sp text line giving the number of results found in the FilterEvent's category
 * label.
 */
package com.beltetor.solo.plugin.live.plaza.viewHolder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class CourseSearchCounterViewHolder extends BaseWaterfallViewHolder {

    public CourseSearchCounterViewHolder(View itemView) {
        super(itemView);
        ((TextView) itemView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }

    @Override
    public void bindData(int position, Object viewModel, Context context) {
        FilterEvent filterEvent = (FilterEvent) viewModel;
        // A blank label is replaced by a default text, and the replacement is written back into
        // the event object itself.
        if(StringUtils2.isBlank(filterEvent.getSortLabel())){
            filterEvent.setSortLabel("全部乐器");
        }
        ((TextView)itemView).setText(String.format("在“%s”类目中搜索到%d个结果", filterEvent.getSortLabel(), filterEvent.getCountValue()));
        // Padding of 15dp left and right, 10dp top and none at the bottom is applied again on
        // every bind.
        itemView.setPadding(DisplayUtils.getDimensionPx(R.dimen.dp_15), DisplayUtils.getDimensionPx(R.dimen.dp_10), DisplayUtils.getDimensionPx(R.dimen.dp_15), 0);
    }
}
