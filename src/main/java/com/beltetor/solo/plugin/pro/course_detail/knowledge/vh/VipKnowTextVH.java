/*
 * Shows a knowledge card's text paragraph in a TextView that is the item view itself: the
 * constructor styles it once (16sp text, colors, line spacing, padding), and bindData only
 * replaces the text, so recycled holders keep the same styling.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = TextView.class)
public class VipKnowTextVH extends BaseWaterfallViewHolder {

    private TextView textView;

    public VipKnowTextVH(View itemView, Context context) {
        super(itemView, context);
        // The cast needs the item view to be a TextView, which is the view class the annotation
        // names.
        textView = (TextView) itemView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_1));
        // Adds the dp_10 dimension in pixels between lines with a multiplier of 1, so each line
        // grows by that fixed amount.
        textView.setLineSpacing(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10), 1);
        int dimen = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_25);
        // Horizontal padding of dp_25 on both sides and no vertical padding.
        textView.setPadding(dimen, 0, dimen, 0);
        textView.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.color_10));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof PostsContentResponse) {
            PostsContentResponse responseData = (PostsContentResponse) data;
            // Empty or null content clears the text.
            if (StringUtils2.isNotEmpty(responseData.getContent())) {
                textView.setText(responseData.getContent());
            } else {
                textView.setText("");
            }
        }
    }
}
