package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.utils.ScreenUtils;

/**
 * The title of a post at the top of its detail (or of its preview before publishing): bold,
 * primary colour. Takes a PostsInfoResponse, a PostWaterfallResponse or a LocalPostInfo.
 */
public class PostDetailTitleViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        tv.setTextColor(ScreenUtils.getColor(R.color.primaryTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setLineSpacing(0, 1.2f);
        tv.setPadding(padding, padding, padding, padding / 2);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        // The title is not a link.
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        String title = null;
        if (data instanceof PostsInfoResponse) {
            title = ((PostsInfoResponse) data).getPostsTitle();
        } else if (data instanceof PostWaterfallResponse && ((PostWaterfallResponse) data).getPostsInfoResponse() != null) {
            title = ((PostWaterfallResponse) data).getPostsInfoResponse().getPostsTitle();
        } else if (data instanceof LocalPostInfo) {
            title = ((LocalPostInfo) data).getPostsTitle();
        }
        EmojiconTextView tv = (EmojiconTextView) v;
        tv.setText(title == null ? "" : title);
        tv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
