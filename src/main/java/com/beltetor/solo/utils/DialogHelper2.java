/*
 * Builds the app's dialogs and returns them without calling show() on them. The generic alerts are
 * built on the custom_alert_dailog layout in the customDialogTheme style. Most overloads fill in
 * the default prompt title from R.string.dialogPromptTitle and pass nulls down to showAlertDialog
 * or one of its sibling builders. A null click listener becomes one that only dismisses on either
 * button. Two training-complete builders attach listeners that post feedback, share on the chosen
 * channel through the given ShareHelper, and log trainShare analytics events; the image variant
 * first fills a ShareImgWidgetVO, renders a QR bitmap and fetches missing icons into the app's
 * external Downloads/pic folder. The remaining methods are small factories that mostly just block
 * outside-touch dismissal.
 */
package com.beltetor.solo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.widget.ForwardType;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.CustomDialog;
import com.beltetor.solo.selfwidget.CustomTrainingCompleteDialog;
import com.beltetor.solo.selfwidget.DialogShowTools;
import com.beltetor.solo.selfwidget.DialogTipsText;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.PurseRechargeRetryDialog;
import com.beltetor.solo.view.base.fragment.waterfall.RewardDialog;
import com.beltetor.solo.view.base.fragment.waterfall.RewardTryAgainDialog;
import com.beltetor.solo.view.base.fragment.waterfall.WeixinRechargeRetryDialog;
import com.beltetor.solo.view.prop.PropDialog;
import com.beltetor.solo.view.userdetail.LevelInfDialog;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidget;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidgetVO;

import java.io.File;

/**
 * @Description : dialog管理类
 */
public class DialogHelper2 {

    /**
     * Main alert builder that most wrappers below delegate to. It copies title, message, desc,
     * confirm text, icon and desc listener straight into the dialog. Several wrappers pass null
     * for resId, desc, confirmText and the desc listener, so these setters receive null from them.
     * Outside touches never close the dialog. The Back key is not covered by
     * setCanceledOnTouchOutside, and nothing here calls setCancelable.
     */
    public static CustomAlertDialog showAlertDialog(Context context, Integer resId, final String title,
                                                     String message, String desc,
                                                     String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener,
                                                     CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        // The dialog is built on the caller's context. The title strings in some wrappers are
        // looked up elsewhere, but construction always uses this context.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(title);
        customAlertDialog.setMessageText(message);
        customAlertDialog.setDescText(desc);
        customAlertDialog.setConfirmText(confirmText);
        customAlertDialog.setIconRes(resId);
        customAlertDialog.setDescClickListener(customDescClickListener);
        // A null listener is replaced by one whose confirm and cancel both just dismiss, so the
        // buttons still close the dialog. Every CustomAlertDialog builder in this class repeats
        // this fallback.
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        // Returned unshown, so the caller must call show(). The give-up confirmation inside the
        // training dialogs does this by chaining .show() on the result.
        return customAlertDialog;
    }

    /**
     * Same layout as showAlertDialog, but the slots are mapped differently. subtitle goes into the
     * message view and message into the desc view. For example, passing subtitle "Sub" and message
     * "Body" ends with "Sub" in setMessageText and "Body" in setDescText. A caller-chosen cancel
     * label is also set.
     */
    public static CustomAlertDialog showAlertDialogWithSubtitle(Context context, Integer resId, final String title, String subtitle, String message,
                                                                 String confirmText, String cancelText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener, CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(title);
        customAlertDialog.setMessageText(subtitle);
        customAlertDialog.setDescText(message);
        customAlertDialog.setConfirmText(confirmText);
        // This builder sets the cancel button text.
        customAlertDialog.setCancelText(cancelText);
        customAlertDialog.setIconRes(resId);
        customAlertDialog.setDescClickListener(customDescClickListener);
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * Variant for styled text. Title and message are SpannableStrings set through the spannable
     * setters, so their spans reach the dialog instead of being flattened to plain strings. Desc,
     * confirm text, icon and both listeners are handled exactly as in showAlertDialog.
     */
    public static CustomAlertDialog showSpannableAlertDialog(Context context, Integer resId, SpannableString spannableTitle,
                                                              SpannableString spannableMessage, String desc, String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener, CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setSpannableTitle(spannableTitle);
        customAlertDialog.setSpannableMessage(spannableMessage);
        customAlertDialog.setDescText(desc);
        customAlertDialog.setConfirmText(confirmText);
        customAlertDialog.setIconRes(resId);
        customAlertDialog.setDescClickListener(customDescClickListener);
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * Pairs a plain-string title with a styled message. showAlertDialogWithDefaultTitleSpannable
     * uses it to put the default prompt title above a SpannableString body.
     */
    public static CustomAlertDialog showMixedAlertDialog(Context context, Integer resId, final String title,
                                                          SpannableString spannableMessage, String desc, String confirmText,
                                                          CustomAlertDialog.CustomDialogClickListener customDialogClickListener, CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(title);
        customAlertDialog.setSpannableMessage(spannableMessage);
        customAlertDialog.setDescText(desc);
        customAlertDialog.setConfirmText(confirmText);
        customAlertDialog.setIconRes(resId);
        customAlertDialog.setDescClickListener(customDescClickListener);
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {

                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * Hides the cancel button and leaves confirm as the only button. It takes no icon and no desc
     * listener. Only the button is hidden: the method makes no setCancelable call, so Back-key
     * behaviour is whatever CustomAlertDialog starts with.
     */
    public static CustomAlertDialog showNonCancelableAlertDialog(Context context, final String title, String message, String desc,
                                                                  String confirmText,
                                                                  CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCancelVisible(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(title);
        customAlertDialog.setMessageText(message);
        customAlertDialog.setDescText(desc);
        customAlertDialog.setConfirmText(confirmText);
        // The fallback still defines a dismissing onCancelClicked, as the listener interface
        // requires both callbacks.
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {


                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * Takes primitive drawable ids instead of the Integer resId used elsewhere, and also sets a
     * close icon. Here the cancel button is hidden after the icons are set. No desc text or desc
     * listener is configured.
     */
    public static CustomAlertDialog showIconAlertDialog(Context context, @DrawableRes int icon, @DrawableRes int closeIcon, final String title, String message,
                                                         String confirmText,
                                                         CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setTitleText(title);
        customAlertDialog.setMessageText(message);
        customAlertDialog.setConfirmText(confirmText);
        customAlertDialog.setIconRes(icon);
        customAlertDialog.setCloseIconRes(closeIcon);
        customAlertDialog.setCancelVisible(false);
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * Sets no title text, whatever the name suggests. Only the message and confirm label are set,
     * the cancel button is hidden, and no icon, desc or desc listener is applied.
     */
    public static CustomAlertDialog showTitledAlertDialog(Context context, String message, String confirmText,
                                                           CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customAlertDialog.setContentView(R.layout.custom_alert_dailog);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setMessageText(message);
        customAlertDialog.setConfirmText(confirmText);

        customAlertDialog.setCancelVisible(false);
        if (customDialogClickListener == null) {
            customDialogClickListener = new CustomAlertDialog.CustomDialogClickListener() {
                @Override
                public void onConfirmClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }

                @Override
                public void onCancelClicked(CustomAlertDialog customDialog) {
                    customDialog.dismiss();
                }
            };
        }
        customAlertDialog.setClickListener(customDialogClickListener);
        return customAlertDialog;
    }

    /**
     * 展示默认标题的自定义警告dialog
     *
     * @param spannableMessage 信息
     */
    public static CustomAlertDialog showAlertDialogWithDefaultTitleSpannable(Context context, Integer resId, SpannableString spannableMessage, String desc, String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener, CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        // The title is looked up through the application object from AppActivityTracker, not
        // through the context argument. Only the dialog's construction uses the given context.
        String title = AppActivityTracker.getApplication().getString(R.string.dialogPromptTitle);
        // Goes through showMixedAlertDialog, so the body keeps its spans while the default title
        // stays a plain string.
        return showMixedAlertDialog(context, resId, title, spannableMessage, desc, confirmText, customDialogClickListener, customDescClickListener);
    }

    public static CustomAlertDialog showAlertDialogWithDefaultTitleText(Context context, Integer resId, String message, String desc, String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener, CustomAlertDialog.CustomDescClickListener customDescClickListener) {
        // Same application-level title lookup as the spannable variant, with a plain message
        // passed to the main builder.
        String title = AppActivityTracker.getApplication().getString(R.string.dialogPromptTitle);
        return showAlertDialog(context, resId, title, message, desc, confirmText, customDialogClickListener, customDescClickListener);
    }

    /**
     * Resolves both string ids before building. The title is read through context and the message
     * through the application. Icon, desc, confirm text and desc listener are passed as null.
     */
    public static CustomAlertDialog showAlertDialogByResIds(Context context, int resTitleId, int resMessageId, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        String title = context.getString(resTitleId);
        String message = AppActivityTracker.getApplication().getString(resMessageId);
        return showAlertDialog(context, null, title, message, null, null, customDialogClickListener, null);
    }

    public static CustomAlertDialog showAlertDialogByResTitle(Context context, int resTitleId, String message, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Only the title comes from a resource. The message string is used as given, and the
        // remaining optional arguments are null.
        String title = context.getString(resTitleId);
        return showAlertDialog(context, null, title, message, null, null, customDialogClickListener, null);
    }

    public static CustomAlertDialog showAlertDialogDefaultTitle(Context context, String message, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Resolves to showAlertDialogByResTitle with the default prompt title, which then calls
        // showAlertDialog with nulls for icon, desc, confirm text and desc listener. Many helpers
        // in this class, including the training dialogs' give-up prompt, build on this method.
        return showAlertDialogByResTitle(context, R.string.dialogPromptTitle, message, customDialogClickListener);
    }

    /**
     * showAlertDialog has no cancel-text parameter, so the cancel label is set on the dialog it
     * returns. Despite their res prefix, resConfirm and resCancel are plain strings, not resource
     * ids.
     */
    public static CustomAlertDialog showAlertDialogWithButtons(Context context, String message, String resConfirm, String resCancel, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        CustomAlertDialog dialog = showAlertDialog(context, null,
                context.getString(R.string.dialogPromptTitle),
                message, null, resConfirm, customDialogClickListener, null);
        dialog.setCancelText(resCancel);
        return dialog;
    }

    public static CustomAlertDialog showAlertDialogWithDefaultTitleFull(Context context, String subtitle, String message,
                                                                        String confirmText, String cancelText,
                                                                        CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Here the default title is read through the given context, not through the application as
        // in the DefaultTitleText variants.
        final String title = context.getString(R.string.dialogPromptTitle);
        // Forwards subtitle and message in that order. showAlertDialogWithSubtitle then puts
        // subtitle in the message view and message in the desc view.
        return showAlertDialogWithSubtitle(context, null, title, subtitle, message, confirmText, cancelText, customDialogClickListener, null);
    }

    public static CustomAlertDialog showAlertDialogByResMessage(Context context, int resMessageId, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Both title and message come from resource ids, and the title id is fixed to the default
        // prompt title.
        return showAlertDialogByResIds(context, R.string.dialogPromptTitle, resMessageId, customDialogClickListener);
    }

    public static CustomAlertDialog showAlertDialogNoTitle(Context context, String message, String buttonString, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Passes a null title, so the title area shows whatever setTitleText makes of null.
        // buttonString becomes the confirm label.
        return showAlertDialog(context, null, null, message, null, buttonString, customDialogClickListener, null);
    }

    public static CustomAlertDialog showAlertDialogWithDefaultTitleAndMessage(Context context, final String message, final String btnText, final CustomAlertDialog.CustomDialogClickListener listener) {
        // Same result as showAlertDialogDefaultTitle, except that a confirm label can be given and
        // the title is read through the application object.
        String title = AppActivityTracker.getApplication().getString(R.string.dialogPromptTitle);
        return showAlertDialog(context, null, title, message, null, btnText, listener, null);
    }

    public static CustomAlertDialog showAlertDialogTitleMessage(Context context, final String title, final String message, final CustomAlertDialog.CustomDialogClickListener listener) {
        // Caller-supplied title and message. The confirm label and icon stay at what a null gives
        // them.
        return showAlertDialog(context, null, title, message, null, null, listener, null);
    }

    /**
     * 展示默认标题的自定义dialog
     *
     * @param message 信息
     */
    public static CustomAlertDialog showAlertDialog(Context context, String message) {
        // Shorthand with the cancel button visible and a null listener, so both buttons only
        // dismiss.
        return showAlertDialogCancelable(context, message, true);
    }

    /**
     * 展示默认标题的自定义dialog
     *
     * @param message     信息
     * @param canCancelly dialog是否可以取消
     */
    public static CustomAlertDialog showAlertDialogCancelable(Context context, String message, boolean canCancelly) {
        // Built first through showAlertDialogDefaultTitle, and then the cancel button's visibility
        // is set. With canCancelly false only the cancel button is hidden. The dialog's cancelable
        // flag is not touched here.
        CustomAlertDialog dialog = showAlertDialogDefaultTitle(context, message, null);
        dialog.setCancelVisible(canCancelly);
        return dialog;
    }

    /**
     * 展示可分享的确定对话框
     */
    public static CustomTrainingCompleteDialog showTrainingCompleteDialog(final TuoActivity activity, final TrainingChapterInfo chapter, final ShareHelper shareHelper) {
        // Text-share flow for a finished training chapter. The chapter is handed to the dialog.
        // Confirm posts feedback and then, if a channel is picked, registers analytics callbacks,
        // shares text and a link through shareHelper, and dismisses. If no channel is picked, it
        // only dismisses. Cancel does not close the dialog directly; it opens a give-up
        // confirmation.
        final CustomTrainingCompleteDialog trainingCompleteDialog = new CustomTrainingCompleteDialog(activity);

        trainingCompleteDialog.setTrainingChapterResponse(chapter);
        trainingCompleteDialog.setOnBtnClickListener(new CustomDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(final CustomDialog dialog, View view) {
                CustomTrainingCompleteDialog completeDialog = (CustomTrainingCompleteDialog) dialog;
                // Feedback is sent before any share decision, so it is posted whether or not a
                // forward channel was chosen.
                completeDialog.sendFeedBack(activity);

                final ForwardType completeForwardType = completeDialog.getCompleteForwardType();
                // A forward type value of 0 skips sharing and only dismisses. Any other value
                // shares on that type's channel.
                if (completeForwardType.getValue() != 0) {
                    // Registered before share() is called, so the outcome of this share is
                    // reported to these callbacks. Both callbacks capture chapter and
                    // completeForwardType from the surrounding confirm call.
                    shareHelper.setListener(new ShareHelper.ShareListener() {
                        @Override
                        public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                            ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                            // The event is sent only when the chapter has a category summary. The
                            // category name fills the instrument field, the course type and set
                            // name are sent empty, and the share status carries the success value.
                            // Without a category, a successful share still calls shareTraining but
                            // logs nothing.
                            if (chapter.getTrainingCategoryMiniResponse() != null) {
                                AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                        "课程类型", "",
                                        "套名称", "",
                                        "章名称", chapter.getName(),
                                        "分享渠道", completeForwardType.getForwardTypeDesc(),
                                        "分享状态", "成功");
                            }
                        }

                        @Override
                        public void onShareAborted() {
                            // Same event shape as the success path, but with the failure status
                            // value. It is sent when the share is aborted and the chapter has a
                            // category summary.
                            if (chapter.getTrainingCategoryMiniResponse() != null) {
                                AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                        "课程类型", "",
                                        "套名称", "",
                                        "章名称", chapter.getName(),
                                        "分享渠道", completeForwardType.getForwardTypeDesc(),
                                        "分享状态", "失败");
                            }
                        }
                    });

                    // Share text from the server is preferred: its picture, title and body fill
                    // the share. With no server text, the fallback sends no picture, uses the
                    // chapter name as title and ApiUrlBuilder.getShareTitle() as body. The user's
                    // typed input is passed in both cases.
                    ForwardTextResponse data = trainingCompleteDialog.getForwardTextFromServer(completeForwardType);
                    // The link is built from the chapter id and the forward type's channel, and
                    // both branches share the same URL.
                    String forwardURL = ApiUrlBuilder.getTrainingChapterShareUrl(chapter.getId(), completeForwardType.getChannel());
                    if (data != null) {
                        shareHelper.share(completeForwardType, data.getPic(), data.getTitle(), data.getText(), forwardURL, trainingCompleteDialog.getUserInput());
                    } else {
                        shareHelper.share(completeForwardType, null, chapter.getName(), ApiUrlBuilder.getShareTitle(), forwardURL, trainingCompleteDialog.getUserInput());
                    }
                    // Dismissed right after share() returns. The callbacks keep a reference to the
                    // dialog and may call shareTraining on it later.
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            // Cancel is not a plain close. It opens a default-title confirmation and leaves the
            // training dialog open until the user confirms giving up.
            @Override
            public boolean onCancelClicked(final CustomDialog dialog, View view) {
                // This nested confirmation is shown at once with show(), unlike the dialogs the
                // builders return.
                DialogHelper2.showAlertDialogDefaultTitle(activity, "确定不分享动态吗？", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customDialog) {
                        ((CustomTrainingCompleteDialog) dialog).setIsFeedback2Post(false);
                        ((CustomTrainingCompleteDialog) dialog).sendFeedBack(activity);
                        // Reached after the post flag was set to false with setIsFeedback2Post and
                        // feedback was sent, so giving up still sends feedback, with that flag
                        // off. The confirmation closes first, then the training dialog.
                        customDialog.dismiss();
                        dialog.dismiss();
                        // Logged only when the chapter has a category summary. The channel field
                        // is empty, the status carries the failure value, and an extra reason
                        // field carries the give-up value.
                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                    "课程类型", "",
                                    "套名称", "",
                                    "章名称", chapter.getName(),
                                    "分享渠道", "",
                                    "分享状态", "失败",
                                    "失败原因", "放弃");
                        }
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customDialog) {
                        // Backing out of the confirmation closes only that prompt, so the user
                        // returns to the training dialog.
                        customDialog.dismiss();
                    }
                }).show();
                // true is returned no matter what the user picks later, because that choice is
                // made in the nested dialog after this method has returned.
                return true;
            }
        });
        return trainingCompleteDialog;
    }

    /**
     * 展示可分享的确定对话框
     */
    public static CustomTrainingCompleteDialog showTrainingCompleteDialogWithShare(final TuoActivity activity, final TrainingChapterInfo chapter, final ShareHelper shareHelper, final ShareImgWidgetVO shareImgWidgetVO) {
        // Image-share version of the training-complete dialog. Confirm posts feedback and shares
        // only when a channel is picked and the dialog has an image response with a user share
        // section; otherwise it only dismisses. The share path fills shareImgWidgetVO from the
        // response, renders a QR bitmap if a QR service is routed, and makes sure the category and
        // user icons exist under Downloads/pic. It then draws the picture with ShareImgWidget and
        // shares it as a file. Cancel works the same as in showTrainingCompleteDialog.
        final CustomTrainingCompleteDialog trainingCompleteDialog = new CustomTrainingCompleteDialog(activity);

        trainingCompleteDialog.setTrainingChapterResponse(chapter);
        trainingCompleteDialog.setOnBtnClickListener(new CustomDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(final CustomDialog dialog, View view) {
                CustomTrainingCompleteDialog completeDialog = (CustomTrainingCompleteDialog) dialog;
                completeDialog.sendFeedBack(activity);

                final ForwardType completeForwardType = completeDialog.getCompleteForwardType();
                final TrainingForwardImgResponse trainingForwardImgResponse = trainingCompleteDialog.getForwardImgResponse();
                // All three conditions must hold: a non-zero forward type, a non-null image
                // response, and its user share part. Code further down reads
                // getUserShareResponse() without checking it again. If any condition fails,
                // control goes to the last else, which only dismisses.
                if (completeForwardType.getValue() != 0 && trainingForwardImgResponse != null && trainingForwardImgResponse.getUserShareResponse() != null) {
                    // Numbers become strings by concatenation with "", so an accumulated count of
                    // 12 is stored as "12". The tips text gets a "TIPS:" prefix, and the raw QR
                    // content string is stored as the QR path.
                    shareImgWidgetVO.setTips("TIPS:" + trainingForwardImgResponse.getTips());
                    shareImgWidgetVO.setTotalStudy("" + trainingForwardImgResponse.getAccumulationTrainingCount());
                    shareImgWidgetVO.setTotalTime("" + trainingForwardImgResponse.getTrainingTime());
                    shareImgWidgetVO.setCompleteClass("" + trainingForwardImgResponse.getCompletedTrainingCount());
                    shareImgWidgetVO.setQrCodePath(trainingForwardImgResponse.getQrCode());
                    shareImgWidgetVO.setUserName(trainingForwardImgResponse.getUserShareResponse().getUserNick());
                    // The QR renderer is looked up by route path through Router. The result is
                    // used only if it is a QrScanProviderService; otherwise no QR bitmap is set,
                    // and the QR string stored above is the only QR data in the value object.
                    Object service = Router.buildPostcard("/qrscan/output").navigation();
                    if (service != null && service instanceof QrScanProviderService) {
                        // Asks the service to encode the QR content at 125 by 125 and casts its
                        // Object result to Bitmap.
                        Bitmap bitmap = (Bitmap) ((QrScanProviderService) service).startQrScan(trainingForwardImgResponse.getQrCode(), 125, 125);
                        shareImgWidgetVO.setQrCodeBmp(bitmap);
                    }

                    // One helper instance serves every download below, including the second
                    // download chained inside another download's callback.
                    final OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
                    // The category icon is cached by category id and the user icon by icon_ plus
                    // the logged-in user id. For category 7 and user 1001 that gives pic/7.png and
                    // pic/icon_1001.png in the app's external Downloads directory. These are also
                    // the file names passed to downloadToDir, so a finished download is found by
                    // the exists() checks on the next share.
                    final String classIconPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic" + File.separator + shareImgWidgetVO.getCategoryId() + ".png";
                    final String userIconPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic" + File.separator + "icon_" + UserSession.getInstance().getTokenUserId() + ".png";
                    // Branches on whether the user share part has an icon URL. With a URL, each
                    // icon is reused from disk if present and otherwise downloaded. Without one,
                    // only the category icon is fetched and no user icon path is set.
                    if (StringUtils2.isNotEmpty(trainingForwardImgResponse.getUserShareResponse().getIconPath())) {

                        // The category icon is already cached, so its path is used directly and
                        // only the user icon may need fetching.
                        if (new File(classIconPath).exists()) {
                            shareImgWidgetVO.setClassIconPath(classIconPath);
                            // The user icon is missing, so it is downloaded first. Building the
                            // image, sharing and dismissing all wait for loadSuccess.
                            if (!new File(userIconPath).exists()) {
                                // Saved under the same pic folder and icon_ name that userIconPath
                                // was built from.
                                okDownloadHelper.downloadToDir(activity, trainingForwardImgResponse.getUserShareResponse().getIconPath(), activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic",
                                        "icon_" + UserSession.getInstance().getTokenUserId() + ".png", new OkDownloadHelper.FileDownloadListener() {
                                            @Override
                                            public void loadSuccess(String fileDir, String fileName) {
                                                // The precomputed userIconPath is stored instead of
                                                // fileDir and fileName from the callback. The two
                                                // match because the same folder and name were
                                                // requested.
                                                shareImgWidgetVO.setUserIconPath(userIconPath);
                                                // The widget is built only after both icon paths are
                                                // in the value object it receives.
                                                ShareImgWidget shareImgWidget = new ShareImgWidget(activity, shareImgWidgetVO);
                                                shareHelper.setListener(new ShareHelper.ShareListener() {
                                                    @Override
                                                    public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                                                        ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                    "课程类型", "",
                                                                    "套名称", "",
                                                                    "章名称", chapter.getName(),
                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                    "分享状态", "成功");
                                                        }
                                                    }

                                                    @Override
                                                    public void onShareAborted() {
                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                    "课程类型", "",
                                                                    "套名称", "",
                                                                    "章名称", chapter.getName(),
                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                    "分享状态", "失败");
                                                        }
                                                    }
                                                });
                                                // createShareFile() returns a path, which is wrapped
                                                // in a File and shared on the chosen channel. The
                                                // listener was registered just before, so this share
                                                // reports to it.
                                                shareHelper.shareImage(completeForwardType, new File(shareImgWidget.createShareFile()));

                                                // Here dismissal happens only after the download
                                                // succeeds.
                                                dialog.dismiss();
                                            }

                                            // The body is empty, so after a failed icon download
                                            // the dialog stays open and no share starts.
                                            @Override
                                            public void loadFailure(String fileDir, String fileName) {
                                            }
                                        }, null);

                            } else {
                                // Both icons are cached, so there is no download. The image is
                                // built, shared and the dialog dismissed at once.
                                shareImgWidgetVO.setUserIconPath(userIconPath);
                                final ShareImgWidget shareImgWidget = new ShareImgWidget(activity, shareImgWidgetVO);
                                shareHelper.setListener(new ShareHelper.ShareListener() {
                                    @Override
                                    public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                                        ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                    "课程类型", "",
                                                    "套名称", "",
                                                    "章名称", chapter.getName(),
                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                    "分享状态", "成功");
                                        }
                                    }

                                    @Override
                                    public void onShareAborted() {
                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                    "课程类型", "",
                                                    "套名称", "",
                                                    "章名称", chapter.getName(),
                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                    "分享状态", "失败");
                                        }
                                    }
                                });
                                shareHelper.shareImage(completeForwardType, new File(shareImgWidget.createShareFile()));
                                dialog.dismiss();
                            }

                        } else {
                            // The category icon is not cached, so it is downloaded first. The
                            // user-icon check then runs again inside loadSuccess, which can chain
                            // a second download after the first.
                            okDownloadHelper.downloadToDir(activity, trainingForwardImgResponse.getCategoryIcon(),
                                    activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic",
                                    shareImgWidgetVO.getCategoryId() + ".png", new OkDownloadHelper.FileDownloadListener() {
                                        @Override
                                        public void loadSuccess(String fileDir, String fileName) {
                                            // Here the path is built from the callback's fileDir
                                            // and fileName, which for this request gives the same
                                            // path as classIconPath.
                                            shareImgWidgetVO.setClassIconPath(fileDir + File.separator + fileName);

                                            // Same user-icon check as in the cached-category
                                            // branch, now run after the category icon exists.
                                            if (!new File(userIconPath).exists()) {
                                                okDownloadHelper.downloadToDir(activity, trainingForwardImgResponse.getUserShareResponse().getIconPath(),
                                                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic",
                                                        "icon_" + UserSession.getInstance().getTokenUserId() + ".png", new OkDownloadHelper.FileDownloadListener() {
                                                            @Override
                                                            public void loadSuccess(String fileDir, String fileName) {
                                                                // Both downloads have finished, so the value object
                                                                // now holds both icon paths.
                                                                shareImgWidgetVO.setUserIconPath(userIconPath);
                                                                ShareImgWidget shareImgWidget = new ShareImgWidget(activity, shareImgWidgetVO);
                                                                shareHelper.shareImage(completeForwardType, new File(shareImgWidget.createShareFile()));


                                                                shareHelper.setListener(new ShareHelper.ShareListener() {
                                                                    @Override
                                                                    public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                                                                        ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                                    "课程类型", "",
                                                                                    "套名称", "",
                                                                                    "章名称", chapter.getName(),
                                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                                    "分享状态", "成功");
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onShareAborted() {
                                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                                    "课程类型", "",
                                                                                    "套名称", "",
                                                                                    "章名称", chapter.getName(),
                                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                                    "分享状态", "失败");
                                                                        }
                                                                    }
                                                                });


                                                                // In this branch the dialog stays open through both
                                                                // downloads and closes only after the second
                                                                // succeeds.
                                                                dialog.dismiss();
                                                            }

                                                            // As with the other download callbacks, failure runs
                                                            // no code, so the dialog stays open.
                                                            @Override
                                                            public void loadFailure(String fileDir, String fileName) {
                                                            }
                                                        }, null);

                                            } else {
                                                // The user icon is already on disk, so only the
                                                // category download was needed.
                                                shareImgWidgetVO.setUserIconPath(userIconPath);
                                                final ShareImgWidget shareImgWidget = new ShareImgWidget(activity, shareImgWidgetVO);

                                                shareHelper.setListener(new ShareHelper.ShareListener() {
                                                    @Override
                                                    public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                                                        ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                    "课程类型", "",
                                                                    "套名称", "",
                                                                    "章名称", chapter.getName(),
                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                    "分享状态", "成功");
                                                        }
                                                    }

                                                    @Override
                                                    public void onShareAborted() {
                                                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                                    "课程类型", "",
                                                                    "套名称", "",
                                                                    "章名称", chapter.getName(),
                                                                    "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                                    "分享状态", "失败");
                                                        }
                                                    }
                                                });

                                                // The share starts after the listener is registered,
                                                // and then the dialog closes.
                                                shareHelper.shareImage(completeForwardType, new File(shareImgWidget.createShareFile()));
                                                dialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void loadFailure(String fileDir, String fileName) {
                                        }
                                    }, null);

                        }
                    } else {
                        // With no user icon URL, the category icon is downloaded without checking
                        // whether classIconPath already exists. The picture is built without a
                        // user icon path.
                        okDownloadHelper.downloadToDir(activity, trainingForwardImgResponse.getCategoryIcon(), activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic",
                                shareImgWidgetVO.getCategoryId() + ".png", new OkDownloadHelper.FileDownloadListener() {
                                    @Override
                                    public void loadSuccess(String fileDir, String fileName) {
                                        // Only the class icon path is set on this path;
                                        // setUserIconPath is never called here.
                                        shareImgWidgetVO.setClassIconPath(fileDir + File.separator + fileName);
                                        ShareImgWidget shareImgWidget = new ShareImgWidget(activity, shareImgWidgetVO);

                                        shareHelper.setListener(new ShareHelper.ShareListener() {
                                            @Override
                                            public void onShareSucceeded(Platform platform, OkHttpRequestCallBack<Long> sendCouponRequest) {
                                                ((CustomTrainingCompleteDialog) dialog).shareTraining(activity, sendCouponRequest);
                                                if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                    AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                            "课程类型", "",
                                                            "套名称", "",
                                                            "章名称", chapter.getName(),
                                                            "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                            "分享状态", "成功");
                                                }
                                            }

                                            @Override
                                            public void onShareAborted() {
                                                if (chapter.getTrainingCategoryMiniResponse() != null) {
                                                    AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                                            "课程类型", "",
                                                            "套名称", "",
                                                            "章名称", chapter.getName(),
                                                            "分享渠道", completeForwardType.getForwardTypeDesc(),
                                                            "分享状态", "失败");
                                                }
                                            }
                                        });

                                        // Shared once the single category download succeeds, then
                                        // the dialog is dismissed.
                                        shareHelper.shareImage(completeForwardType, new File(shareImgWidget.createShareFile()));
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void loadFailure(String fileDir, String fileName) {
                                    }
                                }, null);

                    }
                } else {
                    // Reached when the forward type is 0 or the image response or its user share
                    // part is missing. The dialog closes without sharing.
                    dialog.dismiss();
                }
            }

            @Override
            public boolean onCancelClicked(final CustomDialog dialog, View view) {
                // The same give-up confirmation as the text-share dialog. It is shown at once, and
                // only its confirm closes the training dialog, after sending feedback with the
                // post flag cleared.
                DialogHelper2.showAlertDialogDefaultTitle(activity, "确定不分享动态吗？", new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog customDialog) {
                        ((CustomTrainingCompleteDialog) dialog).setIsFeedback2Post(false);
                        ((CustomTrainingCompleteDialog) dialog).sendFeedBack(activity);
                        customDialog.dismiss();
                        dialog.dismiss();
                        if (chapter.getTrainingCategoryMiniResponse() != null) {
                            AnalyticsManager.dispatchEvent(activity, EventCatalog.trainShare, "乐器名称", chapter.getTrainingCategoryMiniResponse().getName(),
                                    "课程类型", "",
                                    "套名称", "",
                                    "章名称", chapter.getName(),
                                    "分享渠道", "",
                                    "分享状态", "失败",
                                    "失败原因", "放弃");
                        }
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customDialog) {
                        customDialog.dismiss();
                    }
                }).show();
                // Always true, for the same reason as in the text-share dialog: the user's choice
                // arrives later through the nested dialog.
                return true;
            }
        });
        return trainingCompleteDialog;
    }


    /**
     * Default-title prompt whose confirm starts the login screen built by
     * IntentUtils.getLoginIntent and then dismisses. Cancel only dismisses. It is returned
     * unshown, like the other alert builders.
     */
    public static CustomAlertDialog showLoginRequiredDialog(final Context context) {
        return showAlertDialogDefaultTitle(context, "请先登录后操作哦", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customDialog) {
                context.startActivity(IntentUtils.getLoginIntent(context));
                customDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customDialog) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Builds the reward dialog from price, content, request and props type name. Outside touches
     * do not close it, and the window background is made transparent.
     */
    public static RewardDialog createRewardDialog(Context context, Double price, String content, RewardRequest requestParam, String propsTypeName) {
        RewardDialog dialog = new RewardDialog(context, price, content, requestParam, propsTypeName);
        dialog.setCanceledOnTouchOutside(false);
        // The window is reached through getWindow() before the dialog is shown. A transparent
        // ColorDrawable replaces the theme's window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Plain factory: a long course id and an int user id are passed to PropDialog with no extra
     * settings.
     */
    public static PropDialog createPropDialog(Context context, long courseId, int userId) {
        return new PropDialog(context, courseId, userId);
    }

    /**
     * Retry version of the reward dialog: it takes only price and request, and blocks
     * outside-touch dismissal. Unlike createRewardDialog, it does not change the window
     * background.
     */
    public static RewardTryAgainDialog createRewardSimpleDialog(Context context, Double price, RewardRequest requestParam) {
        RewardTryAgainDialog dialog = new RewardTryAgainDialog(context, price, requestParam);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Builds the recharge retry dialog from icon, content and the pre-recharge request, and hands
     * orderCreatedListener to it. Outside touches do not close it.
     */
    public static WeixinRechargeRetryDialog createPurseRechargeDialog(Context context, String icon, String content, PursePreRechargeRequest request, WeixinRechargeRetryDialog.OrderCreatedListener orderCreatedListener) {
        WeixinRechargeRetryDialog dialog = new WeixinRechargeRetryDialog(context, icon, content, request, orderCreatedListener);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //充值成功整体提示
    public static PurseRechargeRetryDialog createPurseRechargeSuccessDialog(Context context, String orderNumber, String money, PurseRechargeSuccessRequest request) {
        // money is a String handed to the dialog as is, so any amount formatting happens before
        // this call.
        PurseRechargeRetryDialog dialog = new PurseRechargeRetryDialog(context, orderNumber, money, request);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * These info factories take only a context and apply no settings of their own.
     */
    public static LevelInfDialog createLevelInfoDialog(Context context) {
        return new LevelInfDialog(context);
    }

    public static RankingDescDialog createRankingDescDialog(Context context) {
        return new RankingDescDialog(context);
    }

    public static DialogTipsText createTipsDialog(Context context) {
        return new DialogTipsText(context);
    }

    /**
     * content is passed to the constructor unchanged.
     */
    public static DialogShowTools createShowToolsDialog(Context context, String content) {
        return new DialogShowTools(context, content);
    }

    /**
     * Loading dialog on the plain Dialog class, with the same theme as the alerts. Android
     * requires the no-title feature to be requested before setContentView, which is why that call
     * comes first. Outside touches do not close it.
     */
    public static Dialog createLoadingDialog(Context context) {
        final Dialog loading = new Dialog(context, R.style.customDialogTheme);
        loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading.setCanceledOnTouchOutside(false);
        loading.setContentView(R.layout.custom_loading_dialog);
        return loading;
    }

    public static Dialog createPlainAlertDialog(final Context context, String message, final String rightText, final String leftText
            , final PlainCustomAlertDialog.PlainDialogClickListener listener) {
        // rightText becomes the confirm label and leftText the cancel label. create() builds the
        // dialog without showing it.
        PlainCustomAlertDialog.Builder builder = new PlainCustomAlertDialog.Builder(context).setMessage(message)
                .setConfirmText(rightText).setCancelText(leftText).setCanceledOnTouchOutside(false).setClickListener(listener);
        return builder.create();
    }

    /**
     * 默认标题的确认框（未显示），同 showAlertDialogDefaultTitle
     */
    public static CustomAlertDialog createConfirmDialog(Context context, String message, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // A null listener still gives dismiss-only buttons, through the fallback in
        // showAlertDialog.
        return showAlertDialogDefaultTitle(context, message, customDialogClickListener);
    }

    /**
     * 默认标题、带说明和确认文字的对话框（未显示），同 showAlertDialogWithDefaultTitleText
     */
    public static CustomAlertDialog createCustomDialog(Context context, String message, String desc, String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // Passes a null icon and a null desc listener, so only message, desc and confirm text are
        // configured under the default title.
        return showAlertDialogWithDefaultTitleText(context, null, message, desc, confirmText, customDialogClickListener, null);
    }

    /**
     * 给定标题的对话框（未显示），同 showAlertDialog
     */
    public static CustomAlertDialog buildAlertDialog(Context context, String title, String message, String desc, String confirmText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // No icon and no desc listener are set; the title is used exactly as given.
        return showAlertDialog(context, null, title, message, desc, confirmText, customDialogClickListener, null);
    }

    /**
     * 默认标题、带副标题和两个按钮的对话框（未显示），同 showAlertDialogWithDefaultTitleFull
     */
    public static CustomAlertDialog buildConfirmDialog(Context context, String message, String subtitle, String confirmText, String cancelText, CustomAlertDialog.CustomDialogClickListener customDialogClickListener) {
        // The argument order differs from the target: message comes before subtitle here but is
        // passed after it. As a result message still ends up in the desc view and subtitle in the
        // message view.
        return showAlertDialogWithDefaultTitleFull(context, subtitle, message, confirmText, cancelText, customDialogClickListener);
    }

    public static CustomTrainingCompleteDialog createCompleteDialog(TuoActivity activity, TrainingChapterInfo chapter, ShareHelper shareHelper) {
        // Returns the text-share training dialog unshown, with the same listener wiring.
        return showTrainingCompleteDialog(activity, chapter, shareHelper);
    }

    public static CustomTrainingCompleteDialog createShareCompleteDialog(TuoActivity activity, TrainingChapterInfo chapter, ShareHelper shareHelper, ShareImgWidgetVO shareImgWidgetVO) {
        // Returns the image-share training dialog unshown. shareImgWidgetVO is filled in later,
        // when confirm runs.
        return showTrainingCompleteDialogWithShare(activity, chapter, shareHelper, shareImgWidgetVO);
    }
}
