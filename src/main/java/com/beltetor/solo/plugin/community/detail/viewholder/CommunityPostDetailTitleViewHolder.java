/*
 * Binds the post header with the title, a relative-time line and a read count. The time line uses
 * the last comment time when one is present and is labelled as commented. Otherwise it uses the
 * creation time and is labelled as published, with both times formatted by
 * DateParseUtil.parse2mean. getPlayScore supplies the read count as a string. If the wrapper or
 * its info response is null, every view keeps its earlier text.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.utils.DateParseUtil;

/**
 * 帖子详情：帖子标题
 *
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_title)
public class CommunityPostDetailTitleViewHolder extends BaseWaterfallViewHolder {

    private TextView tvTitle;
    private TextView tvUpdateDesc;
    private TextView tvReadCount;

    public CommunityPostDetailTitleViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvUpdateDesc = (TextView) itemView.findViewById(R.id.tv_update_desc);
        tvReadCount = (TextView) itemView.findViewById(R.id.tv_read_count);

    }


    @Override
    public void bindData(int position, Object data, Context context) {
        PostWaterfallResponse postWaterfallResponse = (PostWaterfallResponse) data;
        if (postWaterfallResponse != null) {
            PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
            if (postsInfoResponse != null) {
                tvTitle.setText(postsInfoResponse.getPostsTitle());
                // The last comment time takes priority over the creation time.
                if (postWaterfallResponse.getLastCommentTime() != null) {
                    tvUpdateDesc.setText(String.format("%s 被评论", DateParseUtil.parse2mean(postWaterfallResponse.getLastCommentTime())));
                } else {
                    tvUpdateDesc.setText(String.format("%s 发布", DateParseUtil.parse2mean(postsInfoResponse.getGmtCreate())));
                }
                // getPlayScore always returns a non-null string, so this label always contains a
                // number.
                tvReadCount.setText(String.format("%s 阅读", getPlayScore(postsInfoResponse)));
            }
        }
    }

    /**
     * A null posts counter or play score shows as "0", and a score of 1200 gives
     * "1200 阅读".
     */
    public String getPlayScore(PostsInfoResponse postsInfoResponse) {
        return postsInfoResponse.getPostsCounter() != null && postsInfoResponse.getPostsCounter().getPlayScore() != null ? postsInfoResponse.getPostsCounter().getPlayScore() + "" : 0 + "";
    }

}
