/*
 * Shows one comment in a full-width, padded card and passes the comment text to the styled view.
 * It also passes flags saying whether pictures, posts or music are attached. A showMiniPost
 * parameter set to false hides the linked-post area, narrows the left padding, and makes the card
 * open the comment detail screen when the comment has a real id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.DynamicCommentTextStyleView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

/**
 * @Description:关注页面->评论那一栏
 */

@TuoViewHolderWithView(view = DynamicCommentTextStyleView.class)
public class DynamicCommentViewHolder extends BaseWaterfallViewHolder {

	private DynamicCommentTextStyleView commentTextStyleView;
	private LinearLayout llAddPosts;

	/**
	 * These are pixel sizes resolved from dimension resources once per holder. The constructor and
	 * bindData reuse them for padding.
	 */
	private final int dp0 = DisplayUtils.getDimensionPx(R.dimen.dp_0);
	private final int dp10 = DisplayUtils.getDimensionPx(R.dimen.dp_10);
	private final int dp15 = DisplayUtils.getDimensionPx(R.dimen.dp_15);
	private final int dp55 = DisplayUtils.getDimensionPx(R.dimen.dp_55);

	PostCommentResponse postCommentResponse;


	public DynamicCommentViewHolder(View itemView) {
		super(itemView);

		commentTextStyleView = (DynamicCommentTextStyleView) itemView;

		commentTextStyleView.setLayoutParams(new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
				GridLayoutManager.LayoutParams.WRAP_CONTENT));
		// The 55dp left inset is the default. bindData narrows it to 15dp only when the
		// linked-post area is hidden.
		commentTextStyleView.setPadding(dp55, dp0, dp10, dp10);
		commentTextStyleView.setContentViewStyle(12, R.color.secondaryTextColor);
		commentTextStyleView.setBackgroundResource(R.drawable.cor_rec_3_white);

		llAddPosts = (LinearLayout) itemView.findViewById(R.id.ll_add_posts);

	}

	@Override
	public void bindData(int position, Object data, final Context context) {
		// Null data returns early, so the view keeps what the previous bind showed.
		if (data == null) {
			return;
		}
		postCommentResponse = (PostCommentResponse) data;

		// The three booleans are true only when the matching related list is non-empty. Both null
		// and empty count as absent.
		commentTextStyleView.receiveData(null, postCommentResponse.getComment(), !CollectionUtils.isEmpty(postCommentResponse.getRelationPics()), !CollectionUtils.isEmpty(postCommentResponse.getRelationPosts()), !CollectionUtils.isEmpty(postCommentResponse.getRelationMusic()), postCommentResponse.getThisPosts() == null ? null : postCommentResponse.getThisPosts());

		//隐藏关联专辑样式
		if (null != getParams().get("showMiniPost") && !(Boolean)getParams().get("showMiniPost") ){
			llAddPosts.setVisibility(View.GONE);
			commentTextStyleView.setPadding(dp15, dp0, dp10, dp10);

			// With a null or zero id, no click listener is attached.
			if (postCommentResponse.getId() != null && postCommentResponse.getId() != 0) {
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//从关注页进入评论详情页
						context.startActivity(IntentUtils.getPostCommentDetailIntent(context, postCommentResponse.getPostsId(),
								postCommentResponse.getId()));

					}
				});
			}
		}
	}

}
