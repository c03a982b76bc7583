/*
 * Shows the total and recent visitor counts in two text views, each with a coloured range applied
 * through AtTextSpans, in a row whose height follows the screen width.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.selfwidget.SelfAdaptTextView;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_my_visitor_count)
public class MyVisitorCountViewHolder extends BaseWaterfallViewHolder {

    private SelfAdaptTextView tv_totalCount;
    private SelfAdaptTextView tv_todayCount;

    public MyVisitorCountViewHolder(View itemView) {
        super(itemView);
        tv_totalCount = (SelfAdaptTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_total_count);
        tv_todayCount = (SelfAdaptTextView) itemView.findViewById(com.beltetor.solo.host.R.id.tv_today_count);


        // Uses the inherited context field, because this constructor takes none. Integer division
        // happens before doubling: a 1080 px screen gives 1080/15 = 72, times 2 = 144 px, and a
        // 1085 px screen also gives 144.
        int screenW = DisplayUtilDoNotUseEverAgin.getScreenWidth(context);
        int wantedH = screenW / 15 * 2;
        itemView.getLayoutParams().height = wantedH;

    }

    @Override
    public void bindData(int position, Object itemData, Context context) {
        if (itemData != null) {
            VisitorCountResponse visitorCountResponse = (VisitorCountResponse) itemData;
            String totalCountStr = AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.visitorTotalCount, visitorCountResponse.getVisitorCount()).toString();
            // The coloured range starts at 1 and ends one past the total's digit count, e.g. 128
            // visitors gives 1 to 4.
            ColorSpanConfig colorSpanConfig = new ColorSpanConfig(context, 1, (visitorCountResponse.getVisitorCount() + "").length() + 1, com.beltetor.solo.host.R.color.redBtnColor);
            AtTextSpans.setColorSpan(tv_totalCount, totalCountStr, colorSpanConfig);
            String todayCountStr = AppActivityTracker.getApplication().getString(com.beltetor.solo.host.R.string.visitorTodayCount, visitorCountResponse.getRecentVisitorsCount()).toString();
            // The range for today's count starts at index 4 and runs to the end of the formatted
            // string, whatever its length.
            ColorSpanConfig todayCountSpanConfig = new ColorSpanConfig(context, 4, todayCountStr.length(), com.beltetor.solo.host.R.color.redBtnColor);
            AtTextSpans.setColorSpan(tv_todayCount, todayCountStr, todayCountSpanConfig);
        }

    }
}
