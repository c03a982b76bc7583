package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;

import java.util.List;

/**
 * The posts a followed user's comment links to, one post card each.
 */
public class PostFocusStyleView extends LinearLayout {

    public PostFocusStyleView(Context context) {
        this(context, null);
    }

    public PostFocusStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void receiveData(List<PostMiniInfoResponse> relationPosts) {
        removeAllViews();
        if (relationPosts == null) {
            return;
        }
        for (PostMiniInfoResponse post : relationPosts) {
            if (post != null) {
                addView(createPostView(getContext(), this, post));
            }
        }
    }

    static View createPostView(Context context, LinearLayout parent, PostMiniInfoResponse post) {
        View view = LayoutInflater.from(context).inflate(R.layout.vh_post_detail_post, parent, false);
        view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_5));
        new PostDetailPostViewHolder(view, context).bindData(0, post.translateToPostsContent(), context);
        return view;
    }
}
