/*
 * Shows one feedback post in a course feedback list: the author icon and level badge, the nick,
 * the text, the post time and a praise counter. bindData keeps the bound PostWaterfallResponse,
 * and every click and event handler reads from it. Tapping praise sends a toggle request. The
 * visible count changes only when a PostCounterEvent for the same post id reaches onEvent, which
 * edits the response and redraws the counter.
 */
package com.beltetor.solo.plugin.pgc.feedback.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallEventBusRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.counter.VerticalPraiseCounter;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

import java.util.ArrayList;

/**
 * 【训练】视频课程反馈 one post
 */
@TuoViewHolder(layoutId = R.layout.vh_train_feedback_post)
public class PGCCourseFeedbackPostVH extends WaterfallEventBusRecyclerViewHolder implements View.OnClickListener {

    public EmojiconTextView etv_comment;
    public EmojiconTextView etv_user_nick;
    public TextView tv_time;

    private Context ctx;
    protected PostWaterfallResponse response;
    public UserIconWidget sdv_user_icon;
    private VerticalPraiseCounter ver_praise;
    private SimpleDraweeView sdv_levelIcon;

    /**
     * ctx is kept apart from the base class context and is used to start the user and post detail
     * screens.
     */
    public PGCCourseFeedbackPostVH(View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        etv_comment = (EmojiconTextView) itemView.findViewById(R.id.etv_comment);
        etv_user_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_title);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        sdv_user_icon = (UserIconWidget) itemView.findViewById(R.id.sdv_user_icon);
        sdv_levelIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_levelIcon);

        etv_user_nick.setOnClickListener(this);

        ver_praise = (VerticalPraiseCounter) itemView.findViewById(R.id.ver_praise);
        // The praise listener goes through LoginClickHelper, so loginedAction runs only for a
        // logged-in user.
        ver_praise.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener() {
            @Override
            public void loginedAction(View v) {
                ver_praise.superClick();
                // This passes the praised flag as the response holds it. The response changes only
                // later, in flushPraise, when the counter event comes back.
                sendPraise(response.isPraise());
            }
        });

        itemView.setOnClickListener(this);
        sdv_user_icon.setOnClickListener(this);
    }

    /**
     * data must be a PostWaterfallResponse, and getPostsInfoResponse and its counter are read
     * without null checks. A missing user leaves the nick empty and skips the icon and level
     * badge.
     */
    @Override
    public void bindData(int position, Object data, Context context) {
        this.response = (PostWaterfallResponse) data;
        if (response.getUser() != null) {
            sdv_user_icon.showIcon(response.getUser().parseToUserIconWidgetVO());
            if (response.getUser().getLevelResponse() != null) {
                FrescoImageUtil.load(sdv_levelIcon, response.getUser().getLevelResponse().getIconPath());
            }
        }
        // The comment text is the first content entry whose type equals 3. With no such entry, the
        // comment view is hidden.
        String postContent = getPostContentByType(3);
        if (StringUtils2.isNotEmpty(postContent)) {
            etv_comment.setVisibility(View.VISIBLE);
            etv_comment.setText(postContent);
        } else {
            etv_comment.setVisibility(View.GONE);
        }

        etv_user_nick.setText(response.getUser() != null ? response.getUser().getUserNick() : "");
        tv_time.setText(DateUtils.formatTime(response.getPostsInfoResponse().getGmtCreate()));

        freshPraiseView();
    }

    /**
     * Redraws the praise state and count from the response. Both bindData and flushPraise go
     * through here, so the view always matches the response.
     */
    private void freshPraiseView() {
        ver_praise.setSelected(response.isPraise());
        Long praiseNum = response.getPostsInfoResponse().getPostsCounter().getPraiseNum();
        ver_praise.setCount(praiseNum);
    }

    /**
     * ClickUtil.isValidClick filters out rapid repeat taps. The nick and icon open the author's
     * profile, and any other registered view, here the whole item, opens the post detail.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.isValidClick()) {
            if (v == etv_user_nick || v == sdv_user_icon) {
                AnalyticsManager.setLegacyPath("训练计划_训练动态");
                ctx.startActivity(IntentUtils.getUserDetailIntentById(response.getUser().getUserId(), ctx));
            } else {
                ctx.startActivity(IntentUtils.getPostDetailIntent(ctx, response.getPostsInfoResponse().getPostsId()));
            }
        }
    }


    private BehaviourCounterHelper behaviourCounterHelper;

    /**
     * The helper is built on the first praise tap and reused for later taps on this holder.
     */
    private void sendPraise(boolean isPraise) {
        if (behaviourCounterHelper == null) {
            behaviourCounterHelper = new BehaviourCounterHelper(context);
        }
        behaviourCounterHelper.togglePraise(isPraise, response.getPostsInfoResponse().getPostsId(), null);
    }

    /**
     * Scans the contents in list order and returns the first match. It returns null for a null or
     * empty list or when no type matches.
     */
    private String getPostContentByType(int contentType) {
        ArrayList<PostsContentResponse> postsContents = response.getPostsInfoResponse().getPostsContents();
        if (CollectionUtils.isNotEmpty(postsContents)) {
            for (int i = 0; i < postsContents.size(); i++) {
                if (postsContents.get(i).getContentType().equals(contentType)) {
                    return postsContents.get(i).getContent();
                }
            }
        }
        return null;
    }

    /**
     * Returns early when nothing is bound or the post id is missing, because equals is called on
     * that id. Events for other posts are ignored.
     */
    public void onEvent(PostCounterEvent event) {//更新点赞
        if (response == null || response.getPostsInfoResponse() == null || response.getPostsInfoResponse().getPostsId() == null) {
            return;
        }
        if (response.getPostsInfoResponse().getPostsId().equals(event.postId)) {
            switch (event.type) {
                case PostCounterEvent.TYPE_ADD_PRAISE: {
                    flushPraise(1);
                    break;
                }
                case PostCounterEvent.TYPE_DES_PRAISE: {
                    flushPraise(-1);
                    break;
                }
            }
        }
    }

    /**
     * delta is +1 or -1; for example, count 5 with delta = -1 becomes 4 and clears the praised flag. The
     * response itself is changed, so a later rebind shows the same values.
     */
    private void flushPraise(int delta) {
        Long praiseNum = response.getPostsInfoResponse().getPostsCounter().getPraiseNum();
        response.getPostsInfoResponse().getPostsCounter().setPraiseNum(praiseNum + delta);
        if (delta == -1) {
            response.setPraise(false);
        } else {
            response.setPraise(true);
        }
        freshPraiseView();
    }
}
