/*
 * Shows one comment on a post detail page. The CommunityUserInfoWidget shows the author, time,
 * praise state and an optional course line, and the PostCommentTextStyleView shows the body with
 * related pictures, posts, music and gifts. bindData stores the PostCommentResponse in a field
 * that every click handler reads later. A praise tap animates the icon and posts a
 * SendCommentPraiseEvent asking for the opposite of the current state without changing the
 * response; freshPraiseView, which sets the icon and count, runs only from bindData. For logged-in
 * users, row taps open the comment context menu, and user-widget taps open the author's profile.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.LevelResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.CommentEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.CommunityUserInfoWidget;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.widgetlibrary.util.NumberParseUtil;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_comment)
public class PostDetailCommentViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    /**
     * Set by each bind, including to null when the item is null, and read by every listener.
     */
    private PostCommentResponse postCommentResponse;
    protected CommunityUserInfoWidget widget_user_info;
    protected PostCommentTextStyleView view_comment;
    protected RelativeLayout rl_container;


    public PostDetailCommentViewHolder(View itemView) {
        super(itemView);
        view_comment = (PostCommentTextStyleView) itemView.findViewById(com.beltetor.solo.host.R.id.view_comment);
        widget_user_info = (CommunityUserInfoWidget) itemView.findViewById(com.beltetor.solo.host.R.id.widget_user_info);
        rl_container = (RelativeLayout) itemView.findViewById(com.beltetor.solo.host.R.id.rl_container);
        // The praise area has its own listener, so taps on it are handled here and not by onClick.
        widget_user_info.getLlPraise().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widget_user_info.animatePraise();
                // The requested state is the inverse of getIsPraise; for example, an unpraised
                // comment sends true.
                EventBusUtils.post(new SendCommentPraiseEvent(postCommentResponse.getId(), postCommentResponse.getPostsId(), !postCommentResponse.getIsPraise()));
            }
        });

        // The row and the user widget share onClick, which tells them apart by comparing view
        // identity.
        itemView.setOnClickListener(this);
        widget_user_info.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postCommentResponse = (PostCommentResponse) data;
        // A missing comment stops the bind and leaves the previous row's views in place.
        if (postCommentResponse == null) {
            return;
        }
        // Without a nested user, a UserOutlineResponse is assembled from the comment's own icon,
        // id and nick fields, with a new LevelResponse in place of a level.
        UserOutlineResponse userOutlineResponse = postCommentResponse.getUser();
        if (userOutlineResponse != null) {
            widget_user_info.setUser(userOutlineResponse);
        } else {
            UserOutlineResponse outlineResponse = new UserOutlineResponse();
            outlineResponse.setIconPath(postCommentResponse.getIconPath());
            outlineResponse.setUserId(postCommentResponse.getUserId());
            outlineResponse.setUserNick(postCommentResponse.getUserNick());
            outlineResponse.setLevelResponse(new LevelResponse());
            widget_user_info.setUser(outlineResponse);
        }
        widget_user_info.setTime(postCommentResponse.getGmtCreate());

        SpannableString spannableString = null;

        // soldCourse 1 builds an enrollment line and 0 a learning-progress line with total
        // minutes. Any other value, including null, hides the description view, and setDesc then
        // receives null.
        if (postCommentResponse.getSoldCourse() != null && postCommentResponse.getSoldCourse() == 1) {
            spannableString = new SpannableString(String.format("新课 《%s》火热报名 >", postCommentResponse.getLearnCourseTitle(), postCommentResponse.getLearnTotalMinites()));
            // Bolding starts at index 4, just after the four characters "新课 《", and covers the
            // title; a 5-character title spans 4 to 9.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, postCommentResponse.getLearnCourseTitle().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (postCommentResponse.getSoldCourse() != null && postCommentResponse.getSoldCourse() == 0) {
            // Same scheme with offset 7 for "我正在学习 《"; a 4-character title with 30 minutes is
            // bolded from 7 to 11.
            spannableString = new SpannableString(String.format("我正在学习 《%s》 累计学习%d分钟 >", postCommentResponse.getLearnCourseTitle(), postCommentResponse.getLearnTotalMinites()));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, postCommentResponse.getLearnCourseTitle().length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            widget_user_info.getTvDesc().setVisibility(View.GONE);
        }
        widget_user_info.setDesc(spannableString);

        // Course type decides where the description leads. Type 1 opens an H5 exam page on the
        // server host with the course id as categoryId, type 2 routes to /live/teach_shop_detail
        // with courseId, and any other non-null type hides the description. A null type leaves the
        // listener and visibility as they were.
        if (postCommentResponse.getLearnCourseType() != null) {
            switch (postCommentResponse.getLearnCourseType()) {
                case 1:
                    widget_user_info.getTvDesc().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Html5Activity.startH5(EnvironmentUtils.getServerHost() + String.format("/activity/vip-exam/item.html?categoryId=%d&tt_style=1",
                                    postCommentResponse.getLearnCourseId()));
                        }
                    });
                    break;
                case 2:
                    widget_user_info.getTvDesc().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", postCommentResponse.getLearnCourseId()).navigation();
                        }
                    });
                    break;
                default:
                    widget_user_info.getTvDesc().setVisibility(View.GONE);
                    break;
            }
        }

        // The first argument is null here, so unlike the follow-up bubble, no author is passed to
        // the text view.
        view_comment.receiveData(null, postCommentResponse.getComment(), postCommentResponse.getRelationPics(), postCommentResponse.getRelationPosts(), postCommentResponse.getRelationMusic(), postCommentResponse.getRelationGift());

        // needColor highlights the row light yellow, and the color is cleared to 0 (transparent)
        // after 3000 ms. The flag is reset so rebinding the same item does not highlight it again.
        if (postCommentResponse.isNeedColor()) {
            rl_container.setBackgroundColor(Color.parseColor("#FFFDDA"));
            rl_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_container.setBackgroundColor(0);
                }
            }, 3000);
            postCommentResponse.setNeedColor(false);
        } else {
            // Clears any highlight left on a recycled container.
            rl_container.setBackgroundColor(0);
        }
        freshPraiseView();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtil's fast-click window are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The profile opens without a login check; the branches below need a session, so a
        // logged-out tap on the row shows the login dialog instead of the menu.
        if (v == widget_user_info) {
            // Records an analytics path label before the profile opens.
            AnalyticsManager.addPath("帖子详情_评论");
            context.startActivity(IntentUtils.getUserDetailIntentById(postCommentResponse.getUserId(), context));
        } else if (!UserSession.getInstance().isLoggedIn()) {
            DialogHelper2.showLoginRequiredDialog(context).show();
        } else if (v == itemView) {
            // The event carries the comment id, the author as an AtUser and the full comment. It
            // is stored as a tag on the parent and passed to showContextMenuForChild, and a parent
            // that is not a RecyclerViewWithContextMenu makes the cast throw.
            CommentEvent commentEvent = new CommentEvent(postCommentResponse.getId(),
                    new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
            commentEvent.setComment(postCommentResponse);
            ((RecyclerViewWithContextMenu) itemView.getParent()).setTag(com.beltetor.solo.host.R.id.tag_comment_recycle_view, commentEvent);
            ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, commentEvent);
        } else if (v == widget_user_info.getUserIcon()) {
            context.startActivity(IntentUtils.getUserDetailIntentById(postCommentResponse.getUserId(), context));
        }
    }

    /**
     * The praise icon's selected state mirrors getIsPraise; a count is formatted by
     * NumberParseUtil.parse2mean, and a null count clears the text.
     */
    private void freshPraiseView() {
        widget_user_info.getIvPraise().setSelected(postCommentResponse.getIsPraise());
        if (postCommentResponse.getPraiseCount() != null) {
            widget_user_info.getTvPraiseCount().setText(NumberParseUtil.parse2mean(postCommentResponse.getPraiseCount()));
        } else {
            widget_user_info.getTvPraiseCount().setText(null);
        }
    }
}
