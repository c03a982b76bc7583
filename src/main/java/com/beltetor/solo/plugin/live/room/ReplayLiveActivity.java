/*
 * Plays back a recorded live session, either a course class or an entertainment stream, in a video
 * player while replaying its chat history into a message list. onCreate reads the intent extras,
 * binds the views and the host header, then fetches the record from one of two HTTP APIs chosen by
 * the courseLive flag. doOnGetLiveRecord validates that record, picks the video URL and builds a
 * LivePlayerTimerPresenter. The presenter becomes the player's state listener and holds the chat
 * list, chatMsgHandler and the shared adapter; chatMsgHandler turns each LiveChatMsgResponse into
 * a LiveRewardNotice row. EventBus callbacks resume playback at the saved position and animate the
 * follow button, and the lifecycle methods pause playback, upload the watch position, release
 * resources and dispatch analytics. liveRecordResponse stays null until a valid record arrives,
 * and several handlers do nothing until then.
 */
package com.beltetor.solo.plugin.live.room;

import android.animation.Animator;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;
import com.beltetor.solo.live.models.http.CourseItemContentSkuScheduleResponse;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.live.models.http.LiveRecordResponse;
import com.beltetor.solo.live.models.http.LiveUserInfoResponse;
import com.beltetor.solo.live.models.http.RebotUserOutlineResponse;
import com.beltetor.solo.live.models.http.ReplayMsgBody;
import com.beltetor.solo.live.models.http.UserVideoEndRequest;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.adapters.LiveRoomMsgAdapter;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.room.dialogs.UserHeadDialog;
import com.beltetor.solo.plugin.live.room.dto.CallingNotifyContent;
import com.beltetor.solo.plugin.live.room.dto.LiveRewardNotice;
import com.beltetor.solo.plugin.live.room.dto.LiveRoomState;
import com.beltetor.solo.plugin.live.room.events.IndexedValueEvent;
import com.beltetor.solo.plugin.live.room.presenters.DialogHelper;
import com.beltetor.solo.plugin.live.room.presenters.LivePlayerTimerPresenter;
import com.beltetor.solo.plugin.live.room.util.AnimationEndListener;
import com.beltetor.solo.plugin.live.room.widget.RecordLastTimeView;
import com.beltetor.solo.plugin.live.room.widget.UserInfoWaterMark;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 观看回放
 */
@Route(path = "/live/record/playback")
@Description(name = "【直播教学】观看回放")
public class ReplayLiveActivity extends CommonActionBar {

    private UserIconWidget head_icon;

    private EmojiconTextView host_name;
    private TextView num_in_room, tv_add_care;
    private ListView lv_chat;

    private ImageView btn_exit;

    private TuoVideoView playerView;

    private SimpleDraweeView sdv_back_img;
    private LinearLayout llReplayLiveHelp;
    private LinearLayout llReplayLiveResume;
    private TextView tv_replay_live_resume;
    private ImageView iv_replay_live_resume;
    private LinearLayout llRewardCount;
    private TextView tvRewardCount;

    private RecordLastTimeView recordLastTimeView;
    private boolean isAllow4GToPlay = false;
    private UserInfoWaterMark userInfoWaterMark;


    private LivePlayerTimerPresenter timeLineHelper;
    private LiveRoomMsgAdapter adapter;

    private boolean isCleanScreen = false;//是否是当前是清屏状态
    private boolean isCourseLive;//是否是课程直播
    private boolean isSingleReplay;//是否是单节回放
    private int screenDirection;//1竖直 2横屏
    private UserOutlineResponse userOutlineResponse;
    private CourseItemContentSkuScheduleResponse courseDetail;
    /**
     * Built in onCreate only when a userInfo extra is present. On success it posts the event that
     * hides the follow button.
     */
    private OkHttpRequestCallBack<Void> focusCallback = null;
    /**
     * Assigned only after doOnGetLiveRecord accepts a record. A null value blocks the exit
     * evaluation, the profile lookup, the onStop upload and the resume-position logic.
     */
    private LiveRecordResponse liveRecordResponse;
    private LivePlainCustomAlertDialog dialog;
    /**
     * Created on the first successful profile lookup and reused for every later one, so only one
     * dialog instance exists.
     */
    private UserHeadDialog liveUserInfoDialog;
    /**
     * Created lazily on the first profile request and shared by later requests, so every response
     * goes through the same handler.
     */
    private OkHttpRequestCallBack<LiveUserInfoResponse> liveUserInfoCallBack;
    private LiveUserInfoResponse liveUserInfoResponse;
    /**
     * Host header container. It is hidden and shown together with the chat list by the
     * clean-screen toggle.
     */
    private View rl_teacher_info;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_replay_live);
        // Registers both onEvent methods with the event bus. onDestroy unregisters them, so events
        // arrive only while the activity is alive.
        EventBusUtils.register(this);
        // Defaults apply when the caller omits an extra: a course replay, not a single-class
        // replay, and portrait (1).
        isCourseLive = this.getIntent().getBooleanExtra("courseLive", true);
        isSingleReplay = this.getIntent().getBooleanExtra("isSingleReplay", false);
        screenDirection = this.getIntent().getIntExtra("screenDirection", 1);
        userOutlineResponse = (UserOutlineResponse) this.getIntent().getSerializableExtra("userInfo");
        courseDetail = (CourseItemContentSkuScheduleResponse) this.getIntent().getSerializableExtra("courseResponse");
        // Only the value 2 forces landscape. Any other value keeps the activity's default
        // orientation.
        if (screenDirection == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The action bar is hidden because the screen uses its own exit button and header.
        getSupportActionBar().hide();

        playerView = (TuoVideoView) findViewById(R.id.video_player);

        head_icon = (UserIconWidget) findViewById(R.id.head_icon);
        host_name = (EmojiconTextView) findViewById(R.id.host_name);
        num_in_room = (TextView) findViewById(R.id.num_in_room);
        tv_add_care = (TextView) findViewById(R.id.tv_add_care);
        lv_chat = (ListView) findViewById(R.id.lv_chat);

        btn_exit = (ImageView) findViewById(R.id.iv_exit);
        sdv_back_img = (SimpleDraweeView) findViewById(R.id.sdv_back_img);
        llReplayLiveHelp = (LinearLayout) findViewById(R.id.ll_replay_live_help);
        llReplayLiveResume = (LinearLayout) findViewById(R.id.ll_replay_live_resume);
        tv_replay_live_resume = (TextView) findViewById(R.id.tv_replay_live_resume);
        iv_replay_live_resume = (ImageView) findViewById(R.id.iv_replay_live_resume);
        llRewardCount = (LinearLayout) findViewById(R.id.ll_reward_count);
        tvRewardCount = (TextView) findViewById(R.id.tv_reward_count);
        // The same button toggles between clean-screen and normal mode, and isCleanScreen records
        // the current mode.
        llReplayLiveResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是清屏状态直接恢复正常
                if (isCleanScreen) {
                    resumeScreen();
                } else {
                    cleanScreen();
                }
            }
        });
        recordLastTimeView = (RecordLastTimeView) findViewById(R.id.record_last_time);
        userInfoWaterMark = (UserInfoWaterMark) findViewById(R.id.user_info_watermark);

        // Course replays show a watermark built from the logged-in user's id and a help entry.
        // Entertainment replays hide the watermark and clear the description instead.
        if (isCourseLive) {
            userInfoWaterMark.setVisibility(View.VISIBLE);
            userInfoWaterMark.showWatermark(screenDirection, String.valueOf(UserSession.getInstance().getTokenUserId()), false);
            num_in_room.setText("课程回放");
            llReplayLiveHelp.setVisibility(View.VISIBLE);
            llReplayLiveHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mVideoPth stays null until the record loads. A tap before that opens the FAQ
                    // page without the video URL, and a later tap also passes the URL as
                    // urlTarget. Both paths add the schedule id to the URL fragment.
                    if (mVideoPth != null) {
                        Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + courseDetail.getScheduleId()).withString("urlTarget", mVideoPth).navigation();
                    } else {
                        Router.buildPostcard("/user/mine_setting_faq").withString("urlExtra", "?isFeedbackCommit=1#/live?scheduleId=" + courseDetail.getScheduleId()).navigation();
                    }
                }
            });
        } else {
            this.setDescription(null);

            num_in_room.setText("直播回放");
            userInfoWaterMark.setVisibility(View.GONE);
        }


        rl_teacher_info = findViewById(R.id.rl_teacher_info);
        rl_teacher_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the host's live profile and shows it in a dialog. getUserHeadInfo
                // returns at once while liveRecordResponse is still null.
                getUserHeadInfo(userOutlineResponse.getUserId());
            }
        });

        // This adapter is shared with timeLineHelper and chatMsgHandler, so both feed the same
        // list.
        adapter = new LiveRoomMsgAdapter(this);
        lv_chat.setAdapter(adapter);
        // The whole header, the blurred backdrop and the follow wiring depend on the userInfo
        // extra. Without it these views keep their layout defaults.
        if (userOutlineResponse != null) {
            head_icon.showIcon(userOutlineResponse.parseToUserIconWidgetVO());
            host_name.setText(userOutlineResponse.getUserNick());
            if (courseDetail != null) {
                // The same blur suffix used for the player cover is appended to the course cover
                // URL to produce the background image.
                FrescoImageUtil.load(sdv_back_img, courseDetail.getCover() + "?imageMogr2/blur/3x5");
            }
            if (focusCallback == null) {
                focusCallback = new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void response) {
                        handleFocus(response);
                    }

                    // Posts an IndexedValueEvent with defaultSeat. onEvent(IndexedValueEvent)
                    // treats defaultSeat as "hide", so a successful follow shrinks the follow
                    // button away.
                    public void handleFocus(Void characteristicResponse) {
                        EventBusUtils.post(new IndexedValueEvent(IndexedValueEvent.defaultSeat, userOutlineResponse.getUserId()));
                    }
                };
            }
            tv_add_care.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page label sent with the follow request depends only on whether this is
                    // a course replay.
                    String pageName = isCourseLive ? "课程直播间" : "娱乐直播间";
                    UserApi.getInstance().followUserFromPage(ReplayLiveActivity.this, UserSession.getInstance().getTokenUserId(), userOutlineResponse.getUserId(), pageName, focusCallback, ReplayLiveActivity.this);
                }
            });

            // Follow-button visibility is set only when the host is not the logged-in user and a
            // relationship is known. In every other case the button keeps its layout visibility.
            if (userOutlineResponse.getUserId() != UserSession.getInstance().getTokenUserId()) {
                if (userOutlineResponse.getRelationship() != null && userOutlineResponse.getUserId() != null) {
                    // NONE and FOLLOWER mean the viewer does not follow the host yet, so the
                    // button shows. FOLLOWING and BOTH hide it.
                    switch (userOutlineResponse.getRelationship()) {
                        //尚未关注对方
                        case NONE:
                        case FOLLOWER:
                            tv_add_care.setVisibility(View.VISIBLE);
                            break;
                        //“相互关注”或者“关注中”
                        case FOLLOWING:
                        case BOTH:
                            tv_add_care.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The progress indicator is hidden again only inside doOnGetLiveRecord.
        showProgress();
        // The record request needs courseDetail. Course replays query by schedule id and course
        // item id, and entertainment replays by schedule id alone. Both callbacks route into
        // doOnGetLiveRecord with the current isCourseLive flag.
        if (courseDetail != null) {
            if (isCourseLive) {
                LiveRoomHttpApi.getInstance().getLiveRecord(this, courseDetail.getScheduleId(), courseDetail.getCourseItemId(),
                        new OkHttpRequestCallBack<LiveRecordResponse>() {
                            @Override
                            public void onBizSuccess(LiveRecordResponse response) {
                                handleRecord(response);
                            }

                            public void handleRecord(LiveRecordResponse liveRecordResponse) {
                                doOnGetLiveRecord(liveRecordResponse, isCourseLive);
                            }
                        }, this);
            } else {
                EntertainmentLiveHttpApi.getInstance().getEntertainmentRecord(ReplayLiveActivity.this, courseDetail.getScheduleId(), new OkHttpRequestCallBack<LiveRecordResponse>() {
                    @Override
                    public void onBizSuccess(LiveRecordResponse response) {
                        handleRecord(response);
                    }

                    public void handleRecord(LiveRecordResponse liveRecordResponse) {
                        doOnGetLiveRecord(liveRecordResponse, isCourseLive);
                    }
                }, this);
            }
        }

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving a course replay whose record has isEvaluated == 0 first opens an
                // evaluation screen. A single-class replay gets the single-replay intent built
                // from item and schedule ids; any other course gets the full intent with sku type
                // and sku id. The activity finishes in every case.
                if (isCourseLive && courseDetail != null && liveRecordResponse != null && liveRecordResponse.getIsEvaluated() == 0) {
                    if (isSingleReplay) {
                        startActivity(IntentUtils.getSingleReplayEvaluationIntent(ReplayLiveActivity.this, courseDetail.getCourseItemId(), courseDetail.getScheduleId(), 0, null));
                    } else {
                        startActivity(IntentUtils.getEvaluationIntent(ReplayLiveActivity.this, courseDetail.getSkuType(), courseDetail.getCourseItemId(), courseDetail.getScheduleId(), courseDetail.getSkuId(), 0, null));
                    }
                }
                finish();
            }
        });

        lv_chat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // callScroll is true only while the last row is visible, so new chat rows
                // auto-scroll only for a user already at the bottom. For example, first=10,
                // visible=5, total=15 gives 15 >= 15, true; with total=20 it is false.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    callScroll = true;
                } else {
                    callScroll = false;
                }
            }
        });
    }

    /**
     * Playback URL chosen in doOnGetLiveRecord. It is null before the record loads.
     */
    private String mVideoPth;

    /**
     * Three checks reject the record with the same toast and close the screen: a null response, a
     * course record without a "default" entry in multiRatePath, and any record without
     * liveFilePath. Only a record that passes all three is stored and played.
     */
    private void doOnGetLiveRecord(LiveRecordResponse liveRecordResponse, boolean isCourseReplay) {
        hideProgress();

        if (liveRecordResponse == null) {
            ToastHelper.showTitleToast("回放暂未生成");
            ReplayLiveActivity.this.finish();
            return;
        }

        if (isCourseReplay) {
            if (liveRecordResponse.getMultiRatePath() == null || liveRecordResponse.getMultiRatePath().get("default") == null) {
                ToastHelper.showTitleToast("回放暂未生成");
                ReplayLiveActivity.this.finish();
                return;
            }
        }
        // liveFilePath is required for both kinds of replay, even though course replays play the
        // "default" rate URL.
        if (liveRecordResponse.getLiveFilePath() == null) {
            ToastHelper.showTitleToast("回放暂未生成");
            ReplayLiveActivity.this.finish();
            return;
        }

        this.liveRecordResponse = liveRecordResponse;

        //课程回放取默认码率的视频地址，直播回放取直播文件地址
        if (isCourseReplay) {
            mVideoPth = liveRecordResponse.getMultiRatePath().get("default");
        } else {
            mVideoPth = liveRecordResponse.getLiveFilePath();
        }

        // Only entertainment replays show the total hot score row, which opens the reward list
        // when tapped.
        if (!isCourseReplay) {
            llRewardCount.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString(String.format(Locale.getDefault(), "分贝值: %d", liveRecordResponse.getTotalHotScore()));
            // The colour span runs from index 4 to the end, which covers the space after the colon
            // and the digits. For a score of 120 the text has length 8 and the span is 4..8.
            ss.setSpan(new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(this, com.beltetor.solo.host.R.color.money)), 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRewardCount.setText(ss);
            llRewardCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper dialogHelper = new DialogHelper(ReplayLiveActivity.this);
                    dialogHelper.setFragmentManager(getSupportFragmentManager());
                    // Reads liveId from the stored record at tap time, which is set before this
                    // listener exists.
                    dialogHelper.showRewardList(ReplayLiveActivity.this.liveRecordResponse.getLiveId());
                }
            });
        }
        // Playback starts automatically only on Wi-Fi. On other networks the user must start it.
        if (DeviceUtils.isWifiConnected()) {
            playerView.setAutoPlay(true);
        } else {
            playerView.setAutoPlay(false);
        }

        // The presenter receives the schedule id, the record's chat list, chatMsgHandler, the
        // shared adapter and the course flag. It is then registered as the player's state listener
        // so it follows playback.
        timeLineHelper = new LivePlayerTimerPresenter(this
                , liveRecordResponse.getScheduleId()
                , liveRecordResponse.getLiveChatMsgResponseList()
                , chatMsgHandler
                , adapter
                , isCourseReplay);

        playerView.setOnPlayerStateChangedListener(timeLineHelper);

        // The player instance must be set before the media source is attached below.
        playerView.setPlayer(VideoPlayerManager.create(this));
        playerView.setSupportZoom(false);//取消缩放
        playerView.setGestureEnable(true);
        //使用用户头像的地址，做高斯模糊后，作为背景
        if (userOutlineResponse != null) {
            playerView.setCoverUri(Uri.parse(userOutlineResponse.getIconPath() + "?imageMogr2/blur/3x5"));
        }

        // Media requests carry a referer header equal to the environment's server host.
        Map<String, String> header = new HashMap<>();
        header.put("referer", EnvironmentUtils.getServerHost());

        // KeyedTag pairs the built media source with its URL, which serves as the key.
        playerView.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(ReplayLiveActivity.this, mVideoPth, header), mVideoPth));
        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts true so the first messages scroll into view before any scroll event arrives.
     */
    private boolean callScroll = true;

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity.
     * Each message's obj must be a LiveChatMsgResponse whose msgBody is a JSON array; only its
     * first element is read. Any exception, such as an empty array or malformed JSON, is logged
     * and that message is dropped.
     */
    private Handler chatMsgHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                LiveChatMsgResponse chatMsgResponse = (LiveChatMsgResponse) msg.obj;
                List<ReplayMsgBody> customMsgBodyList = JSON.parseArray(chatMsgResponse.getMsgBody(), ReplayMsgBody.class); //自定义消息体
                LiveRewardNotice rewardNotice = new LiveRewardNotice();
                // Text elements become plain chat rows that use the sender's nick and id from the
                // chat response.
                if ("TIMTextElem".equals(customMsgBodyList.get(0).getMsgType())) {
                    ReplayMsgBody.MsgContent msgContent = customMsgBodyList.get(0).getMsgContentList().get(0);
                    rewardNotice.setContent(msgContent.getText());
                    rewardNotice.setTitle(chatMsgResponse.getFromUserNick());//用户化名
                    rewardNotice.setTimestamp(Long.parseLong(chatMsgResponse.getFromUserId()));//用户id
                    // A count of -1 marks a plain text row. Custom rows store their action code in
                    // count instead.
                    rewardNotice.setCount(-1);
                    adapter.addMessage(rewardNotice);
                } else if ("TIMCustomElem".equals(customMsgBodyList.get(0).getMsgType())) {
                    ReplayMsgBody.MsgContent msgContent = customMsgBodyList.get(0).getMsgContentList().get(0);
                    JSONObject object = JSON.parseObject(msgContent.getData());
                    // If userAction is missing, unboxing the null Integer throws and the catch
                    // block drops the message.
                    int action = object.getInteger("userAction");
                    String actionParam = object.getString("actionParam");
                    rewardNotice.setCount(action);
                    rewardNotice.setTimestamp(Long.valueOf(chatMsgResponse.getFromUserId()));
                    rewardNotice.setTitle(chatMsgResponse.getFromUserNick());
                    // Title and id default to the chat response's sender. Cases that parse
                    // actionParam replace them with the user named inside it.
                    switch (action) {
                        case 1://进入直播间
                            rewardNotice.setContent(isCourseLive ? "进入直播间上课" : "进入直播间");
                            break;
                        case 2068://点赞
                            // These early returns skip adding the row, the auto-scroll and the log
                            // line.
                            if (TextUtils.isEmpty(actionParam)) {
                                return;
                            }

                            UserOutlineResponse userInfo = JSON.parseObject(actionParam, UserOutlineResponse.class);
                            rewardNotice.setTimestamp(userInfo.getUserId());
                            rewardNotice.setTitle(userInfo.getUserNick());
                            rewardNotice.setContent((isCourseLive ? "点赞了讲师" : "点赞了主播"));
                            break;
                        case 270://离开直播间
                            rewardNotice.setContent(isCourseLive ? "系统消息：讲师暂时离开直播间，请稍安勿躁" : "系统消息：主播暂时离开直播间，请不要着急哦~");
                            break;
                        case 770://回到直播间
                            rewardNotice.setContent(isCourseLive ? "系统消息：讲师回到直播间" : "系统消息：主播回到直播间");
                            break;
                        case 257://关注
                            rewardNotice.setContent(isCourseLive ? "关注了讲师" : "关注了主播");
                            break;
                        case 2062:
                            // The action parameter text is shown as the message content unchanged.
                            rewardNotice.setContent(actionParam);
                            break;
                        case 260:
                            // Actions 260 and 261 show fixed texts and keep the sender from the
                            // chat response.
                            rewardNotice.setContent("请求视讯连麦");
                            break;
                        case 261:
                            rewardNotice.setContent("取消视讯连麦");
                            break;
                        case 2064:
                            if (TextUtils.isEmpty(actionParam)) {
                                return;
                            }
                            //连麦中的消息提醒
                            CallingNotifyContent callingNotifyContent = JSON.parseObject(actionParam, CallingNotifyContent.class);
                            rewardNotice.setTitle(callingNotifyContent.getUser().getUserNick());//用户化名
                            rewardNotice.setTimestamp(callingNotifyContent.getUser().getUserId());//用户id
                            rewardNotice.setContent(isCourseLive ? "正在与讲师进行视讯连麦" : "正在与主播进行视讯连麦");
                            break;
                        case 2065://连麦结束
                            if (TextUtils.isEmpty(actionParam)) {
                                return;
                            }
                            //连麦结束
                            CallingNotifyContent callCompleteNotifyContent = JSON.parseObject(actionParam, CallingNotifyContent.class);
                            rewardNotice.setTitle(callCompleteNotifyContent.getUser().getUserNick());//用户化名
                            rewardNotice.setTimestamp(callCompleteNotifyContent.getUser().getUserId());//用户id
                            rewardNotice.setContent(isCourseLive ? "结束了与讲师的视讯连麦" : "结束了与主播的视讯连麦");
                            break;
                        case 259:
                            if (TextUtils.isEmpty(actionParam)) {
                                return;
                            }
                            // For this action, actionParam holds two nested JSON strings: "sender"
                            // supplies the row's title and id, and "reward" supplies its text.
                            JSONObject rewardObj = JSON.parseObject(actionParam);

                            String sendUserString = rewardObj.getString("sender");
                            String rewardString = rewardObj.getString("reward");
                            UserOutlineResponse sendUser = JSON.parseObject(sendUserString, UserOutlineResponse.class);
                            CommonConfirmedAmountRewardResponse reward = JSON.parseObject(rewardString, CommonConfirmedAmountRewardResponse.class);

                            rewardNotice.setTimestamp(sendUser.getUserId());
                            rewardNotice.setTitle(sendUser.getUserNick());//用户化名
                            rewardNotice.setContent(reward.getText());
                            break;
                        case 2067:
                            if (TextUtils.isEmpty(actionParam)) {
                                return;
                            }
                            //机器人用户进入直播间
                            RebotUserOutlineResponse userOutlineResponse = JSON.parseObject(actionParam, RebotUserOutlineResponse.class);
                            rewardNotice.setTimestamp(userOutlineResponse.getUserId());
                            rewardNotice.setTitle(userOutlineResponse.getUserNick());//用户化名
                            rewardNotice.setContent("进入直播间");
                            break;
                        default:
                            // Custom messages with any action code not listed above are ignored
                            // and never shown.
                            return;
                    }
                    adapter.addMessage(rewardNotice);
                }
                // Scrolls to the last row only when the user was already at the bottom of the
                // list.
                if (callScroll) {
                    lv_chat.smoothScrollToPosition(adapter.getCount() - 1);
                }
                Log.e("Replaying", "time = " + chatMsgResponse.getLiveInterval() + " body=" + chatMsgResponse.getMsgBody());
            } catch (Exception e) {
                Log.e("Replaying", e.getMessage(), e);
            }
        }
    };

    /**
     * Hides the host header and the chat list and relabels the toggle as restore. The reward row
     * exists only for entertainment replays, so it is hidden only there.
     */
    private void cleanScreen() {
        //清屏
        isCleanScreen = true;
        tv_replay_live_resume.setText("恢复");
        iv_replay_live_resume.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_replay_live_resume);
        rl_teacher_info.setVisibility(View.GONE);
        lv_chat.setVisibility(View.GONE);
        if (!isCourseLive) {
            llRewardCount.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses cleanScreen. It brings the reward row back only for entertainment replays, where
     * doOnGetLiveRecord made it visible.
     */
    private void resumeScreen() {
        //恢复
        isCleanScreen = false;
        tv_replay_live_resume.setText("清屏");
        iv_replay_live_resume.setBackgroundResource(com.beltetor.solo.host.R.drawable.icon_replay_live_clear);
        rl_teacher_info.setVisibility(View.VISIBLE);
        lv_chat.setVisibility(View.VISIBLE);

        if (!isCourseLive) {
            llRewardCount.setVisibility(View.VISIBLE);
        }
    }
    /**
     * On player start, reads userVideoEndTime in seconds from the record's extMap and compares it
     * with the duration divided by 1000. If it is earlier, playback seeks there and a tip offers
     * restarting from 0. For example, 90 against a 600000 duration gives 90 < 600, so the player
     * seeks to 90000. A saved time at or past the end, or no saved time, hides the tip and leaves
     * playback where it starts.
     */
    public void onEvent(DefaultEvent event) {
        if (event.getType().equals(DefaultEvent.EventType.onPlayerStart)) {
            if (liveRecordResponse != null && liveRecordResponse.getExtMap() != null && liveRecordResponse.getExtMap().get("userVideoEndTime") != null) {
                long userVideoEndTime = Long.parseLong(liveRecordResponse.getExtMap().get("userVideoEndTime"));
                if (userVideoEndTime<playerView.getPlayer().getDuration()/1000){
                    recordLastTimeView.setVisibility(View.VISIBLE);
                    recordLastTimeView.setRecordTip(LiveDisplayUtils.formatDuration(userVideoEndTime), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playerView.getPlayer().seekTo(0);
                            recordLastTimeView.setVisibility(View.GONE);
                        }
                    });
                    // The tip hides itself after 5000 ms unless the restart tap already hid it.
                    recordLastTimeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recordLastTimeView.getVisibility() == View.VISIBLE)
                                recordLastTimeView.setVisibility(View.GONE);
                        }
                    }, 5000);

                    playerView.getPlayer().seekTo((int) (userVideoEndTime*1000));
                } else {
                    recordLastTimeView.setVisibility(View.GONE);
                }
            } else {
                recordLastTimeView.setVisibility(View.GONE);
            }
        }

    }
    /*关注成功后的通知*/
    public void onEvent(IndexedValueEvent event) {
        // 动画表现
        boolean isShow = event.getSeat() != IndexedValueEvent.defaultSeat;
        // Only defaultSeat, which the follow callback posts, counts as "hide"; any other seat
        // makes the button show.
        animateFocus(isShow);
    }

    /**
     * Cancels any running animation first so show and hide never overlap. Showing makes the button
     * visible and scales it to 1 over 1000 ms. Hiding scales it to 0 and sets it to GONE only when
     * that animation ends.
     */
    private void animateFocus(boolean isShow) {
        tv_add_care.animate().cancel();
        if (isShow) {
            tv_add_care.setVisibility(View.VISIBLE);
            tv_add_care.animate()
                    .scaleXBy(0).scaleX(1)
                    .scaleYBy(0).scaleY(1)
                    .setDuration(1000)
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .start();
        } else {
            tv_add_care.animate()
                    .scaleXBy(1).scaleX(0)
                    .scaleYBy(1).scaleY(0)
                    .setDuration(1000)
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            tv_add_care.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Needs the loaded record because the request is keyed by its liveId. Course replays use the
     * course API and others the entertainment API. A null response is ignored and a non-null one
     * opens the dialog.
     */
    public void getUserHeadInfo(Long targetUid) {
        if (liveRecordResponse == null) {
            return;
        }
        if (liveUserInfoCallBack == null) {
            liveUserInfoCallBack = new OkHttpRequestCallBack<LiveUserInfoResponse>() {
                @Override
                public void onBizSuccess(LiveUserInfoResponse liveUserInfoResponse) {
                    handleUserInfo(liveUserInfoResponse);
                }

                private void handleUserInfo(LiveUserInfoResponse liveUserInfoResponse) {
                    if (liveUserInfoResponse != null) {
                        ReplayLiveActivity.this.liveUserInfoResponse = liveUserInfoResponse;
                        showUserInfoDialog(liveUserInfoResponse);
                    }
                }
            };
        }
        if (isCourseLive) {
            LiveRoomHttpApi.getInstance().getLiveUserInfo(this, liveRecordResponse.getLiveId(), targetUid, liveUserInfoCallBack, this);
        } else {
            EntertainmentLiveHttpApi.getInstance().getLiveUserDetail(this, liveRecordResponse.getLiveId(), targetUid, liveUserInfoCallBack, this);
        }
    }

    /**
     * Returns without a dialog when the response has no teacher data. The first call builds a
     * centered dialog whose room state is keyed by the teacher's id; later calls only swap in the
     * new user info and show it again.
     */
    private void showUserInfoDialog(LiveUserInfoResponse liveUserInfoResponse) {
        if (liveRecordResponse == null || liveUserInfoResponse.getUserTeacherResponse() == null) {
            return;
        }
        if (liveUserInfoDialog == null) {
            liveUserInfoDialog = new UserHeadDialog(this, liveUserInfoResponse, new LiveRoomState(liveUserInfoResponse.getUserTeacherResponse().getUserId()));
            liveUserInfoDialog.getWindow().setGravity(Gravity.CENTER);
        }
        liveUserInfoDialog.setUserInfo(liveUserInfoResponse);
        liveUserInfoDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView!=null)
            playerView.pause();

    }

    /**
     * Each stop with a loaded record uploads the current position divided by 1000 as the end time.
     * bizType is 0 for course replays and 1 otherwise, and courseItemId comes from the record's
     * courseId.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (playerView!=null && liveRecordResponse!=null) {
            UserVideoEndRequest request = new UserVideoEndRequest();
            request.setBizType(isCourseLive ? 0 : 1);
            request.setCourseItemId(liveRecordResponse.getCourseId());
            request.setScheduleId(liveRecordResponse.getScheduleId());
            request.setUserId(UserSession.getInstance().getTokenUserId());
            request.setEndTime(playerView.getPlayer().getPosition() / 1000);
            LiveRoomHttpApi.getInstance().saveVideoBeginTime(request, new OkHttpRequestCallBack<Integer>() {
                @Override
                public void onBizSuccess(Integer response) {
                    handleSaved(response);
                }

                public void handleSaved(Integer result) {
                    Logger2.log("TAG_LIVE", "ReplayLiveActivity上传观看记录成功");
                }
            });
        }
    }

    /**
     * Unregisters from the event bus, releases the presenter and stops the player. It then
     * dispatches the playback analytics event when courseDetail exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (timeLineHelper != null) {
            timeLineHelper.release();
        }
        if (playerView != null)
            playerView.stop();

        if (courseDetail != null) {
            // Analytics arguments are a flat list of alternating key and value strings. Optional
            // pairs are added only when their data is present.
            List<String> list = new ArrayList<>();
            list.add("COURSE_ID");
            list.add(String.valueOf(courseDetail.getCourseItemId()));
            list.add("COURSE_NAME");
            list.add(courseDetail.getName());
            list.add("PLAYBACK_SINGLE_COURSE_NAME");
            list.add(courseDetail.getBasicDesc());
            if (courseDetail.getUmpPrice() != null && courseDetail.getCourseItemContentCount() != null) {
                // The price value is divided by the number of content items and then by 100. For
                // example, 12000 over 10 items gives 12.0. The double cast keeps the division from
                // truncating.
                double singleContentPrice = courseDetail.getUmpPrice().getValue() / (double) courseDetail.getCourseItemContentCount() / 100.0;
                list.add("COURSE_UNIT_PRICE");
                list.add(String.valueOf(singleContentPrice));
            }
            list.add("COURSE_CLASS_INFO");
            list.add(courseDetail.getScheduleName());
            list.add("INSTRUMENT_CATEGORY");
            list.add(courseDetail.getInstrumentType());
            if (liveRecordResponse != null && liveRecordResponse.getUserOutlineResponse() != null) {
                list.add("NICK_NAME");
                list.add(liveRecordResponse.getUserOutlineResponse().getUserNick());
            }
            list.add("VIDEO_DURATION");
            // The duration is sent as an empty string when there is no player.
            list.add(playerView != null && playerView.getPlayer() != null ? String.valueOf(playerView.getPlayer().getDuration()) : "");
            AnalyticsManager.dispatchEvent(this, EventCatalog.viewPlaybackCourse, list.toArray());
        }
        if (isCourseLive && courseDetail != null && courseDetail.getCourseItemId() != null) {
            // Stay duration is recorded only for course replays with an item id. The last
            // argument, 1000*60*60*2, equals 7200000, which is two hours in milliseconds.
            mPageAnalyzer.recordStayDuration(courseDetail.getCourseItemId(), 1L, 10000L, 1000 * 60 * 60 * 2);
        }
    }

}
