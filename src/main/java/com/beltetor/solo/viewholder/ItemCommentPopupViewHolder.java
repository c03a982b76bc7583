/*
 * Binds one comment row: user icon, nickname, comment text with clickable spans, and relative
 * time. In popup mode the nickname and comment are ellipsized to one line. Tapping the icon opens
 * the commenter's profile. Tapping elsewhere on the row opens the parent list's context menu when
 * the comment belongs to the logged-in user, and otherwise posts a SendItemCommentEvent on the
 * default EventBus. bindData must run before any click, because onClick reads itemComment and
 * position.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.event.SendItemCommentEvent;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.ClickableSpanUtil;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PicassoImageUtil;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import de.greenrobot.event.EventBus;

public class ItemCommentPopupViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Set by bindData and read by onClick; both stay null or zero until the first bind.
     */
    public ItemCommentResponse itemComment;
    public EmojiconTextView userNick;
    public EmojiconTextView comment;
    public TextView time;
    public ImageView userIcon;
    public View spliteLine;
    public Context ctx;
    public int position;
    /**
     * Chooses single-line ellipsized text and also which position hides the split line in
     * bindData.
     */
    private boolean isPopupView = false;

    public ItemCommentPopupViewHolder(View itemView, Context ctx, boolean isPopupView) {
        super(itemView);
        comment = (EmojiconTextView) itemView.findViewById(R.id.comment);
        userNick = (EmojiconTextView) itemView.findViewById(R.id.user_nick);
        time = (TextView) itemView.findViewById(R.id.time);
        userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
        spliteLine = itemView.findViewById(R.id.split_line);
        this.ctx = ctx;
        this.isPopupView = isPopupView;
        if (isPopupView) {
            userNick.setSingleLine(true);
            comment.setSingleLine(true);
            // valueOf("END") resolves to TextUtils.TruncateAt.END, so text that overflows ends
            // with an ellipsis.
            userNick.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            comment.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
        userIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Without the flag, the holder defaults to popup mode.
     */
    public ItemCommentPopupViewHolder(View itemView, Context ctx){
        this(itemView,ctx,true);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.user_icon) {
            Intent intent = IntentUtils.redirectToUserDetail(itemComment.getUserId().longValue(), ctx);
            ctx.startActivity(intent);
        }else {
            // The comment's user id is compared with equals against the logged-in user id; only an
            // exact match leads to the context-menu branch.
            if (itemComment.getUserId().equals(TuoApplication.instance.getLoginUserId())) {
                RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                // The comment id is stored as a tag on the parent RecyclerView under commend_id,
                // so code handling the context menu can read it from the list. The next line casts
                // the same parent to RecyclerViewWithContextMenu.
                recyclerView.setTag(R.id.commend_id, itemComment.getId());
                ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, itemComment, position, 1);
            } else {
                EventBus.getDefault().post(new SendItemCommentEvent(itemComment));
            }
        }
    }

    @Override
    public void bindData(int pos, Object obj, Context ctx) {
        itemComment = (ItemCommentResponse) obj;
        this.position = pos;
        PicassoImageUtil.displayUserIcon(ctx, userIcon, itemComment.getIconPath());
        comment.setText(itemComment.getComment());
        // Span parsing runs on the comment view after its text has been set, using the
        // constructor's context rather than the bind argument.
        ClickableSpanUtil.parseSpan(this.ctx, comment, false);
        userNick.setText(itemComment.getUserNick());
        time.setText(DateParseUtil.parse2mean(itemComment.getGmtCreate()));
        // totalCount comes from the holder's parameter store, filled by whoever owns the holder,
        // not from obj.
        Integer totalCount = (Integer) getParam("totalCount");
        if(isPopupView) {
            // In popup mode the line is hidden on the last row; for totalCount 5 that is pos 4.
            // Otherwise it is hidden one row earlier, at pos 3.
            spliteLine.setVisibility((totalCount - 1) == pos ? View.GONE : View.VISIBLE);
        } else {
            spliteLine.setVisibility((totalCount - 2) == pos ? View.GONE : View.VISIBLE);
        }

    }
}
