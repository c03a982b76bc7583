/*
 * A vertical LinearLayout that shows a comment's text with an @user span, up to three media labels
 * and an optional embedded post. receiveData resets and rebuilds every part from its arguments, so
 * one view can be bound again with new data. The media row is shown only when at least one label
 * is visible. The embedded post is inflated from the post-detail layout and filled through
 * PostDetailPostViewHolder.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.viewholder.PostDetailPostViewHolder;

public class DynamicCommentTextStyleView extends LinearLayout {
    private Context mContext;
    private TextView tv_pic;
    private TextView tv_post;
    private TextView tv_music;
    private LinearLayout ll_add_posts;
    private EmojiconTextView etv_content;
    private LinearLayout ll_Multimedia;

    public DynamicCommentTextStyleView(Context context) {
        this(context, null);
    }

    public DynamicCommentTextStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The inflated children are attached to this view, and the orientation stacks them
        // vertically.
        LayoutInflater.from(context).inflate(R.layout.widght_dynaic_comment_style, this);
        this.setOrientation(VERTICAL);
        ll_Multimedia = (LinearLayout) findViewById(R.id.ll_multimedia);
        // tv_pic refers to the view with id tv_replay; it is the label that receiveData toggles
        // with hasPhoto.
        tv_pic = (TextView) findViewById(R.id.tv_replay);
        tv_post = (TextView) findViewById(R.id.tv_post);
        tv_music = (TextView) findViewById(R.id.tv_music);
        ll_add_posts = (LinearLayout) findViewById(R.id.ll_add_posts);
        etv_content = (EmojiconTextView) findViewById(R.id.etv_content);
    }

    public void receiveData(AtUser atUser, String contentText, boolean hasPhoto, boolean hasPost, boolean hasMusic, PostMiniInfoResponse postMiniInfoDto) {
        // Clears the text left from an earlier bind before the new content or @user span is
        // applied.
        etv_content.setText("");
        // With empty text, the content view is shown only when there is an @user to show through
        // setAtUser; otherwise the text is set and the @user is appended after it.
        if (StringUtils2.isEmpty(contentText)) {
            if (atUser != null) {
                etv_content.setVisibility(VISIBLE);
                AtTextSpans.setAtUser(mContext, etv_content, atUser);
            }else{
                etv_content.setVisibility(GONE);
            }
        } else {
            etv_content.setVisibility(VISIBLE);
            etv_content.setText(contentText);
            AtTextSpans.appendAtUser(mContext, etv_content, atUser);
        }
        if (hasPhoto) {
            tv_pic.setVisibility(VISIBLE);
            tv_pic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_pic.setVisibility(GONE);
        }

        if (hasPost) {
            tv_post.setVisibility(VISIBLE);
            tv_post.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_post.setVisibility(GONE);
        }

        if (hasMusic) {
            tv_music.setVisibility(VISIBLE);
            tv_music.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            tv_music.setVisibility(GONE);
        }
        // Gives the same result as checking the three flags, since each label was just made
        // visible exactly when its flag is true.
        if (tv_music.getVisibility() == VISIBLE || tv_post.getVisibility() == VISIBLE || tv_pic.getVisibility() == VISIBLE) {
            ll_Multimedia.setVisibility(VISIBLE);
        } else {
            ll_Multimedia.setVisibility(GONE);
        }
        if (postMiniInfoDto == null) {
            ll_add_posts.setVisibility(GONE);
        } else {
            ll_add_posts.setVisibility(VISIBLE);
            // Removing the old children first stops repeated binds from stacking several post
            // views.
            ll_add_posts.removeAllViews();
            ll_add_posts.addView(giveMeAPostsView(postMiniInfoDto));
        }
    }

    private View giveMeAPostsView(PostMiniInfoResponse postMiniInfoDto) {
        // Passing this as the parent with attachToRoot false gives the view LinearLayout params
        // without attaching it; receiveData adds it to ll_add_posts instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vh_post_detail_post, this, false);
        // Adds only a bottom gap of dp_5 below the embedded post.
        view.setPadding(0, 0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_5));
        // The holder is bound at position 0 with the response converted by
        // translateToPostsContent.
        new PostDetailPostViewHolder(view, getContext()).bindData(0, postMiniInfoDto.translateToPostsContent(), getContext());
        return view;
    }

    public void setContentViewStyle(int size,int colorRes) {
        // Returns early when the content view is missing, leaving the style unchanged.
        if (etv_content == null) return;
        // TextView.setTextSize with a single argument treats the value as scaled pixels (sp).
        etv_content.setTextSize(size);
        etv_content.setTextColor(DisplayUtils.getColorValue(colorRes));
    }
}
