/*
 * Abstract base for comment rows: a subclass supplies the comment through subclassBata as a
 * CommentBaseData, and bindData copies its avatar, nickname, formatted time and content into the
 * views. The same data object is kept for click handling, so tapping the avatar or nickname opens
 * that commenter's detail screen. A "totalCount" parameter, read through getParam, decides whether
 * the row's split line shows.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostMiniInfoResponse;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder2;

import java.util.ArrayList;
import java.util.Date;

public abstract class CommentViewHolder extends WaterfallViewHolder2 implements View.OnClickListener {

    private SimpleDraweeView sdv_user_icon;
    private EmojiconTextView userNick;
    private TextView time;
    private View spliteLine;
    protected PostCommentTextStyleView view_comment;
    private Context ctx;
    private CommentBaseData baseData;

    public CommentViewHolder(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        view_comment = (PostCommentTextStyleView) itemView.findViewById(R.id.view_comment);
        userNick = (EmojiconTextView) itemView.findViewById(R.id.user_nick);
        time = (TextView) itemView.findViewById(R.id.time);
        sdv_user_icon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_icon);
        spliteLine = itemView.findViewById(R.id.split_line);
        userNick.setOnClickListener(this);
        sdv_user_icon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The position and data arguments are not passed on; the subclass must return the data for
        // the current row itself, and must not return null, since its getters are called right
        // after.
        baseData = subclassBata();
        ImageLoader.load(sdv_user_icon, baseData.getIconPath(), "?imageView2/1/w/100");
        userNick.setText(baseData.getNickName());
        time.setText(DateUtils.format(baseData.getCommentTime()));
        view_comment.setContent(baseData.getCommentContent(), baseData.getPicList(),
                baseData.getPostInfo());
        Integer totalCount = (Integer) getParam("totalCount");
        // A missing count becomes 0, so position would have to be -2 to match and the line stays
        // visible.
        if (totalCount == null)
            totalCount = 0;
        // The line is hidden only at position totalCount - 2; with totalCount 5, row 3 hides it
        // and row 4 shows it.
        spliteLine.setVisibility((totalCount - 2 == position ? View.INVISIBLE : View.VISIBLE));
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped; the whole-item click also reaches this method but
        // matches neither view, so it starts nothing.
        if (!ClickUtil.isFastClick()) {
            if (v == sdv_user_icon || v == userNick)
                ctx.startActivity(IntentFactory.getUserDetailIntent(baseData.getUserId(), ctx));
        }
    }

    protected abstract CommentBaseData subclassBata();

    /**
     * Getters read by bindData and onClick; getPicList and getPostInfo go to the comment view
     * together with the text.
     */
    protected interface CommentBaseData {
        String getIconPath();

        long getUserId();

        String getNickName();

        ArrayList<String> getPicList();

        PostMiniInfoResponse getPostInfo();

        Date getCommentTime();

        String getCommentContent();
    }
}
