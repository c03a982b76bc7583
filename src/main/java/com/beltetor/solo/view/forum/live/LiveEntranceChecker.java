/*
 * Two static checks run before entering or starting a live session. checkLiveStatus asks the live
 * API whether the user may start a broadcast. A status that blocks it gets a dialog, possibly
 * after a second request, and any other status routes to the start page. checkOngoingLive reads
 * the course ids that AppPreferences keeps for unfinished sessions and offers to reenter each one,
 * clearing each id once its dialog is answered. showConfirmDialog is the shared two-button dialog
 * that starts a prepared intent on confirm.
 */
package com.beltetor.solo.view.forum.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.EntertainmentCheckResponse;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;

/**
 * 直播入口检查工具
 * LiveEntranceChecker.checkOngoingLive  检查是否存在直播中的课程
 * LiveEntranceChecker.checkLiveStatus   检查是否能开播
 */
public class LiveEntranceChecker {

    public static final void checkLiveStatus(Activity activity) {
        // The success callback casts the response to EntertainmentCheckResponse, so the request
        // must return that type.
        LiveApiClient.getInstance().createEntertainmentCheck(activity, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object response) {
                handleStatus((EntertainmentCheckResponse) response);
            }

            public void handleStatus(EntertainmentCheckResponse response) {

                // Only the four listed codes show dialogs; every other status falls to the default
                // branch.
                switch (response.getStatus()) {
                    case 7543:
                        // 未完成实名认证
                        showConfirmDialog(activity, "为了保证您在直播中收益及财产安全，需要实名认证后才能开播哦~",
                                "去认证",
                                IntentUtils.getIdentifyIntent(activity, RoutePaths.getFullUrl() + "/user/zhima_identify"));
                        break;
                    case 7544:
                        // 2级以上用户才能开播
                        showConfirmDialog(activity, "2级以上用户才能开播哟~",
                                "查看等级",
                                IntentUtils.getUserLevelSystemIntent(activity));
                        break;
                    case 7545:
                        // 直播正在进行中，先根据bizId请求LiveBase
                        LiveApiClient.getInstance().getLiveBase(activity, response.getBizId(), new OkHttpRequestCallBack() {
                            @Override
                            public void onBizSuccess(Object response) {
                                enterLive((LiveBaseResponse) response);
                            }

                            public void enterLive(LiveBaseResponse baseResponse) {
                                showConfirmDialog(activity, "您的直播正在进行中！",
                                        "进入直播间",
                                        IntentUtils.getEntertainmentIntent(activity, baseResponse));
                            }

                            @Override
                            public void onSystemFailure(String code, String errorMsg) {
                                super.onSystemFailure(code, errorMsg);
                                ToastHelper.showTitleToast("网络错误");
                            }
                        }, activity);

                        break;
                    case 7546:
                        // 被禁播了
                        new PlainCustomAlertDialog.Builder(activity)
                                .setMessage("由于你在直播中存在违规问题，已被管理员禁播，有疑问请联系小帮手。")
                                .setCanceledOnTouchOutside(false)
                                .setCancelVisible(false)
                                .setConfirmText("好的")
                                .setClickListener(new PlainCustomAlertDialog.SimpleDialogListener())
                                .create().show();
                        break;
                    default:
                        // Any status other than the four above, as a number, goes straight to the
                        // start-live route with no dialog.
                        Router.navigateTo("/live/entertainment_start");

                }
            }


            @Override
            public void onSystemFailure(String code, String errorMsg) {
                // A failed check shows a toast and logs the error, and shows no dialog and no
                // navigation.
                super.onSystemFailure(code, errorMsg);
                ToastHelper.showTitleToast("网络错误");
                Logger2.log("LiveCheckUtil -> ", "errorMsg: " + errorMsg);
            }
        }, activity);
    }


    private static final void showConfirmDialog(final Activity activity, String msg, String confirmText, final Intent intent) {
        // Touching outside is disabled, so the user must choose a button. Confirm dismisses the
        // dialog and then starts the intent; cancel only dismisses.
        new PlainCustomAlertDialog.Builder(activity)
                .setMessage(msg)
                .setConfirmText(confirmText)
                .setCancelText("取消")
                .setCanceledOnTouchOutside(false)
                .setClickListener(new PlainCustomAlertDialog.PlainDialogClickListener() {
                    @Override
                    public void onConfirmClick(PlainCustomAlertDialog alertDialog) {
                        alertDialog.dismiss();
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(PlainCustomAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }).create().show();
    }


    public static final void checkOngoingLive(final Context context) {
        // The two checks are independent, so when both ids are stored, two dialogs are shown.
        if (AppPreferences.getLivingCourseId(context) != null) {
            DialogHelper2.showAlertDialogWithDefaultTitleAndMessage(context, "直播课还在直播中..", "进入直播", new CustomAlertDialog.CustomDialogClickListener() {

                @Override
                public void onConfirmClicked(CustomAlertDialog alertDialog) {

                    // The id is read again through the application context, and cleared after the
                    // activity starts, so each stored course is offered at most once.
                    context.startActivity(IntentUtils.getTeacherEntryCourseIntent(context, AppPreferences.getLivingCourseId(AppActivityTracker.getApplication())));
                    AppPreferences.clearLivingCourseId();
                    alertDialog.dismiss();

                }

                @Override
                public void onCancelClicked(CustomAlertDialog alertDialog) {
                    AppPreferences.clearLivingCourseId();
                    alertDialog.dismiss();
                }
            }).show();
        }


        if (AppPreferences.getLivingEntertainCourseId(context) != null) {
            DialogHelper2.showAlertDialogWithDefaultTitleAndMessage(context, "Live还在进行中..", "进入直播", new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog alertDialog) {

                    // The request is asynchronous: the id is cleared and the dialog dismissed
                    // right after it is sent. The live room opens only if the response succeeds,
                    // and no failure handler is overridden here.
                    LiveApiClient.getInstance().getLiveBase(context, AppPreferences.getLivingEntertainCourseId(AppActivityTracker.getApplication()),
                            new OkHttpRequestCallBack() {
                                public void enterLive(LiveBaseResponse baseResponse) {
                                    context.startActivity(IntentUtils.getEntertainmentIntent(context, baseResponse));
                                }

                                @Override
                                public void onBizSuccess(Object response) {
                                    enterLive((LiveBaseResponse) response);
                                }
                            }, this);
                    AppPreferences.clearLivingEntertainCourseId();

                    alertDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog alertDialog) {
                    // Cancel also clears the id, so the same session is not offered again.
                    AppPreferences.clearLivingEntertainCourseId();
                    alertDialog.dismiss();
                }
            }).show();
        }
    }

}
