/*
 * Concrete training-plan screen that uses ChapterSelectTab, MomentTab and DescTab as its left,
 * center and right tabs, plus a more menu that offers quitting when the user participates. Tapping
 * join sends a join request. Its success, or failure status 8001, updates chapter statuses in
 * place, hides the join button and posts a set update on the event bus. Quitting marks the set
 * exited, posts an update, then opens the set again through a new intent and finishes this screen.
 * Login-change and content-refresh events refetch the detail, and feedback events set support
 * flags on matching feedback entries.
 */
package com.beltetor.solo.view.training.trainingplan;

import android.view.Gravity;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.TrainingChapterResponse;
import com.beltetor.solo.dto.TrainingFeedBackResponse;
import com.beltetor.solo.event.ContentRefreshEvent;
import com.beltetor.solo.event.FeedBackEvent;
import com.beltetor.solo.event.LoginChangeEvent;
import com.beltetor.solo.event.MiniSetUpdateEvent;
import com.beltetor.solo.manager.TrainingManager;
import com.beltetor.solo.selfwidget.TrainingForwardPopup;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.StatisticsUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;

public class TrainingPlanActivity extends TrainingActivity {
    /**
     * Built on the first tap of the more button and reused after that, so its options reflect
     * participation at that first tap.
     */
    private TrainingForwardPopup trainingLessonForwardPopup;
    private ChapterSelectTab trainingChapterSelectTab;
    private DescTab trainingDescTab;

    private MomentTab trainingMomentTab;

    /**
     * A new instance replaces this one on every join attempt.
     */
    private BizCallback<ArrayList<TrainingChapterResponse>> joinCallBack;

    private BizCallback<Long> quitCallback;

    @Override
    protected void initView() {
        super.initView();
        // Created in initView, which runs from onCreate, so it exists before the quit option can
        // appear.
        quitCallback = new BizCallback<Long>(this) {

            @Override
            public void onBizSuccess(Long data) {
                handleQuitSuccess(data);
            }

            public void handleQuitSuccess(Long data) {
                // The local response is marked exited before the update event is built from it, so
                // the posted data carries the new state.
                trainingDetailResponse.exitSet();

                EventBusUtils.post(new MiniSetUpdateEvent(2, trainingDetailResponse.setResp2setMiniResp()));

                trainingLessonForwardPopup.dismissPopup();
                PreferenceUtils.saveSetId(TrainingPlanActivity.this, trainingDetailResponse.getId());//把课程ID存起来

                // This screen is replaced by a new set screen for the same id, opened before this
                // one finishes.
                startActivity(IntentFactory.getTrainingSetIntent(TrainingPlanActivity.this, trainingDetailResponse.getId()));
                finish();
            }
        };
        // Hides the progress shown when the quit was confirmed.
        quitCallback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {


            @Override
            public void onAfterCallback() {
                hideProgress();

            }
        });

    }

    @Override
    TrainingTabDataProvider getLeftTabDataProvider() {
        if (trainingChapterSelectTab == null) {
            trainingChapterSelectTab = new ChapterSelectTab();
        }
        return trainingChapterSelectTab;
    }

    @Override
    TrainingTabDataProvider getCenterTabDataProvider() {
        // Logged each time hasReceivedData fetches the providers, not when the tab is tapped;
        // trainingDetailResponse is already set at that point.
        StatisticsUtils.logEvent(this, 66, trainingDetailResponse.getName());
        if (trainingMomentTab == null) {
            trainingMomentTab = new MomentTab();
        }
        return trainingMomentTab;
    }

    @Override
    TrainingTabDataProvider getRightTabDataProvider() {
        // Tab instances are created once and reused, so a refetch re-inits and refills the same
        // objects.
        if (trainingDescTab == null) {
            trainingDescTab = new DescTab();
        }


        if (trainingDetailResponse != null) {//统计
            StatisticsUtils.logEvent(this, 63, trainingDetailResponse.getName());
        }
        return trainingDescTab;
    }

    private void initJoinCallBack() {
        joinCallBack = new BizCallback<ArrayList<TrainingChapterResponse>>(this) {
            @Override
            public void onBizSuccess(ArrayList<TrainingChapterResponse> data) {
                handleJoinSuccess(data);
            }

            public void handleJoinSuccess(ArrayList<TrainingChapterResponse> data) {
                trainingDetailResponse.joinSet();
                finishJoin(data);
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // The failure body is cast to a chapter list. Status 8001 marks the set as
                // participating and runs the same finishing steps as a success; any other status
                // falls through to the base failure handling.
                ArrayList<TrainingChapterResponse> currentChapterList = (ArrayList<TrainingChapterResponse>) tuoResult.getRes();
                if (tuoResult.getStatus() == 8001) {//此时已参与
                    trainingDetailResponse.setIsParticipate(true);
                    finishJoin(currentChapterList);
                } else {
                    super.onBizFailure(tuoResult);
                }
            }

            private void finishJoin(ArrayList<TrainingChapterResponse> data) {
                updateChapterStatus(data);
                updateJoinUi();
            }

            // Pairs chapters by position, so mData must be no longer than the current list, and a
            // chapter whose id differs at the same position keeps its old status. Example: current
            // [A,B,C] and received [A,X] update A only.
            private void updateChapterStatus(ArrayList<TrainingChapterResponse> mData) {
                ArrayList<TrainingChapterResponse> currentChapterList = trainingDetailResponse.getChapterInfos();
                int size = mData.size();
                for (int i = 0; i < size; i++) {//用mData中的状态更新当前章节的状态
                    TrainingChapterResponse currentChapter = currentChapterList.get(i);
                    TrainingChapterResponse receiveChapter = mData.get(i);
                    if (currentChapter.getId().equals(receiveChapter.getId())) {
                        currentChapterList.get(i).setStatus(mData.get(i).getStatus());
                    }
                }
            }

            private void updateJoinUi() {
                btn_join.setVisibility(View.GONE);
                EventBusUtils.post(new MiniSetUpdateEvent(1, trainingDetailResponse.setResp2setMiniResp()));

                trainingFragment.notifyDataSetChangedWithoutHeader();
            }

        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already handled the back, bar and tab views; the join button is
        // handled only here, after ClickUtil's check passes.
        if (ClickUtil.isValidClick() && v == btn_join) {//防止快速点击
            if (trainingDetailResponse == null) {
                return;
            }
            StatisticsUtils.logEvent(this, 60, trainingDetailResponse.getName());
            wannaPlay();
        }
    }

    private void wannaPlay() {
        // Joining requires login; without it a login dialog is shown and no request is sent.
        if (!TuoApplication.instance.isLoggedIn()) {//未登录的情况下显示登录提示框
            DialogUtil.createLoginDialog(this).show();
            return;
        }
        initJoinCallBack();
        TrainingManager.getInstance().joinTraining(TrainingPlanActivity.this, trainingDetailResponse.getId(), joinCallBack);
    }


    @Override
    protected void barRightClick() {//右上角的更多
        if (trainingDetailResponse == null) {
            return;
        }
        if (trainingLessonForwardPopup == null) {
            trainingLessonForwardPopup = new TrainingForwardPopup(this, trainingDetailResponse, 1, trainingDetailResponse.getId());
            // The quit option is added only if the user participated when the popup was first
            // built.
            if (trainingDetailResponse.getIsParticipate()) {
                trainingLessonForwardPopup.addOption("退出课程", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.createConfirmDialog(TrainingPlanActivity.this, R.string.dialogExitClassMsg,
                                new CustomAlertDialog.CustomDialogClickListener() {

                                    @Override
                                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                        // The progress stays up until quitCallback's
                                        // after-callback listener hides it.
                                        showProgress("", "正在退出训练", false);
                                        TrainingManager.getInstance().quitTraining(TrainingPlanActivity.this, trainingDetailResponse.getId(), quitCallback);

                                    }

                                    @Override
                                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                                        customAlertDialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }
        trainingLessonForwardPopup.showPopup(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected String[] currentTag() {
        // Order matters: title first, then the left, center and right tab labels, as initView
        // indexes them.
        return new String[]{"训练计划", "选择章节", "训练动态", "训练说明"};
    }

    @Override
    protected int barRightRes() {
        return R.drawable.more_white;
    }

    //<editor-fold desc="接受各种回调">
    boolean needRefresh;

    public void onEvent(LoginChangeEvent event) {
        // Resetting to 0 lets hasReceivedData's changeTab(TAB_LEFT) pass its inequality check, so
        // the left tab is redrawn even if it was already selected; load-more and reload are
        // ignored until the response arrives.
        currentTab = 0;
        doRequest();
    }

    public void onEvent(FeedBackEvent event) {//评论的点赞状态有变化
        // Only batch events of type 2 are handled. In each entry, type 0 sets support, type 1
        // clears it, and other types are skipped; needRefresh records any match, so the list
        // redraws at most once per batch.
        if (event.type == 2) {
            needRefresh = false;
            int eventSize = event.eventList.size();
            for (int i = 0; i < eventSize; i++) {
                FeedBackEvent singleEvent = event.eventList.get(i);
                int eventType = singleEvent.type;
                long feedBackId = singleEvent.feedBackId;
                switch (eventType) {
                    case 0:
                        handlePraise(true, feedBackId);
                        break;
                    case 1:
                        handlePraise(false, feedBackId);
                        break;
                    default:
                }
            }
            if (needRefresh) {
                trainingFragment.notifyDataSetChangedWithoutHeader();
            }
        }
    }

    /**
     * Sets the support flag on the first feedback entry with the given id; it reads
     * trainingDetailResponse, which must already be set.
     */
    private void handlePraise(boolean support, long objectId) {
        ArrayList<TrainingFeedBackResponse> fbList = trainingDetailResponse.getTrainingFeedBackResponseList();
        int size = fbList.size();
        for (int i = 0; i < size; i++) {
            TrainingFeedBackResponse fbResponse = fbList.get(i);
            long feedBackId = fbResponse.getId();
            if (feedBackId == objectId) {
                fbResponse.isSupport(support);
                needRefresh = true;
                break;
            }
        }
    }

    public void onEvent(ContentRefreshEvent event) {
        // Same reset and refetch as for a login change.
        currentTab = 0;
        doRequest();
    }
    //</editor-fold>
}
