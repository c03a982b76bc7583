/*
 * Lays out three hot topics as one large cover on the left and two small covers stacked on the
 * right. bindData takes a list of ForumInfoResponse and passes entries 0, 1 and 2 to showCover
 * with their slot. showCover fills the title, cover image and tips tag inside that slot, sizes the
 * text and mask for a big or small cover, and attaches a click that routes by forum type. The
 * three slot groups are injected by VHHotTopic_ViewBinding.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_hot_topic)
public class VHHotTopic extends BaseWaterfallViewHolder {

    @BindView(R.id.cover_left)
    ViewGroup vLeft;
    @BindView(R.id.cover_right_top)
    ViewGroup vRightTop;
    @BindView(R.id.cover_right_bottom)
    ViewGroup vRightBottom;

    public VHHotTopic(View itemView) {
        super(itemView);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The data is cast without a type check and must be a list with at least three topics;
        // entries after the third are ignored.
        List<ForumInfoResponse> topics = (List<ForumInfoResponse>) data;
        showCover(vLeft, topics.get(0), true);
        showCover(vRightTop, topics.get(1), false);
        showCover(vRightBottom, topics.get(2), false);
    }

    /**
     * Every slot group holds the same child ids, so the views are looked up inside the given group
     * rather than in the whole item.
     */
    private void showCover(ViewGroup vGroup, final ForumInfoResponse topic, boolean isBig) {
        SimpleDraweeView ivCover = vGroup.findViewById(R.id.tv_topic_cover);
        TextView tvTitle = vGroup.findViewById(R.id.tv_topic_title);
        TextView tvTag = vGroup.findViewById(R.id.tv_topic_tag);
        ImageView ivMask = vGroup.findViewById(R.id.iv_topic_mask);
        FrescoImageUtil.load(ivCover, topic.getForumCover());
        // setTextSize(float) takes sp, so big covers get 22sp titles and small covers 12sp.
        tvTitle.setTextSize(isBig ? 22 : 12);
        tvTitle.setText(topic.getForumName());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivMask.getLayoutParams();
        // Only the mask height is converted from dp: 66dp for the big cover and 40dp for the small
        // ones.
        lp.height = DisplayUtils.dp2px(isBig ? 66 : 40);
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // These title margins are assigned directly as pixel values, with no dp conversion: 15 and
        // 10 on the big cover, 7 and 5 on the small ones.
        lpTitle.bottomMargin = isBig ? 15 : 7;
        lpTitle.leftMargin = isBig ? 10 : 5;

        String tips = topic.getTips();
        // TextUtils.isEmpty treats both null and "" as no tips, so the tag is hidden in either
        // case and never shows stale text.
        if (TextUtils.isEmpty(tips)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tips);
            tvTag.setBackgroundColor(DisplayUtils.parseHexColor(topic.getTipsBackgroundColor()));
        }
        vGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing matches TopPostHotForumImpl.navigate(): type 0 opens the forum's post
                // list and type 1 opens the detail address as a web page, while other types do
                // nothing.
                if (topic.getForumType() == 0) {
                    Router.buildPostcard("/forum/post_categoryPostList")
                            .withLong("forumId", topic.getForumId())
                            .withString("actionBarTitle", topic.getForumName())
                            .navigation();
                } else if (topic.getForumType() == 1) {
                    Router.buildPostcard("/forum/topic_detail_web")
                            .withString("url", topic.getForumDetailAddress())
                            .navigation();
                }
            }
        });
    }
}
