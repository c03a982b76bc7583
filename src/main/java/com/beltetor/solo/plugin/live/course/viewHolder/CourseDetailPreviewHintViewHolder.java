/*
 * A padded orange banner that shows its bound data as text and opens an HTML5 page when tapped.
 * The constructor fixes the style once. bindData sets the text and a click listener. That listener
 * builds the page URL on each tap from the base API URL plus a string resource.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolderWithView(view = EmojiconTextView.class)
public class CourseDetailPreviewHintViewHolder extends BaseWaterfallViewHolder {
    private EmojiconTextView emojiconTextView;

    public CourseDetailPreviewHintViewHolder(View itemView) {
        super(itemView);
        emojiconTextView = (EmojiconTextView) itemView;
        emojiconTextView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.blackColor));
        emojiconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Padding is 15dp horizontal and 10dp vertical, read from dimension resources.
        emojiconTextView.setPadding(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_15),
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10),
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_15),
                DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_10));
        emojiconTextView.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.courseLiteOrange));
        emojiconTextView.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.orangeFF9C42));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // String.valueOf turns null data into the text "null" rather than throwing.
        emojiconTextView.setText(String.valueOf(data));
        emojiconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context, not the bound one, both to read the string
                // resource and to start the activity.
                v.getContext().startActivity(
                        IntentUtils.getHtml5IntentByUrl(
                                ApiUrlBuilder.newBaseUrlBuilder()
                                        .append(v.getContext().getString(com.beltetor.solo.host.R.string.deploy_price_notification))
                                        .toString(),
                                v.getContext())
                );
            }
        });
    }
}
