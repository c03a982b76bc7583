/*
 * Binds one comment row of a post detail list: the author header, an optional course promotion
 * line, the rich comment body, the praise state and a short highlight. The constructor wires the
 * listeners once, and each listener reads postCommentResponse when it is clicked, so it acts on
 * whatever comment the last bindData call stored. A praise tap only plays an animation and posts a
 * SendCommentPraiseEvent on the event bus. The praise icon and count are redrawn by
 * freshPraiseView, which only bindData calls. A row tap opens the parent list's context menu for
 * replying, and a header tap opens the author's profile.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.dto.LevelResponse;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.dto.SendCommentPraiseEvent;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.CommentEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.widget.CommunityUserInfoWidget;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.NumberParseUtil;

/**
 * <h1>评论</h1>
 */
@TuoViewHolder(layoutId = R.layout.community_vh_post_detail_comment)
public class CommunityPostDetailCommentViewHolder extends BaseWaterfallViewHolder implements View.OnClickListener {
    protected PostCommentTextStyleView view_comment;
    protected CommunityUserInfoWidget widget_user_info;
    protected RelativeLayout rl_container;

    /**
     * Comment stored by the latest bindData call and read by every click handler. It is
     * overwritten even when the new data is null.
     */
    private PostCommentResponse postCommentResponse;

    public CommunityPostDetailCommentViewHolder(View view) {
        super(view);
        this.view_comment = (PostCommentTextStyleView) view.findViewById(R.id.view_comment);
        this.widget_user_info = view.findViewById(R.id.widget_user_info);
        this.rl_container = view.findViewById(R.id.rl_container);

        // Requests the opposite of the current isPraise flag, so tapping an already praised
        // comment asks to remove the praise. The local flag and count are not touched here; they
        // change only when new data is bound.
        widget_user_info.getLlPraise().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                widget_user_info.playPraiseAnimation();
                EventBusUtils.post(new SendCommentPraiseEvent(
                        CommunityPostDetailCommentViewHolder.this.postCommentResponse.getId(),
                        CommunityPostDetailCommentViewHolder.this.postCommentResponse.getPostsId(),
                        !CommunityPostDetailCommentViewHolder.this.postCommentResponse.getIsPraise()
                ));
            }
        });
        // The row and the header share this class's onClick, which tells them apart by comparing
        // view identity.
        itemView.setOnClickListener(this);
        widget_user_info.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postCommentResponse = (PostCommentResponse) data;
        // A null item returns before any view is touched, so the views keep what the previous
        // binding left in them.
        if (postCommentResponse == null) return;
        //绑定用户信息
        if (postCommentResponse.getUser() != null) {
            widget_user_info.setUser(postCommentResponse.getUser());
        } else {
            // When the comment has no nested user object, a UserOutlineResponse is built from the
            // comment's own icon, id and nickname. It gets an empty LevelResponse, presumably so
            // the header has a level object to read.
            UserOutlineResponse userOutlineResponse = new UserOutlineResponse();
            userOutlineResponse.setIconPath(postCommentResponse.getIconPath());
            userOutlineResponse.setUserId(postCommentResponse.getUserId());
            userOutlineResponse.setUserNick(postCommentResponse.getUserNick());
            userOutlineResponse.setLevelResponse(new LevelResponse());
            widget_user_info.setUser(userOutlineResponse);
        }

        widget_user_info.setTime(postCommentResponse.getGmtCreate());

        // Stays null unless soldCourse is 0 or 1, and in that case setDesc below receives null.
        SpannableString learnCourseDesc = null;
        if (postCommentResponse.getSoldCourse() != null && 1 == postCommentResponse.getSoldCourse()) {
            learnCourseDesc = new SpannableString(String.format("新课 《%s》火热报名 >", postCommentResponse.getLearnCourseTitle(), postCommentResponse.getLearnTotalMinites()));
            // Start 4 is the length of the prefix "新课 《", so the bold span covers exactly the
            // title. For a title "ABC" the span runs from 4 to 7.
            learnCourseDesc.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + postCommentResponse.getLearnCourseTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (postCommentResponse.getSoldCourse() != null && 0 == postCommentResponse.getSoldCourse()) {
            learnCourseDesc = new SpannableString(String.format("我正在学习 《%s》 累计学习%d分钟 >", postCommentResponse.getLearnCourseTitle(), postCommentResponse.getLearnTotalMinites()));
            // Start 7 is the length of the prefix "我正在学习 《": five characters, a space and the
            // bracket. For a title "ABC" the span runs from 7 to 10.
            learnCourseDesc.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + postCommentResponse.getLearnCourseTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A soldCourse that is null or any value other than 0 or 1 hides the description line.
            widget_user_info.getTvDesc().setVisibility(View.GONE);
        }

        widget_user_info.setDesc(learnCourseDesc);
        // With a null course type no click listener is set and the description's visibility is
        // left as it is.
        if (postCommentResponse.getLearnCourseType() != null)
            switch (postCommentResponse.getLearnCourseType()) {
                case 1:
                    // Type 1 opens an H5 page on the configured server host and passes the course
                    // id as categoryId. It then records a PRO course click for analytics.
                    widget_user_info.getTvDesc().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Html5Activity.startH5(EnvironmentUtils.getServerHost() + String.format("/activity/vip-exam/item.html?categoryId=%d&tt_style=1", postCommentResponse.getLearnCourseId()));
                            //PRO课程点击
                            AnalyticsManager.dispatchEvent(
                                    AppActivityTracker.getApplication(),
                                    EventCatalog.visitRecommendedCourseSns,
                                    "CLICK_MODULE", "评论关联",
                                    "ITEM_TYPE", "PRO课程",
                                    "INSTRUMENTATION", postCommentResponse.getCourseCategoryName(),
                                    "COURSE_ITEM_NAME", postCommentResponse.getLearnCourseTitle(),
                                    "COURSE_ITEM_TEACHER_USER_NICK", postCommentResponse.getTeacherName()
                            );
                        }
                    });
                    break;
                case 2:
                    // Type 2 routes to the live course detail page with the course id as a long.
                    // It then records a live course click for analytics.
                    widget_user_info.getTvDesc().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.buildPostcard("/live/teach_shop_detail")
                                    .withString("operatePage", "【交流】帖子详情")
                                    .withLong("courseId", postCommentResponse.getLearnCourseId())
                                    .navigation();
                            //直播课程点击
                            AnalyticsManager.dispatchEvent(
                                    AppActivityTracker.getApplication(),
                                    EventCatalog.visitRecommendedCourseSns,
                                    "CLICK_MODULE", "评论关联",
                                    "ITEM_TYPE", "直播课",
                                    "INSTRUMENTATION", postCommentResponse.getCourseCategoryName(),
                                    "COURSE_ITEM_NAME", postCommentResponse.getLearnCourseTitle(),
                                    "COURSE_ITEM_TEACHER_USER_NICK", postCommentResponse.getTeacherName()
                            );
                        }
                    });
                    break;
                default:
                    // Any other course type hides the description line.
                    widget_user_info.getTvDesc().setVisibility(View.GONE);
                    break;
            }

        // The body view gets the text plus any related pictures, posts, music and gift. The first
        // argument is passed as null.
        view_comment.receiveData(null, postCommentResponse.getComment(), postCommentResponse.getRelationPics(), postCommentResponse.getRelationPosts(), postCommentResponse.getRelationMusic(), postCommentResponse.getRelationGift());

        // Highlights the row once. The background turns pale yellow and is cleared 3000 ms later,
        // and the flag is reset on the data object so that binding the same comment again does not
        // flash it again.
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
            // Clears any background a reused row may still carry from an earlier highlight.
            rl_container.setBackgroundColor(0);
        }
        freshPraiseView();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ClickUtil counts as too fast are dropped.
        if (ClickUtil.isFastClick()) return;
        // A header tap opens the author's profile without any login check, because it is handled
        // before the login gate below.
        if (v == widget_user_info) {
            AnalyticsManager.addPath("帖子详情_评论");
            context.startActivity(IntentUtils.getUserDetailIntentById(postCommentResponse.getUserId(), context));
        } else {
            // Replying and opening the profile from the avatar both require a signed-in user.
            // Otherwise a login dialog is shown and the tap ends.
            if (!UserSession.getInstance().isLoggedIn()) {
                DialogHelper2.showLoginRequiredDialog(context).show();
                return;
            }
            // Builds a reply event that targets this comment's id and @-mentions its author. The
            // event is stored as a tag on the parent list under tag_comment_recycle_view and then
            // passed to showContextMenuForChild, so the menu handler can read it. The parent must
            // be a RecyclerViewWithContextMenu for the casts to succeed.
            if (v == itemView) {
                //回复评论
                CommentEvent commentEvent = new CommentEvent(postCommentResponse.getId(), new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
                commentEvent.setComment(postCommentResponse);
                ((RecyclerViewWithContextMenu) this.itemView.getParent()).setTag(com.beltetor.solo.host.R.id.tag_comment_recycle_view, commentEvent);
                ((RecyclerViewWithContextMenu) this.itemView.getParent()).showContextMenuForChild(this.itemView, commentEvent);
            } else if (v == widget_user_info.getUserIcon()) {
                //跳用户信息
                context.startActivity(IntentUtils.getUserDetailIntentById(postCommentResponse.getUserId(), context));
            }
        }
    }

    /**
     * The praise icon's selected state mirrors isPraise. The count is formatted through
     * NumberParseUtil.parse2mean, and a null count clears the text instead of showing zero.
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
