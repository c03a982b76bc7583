/*
 * Shows the picture score for one music id inside a PicScoreFragment and drives it from a bottom
 * toolbar: play/stop, a speed popup, a "more" popup (tuner screens, feedback, author credit), a
 * favorite toggle and an orientation toggle. musicId must be filled in before onCreate; if it
 * stays -1, no fragment, views or callbacks are set up. The fragment hands track info back through
 * picScoreInfoListener, and a PicScoreDataEvent from the event bus supplies the favorite state and
 * title. Network callbacks from MusicTrackManager update the favorite icon and the
 * recommend-course hint. State shared across handlers is isFavorited, currSpeed, isPlay and the
 * single reused PopupWindow.
 */
package com.beltetor.solo.plugin.score.score.pic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.common.clicklogin.LoginClickHelper.LoginRequiredClickListener;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseHintView;
import com.beltetor.solo.plugin.score.score.course.dto.RecommendCourseRequest;
import com.beltetor.solo.plugin.score.score.pic.event.PicScoreDataEvent;
import com.beltetor.solo.plugin.score.score.view.FSTabItem;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackItem;

import java.util.Map;

@Description(name = "【曲谱】曲谱播放页")
@Route(path = "/tools/music_pic_detail")
public class PicScoreActivity extends CommonActionBar {

    /**
     * Instrument selectors passed to IntentUtils.getTunaActivityIntent from the "more" popup.
     */
    public static final int TUNA_GUITAR = 0;
    public static final int TUNA_UKELELE = 1;

    /**
     * When true and musicId is set, onDestroy reports page time; it is protected so a subclass can
     * turn the report off.
     */
    protected boolean needReportTime = true;

    /**
     * Track info delivered by the fragment's listener; it stays null until then, so showMore shows
     * no author credit before the data arrives.
     */
    private MusicTrackResponse mPicScoreInfo;
    /**
     * The speed values are forwarded unchanged to picScoreFragment.setSpeed and start;
     * checkRightSpeed maps them back to radio buttons, so each constant needs its own case there.
     */
    private static final int SPEED_MAX = 2;
    private static final int SPEED_FAST = 3;
    private static final int SPEED_NORMAL = 4;
    private static final int SPEED_SLOW = 5;
    private static final int SPEED_MIN = 10;

    /**
     * Kept across popups so a newly inflated speed menu re-checks the last choice; it starts at
     * SPEED_NORMAL.
     */
    private int currSpeed = SPEED_NORMAL;
    /**
     * Flipped by the play/stop control and cleared again by the fragment's finish callback when
     * playback ends.
     */
    private boolean isPlay = false;
    /**
     * -1 means no id; onCreate, onEvent and onDestroy all compare against it.
     */
    @Autowired
    long musicId = -1;

    /**
     * Chooses which request the favorite button sends; it is set from PicScoreDataEvent and
     * otherwise changes only in the favorite and cancel success callbacks.
     */
    private boolean isFavorited = false;
    protected ImageView iv_postCollect;
    private PicScoreFragment picScoreFragment;

    private Button fsBtnBack;

    private FSTabItem fsTiMore;
    private TextView tvAuthorInfo;
    private LinearLayout fsTiMoreVariatoG;
    private LinearLayout fsTiMoreVariatoU;
    private ImageView fsIvMoreFeedback;
    private FSTabItem fsTiSpeed;
    private RelativeLayout fsRlControl;
    private ImageView fsIvControl;
    /**
     * Re-bound to the views of a freshly inflated speed layout on every showSpeed call.
     */
    RadioButton normalSpeed;
    RadioButton fastSpeed;
    RadioButton maxSpeed;
    RadioButton slowSpeed;
    RadioButton minSpeed;
    private ImageView iv_orientation;

    /**
     * Carries musicId (set in onCreate) for the info, favorite and cancel-favorite requests.
     */
    private MusicTrackQuery musicTrackQuery = new MusicTrackQuery();

    private OkHttpRequestCallBack<Void> favoriteMusicTrackCallback;
    private OkHttpRequestCallBack<Void> cancelFavoriteMusicTrackCallback;

    private OkHttpRequestCallBack<MusicInfoResponse> queryMusicInfoByIdCallBack;
    private RecommendCourseHintView recommendCourseHintView;

    private MusicTrackManager musicTrackManager = new MusicTrackManager();

    /**
     * Filled from PicScoreDataEvent and passed to the feedback screen; it is null until that event
     * arrives.
     */
    private String musicTitle;

    /**
     * When true, onCreate queries the music info whose result drives the recommend-course hint.
     */
    protected boolean requestCourse = true;

    /**
     * The toolbar row whose height sets how far above the bottom edge the popup is shown.
     */
    private LinearLayout llTgTab;

    /**
     * One popup is reused for both menus; showPopMenu swaps its content view each time.
     */
    private PopupWindow mpopupWindow;

    public static final void start(Context context, long musicId) {
    }

    /**
     * Keeps the latest track info from the fragment for use by showMore.
     */
    PicScoreFragment.PicScoreInfoListener picScoreInfoListener = new PicScoreFragment.PicScoreInfoListener() {
        @Override
        public void onPicInfo(MusicTrackResponse picScoreInfo) {
            mPicScoreInfo = picScoreInfo;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_picscore_activity);
        getSupportActionBar().hide();

        // Every setup step that touches the fragment, the views or the event bus is skipped when
        // no id was injected.
        if (musicId != -1) {
            picScoreFragment = getPicScoreFragment();
            picScoreFragment.setPicScoreId(musicId);
            // Every request built from musicTrackQuery targets this id.
            musicTrackQuery.musicId = musicId;
            initViews();
            initCallbacks();
            picScoreFragment.setPicScoreInfoListener(picScoreInfoListener);
            // Attaches the fragment only after its id and listener are set.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, picScoreFragment).commit();
            // Paired with the unregister in onDestroy; while registered, onEvent receives
            // PicScoreDataEvent.
            EventBusUtils.register(this);
        }

        if (requestCourse) {
            // The result arrives in queryMusicInfoByIdCallBack, which initCallbacks creates.
            musicTrackManager.queryMusicInfoById(this, musicTrackQuery, queryMusicInfoByIdCallBack,
                    this);
        }
        // Keeps the screen awake while the score is on display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Factory hook so a subclass can supply a different fragment.
     */
    protected PicScoreFragment getPicScoreFragment() {
        return new PicScoreFragment();
    }

    private void initCallbacks() {
        // Each success callback flips isFavorited, syncs the icon and posts a PlaybackItem built
        // from the fragment's current track info, with code 2 for add and 3 for cancel.
        favoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void result) {
                isFavorited = true;
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(PicScoreActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                EventBusUtils.post(new PlaybackItem(picScoreFragment.getmData().getMusicInfoResponse(), 2));
            }

            @Override
            public void onBizFailure(TuoResult vo) {
                // On failure the flag is left as it was and re-applied to the icon, so the icon
                // shows the last confirmed state.
                super.onBizFailure(vo);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(PicScoreActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
            }
        };

        cancelFavoriteMusicTrackCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void result) {
                isFavorited = false;
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(PicScoreActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                EventBusUtils.post(new PlaybackItem(picScoreFragment.getmData().getMusicInfoResponse(), 3));
            }

            @Override
            public void onBizFailure(TuoResult vo) {
                super.onBizFailure(vo);
                iv_postCollect.setSelected(isFavorited);
                Toast.makeText(PicScoreActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
            }
        };

        queryMusicInfoByIdCallBack = new OkHttpRequestCallBack<MusicInfoResponse>() {

            @Override
            public void onBizSuccess(MusicInfoResponse result) {
                // A bizType of 1 hides the hint; null or any other value shows it, e.g. bizType 2
                // makes it visible.
                if (result.getBizType() != null && result.getBizType() == 1) {
                    recommendCourseHintView.setVisibility(View.GONE);
                } else {
                    recommendCourseHintView.setVisibility(View.VISIBLE);
                }
                // Built once per response and captured as final, so a later tap on the hint opens
                // the course page with these tags and title.
                final RecommendCourseRequest request = new RecommendCourseRequest();
                request.setInstrumentTags(result.getInstrumentTags());
                request.setTitle(result.getTitle());
                request.setTypeTags(result.getTypeTags());
                recommendCourseHintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.buildPostcard("/tools/score_recommend_course")
                                .withSerializable("recommendCourseRequest", request)
                                .navigation();
                    }
                });
                Map<String, String> extMap = result.getExtMap();
                // The teacher bubble is shown only when both extMap keys are present; if either is
                // missing, the hint keeps its visibility but gets no data or animation.
                if (extMap.get("teacherIcon") != null && extMap.get("teacherTalk") != null) {
                    recommendCourseHintView.setRecommendData(extMap.get("teacherIcon"), extMap.get("teacherTalk"));
                    recommendCourseHintView.showAnimationOut();
                    // After 5000 ms the hint slides back in, but only if it is still shown,
                    // because tapping play may already have closed it.
                    recommendCourseHintView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recommendCourseHintView.isRecommendShow()) {
                                recommendCourseHintView.showAnimationOff();
                            }
                        }
                    }, 5000);
                }
            }

        };
    }

    /**
     * Event-bus callback; events with no music info or with another music id are ignored, so only
     * this page's data sets the favorite state and title.
     */
    public void onEvent(PicScoreDataEvent event) {
        MusicTrackResponse trackResponse = event.getTrackResponse();
        MusicInfoResponse musicInfoResponse = trackResponse.getMusicInfoResponse();
        if (musicInfoResponse == null || musicInfoResponse.getMusicId() != musicId) return;
        this.isFavorited = trackResponse.isFavorite();
        iv_postCollect.setSelected(isFavorited);
        musicTitle = musicInfoResponse.getTitle();

    }

    //播放倍速选择
    private void showSpeed() {
        // A new view is inflated on each call, and the radio-button fields are re-bound to it
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_picscore_speed, null, false);
        RadioGroup rgPicScore = (RadioGroup) view.findViewById(R.id.rg_picscore_speed);
        minSpeed = (RadioButton) view.findViewById(R.id.rb_picscore_min);
        slowSpeed = (RadioButton) view.findViewById(R.id.rb_picscore_slow);
        normalSpeed = (RadioButton) view.findViewById(R.id.rb_picscore_normal);
        fastSpeed = (RadioButton) view.findViewById(R.id.rb_picscore_fast);
        maxSpeed = (RadioButton) view.findViewById(R.id.rb_picscore_max);

        rgPicScore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == minSpeed.getId()) {
                    currSpeed = SPEED_MIN;
                } else if (i == slowSpeed.getId()) {
                    currSpeed = SPEED_SLOW;
                } else if (i == normalSpeed.getId()) {
                    currSpeed = SPEED_NORMAL;
                } else if (i == fastSpeed.getId()) {
                    currSpeed = SPEED_FAST;
                } else if (i == maxSpeed.getId()) {
                    currSpeed = SPEED_MAX;
                }
                // Every check change is forwarded to the fragment at once, so no confirm step is
                // needed.
                picScoreFragment.setSpeed(currSpeed);
            }
        });

        // Runs after the listener is attached, so checking the saved button also fires
        // onCheckedChanged and re-sends currSpeed to the fragment.
        checkRightSpeed();
        showPopMenu(view);
    }

    /**
     * Marks the radio button that matches currSpeed; a value outside the five constants leaves
     * none checked.
     */
    private void checkRightSpeed() {
        switch (currSpeed) {
            case SPEED_MIN:
                minSpeed.setChecked(true);
                break;
            case SPEED_SLOW:
                slowSpeed.setChecked(true);
                break;
            case SPEED_NORMAL:
                normalSpeed.setChecked(true);
                break;
            case SPEED_FAST:
                fastSpeed.setChecked(true);
                break;
            case SPEED_MAX:
                maxSpeed.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the "more" menu with both tune rows hidden, then wires the tuner and feedback entries
     * and shows it in the shared popup.
     */
    private void showMore() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_fs_more, null, false);
        view.findViewById(R.id.fs_rl_more_tune).setVisibility(View.GONE);
        view.findViewById(R.id.fs_rl_more_tune_control).setVisibility(View.GONE);
        tvAuthorInfo = (TextView) view.findViewById(R.id.tv_score_more_author_info);
        fsTiMoreVariatoG = (LinearLayout) view.findViewById(R.id.fs_ti_more_variato_g);
        fsTiMoreVariatoU = (LinearLayout) view.findViewById(R.id.fs_ti_more_variato_u);
        fsIvMoreFeedback = (ImageView) view.findViewById(R.id.fs_iv_more_feedback);

        View.OnClickListener moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == fsIvMoreFeedback) {
                    startActivity(IntentUtils.getDeleteFeedbackIntent(
                            PicScoreActivity.this,
                            11,
                            musicId,
                            null,
                            musicTitle
                    ));
                } else if (v == fsTiMoreVariatoU) {
                    startActivity(IntentUtils.getTunaActivityIntent(
                            PicScoreActivity.this,
                            TUNA_UKELELE
                    ));
                } else if (v == fsTiMoreVariatoG) {
                    startActivity(IntentUtils.getTunaActivityIntent(
                            PicScoreActivity.this,
                            TUNA_GUITAR
                    ));
                }
            }
        };
        fsTiMoreVariatoU.setOnClickListener(moreClickListener);
        fsTiMoreVariatoG.setOnClickListener(moreClickListener);
        fsIvMoreFeedback.setOnClickListener(moreClickListener);

        String authorNick = null;
        // Each link of the chain is checked, so missing track info or a missing user leaves
        // authorNick null.
        if (mPicScoreInfo != null && mPicScoreInfo.getUser() != null && mPicScoreInfo.getUser().getUserNick() != null) {
            authorNick = mPicScoreInfo.getUser().getUserNick();
        }
        // The credit line appears only for a non-empty nick; for a nick "abc" it reads the fixed
        // prefix followed by abc.
        if (!TextUtils.isEmpty(authorNick)) {
            tvAuthorInfo.setVisibility(View.VISIBLE);
            tvAuthorInfo.setText("曲谱提供：" + authorNick);
        }
        showPopMenu(view);
    }

    /**
     * Slides the content in from the bottom, installs it as the popup's view and anchors the popup
     * to the bottom of the content area, offset so it sits above the toolbar.
     */
    private void showPopMenu(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                com.beltetor.solo.host.R.anim.push_bottom_in);
        view.startAnimation(animation);
        mpopupWindow.setContentView(view);
        View parent = getWindow().getDecorView().findViewById(android.R.id.content);

        if (DeviceUtils.isHuawei()) {
            // Space taken by system bars below the content: real screen height minus content
            // bottom minus status bar, e.g. 2340 - 2200 - 80 = 60 px; the popup is then raised by
            // 60 plus the toolbar's measured height.
            int systemUIHeight = DisplayUtils.getRealScreenHeight() - getWindow().getDecorView().findViewById(android.R.id.content).getBottom() - DisplayUtils.getStatusBarHeight();
            mpopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, systemUIHeight + llTgTab.getMeasuredHeight());
        } else {
            // Elsewhere the offset is the toolbar's laid-out height less 2 px, e.g. a 150 px
            // toolbar gives 148.
            mpopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, llTgTab.getBottom() - llTgTab.getTop() - 2);
        }
    }

    /**
     * Called before a tab is marked selected and when the popup is dismissed, so at most one tab
     * looks selected at a time.
     */
    private void cleanSelected() {
        fsTiMore.setSelected(false);
        fsTiSpeed.setSelected(false);
    }

    /**
     * One dispatcher for the back, more, speed, play/stop and orientation views, matched by
     * identity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == fsBtnBack) {
                finish();
            } else if (view == fsTiMore) {
                cleanSelected();
                fsTiMore.setSelected(true);
                showMore();
            } else if (view == fsTiSpeed) {
                cleanSelected();
                fsTiSpeed.setSelected(true);
                showSpeed();
            } else if (view == fsRlControl) {
                cleanSelected();
                // Flips the play state and icon together; the branch below then starts or stops
                // the fragment to match.
                if (isPlay) {
                    fsIvControl.setSelected(false);
                    isPlay = false;
                } else {
                    fsIvControl.setSelected(true);
                    isPlay = true;
                }
                if (isPlay) {
                    // The finish callback resets the state and icon when the fragment reports that
                    // playback has finished, so the next tap starts again.
                    picScoreFragment.start(currSpeed, new PicScoreFragment.OnPlayListener() {
                        @Override
                        public void finish() {
                            isPlay = false;
                            fsIvControl.setSelected(false);
                        }
                    });
                } else {
                    picScoreFragment.stop();
                }

                // Any tap on play/stop closes a visible recommend hint.
                if (recommendCourseHintView.isRecommendShow()) {
                    recommendCourseHintView.showAnimationOff();
                }

            } else if (view == iv_orientation) {
                // Only a landscape request goes to portrait; any other value, including
                // unspecified, goes to landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
            }
        }
    };

    /**
     * Looks up the toolbar views, attaches click handlers, creates the shared popup once, and
     * finds the recommend-course hint that the info callback uses.
     */
    private void initViews() {
        fsBtnBack = (Button) findViewById(R.id.fs_btn_back);
        iv_postCollect = (ImageView) findViewById(R.id.iv_postCollect);
        iv_orientation = (ImageView) findViewById(R.id.iv_picscore_orientation);
        llTgTab = (LinearLayout) findViewById(R.id.ll_tg_tab);
        fsTiMore = (FSTabItem) findViewById(R.id.fs_ti_more);
        fsTiSpeed = (FSTabItem) findViewById(R.id.fs_ti_speed);
        fsRlControl = (RelativeLayout) findViewById(R.id.fs_rl_control);
        fsIvControl = (ImageView) findViewById(R.id.fs_iv_control);
        fsBtnBack.setOnClickListener(onClickListener);
        fsTiSpeed.setOnClickListener(onClickListener);
        // The favorite button uses actionListener instead of the shared dispatcher.
        iv_postCollect.setOnClickListener(actionListener);
        iv_orientation.setOnClickListener(onClickListener);
        fsTiMore.setOnClickListener(onClickListener);
        fsRlControl.setOnClickListener(onClickListener);
        // The popup is created only when absent and is reused by both menus; dismissing it clears
        // the tab selection.
        if (mpopupWindow == null) {
            mpopupWindow = new PopupWindow(this);
            mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mpopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mpopupWindow.setFocusable(true);
            mpopupWindow.setOutsideTouchable(false);
            mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cleanSelected();
                }
            });
        }

        recommendCourseHintView = (RecommendCourseHintView) findViewById(R.id.recommend_course_view);

    }

    /**
     * Sends cancel when the track is favorited and add otherwise; the flag itself changes only
     * when the matching success callback runs.
     */
    LoginRequiredClickListener actionListener = new LoginRequiredClickListener() {

        @Override
        public void loginedAction(View v) {
            if (isFavorited) {
                musicTrackManager.cancelFavoriteMusicTrack(
                        PicScoreActivity.this,
                        musicTrackQuery,
                        cancelFavoriteMusicTrackCallback,
                        PicScoreActivity.this);
            } else {
                musicTrackManager.favoriteMusicTrack(
                        PicScoreActivity.this,
                        musicTrackQuery,
                        favoriteMusicTrackCallback,
                        PicScoreActivity.this);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called whether or not onCreate registered this activity.
        EventBusUtils.unregister(this);
        // Page time is reported only for a real id and only when the subclass has not turned it
        // off.
        if (-1 != musicId && needReportTime) {
            mPageAnalyzer.reportTime(musicId, 6L);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks the fragment's inner waterfall adapter to rebind its items after a configuration
        // change such as the orientation toggle; this needs picScoreFragment, which exists only
        // when musicId was set.
        picScoreFragment.getInnerWaterfallFragment().getAdapter().notifyDataSetChanged();
    }
}
