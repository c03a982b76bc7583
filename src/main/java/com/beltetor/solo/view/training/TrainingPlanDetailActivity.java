/*
 * Shows one training chapter's detail page and manages downloading its lesson files before opening
 * the chapter player. On create it reads the set and chapter ids from the intent, queries the
 * chapter through TrainingManager, passes the result to TrainingPlanDetailFrg and picks the
 * download button's state from the unlock and cache data. A button tap then explains a lock, runs
 * an unlock path, or asks the server for a pre-download check. That check decides between starting
 * the download service and playing the cached copy. Progress, pause and finish reports arrive as
 * bus events, and the finished file's unique id is saved under a per set and chapter preference
 * key and sent with later checks.
 */
package com.beltetor.solo.view.training;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TrainingChapterQueryRequest;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingDownloadCacheChildren;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingSetResponse;
import com.beltetor.solo.dto.TrainingUnlockRuleResponse;
import com.beltetor.solo.event.BackPressedEvent;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.DownloadPauseEvent;
import com.beltetor.solo.event.FeedBackEvent;
import com.beltetor.solo.event.LoginChangeEvent;
import com.beltetor.solo.event.MessageWithoutParamsEvent;
import com.beltetor.solo.event.PauseLengthEvent;
import com.beltetor.solo.event.RefreshEvent;
import com.beltetor.solo.selfwidget.DownLoadLessonButton;
import com.beltetor.solo.selfwidget.FingerActionBar;
import com.beltetor.solo.selfwidget.TrainingForwardPopup;
import com.beltetor.solo.selfwidget.TrainingVideoView;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.ChapterDownloadTask;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.okplugin.DownloadOverEvent;
import com.beltetor.solo.utils.okplugin.ProgressModel;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoApplication;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;


/**
 * Each DownLoadLessonButton state is read back through getCurrentBtnStatus, so the button holds
 * most of the page's download state. The view fields set in initView must exist before any
 * callback or bus event touches them.
 */
public class TrainingPlanDetailActivity extends TuoActivity implements View.OnClickListener {
    /**
     * The LOCK to UNLOCK_BY_RMB values are compared with the unlock rule type stored in howLock.
     */
    public static final int LOCK = 0;
    public static final int UNLOCK_BY_SHARE = 1;
    public static final int UNLOCK_BY_KEDOU = 2;
    public static final int UNLOCK_BY_RMB = 3;
    public static final int ING = 1;
    public static final int FINISH = 2;
    private long chapterId;//章id
    private long setId;//课程id
    private int totalChapterCount;
    private int sequence;
    private String umSetChapterName;
    private String setName;
    private String setType;
    private DownLoadLessonButton btn_download;
    /**
     * Holds the unlock rule type of the current chapter. It stays -1 until a locked chapter with a
     * rule is loaded, and a rule-less or unlocked chapter leaves the earlier value in place.
     */
    private int howLock = -1;
    private DataProvider dataProvider;
    private TrainingChapterResponse chapterResponse;
    private TrainingSetResponse setResponse;
    private TrainingUnlockRuleResponse unlockRule;
    private TrainingManager trainingManager;
    private TrainingPlanDetailFrg detailPlanFrg;
    private TrainingForwardPopup trainingLessonForwardPopup;
    private TrainingVideoView training_video_view;
    private TrainingPreDownloadResponse preDownloadResponse;
    private FingerActionBar finger_actionbar;
    private TrainingChapterQueryRequest queryRequest;
    private String contextTag = "训练计划";
    private BizCallback<TrainingChapterResponse> detailCallBack;
    private BizCallback<TrainingPreDownloadResponse> downloadCallBack;
    private BizCallback<Long> unlockByKedouCallBack;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Tracks whether this set and chapter is already cached, and gives the cache path that the
     * download service writes to.
     */
    private ChapterDownloadTask chengWaCacheFileUtil;
    /**
     * Holds the server's id for the file being downloaded. It is written to preferences only in
     * the download-finished handler, so an interrupted download leaves the old stored id in place.
     */
    private String fileUniqueId = "";
    /**
     * Holds the resume position reported by the last pause event. It is passed to the download
     * service so a restart continues from there, and it starts at 0 for a fresh download.
     */
    private long range = 0;
    private CustomAlertDialog mDialog;
    CustomAlertDialog joinDlg;
    /**
     * Preference key built in initView from both ids. For example setId 7 and chapterId 12 give
     * "7downloadChapterUniqueTag12", so every chapter of every set keeps its own stored file id.
     */
    private String DOWNLOAD_CACHE_EXT_KEY;
    private UMSocialService umSocialService;

    /**
     * The order matters: the ids and cache helper from handleIntentData are needed by initView,
     * and the callbacks from initCallBack are needed by the first query that
     * dataProvider.initDataProvider sends. Registering on the bus last means no event handler runs
     * before the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_train_plan_detail);
        handleIntentData();
        initView();
        initCallBack();
        initDataProvider();
        dataProvider.initDataProvider();
        EventBusUtils.register(this);
    }

    /**
     * Missing extras fall back to 0. The cache helper is built only here, from the same ids the
     * rest of the page uses.
     */
    private void handleIntentData() {
        if (getIntent() != null) {
            chapterId = getIntent().getLongExtra("trainChapterId", 0);
            setId = getIntent().getLongExtra("trainSetId", 0);
            sequence = getIntent().getIntExtra("trainingSequence", 0);
            umSetChapterName = getIntent().getStringExtra("umSetChpaterName");
            chengWaCacheFileUtil = new ChapterDownloadTask(this, chapterId, setId);
        }
    }

    /**
     * The button first shows a state from the local cache alone, before the chapter query answers,
     * and the query callback may then change it. The progress shown here is hidden by the detail
     * callback's after listener.
     */
    private void initView() {
        DOWNLOAD_CACHE_EXT_KEY = setId + "downloadChapterUniqueTag" + chapterId;
        fileUniqueId = PreferenceUtils.getString(DOWNLOAD_CACHE_EXT_KEY, "");
        finger_actionbar = (FingerActionBar) findViewById(R.id.finger_actionbar);
        finger_actionbar.setView(contextTag, R.drawable.share_icon, actionBarClickListener);
        showProgress();
        btn_download = (DownLoadLessonButton) findViewById(R.id.btn_download);
        btn_download.setOnClickListener(this);
        if (hadDownloadBefore()) {
            btn_download.statusStartPlay();
        } else {
            btn_download.statusLock();
        }
        training_video_view = (TrainingVideoView) findViewById(R.id.training_video_view);
        detailPlanFrg = new TrainingPlanDetailFrg();
        detailPlanFrg.setShowAllLoadedFooter(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, detailPlanFrg).commit();
        initPtr();
    }

    private boolean hadDownloadBefore() {
        return chengWaCacheFileUtil.isDownloaded();
    }

    /**
     * The request object is reused across refreshes. Its fields are set again on every query, so a
     * login change sends the new user id.
     */
    private void initQuery() {
        if (queryRequest == null) {
            queryRequest = new TrainingChapterQueryRequest();
        }
        queryRequest.setUserId(TuoApplication.instance.getLoginUserId());
        queryRequest.setSetId(setId);
        queryRequest.setChapterId(chapterId);
        queryRequest.setIsQueryDevice(true);
        queryRequest.setIsQueryFeedback(true);
        queryRequest.setIsQueryMusicNote(true);
        queryRequest.setIsQueryPreview(true);
    }

    /**
     * The detail callback ignores a response whose id is not this page's chapter. Otherwise it
     * stores the chapter, fills the set fields, feeds the fragment and picks the button state in
     * this order: cannot unlock means locked, a cached file means play, a non-zero status means
     * unlocked but not downloaded, and a remaining rule means a condition the user must meet. For
     * example canUnlock 1, nothing cached, status 0 and a rule of type 2 set howLock to 2 and show
     * the rule's name on the button.
     */
    private void initCallBack() {
        trainingManager = TrainingManager.getInstance();
        detailCallBack = new BizCallback<TrainingChapterResponse>(this) {
            @Override
            public void onBizSuccess(TrainingChapterResponse data) {
                if (data.getId().equals(chapterId)) {
                    chapterResponse = data;
                    handleDownloadRelatedData();
                    detailPlanFrg.receiveData(chapterResponse, true, true);
                    detailPlanFrg.setShowAllLoadedFooter(false);
                    unlockRule = chapterResponse.getUnlockRule();
                    if (chapterResponse.getCanUnlock() == 0) {
                        btn_download.statusLock();
                    } else if (hadDownloadBefore()) {
                        btn_download.statusStartPlay();
                    } else if (chapterResponse.getStatus() != 0) {
                        btn_download.statusUnlockButNotDownload();
                    } else {
                        if (unlockRule != null) {
                            howLock = unlockRule.getType();
                            btn_download.statusNeedCondition(unlockRule.getName());
                        } else {
                            btn_download.statusUnlockButNotDownload();
                        }
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                showErrorPage();
            }

            @Override
            public void onSystemFailure(String errorCode, String msg) {
                showErrorPage();
            }
        };
        // The after listener hides the progress from initView once the callback has been handled,
        // whichever branch ran.
        detailCallBack.setCacheResult(true);
        detailCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                hideProgress();
            }
        });
        // A successful coin unlock only marks the chapter unlocked locally and switches the
        // button, so the next tap starts a download without a fresh query.
        unlockByKedouCallBack = new BizCallback<Long>(TrainingPlanDetailActivity.this) {
            @Override
            public void onBizSuccess(Long data) {
                chapterResponse.setStatus(1);
                btn_download.statusUnlockButNotDownload();
            }
        };
    }

    /**
     * Copies the set data that the download-finished handler and the player intent need later. It
     * expects the chapter to carry a set with a category.
     */
    private void handleDownloadRelatedData() {
        setResponse = chapterResponse.getTrainingSetResponse();
        totalChapterCount = setResponse.getTotalChapter();
        setName = setResponse.getName();
        setType = setResponse.getTrainingCategory().getName();
    }

    /**
     * Replaces the fragment content with a full-size error page on either business or system
     * failure of the chapter query.
     */
    private void showErrorPage() {
        detailPlanFrg.showCustomPage(LayoutInflater.from(this).inflate(R.layout.empty_error_page, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The provider is the single entry point for loading the chapter. Pull-to-refresh, login
     * changes and refresh events all call its initDataProvider, and the provider passes itself to
     * queryChapter. It never loads more pages.
     */
    private void initDataProvider() {
        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider() {
                initQuery();
                trainingManager.queryChapter(TrainingPlanDetailActivity.this, queryRequest, detailCallBack, this);
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    /**
     * Horizontal drags do not trigger a refresh, and whether the header may appear at all is left
     * to the fragment. A refresh reissues the chapter query and ends the pull animation at once,
     * without waiting for the response.
     */
    private void initPtr() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_container);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dataProvider.initDataProvider();
                mPtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return detailPlanFrg.canShowRefreshHeader();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that ClickUtil rejects, so one tap cannot start two downloads or dialogs.
        if (!ClickUtil.isValidClick()) {
            return;
        }
        // A playing preview is given status 2 before any download action. Logged-out users only
        // see the login dialog and the button state is left unchanged.
        if (view == btn_download) {
            if (training_video_view.getVisibility() == View.VISIBLE) {
                training_video_view.setVideoStatus(2);
            }
            if (!TuoApplication.instance.isLoggedIn()) {
                DialogUtil.getLoginDialog(this).show();
                return;
            }

            // act on the button's current state
            switch (btn_download.getCurrentBtnStatus()) {
                // The lock dialog's message depends on whether the user already joins the set.
                // Nothing happens until the chapter has loaded.
                case 0:
                    if (chapterResponse != null) {
                        String dlgMessage = "请先参与训练!";
                        if (chapterResponse.getTrainingSetResponse().getIsParticipate()) {
                            dlgMessage = "请先完成之前的训练内容！";
                        }
                        joinDlg = DialogUtil.getConfirmDialog(this, dlgMessage, null);
                        joinDlg.setConfirmText("好");
                        joinDlg.setCancelVisible(false);
                        joinDlg.show();
                    }
                    break;
                // Online, this state still runs the server pre-download check, which may find a
                // newer file. Offline, it plays the cached copy or, with no cache, warns and drops
                // back to the not-downloaded state.
                case 1:
                    if (NetworkUtils.isNetworkAvailable()) {
                        startDownload();
                    } else {
                        if (hadDownloadBefore()) {
                            startToTrainingChapterActivity();
                        } else {
                            ToastHelper.showToast(this, "文件不存在,请重新下载");
                            btn_download.statusUnlockButNotDownload();
                        }
                    }
                    break;
                // Downloading always needs a network. Without one this state only shows a toast.
                case 2:
                    if (NetworkUtils.isNetworkAvailable()) {
                        startDownload();
                    } else {
                        ToastHelper.showToast(this, "网络错误");
                    }
                    break;
                case 3:
                    howUnlock();
                    break;
                // Resumes from the stored range with the url from the last pre-download check.
                case 5:
                    btn_download.statusDownloadResume();
                    startService(IntentFactory.getDownloadServiceIntent(this, range, preDownloadResponse.getDownloadUrl(), chengWaCacheFileUtil.getCachePath()));
                    break;
            }
        }
    }

    /**
     * Only type 1 (UNLOCK_BY_SHARE) opens the share popup. Every other type shows the rule's
     * unlock text, and the dialog's confirm button then acts on howLock.
     */
    private void howUnlock() {
        if (howLock == 1) {
            unLockByShare();
        } else {
            showDlgWeNeed(chapterResponse.getUnlockRule().getUnlockText(), listenerUnlockConditionDlgClick);
        }
    }

    /**
     * The popup is built once with the first loaded chapter and reused on later taps. It is also
     * used by the action bar's right button.
     */
    private void unLockByShare() {
        if (trainingLessonForwardPopup == null) {
            trainingLessonForwardPopup = new TrainingForwardPopup(this, chapterResponse.getTrainingSetResponse(), 2, chapterResponse.getId());
        }
        trainingLessonForwardPopup.show(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    private void unLockByMoney() {
    }

    /**
     * Sends unlock type 2 for this chapter, and the success callback marks it unlocked.
     */
    private void unLockByKedou() {
        trainingManager.unlockChapter(this, 2, chapterId, unlockByKedouCallBack, this);
    }

    /**
     * A new callback is built for each check so it reads the latest cached state. The request
     * carries the stored file id, so the server can report whether the cached file is out of date.
     */
    private void startDownload() {
        TrainingPreDownloadRequest preDownloadRequest = setDownloadParams();
        initDownloadCallBack();
        showProgress();
        TrainingManager.getInstance().preDownload(this, preDownloadRequest, downloadCallBack, this);
    }

    /**
     * A new or changed file, or a missing cache, clears the cache and starts a fresh download if a
     * url came back. Otherwise the cached copy is played and a statistics event labelled with the
     * set name and chapter sequence is reported. A null body is treated as a missing chapter.
     */
    private void initDownloadCallBack() {
        downloadCallBack = new BizCallback<TrainingPreDownloadResponse>(this) {
            @Override
            public void onBizSuccess(TrainingPreDownloadResponse data) {
                if (data != null) {
                    preDownloadResponse = data;
                    if (data.isFileUpdate() || !chengWaCacheFileUtil.isDownloaded()) {
                        chengWaCacheFileUtil.clearCache();
                        if (!TextUtils.isEmpty(data.getDownloadUrl())) {
                            startDownloadService();
                        } else {
                            ToastHelper.showToast(TrainingPlanDetailActivity.this, "课程资源过期");
                            btn_download.statusUnlockButNotDownload();
                        }
                    } else {
                        btn_download.statusStartPlay();
                        StatisticsUtils.reportEvent(TrainingPlanDetailActivity.this, 68, chapterResponse.getTrainingSetResponse().getName() + "第" + chapterResponse.getSequence() + "天");
                        startToTrainingChapterActivity();
                    }
                } else {
                    btn_download.statusUnlockButNotDownload();
                    ToastHelper.showToast(TrainingPlanDetailActivity.this, "当前课程不存在");
                }
            }

            // On a system failure a cached copy is still played. Without one, the button state
            // decides the outcome: state 1 moves to the play state and state 2 falls back to the
            // not-downloaded state with a toast.
            @Override
            public void onSystemFailure(String url, String msg) {
                hideProgress();
                if (hadDownloadBefore()) {
                    // Button changes are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_download.statusStartPlay();
                        }
                    });
                    startToTrainingChapterActivity();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (btn_download.getCurrentBtnStatus() == 1) {
                                btn_download.statusStartPlay();
                            } else if (btn_download.getCurrentBtnStatus() == 2) {
                                btn_download.statusUnlockButNotDownload();
                                ToastHelper.showToast(TrainingPlanDetailActivity.this, "服务异常");
                            }
                        }
                    });
                }
            }
        };
        downloadCallBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                hideProgress();
            }
        });
        downloadCallBack.setDisableSystemErrorInfo(false);
    }
    /**
     * On a mobile network the download waits for the user to confirm the size that remains after
     * range. Otherwise it starts at once from range, and fileUniqueId is taken from the check for
     * saving when the download ends.
     */
    private void startDownloadService() {

        if (NetworkUtils.isMobileNetwork()) {

            showDlgWeNeed(String.format("继续下载需要消耗%sM", preDownloadResponse.getSizeStr(range)), listenerMobileNetTipsDlgClick);
        } else {
            btn_download.statusDownloadStart();
            fileUniqueId = preDownloadResponse.getFileUniqueId();
            startService(IntentFactory.getDownloadServiceIntent(this, range, preDownloadResponse.getDownloadUrl(), chengWaCacheFileUtil.getCachePath()));
        }
    }

    /**
     * Level type 2 marks the request as chapter level, the same value passed to unlockChapter.
     */
    private TrainingPreDownloadRequest setDownloadParams() {
        TrainingPreDownloadRequest preDownloadRequest = new TrainingPreDownloadRequest();
        preDownloadRequest.setTrainingLevelType(2);
        preDownloadRequest.setTrainingLevelTypeId(chapterId);
        preDownloadRequest.setSetId(setId);
        preDownloadRequest.setUniqueId(PreferenceUtils.getString(DOWNLOAD_CACHE_EXT_KEY, ""));
        return preDownloadRequest;
    }

    /**
     * Saves the set and chapter entry to the download cache list only if the chapter data is
     * loaded. The file id is stored in either case, so the next pre-download check can compare it,
     * and the player opens only while this page is visible.
     */
    public void onEventMainThread(DownloadOverEvent downloadOverEvent) {
        btn_download.statusDownloadFinish();
        if (chapterResponse != null) {
            TrainingDownloadCacheChildren cacheChildren = new TrainingDownloadCacheChildren();
            cacheChildren.setChapterId(chapterId);
            cacheChildren.setSetId(setId);
            cacheChildren.setChapterName(chapterResponse.getName());
            cacheChildren.setChapterSequence(chapterResponse.getSequence());
            cacheChildren.setTotalChapterCount(totalChapterCount);
            cacheChildren.setFileSize(preDownloadResponse.getFileSize());
            TrainingDownloadCacheInfo cacheInfo = new TrainingDownloadCacheInfo();
            cacheInfo.setSetId(setId);
            cacheInfo.setSetName(setName);
            cacheInfo.setTrainingCategoryName(setType);
            PreferenceUtils.saveDownloadCache(cacheInfo, cacheChildren);
        }
        PreferenceUtils.putString(DOWNLOAD_CACHE_EXT_KEY, fileUniqueId);
        EventBusUtils.post(new BackPressedEvent());
        if (isCurrentActivityVisible) {
            startToTrainingChapterActivity();
        }
    }

    /**
     * Passes each progress value straight to the button.
     */
    public void onEvent(ProgressModel progressModel) {
        btn_download.statusDownloading(progressModel.getProgress());
    }

    /**
     * Every pause stores the resume range and shows the paused state. Type 1 asks to continue on
     * mobile data, type 2 reports the error and asks for a network, and type 4 warns about
     * storage. Other types show no dialog.
     */
    public void onEventMainThread(PauseLengthEvent pauseLengthEvent) {
        range = pauseLengthEvent.getRange();
        btn_download.statusDownloadPause(0);
        switch (pauseLengthEvent.getPauseType()) {
            case 1:
                showDlgWeNeed(String.format("继续下载需要消耗%sM", preDownloadResponse.getSizeStr(range)), listenerMobileNetTipsDlgClick);
                break;
            case 2:
                if (pauseLengthEvent.getError() != null) {
                  MobclickAgent.reportError(this, pauseLengthEvent.getError().getMessage());
                }
                showDlgWeNeed("打开网络后继续下载", null);
                break;
            case 4:
                showDlgWeNeed("服务异常,请检查存储空间,点击继续下载", null);
                break;
        }
    }

    /**
     * Confirm dispatches on howLock: 2 runs the coin unlock, 3 calls unLockByMoney, and any other
     * value only closes the dialog.
     */
    private CustomAlertDialog.CustomDialogClickListener listenerUnlockConditionDlgClick = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            switch (howLock) {
                case UNLOCK_BY_KEDOU:
                    unLockByKedou();
                    break;
                case UNLOCK_BY_RMB:
                    unLockByMoney();
                    break;
            }
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };
    /**
     * Confirming continues the download from range with the last check's url and file id.
     */
    private CustomAlertDialog.CustomDialogClickListener listenerMobileNetTipsDlgClick = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {

            btn_download.statusDownloadResume();
            fileUniqueId = preDownloadResponse.getFileUniqueId();
            startService(IntentFactory.getDownloadServiceIntent(TrainingPlanDetailActivity.this, range, preDownloadResponse.getDownloadUrl(), chengWaCacheFileUtil.getCachePath()));
            dialog.dismiss();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };


    /**
     * In button states 4 and 5 the user is warned that leaving stops the download. Every other
     * state leaves straight away.
     */
    @Override
    public void onBackPressed() {
        if (btn_download.getCurrentBtnStatus() == 5 || btn_download.getCurrentBtnStatus() == 4) {
            showDlgWeNeed("退出后下载将中断", listenerStopDownload);
        } else {
            leftThisPage();
        }
    }

    private CustomAlertDialog.CustomDialogClickListener listenerStopDownload = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
            leftThisPage();
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };

    /**
     * A visible preview video is stopped instead of leaving, so the first back press closes the
     * video and the next one leaves. Leaving posts a type 3 download pause event before finishing.
     */
    private void leftThisPage() {
        if (training_video_view.getVisibility() == View.VISIBLE) {
            training_video_view.setVideoStatus(2);
        } else {
            EventBusUtils.post(new DownloadPauseEvent(3));
            finish();
        }
    }

    /**
     * The intent built with null url and path is used only to stop the download service.
     * Unregistering here stops later bus events from touching destroyed views.
     */
    @Override
    protected void onDestroy() {
        if (training_video_view.getVisibility() == View.VISIBLE) {
            training_video_view.setVideoStatus(2);
        }
        stopService(IntentFactory.getDownloadServiceIntent(this, 0, null, null));
        umSocialService = null;
        EventBusUtils.unregister(this);
        hideProgress();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }


    /**
     * Hides the action bar while the preview video is shown and brings it back when the video is
     * hidden.
     */
    private TrainingVideoView.VideoChangeListener changeListener = new TrainingVideoView.VideoChangeListener() {
        @Override
        public void onVideoShow() {
            finger_actionbar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onVideoHide() {
            finger_actionbar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * A login change reloads the chapter, because the query carries the user id and the unlock
     * state depends on the user.
     */
    public void onEvent(LoginChangeEvent event) {
        dataProvider.initDataProvider();
    }

    public void onEvent(RefreshEvent event) {
        dataProvider.initDataProvider();
    }

    /**
     * Request code 121 lets onActivityResult tell the player's result apart from share and sign-in
     * results.
     */
    private void startToTrainingChapterActivity() {
        EventBusUtils.post(new MessageWithoutParamsEvent(MessageWithoutParamsEvent.MessageType.TrainingStart));
        startActivityForResult(IntentFactory.getTrainingChapterIntent(this, setId, chapterId, sequence, totalChapterCount, umSetChapterName), 121);
    }

    private FingerActionBar.ActionBarClick actionBarClickListener = new FingerActionBar.ActionBarClick() {
        @Override
        public void leftClick() {
            onBackPressed();
        }

        // Sharing needs both a network and a loaded chapter, since the popup is built from the
        // chapter's set.
        @Override
        public void RightClick() {
            if (NetworkUtils.isNetworkAvailable() && chapterResponse != null) {
                unLockByShare();
            } else {
                ToastHelper.showToast(TrainingPlanDetailActivity.this, "请检查网络连接");
            }
        }
    };

    /**
     * A result from the player with data opens the feedback dialog with the returned play record.
     * Results with any other request code go to the share popup and to the sign-in handler for
     * that code, when either exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            if (data != null) {
                TrainingFeedBackRequest feedBackRequest = (TrainingFeedBackRequest) data.getSerializableExtra("trainingPlay");
                DialogUtil.getFeedbackDialog(TrainingPlanDetailActivity.this, setId, feedBackRequest, umSetChapterName).show();
            }
        } else {
            if (trainingLessonForwardPopup != null) {
                trainingLessonForwardPopup.onActivityResult(requestCode, resultCode, data);
            }
            if (umSocialService != null) {
                UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(requestCode);
                if (ssoHandler != null) {
                    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Only one prompt is shown at a time: an open one is closed before the new one is built. A
     * null listener gives a dialog whose buttons have no added action.
     */
    private void showDlgWeNeed(String dlgMsg, CustomAlertDialog.CustomDialogClickListener listener) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = DialogUtil.getConfirmDialog(this, dlgMsg, listener);
        mDialog.show();
    }

    /**
     * A visible preview gets status 0 when the page pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (training_video_view.getVisibility() == View.VISIBLE) {
            training_video_view.setVideoStatus(0);
        }
    }

    /**
     * Only type 3 events play a preview. event.position must be a valid index into the chapter's
     * preview list, and the chapter must already be loaded.
     */
    public void onEvent(FeedBackEvent event) {
        if (event.type == 3) {
            if (CollectionUtils.isNotEmpty(chapterResponse.getTrainingPreviewResponseList())) {
                training_video_view.bindVideo(this, chapterResponse.getTrainingPreviewResponseList().get(event.position), changeListener);
                training_video_view.setVideoStatus(1);
            }
        }
    }

    /**
     * Content changes elsewhere reload the chapter through the same query path as pull-to-refresh.
     */
    public void onEvent(ContentRefreshEvent event) {
        dataProvider.initDataProvider();
    }
}
