/*
 * Builds preconfigured CustomAlertDialog instances for the live plugin, plus one
 * LivePlainCustomAlertDialog. Each primary factory creates the dialog with customDialogTheme,
 * applies the custom_alert_dailog layout, and blocks closing by an outside touch. It then sets
 * whichever texts, icons and listeners it takes, and substitutes a dismiss-only listener when none
 * is given. The remaining overloads fill in defaults, mainly the dialogPromptTitle string and
 * nulls, and delegate to those primary factories. No factory calls show, so the caller must show
 * the returned dialog.
 */
package com.beltetor.solo.plugin.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.CustomAlertDialog.CustomDescClickListener;
import com.beltetor.solo.view.base.CustomAlertDialog.CustomDialogClickListener;

/**
 * @描述：弹窗工厂类
 */
public class AlertDialogFactory {

    // 主要方法封装

    /**
     * 创建一个弹窗对象
     *
     * @param context           上下文环境
     * @param iconRes           图片
     * @param title             标题
     * @param message           内容
     * @param desc              描述
     * @param confirmText       确定
     * @param clickListener     监听
     * @param descClickListener 描述点击监听
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog createDialog(Context context,
                                                  Integer iconRes,
                                                  String title,
                                                  String message,
                                                  String desc,
                                                  String confirmText,
                                                  CustomDialogClickListener clickListener,
                                                  CustomDescClickListener descClickListener) {
        // This construction sequence is repeated in every primary factory below. A change to the
        // theme, the layout or the outside-touch rule must be made in each copy.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        // The layout is applied before any text, icon or listener setter runs, and every factory
        // here uses this same layout.
        customDialog.setContentView(R.layout.custom_alert_dailog);
        // A touch outside the dialog does not close it.
        customDialog.setCanceledOnTouchOutside(false);
        // Title and message use the plain-text setters. createSpannableDialog and
        // createMixedDialog use the spannable setters instead.
        customDialog.setTitleText(title);
        customDialog.setMessageText(message);
        customDialog.setDescText(desc);
        customDialog.setConfirmText(confirmText);
        // iconRes is an Integer and may be null; the resource-based and message-only overloads
        // pass null here.
        customDialog.setIconRes(iconRes);
        // May be null; every overload below except createDialogWithTitle passes null.
        customDialog.setDescClickListener(descClickListener);
        // A null listener is replaced by a fresh default whose confirm and cancel handlers both
        // just dismiss. A supplied listener replaces that default entirely, so none of the default
        // dismiss calls run. For example, createDialogWithTitleOnly(ctx, "T", "M", null) ends here
        // with the dismiss-only default.
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        // Returned unshown; the caller decides when to show it.
        return customDialog;
    }

    /**
     * 创建三个按钮的弹窗对象
     *
     * @param context           上下文环境
     * @param iconRes           图片
     * @param title             标题
     * @param message           内容
     * @param desc              描述
     * @param confirmText       确定
     * @param cancelText        取消
     * @param clickListener     监听
     * @param descClickListener 描述点击监听
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog createDialogWithNeutral(Context context,
                                                             Integer iconRes,
                                                             String title,
                                                             String message,
                                                             String desc,
                                                             String confirmText,
                                                             String cancelText,
                                                             CustomDialogClickListener clickListener,
                                                             CustomDescClickListener descClickListener) {
        // Identical to createDialog except that the cancel button's text is also set from
        // cancelText. createDialogWithTitleAndButtons is the only overload that reaches this
        // method.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTitleText(title);
        customDialog.setMessageText(message);
        customDialog.setDescText(desc);
        customDialog.setConfirmText(confirmText);
        customDialog.setCancelText(cancelText);
        customDialog.setIconRes(iconRes);
        customDialog.setDescClickListener(descClickListener);
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }

    /**
     * 创建一个支持富文本的弹窗对象
     *
     * @param context           上下文环境
     * @param iconRes           图片
     * @param title             标题
     * @param message           内容
     * @param desc              描述
     * @param confirmText       确定
     * @param clickListener     监听
     * @param descClickListener 描述点击监听
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog createSpannableDialog(Context context,
                                                           Integer iconRes,
                                                           SpannableString title,
                                                           SpannableString message,
                                                           String desc,
                                                           String confirmText,
                                                           CustomDialogClickListener clickListener,
                                                           CustomDescClickListener descClickListener) {
        // Title and message are both SpannableString and go to the spannable setters, while desc
        // and confirm text stay plain strings.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setSpannableTitle(title);
        customDialog.setSpannableMessage(message);
        customDialog.setDescText(desc);
        customDialog.setConfirmText(confirmText);
        customDialog.setIconRes(iconRes);
        customDialog.setDescClickListener(descClickListener);
        // Same null-listener fallback as createDialog: both buttons just dismiss.
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }

    /**
     * 有标题但是支持内容富文本的弹窗
     *
     * @param context           上下文
     * @param iconRes           图片标题
     * @param title             标题
     * @param message           内容
     * @param desc              描述
     * @param confirmText       确定
     * @param clickListener     点击监听
     * @param descClickListener 描述点击
     */
    public static CustomAlertDialog createMixedDialog(Context context,
                                                       Integer iconRes,
                                                       String title,
                                                       SpannableString message,
                                                       String desc,
                                                       String confirmText,
                                                       CustomDialogClickListener clickListener,
                                                       CustomDescClickListener descClickListener) {
        // Pairs a plain-text title with a spannable message; createDialogWithSpannableTitle
        // delegates here.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTitleText(title);
        customDialog.setSpannableMessage(message);
        customDialog.setDescText(desc);
        customDialog.setConfirmText(confirmText);
        customDialog.setIconRes(iconRes);
        customDialog.setDescClickListener(descClickListener);
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }

    /**
     * 创建一个不可取消的弹窗
     *
     * @param context           上下文
     * @param title             标题
     * @param message           内容
     * @param desc              描述
     * @param confirmText       确定
     * @param clickListener     监听事件
     */
    public static CustomAlertDialog createNonCancelableDialog(Context context,
                                                               String title,
                                                               String message,
                                                               String desc,
                                                               String confirmText,
                                                               CustomDialogClickListener clickListener) {
        // Unlike createDialog, this sets no icon and no desc listener, and it hides the cancel
        // button.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCancelVisible(false);
        // Hiding the cancel button and blocking outside touches is all this factory does to limit
        // closing; setCancelable is not called.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTitleText(title);
        customDialog.setMessageText(message);
        customDialog.setDescText(desc);
        customDialog.setConfirmText(confirmText);
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }

    /**
     * 创建弹框 图标 + 标题 + 内容
     */
    public static CustomAlertDialog createDialogWithIcon(Context context,
                                                          @DrawableRes int iconRes,
                                                          @DrawableRes int closeIconRes,
                                                          String title,
                                                          String message,
                                                          String confirmText,
                                                          CustomDialogClickListener clickListener) {
        // Takes primitive int icon resources, so null cannot be passed for either icon. It adds a
        // close icon, hides the cancel button, and sets no desc text or desc listener.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setTitleText(title);
        customDialog.setMessageText(message);
        customDialog.setConfirmText(confirmText);
        customDialog.setIconRes(iconRes);
        // Only this factory sets a close icon. No separate callback is registered for it;
        // clickListener, or the default, is the only listener set.
        customDialog.setCloseIconRes(closeIconRes);
        customDialog.setCancelVisible(false);
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }

    /**
     * 创建最简单的仅有一条文本消息信息的弹窗
     *
     * @param context       上下文
     * @param message       消息文本
     * @param confirmText   确定按钮文本
     * @param clickListener 确定点击事件
     */
    public static CustomAlertDialog createSimpleDialog(Context context,
                                                        String message,
                                                        String confirmText,
                                                        CustomDialogClickListener clickListener) {
        // The barest variant: message and confirm text only, with no title, icon or desc, and the
        // cancel button hidden.
        CustomAlertDialog customDialog = new CustomAlertDialog(context, R.style.customDialogTheme);
        customDialog.setContentView(R.layout.custom_alert_dailog);
        customDialog.setCanceledOnTouchOutside(false);
        // No title setter is called, so the title stays as the layout and CustomAlertDialog leave
        // it.
        customDialog.setMessageText(message);
        customDialog.setConfirmText(confirmText);
        customDialog.setCancelVisible(false);
        customDialog.setClickListener(clickListener == null ? new CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                customAlertDialog.dismiss();
            }
        } : clickListener);
        return customDialog;
    }


    // 重载的创建方法 以调用上面的主要方法.

    /**
     * 创建一个有图片和标题的弹窗
     *
     * @param context           上下文
     * @param iconRes           图像标题
     * @param message           消息内容
     * @param desc              描述内容
     * @param confirmText       确认
     * @param clickListener     点击监听
     * @param descClickListener 描述点击监听
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog createDialogWithSpannableTitle(Context context,
                                                                    Integer iconRes,
                                                                    SpannableString message,
                                                                    String desc,
                                                                    String confirmText,
                                                                    CustomDialogClickListener clickListener,
                                                                    CustomDescClickListener descClickListener) {
        // The title is always the plain dialogPromptTitle string. The SpannableString argument
        // becomes the message, passed on through createMixedDialog.
        String title = context.getString(R.string.dialogPromptTitle);
        return createMixedDialog(context, iconRes, title, message, desc, confirmText, clickListener, descClickListener);
    }

    /**
     * 创建一个有图片和标题的弹窗
     *
     * @param context           上下文
     * @param iconRes           图像标题
     * @param message           消息内容
     * @param desc              描述内容
     * @param confirmText       确认
     * @param clickListener     点击监听
     * @param descClickListener 描述点击监听
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog createDialogWithTitle(Context context,
                                                           Integer iconRes,
                                                           String message,
                                                           String desc,
                                                           String confirmText,
                                                           CustomDialogClickListener clickListener,
                                                           CustomDescClickListener descClickListener) {
        // Uses the same default title, with a plain-text message routed to createDialog.
        String title = context.getString(R.string.dialogPromptTitle);
        return createDialog(context, iconRes, title, message, desc, confirmText, clickListener, descClickListener);
    }

    /**
     * Gets custom alert dialog from resources.
     * 使用资源获取弹窗
     */
    public static CustomAlertDialog createDialogFromResources(Context context,
                                                              int titleRes,
                                                              int messageRes,
                                                              CustomDialogClickListener clickListener) {
        // Both ids are resolved with getString, so each must name an existing string resource or
        // Resources.NotFoundException is thrown.
        String title = context.getString(titleRes);
        String message = context.getString(messageRes);
        // Icon, desc, confirm text and desc listener are all passed as null. What the dialog shows
        // for them is left to CustomAlertDialog's setters.
        return createDialog(context, null, title, message, null, null, clickListener, null);
    }

    /**
     * Gets custom alert dialog with title including strings.xml and message.
     * 获取以Strings.xml 和 message 为标题的窗口
     */
    public static CustomAlertDialog createDialogFromResId(Context context,
                                                          int titleRes,
                                                          String message,
                                                          CustomDialogClickListener clickListener) {
        // Like createDialogFromResources, but only the title comes from a resource; the message is
        // used as given.
        String title = context.getString(titleRes);
        return createDialog(context, null, title, message, null, null, clickListener, null);
    }

    /**
     * Gets custom alert dialog with a default title including strings.xml and message.
     * 只使用消息获取以默认标题为标题的窗口
     */
    public static CustomAlertDialog createDialogWithMessage(Context context,
                                                            String message,
                                                            CustomDialogClickListener clickListener) {
        // Resolves to createDialog through createDialogFromResId, with dialogPromptTitle as the
        // title and null for icon, desc, confirm text and desc listener.
        return createDialogFromResId(context, R.string.dialogPromptTitle, message, clickListener);
    }

    /**
     * 创建一个带有标题的对话框，带有扩展参数
     *
     * @param context       上下文
     * @param message       内容
     * @param desc          描述
     * @param confirmText   确定
     * @param clickListener 点击监听
     */
    public static CustomAlertDialog createDialogWithTitleMessage(Context context,
                                                                 String message,
                                                                 String desc,
                                                                 String confirmText,
                                                                 CustomDialogClickListener clickListener) {
        // Like createDialogWithTitle but with no icon and no desc listener.
        String title = context.getString(R.string.dialogPromptTitle);
        return createDialog(context, null, title, message, desc, confirmText, clickListener, null);
    }

    /**
     * 创建一个带有标题的对话框，带有3个按钮的
     *
     * @param context       上下文
     * @param message       内容
     * @param desc          描述
     * @param confirmText   确定
     * @param cancelText    取消
     * @param clickListener 点击监听
     */
    public static CustomAlertDialog createDialogWithTitleAndButtons(Context context,
                                                                    String message,
                                                                    String desc,
                                                                    String confirmText,
                                                                    String cancelText,
                                                                    CustomDialogClickListener clickListener) {
        String title = context.getString(R.string.dialogPromptTitle);
        // The only overload that reaches createDialogWithNeutral, and so the only one that sets
        // cancel button text.
        return createDialogWithNeutral(context, null, title, message, desc, confirmText, cancelText, clickListener, null);
    }

    /**
     * 使用内容创建一个弹窗以及监听
     *
     * @param context       上下文
     * @param messageRes    内容资源
     * @param clickListener 监听点击
     */
    public static CustomAlertDialog createDialogWithTitleRes(Context context,
                                                             int messageRes,
                                                             CustomDialogClickListener clickListener) {
        // Title and message both come from string resources, so messageRes must be a string id.
        return createDialogFromResources(context, R.string.dialogPromptTitle, messageRes, clickListener);
    }

    /**
     * 使用内容创建一个弹窗以及监听
     *
     * @param context       上下文
     * @param message       内容
     * @param confirmText   确定
     * @param clickListener 监听
     */
    public static CustomAlertDialog createDialogWithoutTitle(Context context,
                                                             String message,
                                                             String confirmText,
                                                             CustomDialogClickListener clickListener) {
        // The title is null, as are the icon, desc and desc listener.
        return createDialog(context, null, null, message, null, confirmText, clickListener, null);
    }

    /**
     * 创建一个有默认的标题的弹出
     *
     * @param context       上下文
     * @param message       内容文本
     * @param confirmText   确定文本
     * @param clickListener 回调
     */
    public static CustomAlertDialog createDialogWithDefaultTitle(Context context,
                                                                 String message,
                                                                 String confirmText,
                                                                 CustomDialogClickListener clickListener) {
        // Makes the same call as createDialogWithTitleMessage with desc set to null.
        return createDialog(context, null, context.getString(R.string.dialogPromptTitle), message, null, confirmText, clickListener, null);
    }

    /**
     * 只有标题和内容，
     *
     * @param context       上下文
     * @param title         标题
     * @param message       内容
     * @param clickListener 点击监听
     */
    public static CustomAlertDialog createDialogWithTitleOnly(Context context,
                                                              String title,
                                                              String message,
                                                              CustomDialogClickListener clickListener) {
        // The confirm text is null here, unlike createDialogWithDefaultTitle, so the confirm
        // button shows whatever CustomAlertDialog sets for null.
        CustomAlertDialog customAlertDialog =
                AlertDialogFactory.createDialog(context, null, title, message, null, null, clickListener, null);
        return customAlertDialog;
    }


    /**
     * 获取一个快速的提示对象
     *
     * @param context 所在的context
     * @param message 提醒的内容
     * @return 返回一个CustomAlertDialog对象
     */
    public static CustomAlertDialog createQuickDialog(Context context,
                                                      String message) {
        // A shortcut for createCancelableDialog with the cancel button visible and the
        // dismiss-only default listener.
        return createCancelableDialog(context, message, true);
    }

    /**
     * 获取一个可取消的提示对象
     *
     * @param context    所在的context
     * @param message    提醒的内容
     * @param cancelable 取消按钮是否出现
     * @return 返回一个CustomAlertDialog对象
     */
    public static CustomAlertDialog createCancelableDialog(Context context,
                                                           String message,
                                                           boolean cancelable) {
        // Traced for createQuickDialog(ctx, "Saved"): createDialogWithMessage passes a null
        // listener to createDialogFromResId. That method calls createDialog with dialogPromptTitle
        // as the title and "Saved" as the message, and the null listener becomes the dismiss-only
        // default.
        CustomAlertDialog customAlertDialog = AlertDialogFactory.createDialogWithMessage(context, message, null);
        // Applied after construction, so it overrides whatever cancel visibility createDialog
        // left. Passing false hides the cancel button.
        customAlertDialog.setCancelVisible(cancelable);
        return customAlertDialog;
    }

    /**
     * 创建直播的简单弹窗
     */
    public static Dialog createLivePlainDialog(Context context, String title, String confirmValue, String cancelValue,
                                               final LivePlainCustomAlertDialog.ButtonListener listener){
        // Unlike the other factories, this uses the LivePlainCustomAlertDialog builder and returns
        // a plain Dialog. The title argument is set as the dialog message, and a null listener is
        // passed through with no dismiss-only default.
        Dialog dialog = new LivePlainCustomAlertDialog.Builder(context).setDialogMessage(title)
                .setConfirmText(confirmValue).setCancelText(cancelValue)
                .setCanceledOnTouchOutside(false).setButtonListener(listener).build();
        return dialog;
    }
}
