/*
 * Shows a comment notification in the message list by reusing the comment layout and binding logic
 * of its parent class. bindData turns a UserMessage into a PostCommentResponse. It either takes
 * the attached comment or builds one from the sender, content and times plus the post id in the
 * message params, and then lets the parent render it. It also fills the cover on the right with
 * the post image, or with the post title as text for opus types 3 and 5. Tapping the row itself
 * opens a context menu for the message in place of the parent's click behaviour.
 */
package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.viewholder.PostDetailCommentViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_message_comment_item)
public class MessageCommentItemViewHolder extends PostDetailCommentViewHolder {

    private UserMessage userMessage;
    private SimpleDraweeView sdv_cover;
    private TextView etv_text_cover;

    public MessageCommentItemViewHolder(View itemView) {
        super(itemView);
        // Views are looked up through the host module's R ids, while the annotation's layout id
        // comes from this module's R.
        sdv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_cover);
        etv_text_cover = (TextView) itemView.findViewById(com.beltetor.solo.host.R.id.etv_text_cover);
        // Hides the parent layout's praise control and sets only the right padding to dp_10. The
        // other three paddings stay as the layout defines them.
        widget_user_info.getLlPraise().setVisibility(View.GONE);
        rl_container.setPadding(rl_container.getPaddingLeft(), rl_container.getPaddingTop(), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10), rl_container.getPaddingBottom());
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        userMessage = (UserMessage) data;
        // 从UserMessage兑换出PostCommentResponse
        PostCommentResponse postCommentResponse;

        if (userMessage.getCommentResponse() != null && userMessage.getCommentResponse() instanceof PostCommentResponse) {
            postCommentResponse = userMessage.getCommentResponse();
        } else {
            // When no comment is attached, one is built from the message fields. The post id is
            // parsed from the string form of the "opusId" param, so 123 and "123" both give 123L.
            Long postId = Long.parseLong(String.valueOf(userMessage.getParams().get("opusId")));
            postCommentResponse = new PostCommentResponse();
            postCommentResponse.setPostsId(postId);
            postCommentResponse.setUser(userMessage.getFromUser());
            postCommentResponse.setComment(userMessage.getContent());
            postCommentResponse.setUserNick(userMessage.getFromUserNick());
            postCommentResponse.setUserId(userMessage.getFromUserId());
            postCommentResponse.setGmtCreate(userMessage.getGmtCreate());
            postCommentResponse.setGmtModified(userMessage.getGmtModified());
        }

        String coverPath = "";
        String opusType = "";
        // With empty params both values stay "". A non-empty cover path is used ahead of any text
        // cover.
        if(CollectionUtils.isNotEmpty(userMessage.getParams())){
            coverPath = (String) userMessage.getParams().get("coverPath");
            opusType = (String) userMessage.getParams().get("opusType");
        }
        if (StringUtils2.isNotEmpty(coverPath)) {
            sdv_cover.setVisibility(View.VISIBLE);
            etv_text_cover.setVisibility(View.GONE);
            FrescoImageUtil.loadWithSizeType(sdv_cover, coverPath, 160);
        } else {
            if (StringUtils2.isNumeric(opusType)) {
                int opusTypeNum = Integer.parseInt(opusType);
                if (opusTypeNum == 3 || opusTypeNum == 5) {
                    String postsTitle = (String) userMessage.getParams().get("postsTitle");
                    etv_text_cover.setText(postsTitle);
                    etv_text_cover.setVisibility(View.VISIBLE);
                } else {
                    etv_text_cover.setVisibility(View.GONE);
                }
            } else {
                etv_text_cover.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the image's space reserved in the row, which GONE would not.
            sdv_cover.setVisibility(View.INVISIBLE);
        }

        // The converted comment, not the UserMessage, is what the parent's bindData receives.
        super.bindData(position, postCommentResponse, context);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The item's direct parent must be a RecyclerViewWithContextMenu or the cast fails.
            // The menu receives the UserMessage from the most recent bind.
            RecyclerViewWithContextMenu parent = (RecyclerViewWithContextMenu) v.getParent();
            parent.showContextMenuForChild(itemView, userMessage);
        } else {
            super.onClick(v);
        }
    }

}
