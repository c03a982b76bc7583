/*
 * Fills the header card of a teacher's profile from a TeacherDetailResponse: avatar, nickname, a
 * count line, level badge, follow button and private-chat entry. bindData stores the detail and
 * the relationship in fields, and the click handlers it installs read those fields when tapped
 * later. A follow-button tap calls UserApi to unfollow or follow depending on the stored
 * relationship. The matching callback then runs updateUserFocus, which derives the next
 * relationship through RelationshipIconHelper and redraws the button. Objects that are not a
 * TeacherDetailResponse are ignored and leave the views as they were.
 */
package com.beltetor.solo.plugin.live.manage.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.dto.analyze.PrivateChatAnalyze;
import com.beltetor.solo.live.models.http.TeacherDetailResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonVO;
import com.beltetor.solo.widgetlibrary.relationbutton.RelationButtonWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

@TuoViewHolder(layoutId = R.layout.vh_teacher_head_info)
public class TeacherHeadInfoViewHolder extends BaseWaterfallViewHolder {
    private UserIconWidget user_icon;
    private EmojiconTextView etv_user_nick;
    private TextView tv_live_count;
    private RelationButtonWidget btn_relation;
    private TextView tv_private_chat;
    private SimpleDraweeView iv_live_rank;
    private TeacherDetailResponse teacherDetail;
    /**
     * Relationship taken from the user outline in bindData and replaced by updateUserFocus after
     * each successful follow or unfollow; it decides which request a button tap sends.
     */
    private UserRelationship relationship;

    /**
     * Runs after an unfollow request succeeds and hands action code 1 to updateUserFocus, so the
     * button is redrawn from the relationship that follows.
     */
    private OkHttpRequestCallBack<Void> cancelFocusCallback = new OkHttpRequestCallBack<Void>() {

        @Override
        public void onBizSuccess(Void data) {
            onCancelFocusSuccess(data);
        }

        public void onCancelFocusSuccess(Void data) {
            updateUserFocus(1);
        }

    };

    /**
     * Runs after a follow request succeeds and hands action code 0 to updateUserFocus, the
     * counterpart of the unfollow callback above.
     */
    private OkHttpRequestCallBack<Void> focusCallback = new OkHttpRequestCallBack<Void>() {

        @Override
        public void onBizSuccess(Void data) {
            onFocusSuccess(data);
        }

        public void onFocusSuccess(Void data) {
            updateUserFocus(0);
        }

    };

    public TeacherHeadInfoViewHolder(View view) {
        super(view);
        user_icon = (UserIconWidget) view.findViewById(R.id.user_icon);
        etv_user_nick = (EmojiconTextView) view.findViewById(R.id.etv_user_nick);
        tv_live_count = (TextView) view.findViewById(R.id.tv_live_count);
        btn_relation = (RelationButtonWidget) view.findViewById(R.id.btn_relation);
        tv_private_chat = (TextView) view.findViewById(R.id.tv_private_chat);
        iv_live_rank = (SimpleDraweeView) view.findViewById(R.id.iv_live_rank);
    }

    @Override
    public void bindData(int position, Object t, final Context context) {
        this.context = context;
        if (t instanceof TeacherDetailResponse) {
            teacherDetail = (TeacherDetailResponse) t;
            final UserOutlineResponse userOutline = teacherDetail.getUserOutlineResponse();
            user_icon.showIcon(teacherDetail.parseToUserIconWidgetVO());
            etv_user_nick.setText(userOutline.getUserNick());
            // A null count is shown as "0"; otherwise the number is turned into text, so 12
            // lectures and 340 sign-ups fill the two format arguments as "12" and "340".
            tv_live_count.setText(context.getString(
                    R.string.teacher_count_info,
                    teacherDetail.getLiveHistoryCount() == null ? "0"
                            : teacherDetail.getLiveHistoryCount() + "",
                    teacherDetail.getHistorySignUpTotalUser() == null ? "0"
                            : teacherDetail.getHistorySignUpTotalUser() + ""));
            relationship = userOutline.getRelationship();
            // With a relationship the button is built from the outline, and the chat entry is
            // hidden when the value equals ONESELF. Without one the button gets value 0, and the
            // field stays null, so a tap matches none of the branches below and sends no request.
            if (relationship != null) {
                btn_relation.receiveData(userOutline.parseToRelationButtonWidgetVO());
                if (userOutline.getRelationship().getValue() == UserRelationship.ONESELF.getValue()) {
                    tv_private_chat.setVisibility(View.GONE);
                }
            } else {
                btn_relation.receiveData(new RelationButtonVO(0));
            }
            // The badge is loaded only when a level exists and its icon path is non-empty;
            // otherwise no image load is issued.
            if (teacherDetail.getTeacherLevel() != null
                    && StringUtils2.isNotEmpty(teacherDetail.getTeacherLevel().getIconPath())) {
                FrescoImageUtil.loadImage(
                        iv_live_rank,
                        teacherDetail.getTeacherLevel().getIconPath(),
                        "?imageView2/1/w/100/q/100");
            }
            // The user id travels as the view tag and is cast back to Long on click. A null id
            // leaves the tag null, which the click guard turns into a no-op.
            tv_private_chat.setTag(teacherDetail.getUserId());
            tv_private_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        IntentUtils.openPrivateChat(context, (Long) v.getTag(),
                                new PrivateChatAnalyze(teacherDetail.getUserOutlineResponse().getPriorityIdentity(),
                                        teacherDetail.getUserOutlineResponse().getUserNick()));
                    }
                }
            });
            // Even after the login-required wrapper, the session is checked again; if logged out,
            // the login screen opens and no request goes out. BOTH or FOLLOWING sends an unfollow,
            // NONE or FOLLOWER sends a follow, and any other value, such as ONESELF, sends
            // nothing. The listener itself is passed as an argument to both API calls.
            btn_relation.setOnClickListener(new LoginClickHelper.LoginRequiredClickListener("关注") {
                @Override
                public void loginedAction(View v) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        context.startActivity(IntentUtils.getLoginIntent(context));
                        return;
                    }
                    if (relationship == UserRelationship.BOTH
                            || relationship == UserRelationship.FOLLOWING) {
                        UserApi.getInstance().unfollowUserById(
                                context,
                                UserSession.getInstance().getTokenUserId(),
                                userOutline.getUserId(),
                                cancelFocusCallback,
                                this,
                                "讲师主页");
                    } else if (relationship == UserRelationship.NONE
                            || relationship == UserRelationship.FOLLOWER) {
                        UserApi.getInstance().followUserFromPage(context,
                                UserSession.getInstance().getTokenUserId(),
                                userOutline.getUserId(),
                                null,
                                focusCallback, this);
                    }
                }
            });
            // Tapping the avatar opens the user detail screen for the id stored in the avatar's
            // tag.
            user_icon.setTag(teacherDetail.getUserId());
            user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(
                            IntentUtils.getUserDetailIntentById(
                                    (Long) v.getTag(),
                                    v.getContext()));
                }
            });
        }
    }

    /**
     * Combines the stored relationship with the action code through the helper and keeps the
     * result, so a later tap uses the new state. The button is rebuilt from the integer value of
     * whatever the helper returns.
     */
    private void updateUserFocus(int relationAction) {
        relationship = RelationshipIconHelper.applyRelationshipOperation(
                relationship,
                relationAction);
        btn_relation.receiveData(new RelationButtonVO(relationship.getValue()));
    }
}
