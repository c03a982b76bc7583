/*
 * A single shared holder, created on the first getInstance call, keeps state beyond one training
 * screen: the current set id, the chapter info and the feedback request built when training
 * finishes. showCompleteDialog turns these into a completion dialog. Offline it builds a plain
 * dialog; online it builds a share dialog with a filled share model. One share helper is reused
 * across activities.
 */
package com.beltetor.solo.plugin.pgc.play;

import android.app.Activity;
import android.content.ContextWrapper;

import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.selfwidget.CustomTrainingCompleteDialog;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidgetVO;

public class TrainingSessionHolder {
    private static TrainingSessionHolder instance;
    private CustomTrainingCompleteDialog completeDialog;
    private ShareImgWidgetVO shareVO;
    private ShareHelper shareHelper;
    private TrainingFeedBackRequest feedBackRequest;
    private TrainingChapterInfo chapterInfo;
    /**
     * Read into analytics events and the completion request; stays 0 until setSetId is called.
     */
    private long setId = 0L;

    public static TrainingSessionHolder getInstance() {
        if (instance == null) {
            instance = new TrainingSessionHolder();
        }
        return instance;
    }

    public TrainingFeedBackRequest getFeedBackRequest() {
        return feedBackRequest;
    }

    public void setFeedBackRequest(TrainingFeedBackRequest feedBackRequest) {
        this.feedBackRequest = feedBackRequest;
    }

    public void showCompleteDialog(TuoActivity activity) {
        // A dialog still showing on this activity is kept. One left behind by an earlier,
        // destroyed activity is replaced.
        if (completeDialog != null && completeDialog.isShowing()
                && ((ContextWrapper) completeDialog.getContext()).getBaseContext() == activity) {
            return;
        }
        // The share model is created once and reused, so fields set by an earlier call remain.
        if (shareVO == null) {
            shareVO = new ShareImgWidgetVO();
        }
        TrainingChapterInfo info = getChapterInfo();
        // Nothing is built unless both chapter info and a feedback request are set.
        if (info != null && feedBackRequest != null) {
            if (!DeviceUtils.isNetworkConnected(activity)) {
                // Offline, the plain completion dialog is used and the share model is left
                // untouched.
                completeDialog = DialogHelper2.createCompleteDialog(activity, info, getShareHelper(activity));
                // In both branches the category id is overwritten with the id from the chapter's
                // category response, replacing the value set earlier on the request.
                feedBackRequest.setCategoryId(info.getTrainingCategoryMiniResponse().getId());
                completeDialog.setFeedBackRequest(feedBackRequest);
            } else {
                feedBackRequest.setCategoryId(info.getTrainingCategoryMiniResponse().getId());
                shareVO.setCategoryId(info.getTrainingCategoryMiniResponse().getId());
                shareVO.setClassTypeName(info.getTrainingCategoryMiniResponse().getName());
                shareVO.setClassName(info.getName());
                completeDialog = DialogHelper2.createShareCompleteDialog(activity, info,
                        getShareHelper(activity), shareVO);
                completeDialog.setFeedBackRequest(feedBackRequest);
            }
            // The dialog is built and stored even when the activity is not visible, but it is
            // shown only while the activity is visible.
            if (activity.isCurrentActivityVisible && !completeDialog.isShowing()) {
                completeDialog.show();
            }
        }
    }

    public ShareHelper getShareHelper(Activity activity) {
        // Created once and attached to the activity passed in on each call. Later calls return
        // that same helper.
        if (shareHelper == null) {
            shareHelper = new ShareHelper();
        }
        shareHelper.attachActivity(activity);
        return shareHelper;
    }

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public TrainingChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(TrainingChapterInfo chapterInfo) {
        this.chapterInfo = chapterInfo;
    }
}
