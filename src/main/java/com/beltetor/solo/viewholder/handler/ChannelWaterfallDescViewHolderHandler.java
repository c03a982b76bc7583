/*
 * Turns a text view into a channel description line of up to two lines, and a tap opens the
 * channel. onCreate applies all the styling once per view and bindData only replaces the text. Any
 * per-item styling would have to be set in bindData, or it would carry over when the view is
 * reused.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;

public class ChannelWaterfallDescViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        int topPadding = ScreenUtils.dpToPx(20.0F);
        tv.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
        // No extra spacing is added; each line is 1.3 times its normal height.
        tv.setLineSpacing(0, 1.3f);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(R.dimen.new_font3));
        tv.setMaxLines(2);
        // Text longer than two lines is cut off with an ellipsis at the end.
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.border_bottom_white_bg);
        // Bottom padding is half the top padding: 20dp on top gives 10dp at the bottom.
        tv.setPadding(padding, topPadding, padding, topPadding / 2);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        // Unlike the shortcut handlers, there is no null check, so data must be an
        // ItemChannelInfo.
        ctx.startActivity(IntentFactory.channelIntent(((ItemChannelInfo) data).getChannelId(), ctx, new int[]{((ItemChannelInfo) data).getChannelType()}));
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        tv.setText(((ItemChannelInfo) data).getChannelDesc());
    }

}
