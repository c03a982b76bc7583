/*
 * Wraps the community post actions (like, favourite, course join and removal, user follow) around
 * the manager singletons. Each action sends a request and, on business success, announces the
 * change through an event bus or a callback. The Context given to the constructor is used for most
 * requests and for the lazily built prop dialog, and releaseResources cancels requests issued with
 * it. Course join and removal also update the passed TrainingChapterInfo's participate status in
 * place before posting a TrainingSelectionEvent.
 */
package com.beltetor.solo.plugin.community.detail.util;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.UserRelationship;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.TrainingSelectionEvent;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.ActionCallback;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.helper.BaseContextHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.prop.PropDialog;

import de.greenrobot.event.EventBus;

public class BehaviourCounterHelper extends BaseContextHelper {

    public enum BehaviourType {
        postPraise,
    }

    private Context context;

    /**
     * Created on the first startCounting call and kept afterwards; it is null until then, so
     * getDialog may return null.
     */
    private PropDialog loadingDialog;

    public BehaviourCounterHelper(Context context) {
        this.context = context;
    }

    /**
     * 帖子点赞
     * @param isPraise               当前帖子是否已经点赞
     * @param postsId                帖子id
     * @param fromPostsId            奖励贴来源
     */
    public void togglePraise(final boolean isPraise, final long postsId, String fromPostsId) {
        togglePraise(isPraise, postsId, fromPostsId, null);
    }

    /**
     * isPraise is the current state: false sends a like and true sends an unlike. With a callback,
     * success reports the new state (true after a like, false after an unlike) and no event is
     * posted; without one, a PostCounterEvent with code 1 for like or 2 for unlike is posted
     * instead.
     */
    public void togglePraise(final boolean isPraise, final long postsId, String fromPostsId, final ActionCallback<Boolean> callback) {
        if (!UserSession.getInstance().isLoggedIn()) {
            // Only logged-out users get the analytics path recorded; the request is sent either
            // way.
            AnalyticsManager.addPath("点赞");
        }
        if (!isPraise) {
            PostManager.getInstance().likePost(context, new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void result) {
                    if (callback != null) {
                        callback.onCallback(true);
                    } else {
                        EventBusUtils.post(new PostCounterEvent(postsId, 1));
                    }
                }
            }, postsId, null, fromPostsId);
        } else {
            PostManager.getInstance().unlikePost(context, new OkHttpRequestCallBack<Void>() {
                @Override
                public void onBizSuccess(Void result) {
                    if (callback != null) {
                        callback.onCallback(false);
                    } else {
                        EventBusUtils.post(new PostCounterEvent(postsId, 2));
                    }
                }
            }, postsId, null, fromPostsId);
        }
    }
    

    /**
     * 收藏/取消收藏
     * @param isCollect 当前帖子是否已经收藏
     */
    public void toggleFavorite(boolean isCollect, final Context activityContext, final long postsId) {
        // isCollect false collects, then posts code 6 with a success toast; true cancels, then
        // posts code 7 with a plain toast. Only the collect branch overrides the failure callbacks
        // to show an error toast. These requests use activityContext rather than the constructor's
        // context.
        if (!isCollect) {
            PostManager.getInstance().collectPost(activityContext, new OkHttpRequestCallBack<Void>(activityContext) {
                @Override
                public void onBizSuccess(Void result) {
                    EventBus.getDefault().post(new PostCounterEvent(postsId, 6));
                    ToastHelper.showSuccess(activityContext, "收藏成功");
                }

                @Override
                public void onBizFailure(TuoResult errorResult) {
                    ToastHelper.showErrorToast("收藏失败");
                }

                @Override
                public void onSystemFailure(String errorCode, String errorMsg) {
                    ToastHelper.showErrorToast("收藏失败");
                }
            }, postsId);
        } else {
            PostManager.getInstance().cancelCollectPost(activityContext, new OkHttpRequestCallBack<Void>(activityContext) {
                @Override
                public void onBizSuccess(Void result) {
                    ToastHelper.show(activityContext, "已取消收藏");
                    EventBusUtils.post(new PostCounterEvent(postsId, 7));
                }
            }, postsId);
        }
    }

    public void startCounting(long postId) {
        // The dialog is built once, with the postId of the first call; later calls with a
        // different postId reuse that same dialog.
        if(loadingDialog == null) {
            loadingDialog = DialogHelper2.createPropDialog(context, postId, 2);
        }

        // Checking isShowing first keeps repeated calls from showing the dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public PropDialog getDialog() {
        return loadingDialog;
    }

    public void releaseResources() {
        // Cancels pending requests registered under the constructor's context through OkHttpUtils.
        OkHttpUtils.getInstance().cancel(context);
    }

    /**
     * 参与课程
     */
    public void joinCourse(final TrainingChapterInfo trainingChapterInfo) {
        // A null chapter is ignored.
        if (trainingChapterInfo == null) return;
        // Without braces, this condition guards the whole saveWatchRecord call: the request goes
        // out only when the status is null or 0, so an already joined chapter does nothing.
        if (trainingChapterInfo.getParticipateStatus() == null || trainingChapterInfo.getParticipateStatus() == 0)
        TrainingApiManager.getInstance().saveWatchRecord(context,trainingChapterInfo.getTrainingCategoryMiniResponse().getId(), 2, trainingChapterInfo.getId(),new OkHttpRequestCallBack<Long>() {

            @Override
            public void onBizSuccess(Long result) {
                // The status is set to 1 locally so that a later removeCourse passes its guard
                // without reloading the chapter.
                trainingChapterInfo.setParticipateStatus(1);
                TrainingSelectionEvent selectionEvent = new TrainingSelectionEvent();
                // The event carries position 2 and the chapter id, with selected true for joining;
                // removeCourse sends the same shape with selected false.
                selectionEvent.position = 2;
                selectionEvent.id = trainingChapterInfo.getId();
                selectionEvent.selected = true;

                EventBusUtils.post(selectionEvent);
                if (callback != null) {
                    callback.onChanged();
                }
                ToastHelper.showSuccessToast("参与成功！现在您可以在课程主页看到本课程");
            }

            @Override
            public void onBizFailure(TuoResult errorResult) {
                super.onBizFailure(errorResult);
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                super.onSystemFailure(errorCode, errorMsg);
            }
        });
    }

    public void removeCourse(final TrainingChapterInfo trainingChapterInfo) {
        // Only a chapter with a non-null, non-zero status can be removed; any other returns before
        // a dialog is shown.
        if (trainingChapterInfo.getParticipateStatus() == null || trainingChapterInfo.getParticipateStatus() == 0) return;
        DialogHelper2.showAlertDialogDefaultTitle(context, "是否将此课程从课程主页中移除？", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                // Removal goes through saveLearnRecord, with the same category id, 2 and chapter
                // id arguments as the join request.
                TrainingApiManager.getInstance().saveLearnRecord(context, trainingChapterInfo.getTrainingCategoryMiniResponse().getId(), 2, trainingChapterInfo.getId(), new OkHttpRequestCallBack<Long>() {

                    @Override
                    public void onBizSuccess(Long result) {
                        // Resetting the status to 0 lets joinCourse's guard accept this chapter
                        // again. Unlike a join, a removal shows no toast.
                        trainingChapterInfo.setParticipateStatus(0);
                        TrainingSelectionEvent selectionEvent = new TrainingSelectionEvent();
                        selectionEvent.position = 2;
                        selectionEvent.id = trainingChapterInfo.getId();
                        selectionEvent.selected = false;
                        EventBusUtils.post(selectionEvent);
                        if (callback != null) {
                            callback.onChanged();
                        }

                    }

                    @Override
                    public void onBizFailure(TuoResult errorResult) {
                        super.onBizFailure(errorResult);
                    }

                    @Override
                    public void onSystemFailure(String errorCode, String errorMsg) {
                        super.onSystemFailure(errorCode, errorMsg);
                    }
                });
                // The dialog closes right after the request is started, without waiting for its
                // result.
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        }).show();

    }

    /**
     * 关注用户
     *
     * @param relationship
     * @param userNick
     * @param userId
     */
    public void followUser(UserRelationship relationship, String userNick, final Long userId, String pageName) {
        // A null userId returns without sending any request.
        if (userId == null) {
            return;
        }
        // BOTH or FOLLOWING sends an unfollow and posts UserIdCountEvent with 1; null, NONE or
        // FOLLOWER sends a follow and posts 0. Any other relationship value sends nothing.
        if (relationship == UserRelationship.BOTH || relationship ==UserRelationship.FOLLOWING) {
            UserApi.getInstance().unfollowUserById(context, UserSession.getInstance().getTokenUserId(), userId, new OkHttpRequestCallBack<Void>() {

                @Override
                public void onBizSuccess(Void result) {
                    EventBusUtils.post(new UserIdCountEvent(userId, 1));
                }
            },context,pageName);
        } else if (relationship == null  ||relationship == UserRelationship.NONE || relationship == UserRelationship.FOLLOWER) {
            UserApi.getInstance().followUserWithRelation(context, UserSession.getInstance().getTokenUserId(), userId, userNick, new OkHttpRequestCallBack<Void>() {

                @Override
                public void onBizSuccess(Void result) {
                    EventBusUtils.post(new UserIdCountEvent(userId, 0));
                }
            },context,pageName);
        }
    }
}
