/*
 * Turns a text view into a single-line channel title and fills it with the channel name, and a tap
 * opens the channel. Styling is applied once in onCreate, and bindData only sets the text. The tap
 * sends the same channel id and one-element type array as the description handler.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemChannelInfo;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;
import com.beltetor.library.util.StringUtils2;

public class ChannelWaterfallTitleViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        int topPadding = ScreenUtils.dpToPx(20.0F);
        tv.setSingleLine(true);
        tv.setTextColor(ScreenUtils.getColor(R.color.primaryTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dimenToPx(R.dimen.new_font1));
        // Top padding is half of the 20dp value, so 10dp, and there is no bottom padding.
        tv.setPadding(padding, topPadding / 2, padding, 0);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        // There is no null check, so data must be a non-null ItemChannelInfo.
        ctx.startActivity(IntentFactory.channelIntent(((ItemChannelInfo) data).getChannelId(), ctx, new int[]{((ItemChannelInfo) data).getChannelType()}));
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        // The name goes through StringUtils2.toDisplayText rather than being set raw.
        tv.setText(StringUtils2.toDisplayText(((ItemChannelInfo) data).getChannelName()));
    }

}
