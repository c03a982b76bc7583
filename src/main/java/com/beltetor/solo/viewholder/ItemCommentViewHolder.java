/*
 * Binds one comment row and handles taps on it. The row shows an avatar, a single-line nickname, a
 * single-line comment with @-mentions highlighted, and a formatted date. Tapping the avatar opens
 * the commenter's user detail page. Tapping elsewhere tags the parent RecyclerViewWithContextMenu
 * with the comment id and opens its context menu for this row. The split line is hidden on one
 * row, chosen from the "totalCount" param and isPopupView.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_item_comment_item)
public class ItemCommentViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {

    public EmojiconTextView comment;
    public EmojiconTextView userNick;
    public TextView time;
    public UserIconWidget userIcon;

    /**
     * Set in bindData and read in onClick, so a tap uses the comment bound most recently.
     */
    public ItemCommentResponse itemCommentResponse;
    public int position;//当前位置，adapter刷新后赋值
    public View spliteLine;

    private boolean isPopupView = false;

    public ItemCommentViewHolder(View v) {
        super(v);
        this.comment = (EmojiconTextView) v.findViewById(com.beltetor.solo.host.R.id.comment);
        this.userNick = (EmojiconTextView) v.findViewById(com.beltetor.solo.host.R.id.user_nick);
        this.time = (TextView) v.findViewById(com.beltetor.solo.host.R.id.time);
        this.userIcon = (UserIconWidget) v.findViewById(com.beltetor.solo.host.R.id.user_icon);
        spliteLine = v.findViewById(com.beltetor.solo.host.R.id.split_line);

        userNick.setSingleLine(true);
        comment.setSingleLine(true);
        // valueOf("END") yields TruncateAt.END, so long text ends in an ellipsis.
        userNick.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        comment.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        // The holder listens for both views, and onClick tells them apart by view id.
        userIcon.setOnClickListener(this);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.beltetor.solo.host.R.id.user_icon) {
            AnalyticsManager.setLegacyPath("商品详情_评论");
            Intent intent = IntentUtils.getUserDetailIntentById(itemCommentResponse.getUserId(), context);
            context.startActivity(intent);
        } else {
            // The row's parent must be a RecyclerViewWithContextMenu or this cast fails. The tag
            // is set first, so it is in place when the menu is shown.
            RecyclerViewWithContextMenu parent = (RecyclerViewWithContextMenu) itemView.getParent();
            parent.setTag(com.beltetor.solo.host.R.id.commend_id, itemCommentResponse.getId());
            parent.showContextMenuForChild(itemView, itemCommentResponse);
        }
    }

    @Override
    public void bindData(int position, Object item, Context context) {
        itemCommentResponse = (ItemCommentResponse) item;
        // A null item or a missing user leaves the views showing the previous row's data, although
        // the field was already overwritten.
        if (itemCommentResponse == null || itemCommentResponse.getUser() == null) {
            return;
        }
        this.userIcon.showIcon(itemCommentResponse.getUser().parseToUserIconWidgetVO());
        this.comment.setText(itemCommentResponse.getComment());
        this.userNick.setText(itemCommentResponse.getUserNick());
        this.time.setText(DateUtils.formatDate(itemCommentResponse.getGmtCreate()));
        this.position = position;

        // Runs after setText, because it works on the text already in the comment view.
        AtTextSpans.highlightAtUsers(context, comment);

        // The "totalCount" param must be present, because unboxing null in the comparisons below
        // throws.
        Integer totalCount = (Integer) getParam("totalCount");
        if (isPopupView) {
            // In the popup case, totalCount 10 hides the line at position 9. Otherwise the line is
            // hidden at position 8.
            spliteLine.setVisibility(totalCount - 1 == position ? View.INVISIBLE : View.VISIBLE);
        } else {
            spliteLine.setVisibility(totalCount - 2 == position ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
