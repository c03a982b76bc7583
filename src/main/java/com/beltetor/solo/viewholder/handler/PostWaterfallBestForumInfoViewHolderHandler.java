/*
 * Shows a single-line text with the forum and sub-forum of a post, and a tap opens the post.
 * bindData reads the forum lists from the post's info response and joins the first name of each.
 * onCreate styles the view once and also stores it in the textView field.
 */
package com.beltetor.solo.viewholder.handler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.ScreenUtils;

import java.util.List;

public class PostWaterfallBestForumInfoViewHolderHandler implements CommonViewHolderHandler {

    /**
     * Holds the view from the most recent onCreate. bindData writes to the view it is given.
     */
    private EmojiconTextView textView;

    @Override
    public void onCreate(View v, Context ctx) {
        textView = (EmojiconTextView) v;
        int descPadding = ScreenUtils.dpToPx(16.0F);
        textView.setSingleLine(true);
        textView.setTextColor(ScreenUtils.getColor(R.color.secondaryTextColor));
        // The size is a fixed 10sp rather than a dimension resource converted to pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setPadding(descPadding, descPadding, descPadding, 0);
    }

    @Override
    public void onClick(View v, Object data, Context ctx) {
        // The whole response object is handed to the intent factory, not just an id.
        ctx.startActivity(IntentFactory.postIntent(ctx, (PostWaterfallResponse) data));
    }

    @Override
    public void bindData(int position, View v, Object data, Context ctx) {
        PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        // getPostsInfoResponse must not be null, because both lists are read from it without a
        // check.
        List<IdNamePair> forums = postWaterfallResponse.getPostsInfoResponse().getForums();
        List<IdNamePair> subForums = postWaterfallResponse.getPostsInfoResponse().getSubForums();

        // Only the first entry of each list is used. For example, forums [A] and subForums [B]
        // give "A>B", forums only gives "A", sub-forums only gives ">B", and both empty give an
        // empty string.
        StringBuilder text = new StringBuilder();
        if (CollectionUtils.isNotEmpty(forums)){
            text.append(forums.get(0).getName());
        }

        if (CollectionUtils.isNotEmpty(subForums)){
            text.append(">");
            text.append(subForums.get(0).getName());
        }
        ((EmojiconTextView) v).setText(text.toString());
    }
}
