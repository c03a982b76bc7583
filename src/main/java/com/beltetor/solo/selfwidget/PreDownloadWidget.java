/*
 * Shows and drives the offline download of one training chapter inside a download-progress widget.
 * setData seeds the widget from any existing task report for business type 1 and the chapter id,
 * and it installs a click handler only when no report exists. A tap either asks the server for a
 * pre-download record (preDownload) or resumes a known task. downloadInfo then asks for
 * confirmation on mobile data before startDownload hands the task to the shared
 * DownloadManagerPro. The restart flag and the preDownloadResponse field carry state between these
 * steps, and the completed, error and paused callbacks feed an analytics event.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.exceptions.TaskAlreadyExistException;
import com.golshadi.majid.report.listener.DownloadListener;
import com.golshadi.majid.report.listener.DownloadListenerModerator;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.dto.TrainingPreDownloadRequest;
import com.beltetor.solo.dto.TrainingPreDownloadResponse;
import com.beltetor.solo.dto.TrainingSpecialChapterResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressVO;
import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressWidget;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.TrainingChapterCache;
import com.beltetor.solo.plugin.community.detail.util.BehaviourCounterHelper;
import com.beltetor.solo.utils.helper.CollectHelper;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;

public class PreDownloadWidget extends DownloadProgressWidget {

    /**
     * Status labels sent as the DOWNLOAD_STATUS value by analyze, one for each listener callback
     * that reports anything.
     */
    private final String pausedStatus = "暂停";
    private final String successStatus = "成功";
    private final String failuesStatus = "失败";

    /**
     * Set only in setData and used for the collect and join calls, the chapter cache, the request,
     * the confirm dialog and the progress overlay; it stays null until setData runs, unlike
     * mContext, which the constructor sets and analyze uses.
     */
    private Context context;
    private String chapterName;
    private String feature;
    /**
     * Taken from the feature JSON in setData; analyze sends nothing while it is null.
     */
    private String mCategoryName;
    private Long chapterId = null;
    /**
     * When false, the next startDownload resumes the existing task through restartDownload instead
     * of adding a new one, and resets the flag to true, so the choice lasts for one call only. The
     * click handler sets it false for a task that already exists, and a fresh pre-download sets it
     * true.
     */
    private boolean restart = true;

    private Context mContext;
    private String analyzeSource = "";
    private TrainingSpecialChapterResponse chapterResponse = null;
    private TrainingChapterInfo chapterInfo = null;

    /**
     * Only the completed, error and paused callbacks record analytics; the rest do nothing.
     * startDownload registers it with the manager each time it adds a task.
     */
    public DownloadListenerModerator listenerModerator;

    public PreDownloadWidget(Context context) {
        this(context, null);
    }

    public PreDownloadWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        listenerModerator = new DownloadListenerModerator(new DownloadListener() {

            @Override
            public void onDownloadProcess(int id, long state, double downloadPercent, long downloadSpeed) {
            }

            @Override
            public void OnDownloadStarted(int id, long state) {
            }

            @Override
            public void OnDownloadReady(int id, long state) {
            }

            @Override
            public void OnDownloadRebuildStart(int id, long state) {
            }

            @Override
            public void OnDownloadRebuildFinished(int id, long state) {
            }

            @Override
            public void OnDownloadCompleted(int id, long state) {
                analyze(successStatus);
            }

            @Override
            public void OnDownloadFinished(int id, long state) {
            }

            @Override
            public void OnDownloadError(int id, long errorCode) {
                analyze(failuesStatus);
            }

            @Override
            public void OnDownloadPaused(int id, long status) {
                analyze(pausedStatus);
            }
        });
    }

    public void setAnalyzeSource(String analyzeSource) {
        this.analyzeSource = analyzeSource;
    }

    public void setChapterResponse(TrainingSpecialChapterResponse chapterResponse) {
        this.chapterResponse = chapterResponse;
    }

    public void setChapterInfo(TrainingChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public void setData(final Long chapterId, String chapterName, String feature, Context context) {
        this.chapterId = chapterId;
        this.context = context;
        this.chapterName = chapterName;
        this.feature = feature;
        // feature must be JSON that parses to TrainingDownloadDO; its category name is kept for
        // analytics, and the same string is later passed to addTask as the task payload.
        mCategoryName = JSON.parseObject(feature, TrainingDownloadDO.class).getCategoryName();

        // Looks up the task by business type 1 and the chapter id; a non-null report means a task
        // for this chapter is already known to the manager.
        final ReportStructure infor = DownloadManagerPro.getInstance().getTaskReport(1, chapterId);

        // With no task, the widget shows status -2 and gets a click handler; when a report exists,
        // only its own progress is shown and this method installs no handler.
        if (infor == null) {//缓存文件不存在
            DownloadProgressVO downloadProgressVO = new DownloadProgressVO(-2);
            downloadProgressVO.setBizType(1);
            downloadProgressVO.setBizId(chapterId);
            receiveData(downloadProgressVO);

            setWidgetClickListener(new WidgetClickListener() {
                @Override
                public boolean onClick(int widgetStatus) {
                    // Statuses -2 and -3 start a fresh pre-download request. Status 3 resumes an
                    // existing task and passes its downloaded length to the mobile-data prompt, or
                    // falls back to preDownload if the task is gone. Only the resume path returns
                    // true; every other status returns false.
                    switch (widgetStatus) {
                        case -2:
                        case -3:
                            preDownload();
                            break;
                        case 3:
                            ReportStructure downloadingTask = DownloadManagerPro.getInstance().getTaskReport(1, chapterId);
                            if (downloadingTask != null) {
                                // This makes the next startDownload resume rather than add a task;
                                // preDownloadResponse may still be null here, and the resume path
                                // does not read it.
                                restart = false;
                                downloadInfo(downloadingTask.downloadedLength);
                                return true;
                            } else {//如果不存在
                                preDownload();
                            }
                            break;
                    }
                    return false;
                }
            });
        } else {
            receiveData(infor.toDownloadProgressVO());
        }
    }

    /**
     * Requires setData first, because it reads chapterId and context and later feature and
     * chapterName. context must be a TuoActivity, since the progress overlay is shown and hidden
     * through that cast.
     */
    private void preDownload() {
        if (chapterId == null) return;

        // Records either a collect or a course join, never both; chapterResponse takes priority
        // when both are set.
        if (chapterResponse != null) {
            new CollectHelper(context, analyzeSource).collect(chapterResponse);
        } else if (chapterInfo != null) {
            new BehaviourCounterHelper(context).joinCourse(chapterInfo);
        }

        final TrainingChapterCache chapterCache = new TrainingChapterCache(context, chapterId);

        TrainingPreDownloadRequest request = new TrainingPreDownloadRequest();
        request.setTrainingLevelType(2);
        request.setTrainingLevelTypeId(chapterId);
        request.setUniqueId(chapterCache.getUniqueId());

        OkHttpRequestCallBack<TrainingPreDownloadResponse> callBack = new OkHttpRequestCallBack<TrainingPreDownloadResponse>(context) {
            @Override
            public void onBizSuccess(TrainingPreDownloadResponse trainingPreDownloadResponse) {
                if (trainingPreDownloadResponse != null) {
                    // Stored in the field because mobilePrompt and startDownload read it after
                    // this callback has returned.
                    preDownloadResponse = trainingPreDownloadResponse;

                    // Saves the latest URL under the prefix plus the chapter id (chapter 42 uses
                    // the key PGC_COURSE_DOWNLOAD_URL42), even when no download follows.
                    AppPreferences.setDefaultString("PGC_COURSE_DOWNLOAD_URL" + chapterId, trainingPreDownloadResponse.getDownloadUrl());

                    // A download starts only when the server flags a file update or nothing is
                    // cached; an up-to-date cache leaves the widget as it is. The cache is cleared
                    // before the URL check, so an expired resource still loses its cached copy.
                    if (trainingPreDownloadResponse.isFileUpdate() || !chapterCache.isCached()) {
                        chapterCache.clear();

                        if (!TextUtils.isEmpty(trainingPreDownloadResponse.getDownloadUrl())) {
                            // Forces a new task sized from offset 0 instead of a resume.
                            restart = true;
                            downloadInfo(0);
                        } else {
                            ToastHelper.show("课程资源过期");
                        }
                    }
                } else {
                    ToastHelper.show("当前课程不存在");
                }
            }
        };
        // Hides the overlay once the callback has run, pairing with the showProgress call just
        // before the request.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                ((TuoActivity) context).hideProgress();
            }
        });
        ((TuoActivity) context).showProgress();
        TrainingApiManager.getInstance().requestPreDownload(context, request, callBack, context);
    }

    TrainingPreDownloadResponse preDownloadResponse;

    /**
     * On a mobile connection the user must confirm first; otherwise the download starts at once.
     * currentSize is used only to size the prompt.
     */
    private void downloadInfo(long currentSize) {
        if (DeviceUtils.isMobileConnected()) {
            mobilePrompt(currentSize);
        } else {
            startDownload();
        }
    }

    private void mobilePrompt(long currentSize) {
        // Without a pre-download response the message carries no size; the resume path from the
        // click handler can reach this before any request has been made. Otherwise
        // getSizeStr(currentSize) supplies the megabyte figure.
        String message = preDownloadResponse == null ?
                "下载课程需要消耗流量" : String.format("下载课程需要消耗%sM", preDownloadResponse.getSizeStr(currentSize));

        DialogHelper2.createConfirmDialog(context, message,
                new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                        startDownload();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        // Cancelling leaves restart unchanged, so a false value set by the click
                        // handler is still in effect for the next startDownload.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void startDownload() {
        try {
            // Resume branch: the flag is restored first so that later calls add a task again;
            // feature and preDownloadResponse are not read on this path.
            if (!restart) {
                restart = true;
                restartDownload();
                return;
            }

            // Without the feature payload no task is added, and an error string from resources is
            // shown instead.
            if (StringUtils2.isEmpty(feature)) {
                ToastHelper.show(AppActivityTracker.getApplication().getString(R.string.trainingDownloadCacheInfoException));
                return;
            }

            DownloadManagerPro manager = DownloadManagerPro.getInstance();
            // Adds the task keyed by chapterId with the response's URL and file id.
            // preDownloadResponse is non-null here because restart is only true after preDownload
            // stored it. If the manager throws TaskAlreadyExistException, the catch below ignores
            // it and nothing else happens.
            manager.registerListener(listenerModerator);
            manager.addTask(
                    chapterName,
                    preDownloadResponse.getDownloadUrl(),
                    chapterId,
                    preDownloadResponse.getFileUniqueId(),
                    feature);
        } catch (TaskAlreadyExistException e) {
        }
    }

    private void analyze(String status) {
        // Events are sent only after setData has supplied a chapter name and the feature JSON held
        // a category name.
        if (chapterName == null || mCategoryName == null) return;

        AnalyticsManager.trackEvent(mContext, EventCatalog.pgcDownloadCourse,
                "CHAPTER_NAME", chapterName,
                "INSTRUMENT_CATEGORY", mCategoryName,
                "DOWNLOAD_STATUS", status);
    }
}
