package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.ScreenUtils;

/**
 * A text passage of a post (content type 3), with emoji, in full.
 */
public class PostPassageViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        tv.setTextColor(ScreenUtils.getColor(R.color.primaryTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setLineSpacing(0, 1.3f);
        tv.setTextIsSelectable(true);
        tv.setPadding(padding, padding / 2, padding, padding / 2);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        // Plain text: a tap does nothing, a long press selects.
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        String content = data instanceof PostsContentResponse ? ((PostsContentResponse) data).getContent() : null;
        ((EmojiconTextView) v).setText(content == null ? "" : content);
    }
}
