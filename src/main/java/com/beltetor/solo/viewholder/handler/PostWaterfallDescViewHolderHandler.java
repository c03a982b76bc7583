package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.List;

/**
 * The first text of a post in a waterfall, at most three lines; a tap opens the post.
 */
public class PostWaterfallDescViewHolderHandler implements CommonViewHolderHandler {

    @Override
    public void onCreate(View v, Context ctx) {
        EmojiconTextView tv = (EmojiconTextView) v;
        int padding = ScreenUtils.dpToPx(16.0F);
        tv.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLineSpacing(0, 1.3f);
        tv.setMaxLines(3);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(padding, padding / 2, padding, padding / 2);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        if (data != null) {
            ctx.startActivity(IntentFactory.getPostDetailIntent(ctx, (PostWaterfallResponse) data));
        }
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        String desc = "";
        PostWaterfallResponse post = (PostWaterfallResponse) data;
        if (post.getPostsInfoResponse() != null) {
            List<PostsContentResponse> contents = post.getPostsInfoResponse().getPostsContents();
            if (contents != null) {
                for (PostsContentResponse content : contents) {
                    if (!TextUtils.isEmpty(content.getContent())) {
                        desc = content.getContent();
                        break;
                    }
                }
            }
        }
        ((EmojiconTextView) v).setText(desc);
    }
}
