/*
 * Binds a recommended post item with its cover, title, a forum path, and play and praise counts.
 * Tapping it opens that post's detail screen along with its trace id. Every view is written on
 * each bind, so a recycled row never keeps a stale forum path or count.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 帖子详情：推荐帖子模型
 *
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_recommend_post)
public class CommunityPostDetailRecommendPostViewHolder extends BaseWaterfallViewHolder {

    private SimpleDraweeView sdvPostCover;
    private TextView tvPostTitle;
    private TextView tvPostDesc;
    private TextView tvPlayScore;
    private TextView tvPraiseScore;

    public CommunityPostDetailRecommendPostViewHolder(View itemView) {
        super(itemView);
        sdvPostCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_post_cover);
        tvPostTitle = (TextView) itemView.findViewById(R.id.tv_post_title);
        tvPostDesc = (TextView) itemView.findViewById(R.id.tv_post_desc);
        tvPlayScore = (TextView) itemView.findViewById(R.id.tv_play_score);
        tvPraiseScore = (TextView) itemView.findViewById(R.id.tv_praise_score);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data is dereferenced with no null check, so callers must pass a non-null
        // CommonRecommendResponse.
        final CommonRecommendResponse recommend = (CommonRecommendResponse) data;
        FrescoImageUtil.load(sdvPostCover, recommend.getCover());
        tvPostTitle.setText(recommend.getTitle());
        // The path is built from the first forum and the first sub-forum only. Forums [A] and
        // sub-forums [B] give "A/B", forums [A] alone gives "A", and no forums give "".
        String postDesc = "";
        if (recommend.getForums() != null && recommend.getForums().size() > 0) {
            postDesc = recommend.getForums().get(0).getName();
        }
        // The slash is added whenever a sub-forum exists, so sub-forums [B] with no forum give
        // "/B".
        if (recommend.getSubForums() != null && recommend.getSubForums().size() > 0) {
            postDesc += "/" + recommend.getSubForums().get(0).getName();
        }
        tvPostDesc.setText(postDesc);
        // The counts are only written when a counter is present. Otherwise the views are
        // cleared.
        if (recommend.getPostsCounter() != null) {
            tvPlayScore.setText(String.valueOf(recommend.getPostsCounter().getPlayNum()));
            tvPraiseScore.setText(String.valueOf(recommend.getPostsCounter().getPraiseNum()));
        } else {
            tvPlayScore.setText("");
            tvPraiseScore.setText("");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommend != null) {
                    // The recommended biz id is used as the post id, and the trace id is passed
                    // along with it.
                    v.getContext().startActivity(IntentUtils.getPostDetailWithTraceIntent(v.getContext(), recommend.getRecommendBizId(), recommend.getTraceId()));
                }
            }
        });
    }
}
