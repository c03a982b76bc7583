/*
 * Row holder whose view is an EvaluationTagContainer. The constructor sets 5dp spacing between
 * tags and 10dp padding on every side except the bottom, and each bind replaces the tags with the
 * given List.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.live.widget.EvaluationTagContainer;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.List;

@TuoViewHolderWithView(view = EvaluationTagContainer.class)
public class CommonEvaluationTagViewHolder extends BaseWaterfallViewHolder {

    public CommonEvaluationTagViewHolder(View itemView) {
        super(itemView);
        EvaluationTagContainer container = (EvaluationTagContainer) itemView;
        container.setVerticalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_5));
        container.setHorizontalSpace(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_5));
        itemView.setPadding(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10),
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), 0);
    }

    /**
     * Data must be a List, which is passed on unchecked.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        ((EvaluationTagContainer) itemView).setTags((List) data);
    }
}
