/*
 * Shows a post's plain text content in a single text view. A null response leaves the view's
 * previous text in place.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 帖子详情：文本内容
 *
 */

@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_text)
public class CommunityPostDetailTextViewHolder extends BaseWaterfallViewHolder {

    private TextView textContent;

    public CommunityPostDetailTextViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here and reused on every bind.
        textContent = (TextView) itemView.findViewById(R.id.tv_text_content);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        PostsContentResponse postsContentResponse = (PostsContentResponse) data;
        // With no else branch, a recycled holder bound to null keeps the old text.
        if (postsContentResponse != null) {
            textContent.setText(postsContentResponse.getContent());
        }
    }

}
