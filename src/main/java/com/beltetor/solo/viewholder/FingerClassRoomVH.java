/*
 * Renders a post card in a classroom waterfall: title, comment and praise counts, praise state,
 * and a cover chosen by fallback. A praise tap goes through a login-required listener and then
 * toggles praise through a lazily created BehaviourCounterHelper, using the last bound response.
 * Taps on the row and on the comment counter share one onClick that drops rapid repeats and opens
 * post detail; the comment path also passes a server index read from params.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.utils.ImageLoader;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCommentCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;

@TuoViewHolder(layoutId = R.layout.vh_finger_classroom)
public class FingerClassRoomVH extends WaterfallViewHolder implements View.OnClickListener {
    SimpleDraweeView sdv_cover;
    HorizontalPraiseCounter tuo_praise_counter;
    HorizontalCommentCounter tuo_comment_counter;
    EmojiconTextView etv_post_title;

    /**
     * Set on each bind and read by every click handler, so clicks act on the post currently shown.
     */
    private PostWaterfallResponse response;
    int position;
    /**
     * True only when the bound post info exists and is marked as a feedback post.
     */
    private boolean isFeedBack = true;
    private BehaviourCounterHelper behaviourCounterHelper;

    public FingerClassRoomVH(View itemView) {
        super(itemView);
        sdv_cover = (SimpleDraweeView) itemView.findViewById(com.beltetor.solo.host.R.id.sdv_cover);
        tuo_praise_counter = (HorizontalPraiseCounter) itemView.findViewById(com.beltetor.solo.host.R.id.tuo_praise_counter);
        tuo_comment_counter = (HorizontalCommentCounter) itemView.findViewById(com.beltetor.solo.host.R.id.tuo_comment_counter);
        etv_post_title = (EmojiconTextView) itemView.findViewById(com.beltetor.solo.host.R.id.etv_post_title);

        // loginedAction first runs the counter's own click handling through superClick, then sends
        // the praise toggle using the praise state from the bound response and the post id.
        tuo_praise_counter.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener() {
            @Override
            public void loginedAction(View v) {
                tuo_praise_counter.superClick();
                // The helper is built on the first praise tap and then reused by this holder.
                if (behaviourCounterHelper == null) {
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                behaviourCounterHelper.togglePraise(response.isPraise(), response.getPostsInfoResponse().getPostsId(), null);
            }
        });

        tuo_comment_counter.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int serverInex, Object data, Context context) {
        // Stores the index passed in, although the comment click reads its index from params
        // instead.
        position = serverInex;
        response = (PostWaterfallResponse) data;
        PostsInfoResponse postsInfoResponse = response.getPostsInfoResponse();

        isFeedBack = response.getPostsInfoResponse() != null && response.getPostsInfoResponse().isFeedbackPost();
        etv_post_title.setText(response.getNotEmptyTitle());
        // Counts and praise state are refreshed on every bind so a recycled card does not keep the
        // previous post's numbers.
        PostsCounter postsCounter = postsInfoResponse.getPostsCounter();
        // comment praise
        tuo_comment_counter.setCount(postsCounter.getCommentNum());
        tuo_praise_counter.setCount(postsCounter.getPraiseNum());
        tuo_praise_counter.setSelected(response.isPraise());

        // Cover priority: the recommend cover, then the first shortcut's content cover, then the
        // default drawable. If shortcuts exist but the first has no cover, the default drawable
        // is set on sdv_cover.
        if (StringUtils2.isNotEmpty(postsInfoResponse.getRecommendCover())) {
            ImageLoader.displayWithSuffix(sdv_cover, postsInfoResponse.getRecommendCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
        } else if (CollectionUtils.isNotEmpty(response.getPostsShotcut())) {
            // Only the first shortcut is checked, so covers on later shortcuts are never used.
            if (StringUtils2.isNotEmpty(response.getPostsShotcut().get(0).getContentCover())) {
                ImageLoader.displayWithSuffix(sdv_cover, response.getPostsShotcut().get(0).getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
            } else {
                ImageLoader.displayResource(sdv_cover, com.beltetor.solo.host.R.drawable.post_rec_default_cover);
            }
        } else {
            ImageLoader.displayResource(sdv_cover, com.beltetor.solo.host.R.drawable.post_rec_default_cover);
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps return here before any navigation.
        if (ClickUtil.isFastClick()) {
            return;
        } else if (view == itemView) {
            AnalyticsManager.onEvent(AppConstants.PageNames.FINGER_SPECIAL_FORMAT);
            context.startActivity(IntentUtils.getPostDetailIntent(context, response.getPostsInfoResponse().getPostsId()));
        } else {
            // Any other view wired to this listener, here the comment counter, opens detail with
            // the serverInex param, or with -1 when that param is absent.
            int serverInex = getParam("serverInex") == null ? -1 : (int) getParam("serverInex");
            context.startActivity(IntentUtils.getPostDetailWithIndexIntent(context, response.getPostsInfoResponse().getPostsId(), serverInex));
        }
    }
}
