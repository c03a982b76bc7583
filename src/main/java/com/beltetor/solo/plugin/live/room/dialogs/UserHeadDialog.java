/*
 * Shows a centred profile card for one user in a live room. It lets the viewer follow or unfollow
 * that user and, when roomInfo.isSelf, accept a link request or toggle a mute. The constructor
 * finds the views, builds one callback per request type, attaches click handlers and fills the
 * card; show() fills it again, so a later setUserInfo appears on the next display. bindUserInfo
 * stores userId, relationship and forbiddenState; the click handlers read these to pick a request,
 * and the callbacks update them after a business success, refresh the buttons and post events.
 * Requests go to LiveRoomHttpApi when isTeacherMode is set and to EntertainmentLiveHttpApi
 * otherwise.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.AcceptMicLinkEvent;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.plugin.live.room.events.LinkStatusEvent;
import com.beltetor.solo.plugin.live.room.events.UserOutlineEvent;
import com.beltetor.solo.utils.AuthorityUtils;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class UserHeadDialog extends Dialog {

    /**
     * Built once in initCallbacks and reused for every request of their kind; each overrides only
     * onBizSuccess, so local state changes only after a business success.
     */
    private OkHttpRequestCallBack<Void> followCallback;
    private OkHttpRequestCallBack<Void> unfollowCallback;
    private OkHttpRequestCallBack<Void> acceptLinkCallback;
    private OkHttpRequestCallBack<Void> muteCallback;
    private OkHttpRequestCallBack<Void> unmuteCallback;

    private UserApi relationManager;
    /**
     * Stays null until bindUserInfo reads one from the outline; while null, the follow button
     * ignores taps and updateFollowButton returns early.
     */
    private UserRelationship relationship = null;

    private RelativeLayout maskLayout;
    private RelativeLayout courseInfoLayout;
    private ImageView closeButton;
    private ImageView maskImage;
    private TextView maskHint;
    private TextView simpleInfo;
    private TextView teacherSimpleInfo;
    private TextView enrollTitle;
    private TextView rewardTimeTitle;
    private TextView rewardTotalTitle;
    private TextView enrollTimes;
    private TextView rewardAmount;
    private TextView rewardTotalAmount;
    private TextView acceptLinkButton;
    private TextView addCareButton;
    private TextView roleTeacher;
    private UserIconWidget userIconWidget;
    private EmojiconTextView nameText;
    private TextView userDesc;

    private LiveUserInfoResponse userInfo;
    private LiveRoomState roomInfo;
    private Context context;
    /**
     * Filled from the outline in bindUserInfo; the follow click handler checks it for null before
     * any request, so the callbacks can call userId.equals safely.
     */
    private Long userId = null;
    /**
     * Null until a student response supplies it; while null, the mask click sends nothing. It is
     * compared against enabledValue (1) and disabledValue (0) below.
     */
    private Integer forbiddenState=null;

    private final int enabledValue = 1;
    private final int disabledValue = 0;

    public UserHeadDialog(Context context, LiveUserInfoResponse userInfo, LiveRoomState roomInfo) {
        super(context, R.style.liveHeadDialog);

        // These assignments must precede initViews, which reads roomInfo; bindUserInfo runs last
        // because it writes into the views and may call updateFollowButton and updateMaskButton.
        this.userInfo=userInfo;
        this.context = context;
        this.roomInfo = roomInfo;

        setContentView(R.layout.view_head_dialog);

        // Outside taps do not dismiss the card; the close icon calls dismiss.
        setCanceledOnTouchOutside(false);

        initViews();
        initCallbacks();
        bindClickListeners();
        bindUserInfo();
        getWindow().setGravity(Gravity.CENTER);
    }

    public void initViews() {
        maskLayout = (RelativeLayout) findViewById(R.id.rel_mask_layout);
        courseInfoLayout = (RelativeLayout) findViewById(R.id.rl_teacher_course_info);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        maskImage = (ImageView) findViewById(R.id.iv_mask_img);
        maskHint = (TextView) findViewById(R.id.tv_mask_hint);
        simpleInfo = (TextView) findViewById(R.id.tv_simple_info);
        enrollTimes = (TextView) findViewById(R.id.tv_enroll_times);
        rewardAmount = (TextView) findViewById(R.id.tv_reward_amount);
        rewardTotalAmount = (TextView) findViewById(R.id.tv_reward_total_amount);
        acceptLinkButton = (TextView) findViewById(R.id.tv_accept_link);
        addCareButton = (TextView) findViewById(R.id.tv_add_care);
        userIconWidget = (UserIconWidget) findViewById(R.id.userIcon_head);
        nameText = (EmojiconTextView) findViewById(R.id.emojicon_name);
        enrollTitle = (TextView) findViewById(R.id.tv_enroll_title);
        rewardTimeTitle = (TextView) findViewById(R.id.tv_reward_time_title);
        rewardTotalTitle = (TextView) findViewById(R.id.tv_reward_total_amount_title);
        roleTeacher = (TextView) findViewById(R.id.tv_role_teacher);
        teacherSimpleInfo = (TextView) findViewById(R.id.tv_teacher_simple_info);
        userDesc = (TextView) findViewById(R.id.tv_user_desc);

        // INVISIBLE rather than GONE keeps the hidden block's space, so the card keeps its size in
        // both modes.
        if (roomInfo.isTeacherMode) {
            courseInfoLayout.setVisibility(View.VISIBLE);
            userDesc.setVisibility(View.INVISIBLE);
        } else {
            courseInfoLayout.setVisibility(View.INVISIBLE);
            userDesc.setVisibility(View.VISIBLE);
        }

        // The mask controls and role label appear only for the room owner; for anyone else the
        // mask and accept-link controls are hidden here, and bindUserInfo may change them again.
        if (roomInfo.isSelf) {
            maskImage.setVisibility(View.VISIBLE);
            maskHint.setVisibility(View.VISIBLE);
            roleTeacher.setVisibility(View.VISIBLE);
            roleTeacher.setText(roomInfo.isTeacherMode ? "讲师" : "主播");
        } else {
            maskImage.setVisibility(View.GONE);
            maskHint.setVisibility(View.GONE);
            acceptLinkButton.setVisibility(View.GONE);
            maskLayout.setVisibility(View.GONE);
        }
    }

    public void initCallbacks() {
        relationManager = UserApi.getInstance();
        followCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                // The helper derives the new relationship from the current one and the operation
                // value passed (0 here, 1 on unfollow), and the button is then redrawn from the
                // result.
                relationship = RelationshipIconHelper.applyRelationshipOperation(relationship, 0);
                // An event is posted only when the shown user is the room's userId:
                // IndexedValueEvent.defaultSeat after a follow, IndexedValueEvent.mode after an
                // unfollow.
                if (userId.equals(roomInfo.userId)) {
                    EventBusUtils.post(new IndexedValueEvent(IndexedValueEvent.defaultSeat, userId));
                }
                updateFollowButton();
            }
        };

        unfollowCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                relationship = RelationshipIconHelper.applyRelationshipOperation(relationship, 1);
                if (userId.equals(roomInfo.userId)) {
                    EventBusUtils.post(new IndexedValueEvent(IndexedValueEvent.mode, userId));
                }
                updateFollowButton();
            }
        };

        acceptLinkCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtils.post(new AcceptMicLinkEvent());
                ToastHelper.showTitleToastTimed("正在连线中...", true);
            }
        };

        muteCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtils.post(new LinkStatusEvent(userId, userInfo == null ? "" : userInfo.getLiveUserOutlineResponse().getUserNick(), true));
                forbiddenState = enabledValue;
                updateMaskButton();
            }
        };

        unmuteCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                EventBusUtils.post(new LinkStatusEvent(userId, userInfo == null ? "" : userInfo.getLiveUserOutlineResponse().getUserNick(), false));
                forbiddenState = disabledValue;
                updateMaskButton();
            }
        };
    }

    public void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        addCareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relationship == null || userId == null) return;
                // NONE and FOLLOWER send a follow request tagged with a room-type label chosen by
                // isTeacherMode; FOLLOWING and BOTH send an unfollow; ONESELF sends nothing.
                switch (relationship) {
                    case NONE:
                    case FOLLOWER:
                        relationManager.followUserFromPage(context, UserSession.getInstance().getTokenUserId(),
                                userId, roomInfo.isTeacherMode ? "课程直播间" : "娱乐直播间", followCallback, context);
                        break;
                    case FOLLOWING:
                    case BOTH:
                        relationManager.unfollowUserById(context, UserSession.getInstance().getTokenUserId(),
                                userId, unfollowCallback, context, "直播间");
                        break;
                    case ONESELF:
                        break;
                }
            }
        });

        acceptLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When canLink() is already true, an error toast is shown and no request is sent.
                if (roomInfo.canLink()) {
                    ToastHelper.showErrorToast("正在连麦中");
                    return;
                }

                if (roomInfo.isTeacherMode)
                    LiveRoomHttpApi.getInstance().joinLive(context, roomInfo.roomId, userId, acceptLinkCallback, context);
                else
                    EntertainmentLiveHttpApi.getInstance().joinEntertainmentLive(context, roomInfo.roomId, userId, acceptLinkCallback, context);
            }
        });

        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so a mute or unmute is not sent twice.
                if (ClickUtil.isFastDoubleClick()) return;

                // The null check must come first, because comparing a null Integer with an int
                // unboxes it and throws NullPointerException. A value of 1 sends the unmute
                // request (removeLiveMember or deleteLiveStatus), 0 sends the mute request, and
                // any other value sends nothing.
                if (forbiddenState != null && forbiddenState == enabledValue) {
                    if (roomInfo.isTeacherMode)
                        LiveRoomHttpApi.getInstance().removeLiveMember(context, roomInfo.roomId, userId, unmuteCallback, context);
                    else
                        EntertainmentLiveHttpApi.getInstance().deleteLiveStatus(context, roomInfo.roomId, userId, unmuteCallback, context);
                } else if (forbiddenState != null && forbiddenState == disabledValue) {
                    if (roomInfo.isTeacherMode)
                        LiveRoomHttpApi.getInstance().updateLiveUser(context, roomInfo.roomId, userId, muteCallback, context);
                    else
                        EntertainmentLiveHttpApi.getInstance().updateLiveStatus(context, roomInfo.roomId, userId, muteCallback, context);
                }
            }
        });
    }

    /**
     * Only stores the response; the views change the next time show() calls bindUserInfo.
     */
    public void setUserInfo(LiveUserInfoResponse userInfo) {
        this.userInfo=userInfo;
    }

    @Override
    public void show() {
        bindUserInfo();
        super.show();
    }

    /**
     * The red style for the follow state is used only while the accept-link button is GONE;
     * otherwise it uses the white-gray style. ONESELF hides the button, and only bindUserInfo
     * makes it visible again.
     */
    public void updateFollowButton() {
        if (relationship == null) return;

        switch (relationship) {
            case NONE:
            case FOLLOWER:
                addCareButton.setText("+关注");
                if (acceptLinkButton.getVisibility() == View.GONE) {
                    addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_red));
                    addCareButton.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_white_gray));
                    addCareButton.setTextColor(getContext().getResources().getColor(R.color.primaryTextColor));
                }
                break;
            case FOLLOWING:
                addCareButton.setText("已关注");
                addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_white_gray));
                addCareButton.setTextColor(getContext().getResources().getColor(R.color.primaryTextColor));
                break;
            case BOTH:
                addCareButton.setText("互相关注");
                addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_white_gray));
                addCareButton.setTextColor(getContext().getResources().getColor(R.color.primaryTextColor));
                break;
            case ONESELF:
                addCareButton.setVisibility(View.GONE);
                break;
        }
    }

    public void bindUserInfo() {
        // Nothing changes when userInfo is null. The student response is checked before the
        // teacher response, so if both are present only the student branch runs.
        if (userInfo != null) {
            if (userInfo.getLiveUserOutlineResponse() != null) {
                userId = userInfo.getLiveUserOutlineResponse().getUserId();

                String roleIconPath = null;
                if (userInfo.getLiveUserOutlineResponse().getUserRoleInfo() != null) {
                    roleIconPath = userInfo.getLiveUserOutlineResponse().getUserRoleInfo().getRoleIcon();
                }

                //设置用户头像和大v框
                UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO(userInfo.getLiveUserOutlineResponse().getUserId(), userInfo.getLiveUserOutlineResponse().getIconPath(), roleIconPath);
                userIconWidget.showIcon(userIconWidgetVO);

                nameText.setText(userInfo.getLiveUserOutlineResponse().getUserNick());

                // Builds the summary as sex, then city, then constellation, joined with full-width
                // commas. For example, sex 1, an empty city and no birthday give 男，地区未知，星座未知; any
                // sex other than 1, including null, gives 女.
                String simpleInfoText = "女";
                if (userInfo.getLiveUserOutlineResponse().getSex() != null) {
                    if (userInfo.getLiveUserOutlineResponse().getSex() == 1)
                        simpleInfoText = "男";
                }

                if (StringUtils2.isNotEmpty(userInfo.getLiveUserOutlineResponse().getCity())) {
                    simpleInfoText += "，" + userInfo.getLiveUserOutlineResponse().getCity();
                } else {
                    simpleInfoText += "，地区未知";
                }

                if (userInfo.getLiveUserOutlineResponse().getBirthday() != null && userInfo.getLiveUserOutlineResponse().getBirthday().length() > 0) {
                    // Calendar.MONTH is zero-based, so the +1 passes months 1–12 to
                    // getConstellation together with the day of the month.
                    Date date = DateUtils.parseDate(userInfo.getLiveUserOutlineResponse().getBirthday(), "yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    String starConstellation = DateUtils.getConstellation((calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
                    simpleInfoText += "，" + starConstellation;
                } else {
                    simpleInfoText += "，星座未知";
                }
                simpleInfo.setText(simpleInfoText);

                // A null relationship leaves the previous value and button state in place.
                if (userInfo.getLiveUserOutlineResponse().getRelationship() != null) {
                    relationship = userInfo.getLiveUserOutlineResponse().getRelationship();
                    updateFollowButton();
                }

                if (!StringUtils2.isEmpty(userInfo.getLiveUserOutlineResponse().getUserDesc())) {
                    userDesc.setText(userInfo.getLiveUserOutlineResponse().getUserDesc());
                } else {
                    userDesc.setText("灵感尚未迸发，信息懒得去发");
                }
            }

            if (userInfo.getUserStudentResponse() != null) {
                teacherSimpleInfo.setVisibility(View.GONE);
                roleTeacher.setVisibility(View.INVISIBLE);
                enrollTitle.setText("报名次数");
                rewardTimeTitle.setText("打赏次数");
                rewardTotalTitle.setText("历史贡献");
                // Appending "" turns the counts into strings; a null hot score is shown as 0.
                enrollTimes.setText(userInfo.getUserStudentResponse().getSignUpCourseCount() + "");
                rewardAmount.setText(userInfo.getUserStudentResponse().getRewardTeacherCount() + "");
                Long hotScores = userInfo.getLiveUserOutlineResponse() == null ? null : userInfo.getLiveUserOutlineResponse().getHotScores();
                rewardTotalAmount.setText((hotScores == null ? 0L : hotScores) + "");

                // Viewing your own card hides the follow button; a null userId leaves it visible.
                if (userId != null && UserSession.getInstance().getTokenUserId() == userId.longValue()) {
                    addCareButton.setVisibility(View.GONE);
                } else {
                    addCareButton.setVisibility(View.VISIBLE);
                }

                // Only the room owner sees mute and accept-link controls for a student. The
                // accept-link button appears when getIsCallingTeacherInGroup() is 1, and
                // forbiddenState is taken from the response to pick the mask icon and label.
                if (roomInfo.isSelf) {
                    maskLayout.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    maskHint.setVisibility(View.VISIBLE);
                    if (userInfo.getUserStudentResponse().getIsCallingTeacherInGroup() == 1) {
                        acceptLinkButton.setVisibility(View.VISIBLE);
                    } else {
                        acceptLinkButton.setVisibility(View.GONE);
                    }
                    forbiddenState = userInfo.getUserStudentResponse().getIsForbiddenInGroup();
                    updateMaskButton();
                } else {
                    maskLayout.setVisibility(View.GONE);
                    acceptLinkButton.setVisibility(View.GONE);
                }
            } else if (userInfo.getUserTeacherResponse() != null) {
                roleTeacher.setVisibility(View.VISIBLE);
                roleTeacher.setText(roomInfo.isTeacherMode ? "讲师" : "主播");

                // Relies on userId having been set from the outline above; on the teacher's own
                // card the mute, follow and accept-link controls are all hidden.
                if (userId.longValue() == UserSession.getInstance().getTokenUserId()) {
                    maskLayout.setVisibility(View.GONE);
                    addCareButton.setVisibility(View.GONE);
                    acceptLinkButton.setVisibility(View.GONE);
                } else {
                    if (AuthorityUtils.hasPremiumAuthority())
                        maskLayout.setVisibility(View.VISIBLE);
                    else maskLayout.setVisibility(View.GONE);

                    maskImage.setVisibility(View.GONE);
                    maskHint.setVisibility(View.GONE);
                    addCareButton.setVisibility(View.VISIBLE);
                    // The follow style is re-applied here because updateFollowButton ran before
                    // these visibilities were changed; the "+关注" text that updateFollowButton sets
                    // marks the not-followed state.
                    if (acceptLinkButton.getVisibility() == View.GONE && addCareButton.getText().toString().equals("+关注")) {
                        addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_red));
                        addCareButton.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        addCareButton.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_white_gray));
                        addCareButton.setTextColor(getContext().getResources().getColor(R.color.primaryTextColor));
                    }
                }

                enrollTitle.setText("准点率");
                rewardTimeTitle.setText("出勤率");
                rewardTotalTitle.setText("好评率");

                // The percent formatter multiplies by 100, so a proportion of 0.95 shows as 95%; a
                // null proportion leaves that field's previous text.
                NumberFormat numberFormat = NumberFormat.getPercentInstance();

                if (userInfo.getUserTeacherResponse().getPunctualProportion() != null)
                    enrollTimes.setText(numberFormat.format(userInfo.getUserTeacherResponse().getPunctualProportion()));
                if (userInfo.getUserTeacherResponse().getAttendanceProportion() != null)
                    rewardAmount.setText(numberFormat.format(userInfo.getUserTeacherResponse().getAttendanceProportion()));
                if (userInfo.getUserTeacherResponse().getPositiveRatingProportion() != null)
                    rewardTotalAmount.setText(numberFormat.format(userInfo.getUserTeacherResponse().getPositiveRatingProportion()));

                //直播历史信息
                teacherSimpleInfo.setVisibility(View.VISIBLE);
                String liveHistoryDesc = userInfo.getUserTeacherResponse().getLiveHistoryDesc();
                teacherSimpleInfo.setText(liveHistoryDesc);
            }
        }
    }

    /**
     * Only a value of 1 shows the masked icon with 取消禁言; null or 0 shows the unmasked icon with
     * 禁言.
     */
    public void updateMaskButton() {
        if (forbiddenState != null && forbiddenState == enabledValue) {
            maskImage.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.live_status_masked));
            maskHint.setText("取消禁言");
        }
        else{
            maskImage.setBackground(UserHeadDialog.this.getContext().getResources().getDrawable(com.beltetor.solo.host.R.drawable.live_status_unmasked));
            maskHint.setText("禁言");
        }
    }

    /**
     * Only affects the owner's view of the same user the card shows; level 8 shows the accept-link
     * button and any other level hides it.
     */
    public void onRoomEvent(UserOutlineEvent event) {
        if (event == null || event.getOutline() == null || userInfo == null) return;
        if (roomInfo.isSelf && userInfo.getLiveUserOutlineResponse().getUserId().equals(event.getOutline().getUserId())) {
            if (event.getLevel() == 8) {
                acceptLinkButton.setVisibility(View.VISIBLE);
            }
            else {
                acceptLinkButton.setVisibility(View.GONE);
            }
        }

    }
}
