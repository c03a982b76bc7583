/*
 * Shows the posts related to a comment in a full-width card. A long click target opens a context
 * menu on the parent list. The click listener is set once in the constructor and reads
 * postCommentResponse when the user clicks, so it relies on bindData having stored a comment
 * first.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.event.CommentEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.PostFocusStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = PostFocusStyleView.class)
public class DynamicContentViewHolder extends BaseWaterfallViewHolder {

	private PostFocusStyleView focusStyleView;

	private final int dp0 = DisplayUtils.getDimensionPx(R.dimen.dp_0);
	private final int dp10 = DisplayUtils.getDimensionPx(R.dimen.dp_10);
	private final int dp55 = DisplayUtils.getDimensionPx(R.dimen.dp_55);
	PostCommentResponse postCommentResponse;

	public DynamicContentViewHolder(View itemView) {
		super(itemView);

		focusStyleView = (PostFocusStyleView) itemView;

		focusStyleView.setLayoutParams(new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
				GridLayoutManager.LayoutParams.WRAP_CONTENT));
		focusStyleView.setPadding(dp55, dp0, dp10, dp10);
		focusStyleView.setBackgroundResource(R.drawable.cor_rec_3_white);

		// Clicking builds a CommentEvent from the comment's id and author, with the full comment
		// attached. It stores the event as a tag on the parent, then asks the parent to show a
		// context menu for this view. The parent must be a RecyclerViewWithContextMenu, or the
		// casts fail.
		focusStyleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentEvent commentEvent = new CommentEvent(postCommentResponse.getId(),
						new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
				commentEvent.setComment(postCommentResponse);
				((RecyclerViewWithContextMenu) focusStyleView.getParent()).setTag(R.id.tag_comment_recycle_view, commentEvent);
				((RecyclerViewWithContextMenu) focusStyleView.getParent()).showContextMenuForChild(focusStyleView,
						commentEvent);
			}
		});
	}

	@Override
	public void bindData(int position, Object data, Context context) {
		// Null data returns early, leaving the earlier comment in place for both display and
		// clicks.
		if (data == null) {
			return;
		}
		postCommentResponse = (PostCommentResponse) data;
		focusStyleView.receiveData(postCommentResponse.getRelationPosts());
	}

}
