/*
 * Plays a PGC training chapter. loadData picks a path: if this chapter's download is complete, a
 * pre-download request checks for a newer file and may ask the user to re-download; otherwise the
 * chapter is queried from the server. Both paths, and the local cache read, report to one
 * mainCallback. onSuccess then builds a TrainingPlayController around the ChengWaPlayer view,
 * wires the end-of-playback cover and its next and replay buttons, and sets up a one-page course
 * intro pager. Share and participate buttons, fragment actions and event-bus events all work on
 * the shared chapterInfo and playController. onNewIntent reruns the whole load for a new chapter
 * id.
 */
package com.beltetor.solo.plugin.pgc.play;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.golshadi.majid.core.DownloadManagerPro;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.broadcast.NetworkStateReceiver;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingChapterQueryRequest;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.CounterEvent;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.GiftOrderEvent;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.plugin.pgc.base.WithoutPullRefreshActivity;
import com.beltetor.solo.plugin.pgc.chengwa.ChengWaPlayer;
import com.beltetor.solo.plugin.pgc.play.course_introduces.PGCCourseIntroducesFragment;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.selfwidget.TrainingLessonForwardPopup;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.NumberFormatter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.TrainingChapterCache;
import com.beltetor.solo.utils.helper.BaseContextHelper;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【训练】PGC课程播放页")
@Route(path = "/training/pgc_play")
public class PGCPlayActivity extends WithoutPullRefreshActivity<TrainingChapterInfo> implements OnFragmentAction {

    private ImageView fl_trainShare, iv_trainParticipate;
    private ChengWaPlayer cwp_trainPlayVideo;
    private NetworkStateReceiver mNetworkStateReceiver;
    private TextView playNext, refresh;
    private LinearLayout ll_cover;


    /**
     * init and onNewIntent overwrite this with the trainChapterId extra and fall back to 0, so the
     * 181 initializer does not survive either of them.
     */
    @Autowired(name = "trainChapterId")
    protected long chapterId = 181;

    /**
     * Null until the first successful load. onResume, onDestroy, onBackPressed, onAction and the
     * event handlers all check it before use.
     */
    private TrainingPlayController playController;
    /**
     * Set only in onSuccess. The share and participate handlers read it and must cope with it
     * still being null.
     */
    private TrainingChapterInfo chapterInfo;
    private BehaviourCounterHelper behaviourCounterHelper;

    /**
     * The local download cache for the current chapterId. It is rebuilt whenever chapterId
     * changes, in init and in onNewIntent.
     */
    private TrainingChapterCache cacheFileUtil;

    /**
     * Built lazily on the first share. onSuccess sets it back to null, so the next share builds it
     * again from the chapter just loaded.
     */
    private TrainingLessonForwardPopup trainingLessonForwardPopup;


    //ViewPager 和 TabLayout
    private ViewPager vp_content;
    private FragmentStatePagerAdapter pagerAdapter;
    public static final int PAGE_COURSE_DETAIL = 0;
    public static final int PAGE_INSTRUMENT = 1;

    /**
     * Holds the pager's fragments by page index. It is cleared on every onSuccess so the intro
     * page is rebuilt with the new chapter.
     */
    private SparseArray<Fragment> trainingSetFragments = new SparseArray<>(2);

    /**
     * Assigned at the start of loadData, before either load path runs. Pre-download failures and
     * cache-read results are forwarded here, so they are handled the same way as an online load.
     */
    private OkHttpRequestCallBack mainCallback;
    /**
     * Filled only by a pre-download response, and null when the chapter went straight to the
     * online query. onSuccess takes the category id, participation status and chat room from it
     * when present.
     */
    private TrainingPreDownloadResponse preDownloadResponse;

    /**
     * True only when the chapter came from the server query. onSuccess passes it to the controller
     * through setConfirmMobileData.
     */
    private boolean isOnline = false;


    @Autowired
    protected int difficultyLevel;
    @Autowired(name = "IS_FROM_CACHE")
    protected boolean is_from_cache = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read again here, this time with false as the default.
        is_from_cache = getIntent().getBooleanExtra("IS_FROM_CACHE", false);
        // Registered here for the onEvent handlers below and unregistered in onDestroy.
        EventBusUtils.register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on every resume, and onPause unregisters that same instance,
        // so these two calls must stay paired.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStateReceiver = new NetworkStateReceiver();
        registerReceiver(mNetworkStateReceiver, mFilter);

        if (playController != null) {
            // This runs only once a chapter has loaded, because that is when the controller
            // exists.
            playController.resetTrainingTime();
        }

        EventBusUtils.post(new CounterEvent(8));

    }

    @Override
    protected void init() {
        // The cache below is made for this id, and loadData and both of its paths depend on it.
        chapterId = getIntent().getLongExtra("trainChapterId", 0);
        cacheFileUtil = new TrainingChapterCache(this, chapterId);

        setFrgContainerId(R.id.fl_frgContainer);

        hideActionBar();

        initView();
        initListener();

    }

    private void initView() {
        ll_cover = (LinearLayout) findViewById(R.id.ll_cover);
        playNext = (TextView) findViewById(R.id.tv_play_next);
        refresh = (TextView) findViewById(R.id.tv_refresh);

        cwp_trainPlayVideo = (ChengWaPlayer) findViewById(R.id.cwp_trainPlayVideo);
        //宽高比例16：9
        cwp_trainPlayVideo.getLayoutParams().height = DisplayUtils.getScreenWidth() * 9 / 16;

        cwp_trainPlayVideo.setParentActivity(this);
        fl_trainShare = (ImageView) cwp_trainPlayVideo.findViewById(R.id.iv_trainShare);
        iv_trainParticipate = (ImageView) cwp_trainPlayVideo.findViewById(R.id.iv_trainPlayParticipate);

        vp_content = (ViewPager) findViewById(R.id.vp_content);
        vp_content.setOffscreenPageLimit(1);
        vp_content.setCurrentItem(PAGE_COURSE_DETAIL);

    }

    private void preDownloadRequest() {
        TrainingPreDownloadRequest preDownloadRequest = new TrainingPreDownloadRequest();
        preDownloadRequest.setTrainingLevelType(2);
        preDownloadRequest.setTrainingLevelTypeId(chapterId);
        // The cache's unique id goes with the request so the server can compare it with the stored
        // download.
        preDownloadRequest.setUniqueId(cacheFileUtil.getUniqueId());

        OkHttpRequestCallBack callback = new OkHttpRequestCallBack<TrainingPreDownloadResponse>(this) {
            @Override
            public void onBizSuccess(TrainingPreDownloadResponse response) {
                onPreDownloadResponse(response);
            }

            public void onPreDownloadResponse(final TrainingPreDownloadResponse response) {
                // The loading indicator is removed first, and it is added back only when the
                // update dialog is about to be shown.
                PGCPlayActivity.this.removeLoading();

                if (response != null) {
                    preDownloadResponse = response;
                    // Keyed per chapter, with an empty default when no download URL has been saved
                    // yet.
                    String url = AppPreferences.getDefaultStringSync("PGC_COURSE_DOWNLOAD_URL" + chapterId, "");

                    // Loads offline when the server reports no update, gives no URL, or returns
                    // the URL already saved. Example: saved URL is empty and the response has an
                    // update with URL U; U is not empty and differs from the saved value, so the
                    // re-download dialog is shown.
                    if (!response.isFileUpdate() || TextUtils.isEmpty(response.getDownloadUrl()) || url.equals(response.getDownloadUrl())) {
                        loadChapterOffline();
                    } else if (!TextUtils.isEmpty(response.getDownloadUrl()) && !url.equals(response.getDownloadUrl())) {
                        //需要更新
                        PGCPlayActivity.this.addLoading();
                        DialogHelper2.showAlertDialogWithDefaultTitleFull(PGCPlayActivity.this,
                                "本课程已升级更新，你可以下载最新课程，或者继续访问本地视频。", "",
                                "是", "否", new CustomAlertDialog.CustomDialogClickListener() {
                                    @Override
                                    public void onConfirmClicked(CustomAlertDialog dialog) {
                                        // The old files are cleared before the download restarts
                                        // and the chapter is loaded online.
                                        cacheFileUtil.clearCache();

                                        //在线更新
                                        DownloadManagerPro.getInstance().restartTask(
                                                1,
                                                PGCPlayActivity.this.chapterId,
                                                response.getDownloadUrl());

                                        //加载在线
                                        loadChapterOnline();
                                        // Stored only after the new download has started. On the
                                        // next launch this URL matches at the check above, so the
                                        // offline path is taken. Each chapter keeps its own
                                        // preference key.
                                        AppPreferences.setDefaultString("PGC_COURSE_DOWNLOAD_URL" + chapterId, response.getDownloadUrl());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancelClicked(CustomAlertDialog dialog) {
                                        //加载离线
                                        loadChapterOffline();
                                        // Declining keeps the local files and loads them offline.
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else {
                        ToastHelper.showErrorToast("课程资源过期");
                    }
                } else {
                    // With a null response nothing is loaded; only an error toast is shown.
                    ToastHelper.showErrorToast("当前课程不存在");
                }
            }


            @Override
            public void onBizFailure(TuoResult result) {
                // Failures are handed to the page's main callback, so they are shown the same way
                // as an online load failure.
                mainCallback.onBizFailure(result);
            }


            @Override
            public void onSystemFailure(String errCode, String errMsg) {
                mainCallback.onSystemFailure(errCode, errMsg);
            }

        };

        TrainingApiManager.getInstance().requestPreDownload(this, preDownloadRequest, callback, this);

    }

    private void loadChapterOnline() {
        // Set before the request, so onSuccess sees it whichever way the result arrives.
        isOnline = true;

        TrainingChapterQueryRequest queryRequest = new TrainingChapterQueryRequest();
        queryRequest.setChapterId(chapterId);
        // Music notes and device information are requested along with the chapter, for the
        // logged-in user.
        queryRequest.setIsQueryMusicNote(true);
        queryRequest.setIsQueryDevice(true);
        queryRequest.setUserId(UserSession.getInstance().getTokenUserId());
        TrainingApiManager.getInstance().queryChapterInfo(this, queryRequest, mainCallback, this);
    }


    private void loadChapterOffline() {
        isOnline = false;

        //加载章节信息
        cacheFileUtil.asyncPrepare(
                new TrainingChapterCache.ChapterLoadCallback() {
                    @Override
                    public void onChapterPrepared(boolean isSuccess, TrainingChapterInfo chapterInfo) {
                        //主要逻辑成功回调
                        if (isSuccess) {
                            mainCallback.onBizSuccess(chapterInfo);
                        } else {
                            TuoResult result = new TuoResult();
                            result.setMsg(ServiceConfig.getInstance().getAsync_prepare_chapter_file_error());
                            mainCallback.onBizFailure(result);
                        }
                    }
                }
        );
    }


    @Override
    public void loadData(OkHttpRequestCallBack back) {
        mainCallback = back;

        // Only a complete download leads to the update check; a partial download or none at all
        // goes straight online.
        if (cacheFileUtil.isDownloadComplete()) {
            //预下载，检测更新
            preDownloadRequest();
        } else {
            loadChapterOnline();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.aty_training_play;
    }


    @Override
    protected void onSuccess(OkHttpRequestCallBack back, TrainingChapterInfo chapterInfo) {
        // Returns without doing anything for a missing chapter, a chapter with no lessons, or an
        // activity that is no longer running, so a late result does not touch the views.
        if (chapterInfo == null || CollectionUtils.isEmpty(chapterInfo.getTrainingLessonInfoList()) || !isCurrentActivityRunning()) {
            return;
        }

        // Clearing the fragments here makes the intro page rebuild with the new chapter's
        // arguments.
        trainingSetFragments.clear();

        this.chapterInfo = chapterInfo;
        // Dropped so the next share builds the popup from this chapter, not an earlier one.
        trainingLessonForwardPopup = null;
        //离线播放，设置categoryId
        if (this.chapterInfo.getCategoryId() == null || this.chapterInfo.getCategoryId() == 0) {
            if (preDownloadResponse == null || preDownloadResponse.getCategoryId() == null) {
                ToastHelper.showErrorToast("本章课程有误,请重新下载");
                return;
            }
            this.chapterInfo.setCategoryId(preDownloadResponse.getCategoryId());
        }

        // Participation status and chat room from the pre-download response replace whatever the
        // chapter carried.
        if (preDownloadResponse != null) {
            this.chapterInfo.setParticipateStatus(preDownloadResponse.getParticipateStatus());
            this.chapterInfo.setChatRoomResponse(preDownloadResponse.getChatRoomResponse());
        }

        // The participate button shows as selected when the participation status is one.
        iv_trainParticipate.setSelected(NumberFormatter.isOne(this.chapterInfo.getParticipateStatus()));


        //各种初始化（Init）
        {
            TrainingSessionHolder.getInstance().setChapterInfo(chapterInfo);

            //时间线控制器初始化
            playController = new TrainingPlayController(this, cwp_trainPlayVideo, chapterInfo);
            playController.setLessonListener(new TrainingPlayController.LessonChangeListener() {
                @Override
                public void onLessonChanged(TrainingLessonInfo lesson) {


                }
            });
            // Set before resumeProgress, so the flag is already in place when the last lesson
            // is restored.
            playController.setConfirmMobileData(isOnline);
            playController.resumeProgress();

            // The cover, shown when playback stops, is hidden again once the user picks next or
            // replay.
            playNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playController.playNext();
                    ll_cover.setVisibility(View.GONE);
                }
            });

            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playController.replayCurrent();
                    ll_cover.setVisibility(View.GONE);
                }
            });

            playController.setFinishListener(new TrainingPlayController.PlaybackStopListener() {
                @Override
                public void onPlaybackStopped() {
                    ll_cover.setVisibility(View.VISIBLE);
                }
            });

            //Tablayout Init
            initTabLayout();
        }
    }


    private void initListener() {
        //私有通用监听器Init
        {
            // One listener serves both buttons and tells them apart by view identity.
            View.OnClickListener focusListener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (view == fl_trainShare) {
                        // Sharing needs both a connection and a loaded chapter.
                        if (!DeviceUtils.isWifiOrMobileConnected() || chapterInfo == null) {
                            ToastHelper.showErrorToast("请检查网络连接");
                            return;
                        }

                        shareTrainingLesson();

                    } else if (view == iv_trainParticipate) {
                        // The helper is created once. Its callback rereads chapterInfo each time,
                        // so it tracks the current chapter.
                        if (behaviourCounterHelper == null) {
                            behaviourCounterHelper = new BehaviourCounterHelper(PGCPlayActivity.this);
                            behaviourCounterHelper.setCallback(new BaseContextHelper.Callback() {
                                @Override
                                public void onChanged() {
                                    // After a join or removal the button is reset from the status.
                                    // If the user is no longer participating, the page closes.
                                    view.setSelected(NumberFormatter.isOne(chapterInfo.getParticipateStatus()));
                                    if (!view.isSelected()) {
                                        PGCPlayActivity.this.finish();
                                    }

                                }
                            });
                        }

                        // Selected means participating, so a tap removes the course; otherwise the
                        // tap joins it.
                        if (view.isSelected()) {   //参与了
                            //取消参与
                            behaviourCounterHelper.removeCourse(chapterInfo);

                        } else {    //没参与
                            //参与该课程
                            behaviourCounterHelper.joinCourse(chapterInfo);
                        }
                    }
                }

            };

            fl_trainShare.setOnClickListener(focusListener);
            iv_trainParticipate.setOnClickListener(focusListener);

            // The player's own share action goes through the same connection and chapter check as
            // the share button.
            cwp_trainPlayVideo.setShareListener(new ChengWaPlayer.ShareListener() {
                @Override
                public void onShare() {
                    if (!DeviceUtils.isWifiOrMobileConnected() || chapterInfo == null) {
                        ToastHelper.showErrorToast("请检查网络连接");
                        return;
                    }

                    shareTrainingLesson();
                }
            });
        }
    }

    /**
     * The popup is built on the first share with the current chapter's data and reused for later
     * shares of the same chapter; loading another chapter drops it.
     */
    private void shareTrainingLesson() {
        if (trainingLessonForwardPopup == null) {
            // Both callers check chapterInfo for null first; getTrainingCategoryMiniResponse is
            // read directly.
            trainingLessonForwardPopup = new TrainingLessonForwardPopup(this, chapterInfo.getName(),
                    chapterInfo.getCoursePic(), chapterInfo.getTrainingCategoryMiniResponse().getName(),
                    2, chapterInfo.getId());
        }
        trainingLessonForwardPopup.setAnalyseContentType("【训练】PGC课程播放页");
        // Shown at the bottom of the activity's content view.
        trainingLessonForwardPopup.showAtLocation(this.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 创建tabLayout
     */
    private void initTabLayout() {
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages come from the fragment cache, so each position is created only once per
                // loaded chapter.
                return getFragmentItemByPosition(position);
            }

            @Override
            public int getCount() {
                // Only one page exists, so the pager shows just the course intro.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case PAGE_COURSE_DETAIL:
                        return "课程简介";
                    default:
                        return "";
                }
            }
        };

        vp_content.setAdapter(pagerAdapter);

        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

    }


    /**
     * ViewPage 根据position创建Fragment
     */
    private Fragment getFragmentItemByPosition(int position) {
        Fragment fragment = trainingSetFragments.get(position);

        if (fragment == null) {
            switch (position) {
                case PAGE_COURSE_DETAIL:
                    // The intro fragment receives the chapter as a serialized argument; if no
                    // chapter is loaded yet, it gets no arguments.
                    fragment = new PGCCourseIntroducesFragment();
                    if (chapterInfo != null) {
                        Bundle args = new Bundle();
                        args.putSerializable("trainingChapterResponse", chapterInfo);
                        fragment.setArguments(args);
                    }
                    break;
            }

            trainingSetFragments.put(position, fragment);
        }

        return fragment;
    }


    /**
     * PageSelected监听器
     */
    ViewPager.OnPageChangeListener onPageChangedLis = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 1 is reported as the recommended-device tab and every other position as the
            // course intro; the soft keyboard is hidden on each page change.
            if (position == 1) {
                AnalyticsManager.dispatchEvent(PGCPlayActivity.this, EventCatalog.coursePlayTabSwitch, "tab名称",
                        "推荐设备");
            } else {
                AnalyticsManager.dispatchEvent(PGCPlayActivity.this, EventCatalog.coursePlayTabSwitch, "tab名称",
                        "课程简介");
            }

            hideSoftKeyboard(PGCPlayActivity.this);
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    protected void onPause() {
        super.onPause();

        // This unregisters the receiver created in the matching onResume.
        unregisterReceiver(mNetworkStateReceiver);

        // Playback is paused whenever the page leaves the foreground.
        cwp_trainPlayVideo.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);
        if (playController != null) {
            // The chapter popup is dismissed only if a controller exists.
            playController.dismissChapterPop();
        }
        // Posts a StartTraining state event, then stops the global player without its callback and
        // cancels this activity's pending requests.
        EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.StartTraining));
        GlobleVideoPlayer.getInstance().stopNoCallback();
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtils.unregister(this);
        // Runs last, while chapterInfo is still held.
        analyze();

    }

    private void analyze() {
        // No event is sent if no chapter was ever loaded.
        if (chapterInfo == null) {
            return;
        }
        // The try block keeps any exception here from breaking onDestroy; it only prints a stack
        // trace.
        try {

            List<TrainingLessonInfo> lessonInfos = chapterInfo.getTrainingLessonInfoList();
            String lessonNames = "";
            if (CollectionUtils.isNotEmpty(lessonInfos)) {
                StringBuffer stringBuffer = new StringBuffer();
                // Names are joined with "&", and a separator is added even before a null name.
                // Example: names A, null, C give "A&&C".
                for (int i = 0; i < lessonInfos.size(); i++) {
                    if (i > 0) {
                        stringBuffer.append("&");
                    }
                    if (lessonInfos.get(i).getName() != null) {
                        stringBuffer.append(lessonInfos.get(i).getName());
                    }
                }
                lessonNames = stringBuffer.toString();
            }
            // The event takes key and value pairs; the FROME_CACHE key is "1" or "0" according to
            // is_from_cache.
            AnalyticsManager.dispatchEvent(PGCPlayActivity.this, EventCatalog.pgcWatchingCourse,
                    "TRAIN_CHAPTERNAME", chapterInfo.getName(),
                    "LESSON_NAME", lessonNames,
                    "INSTRUMENTATION", chapterInfo.getCategoryName(),
                    "DIFFICULTY", String.valueOf(chapterInfo.getLevel()),
                    "COURSE_TOTAL_TIME", String.valueOf(chapterInfo.getTotalTime()),
                    "FROME_CACHE", is_from_cache ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAction(ActionType type, Long value) {
        // Fragment actions are ignored until a chapter has loaded.
        if (playController == null) {
            return;
        }

        switch (type) {
            case First:
                // First plays the lesson whose id is passed in value.
                playController.playLesson(value);
                break;
            case Second:
                // Second shows the chapter popup. Only when the page was opened with a
                // difficultyLevel extra does it also log a key and value list. The section pair is
                // left out when there is no current lesson.
                playController.showChapterPop();
                if (getIntent().hasExtra("difficultyLevel")) {
                    List<String> analyzeList = new ArrayList<>();
                    analyzeList.add("CHAPTER_NAME");
                    analyzeList.add(chapterInfo.getName());
                    if (playController.getCurrentLesson() != null) {
                        analyzeList.add("SECTION_NAME");
                        analyzeList.add(playController.getCurrentLesson().getName());
                    }
                    analyzeList.add("INSTRUMENT_CATEGORY");
                    analyzeList.add(chapterInfo.getCategoryName());
                    analyzeList.add("DIFFICULTY");
                    analyzeList.add(String.valueOf(getIntent().getIntExtra("difficultyLevel", -1)));
                    AnalyticsManager.dispatchEvent(PGCPlayActivity.this, EventCatalog.pgcViewScore, analyzeList.toArray());
                }
                break;
            case Third:
                // Third starts the controller's behaviour counter.
                playController.startBehaviourCounter();
                break;
        }
    }

    public void onEvent(GiftOrderEvent event) {
        // A gift order event dismisses the behaviour counter's dialog, if one is showing.
        if (playController != null && playController.getBehaviourCounter() != null &&
                playController.getBehaviourCounter().getDialog() != null) {
            playController.getBehaviourCounter().getDialog().dismiss();
        }
    }

    public void onEvent(DefaultEvent event) {
        // Lesson scroll events hide the end-of-playback cover.
        if (event.getType() == DefaultEvent.EventType.lessonScroll) {
            ll_cover.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // The first back press leaves full screen. A later one calls the controller's onExit, then
        // closes the page.
        if (cwp_trainPlayVideo.isFullScreen()) {
            cwp_trainPlayVideo.exitFullScreen();
        } else {
            if (playController != null) {
                playController.onExit();
            }

            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the share popup, if it was built, so it can complete the share.
        if (trainingLessonForwardPopup != null) {
            trainingLessonForwardPopup.shareCallback(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The same activity is reused for a new chapter: id and cache are replaced and the old
     * chapter's pre-download response is dropped, then the full load runs again. chapterId falls
     * back to 0 when the extra is missing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        chapterId = intent.getLongExtra("trainChapterId", 0);
        cacheFileUtil = new TrainingChapterCache(this, chapterId);
        // Cleared so onSuccess does not copy the old chapter's category, participation status or
        // chat room into the new one.
        preDownloadResponse = null;

        loadData(loadDatacallBack);
    }
}
