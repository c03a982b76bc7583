package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.solo.dto.TrainingFeedBackRequest;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * 常用的确认对话框。create / get 开头的方法只创建不显示，show 开头的方法创建并显示。
 * 没有传监听的对话框点按钮只是关闭。
 */
public class DialogUtil {

    /**
     * 用户服务问题反馈页里"课程"一类的编号。
     */
    private static final int FEEDBACK_TYPE_LESSON = 8;

    /**
     * 提示先登录：确定打开登录页。
     */
    public static CustomAlertDialog createLoginDialog(final Context context) {
        return new CustomAlertDialog.CustomAlertDialogBuilder(context)
                .setTitle("温馨提示")
                .setMessage("请先登录后操作哦")
                .setClickListener(new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        context.startActivity(IntentUtils.getLoginIntent(context));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public static CustomAlertDialog getLoginDialog(Context context) {
        return createLoginDialog(context);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String title, String message,
                                                        CustomAlertDialog.CustomDialogClickListener listener) {
        CustomAlertDialog.CustomAlertDialogBuilder builder = new CustomAlertDialog.CustomAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message);
        if (listener != null) {
            builder.setClickListener(listener);
        }
        return builder.create();
    }

    public static CustomAlertDialog createConfirmDialog(Context context, String message,
                                                        CustomAlertDialog.CustomDialogClickListener listener) {
        return createConfirmDialog(context, "温馨提示", message, listener);
    }

    public static CustomAlertDialog createConfirmDialog(Context context, int messageRes,
                                                        CustomAlertDialog.CustomDialogClickListener listener) {
        return createConfirmDialog(context, context.getString(messageRes), listener);
    }

    public static CustomAlertDialog getConfirmDialog(Context context, String message,
                                                     CustomAlertDialog.CustomDialogClickListener listener) {
        return createConfirmDialog(context, message, listener);
    }

    public static CustomAlertDialog showConfirmDialog(Context context, String message,
                                                      CustomAlertDialog.CustomDialogClickListener listener) {
        CustomAlertDialog dialog = createConfirmDialog(context, message, listener);
        dialog.show();
        return dialog;
    }

    public static CustomAlertDialog showConfirmDialog(Context context, int messageRes,
                                                      CustomAlertDialog.CustomDialogClickListener listener) {
        return showConfirmDialog(context, context.getString(messageRes), listener);
    }

    /**
     * 练完一章后的对话框：显示本次的排名说明，确定后打开该章的课程反馈页。
     */
    public static CustomAlertDialog getFeedbackDialog(final Context context, long setId, final TrainingFeedBackRequest request,
                                                      String chapterName) {
        String message = request != null && request.getRankDesc() != null ? request.getRankDesc() : "完成了本章训练";
        return new CustomAlertDialog.CustomAlertDialogBuilder(context)
                .setTitle(chapterName)
                .setMessage(message)
                .setConfirmText("写反馈")
                .setCancelText("关闭")
                .setClickListener(new CustomAlertDialog.CustomDialogClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        Long chapterId = request == null ? null : request.getChapterId();
                        context.startActivity(IntentUtils.getUserFeedbackIntent(context, FEEDBACK_TYPE_LESSON, chapterId));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
