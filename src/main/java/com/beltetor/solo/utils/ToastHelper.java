/*
 * Shows short on-screen messages in several custom layouts. Three Toast objects, for icon, big and
 * text messages, are built lazily from the application context and then reused. While one of them
 * is still on screen, a new request for it is dropped rather than queued. Only the icon path posts
 * itself to the main thread; the other methods run on the calling thread. The big toast is shared
 * by the title-only and icon variants, so each one resets the icon visibility it needs.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;

import java.lang.reflect.Field;

/**
 * 程序里4类不同的多样式提示框
 * 1、默认通用提示框 showToast
 * 2、成功提示框带图标 showSuccessToast
 * 3、错误提示框带图标 showErrorToast
 * 4、支付后提示图标+两行串 showIconBigToast
 */
public class ToastHelper {

    /**
     * Reused across calls, and built on the main thread inside the runnable that showIconToast
     * posts.
     */
    private static Toast iconToast;
    /**
     * Shared by showBigToast and showIconBigToast, so its view state and duration carry over
     * between them.
     */
    private static Toast bigToast;
    private static Toast textToast;

    /**
     * A plain system toast, created fresh on each call with the given context and never cached.
     */
    public static void showToast(Context appcontext, String text) {
        Toast.makeText(appcontext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(final String msg) {
        showIconToast(R.drawable.toast_error_icon, msg);
    }

    public static void showSuccessToast(final String msg) {
        showIconToast(R.drawable.toast_success_icon, msg);
    }

    /**
     * Payment results use the big toast with an icon and a fixed title; content becomes the detail
     * line.
     */
    public static void showPaySuccessToast(String content) {
        showIconBigToast(R.drawable.pay_success_toast, "支付成功", content);
    }

    public static void showPayFailureToast(String content) {
        showIconBigToast(R.drawable.pay_failure_toast, "支付失败", content);
    }

    public static void showPointExchangeSuccess(Context context, String content) {
        // The title comes from the passed context's string resources, and content goes in the
        // detail line.
        showIconBigToast(R.drawable.pay_success_toast, context.getResources().getString(R.string.pointExchangeSuccess), content);
    }

    public static void showPointExchangeFailure(Context context, String content) {
        showIconBigToast(R.drawable.pay_failure_toast, context.getResources().getString(R.string.pointExchangeFailure), content);
    }

    public static void showWithdrawSuccess(Context context, String content) {
        showIconBigToast(R.drawable.pay_success_toast, context.getResources().getString(R.string.withdrawSuccess), content);
    }

    public static void showWithdrawFailure(Context context, String content) {
        showIconBigToast(R.drawable.pay_failure_toast, context.getResources().getString(R.string.withdrawFailure), content);
    }

    public static void showRewardSuccess(String content) {
        showIconBigToast(R.drawable.pay_success_toast, "打赏成功", content);
    }

    public static void showRewardFailure(String content) {
        showIconBigToast(R.drawable.pay_failure_toast, "打赏失败", content);
    }

    public static void showRechargeFailure(String content) {
        showIconBigToast(R.drawable.pay_failure_toast, "充值失败", content);
    }

    public static void showRechargeSuccess(String content) {
        showIconBigToast(R.drawable.pay_success_toast, "充值成功", content);
    }

    public static void showConnectionClosed() {
        // Shows a title only, with an empty detail line and short duration.
        showBigToast("本次连线结束", "", false);
    }

    public static void showTitleToast(String msg) {
        showBigToast(msg, "", false);
    }

    public static void showTitleToastTimed(String msg, boolean timeLong) {
        showBigToast(msg, "", timeLong);
    }

    private static void showIconToast(@DrawableRes final int drawableId, final String msg) {
        // Posting to the main looper lets callers use this from background threads, because the
        // toast is created and updated on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iconToast == null) {
                    iconToast = new Toast(AppActivityTracker.getApplication());//创建一个Toast
                    View view = LayoutInflater.from(AppActivityTracker.getApplication()).inflate(R.layout.custom_tost, null);
                    iconToast.setView(view);
                    iconToast.setGravity(Gravity.CENTER, 0, 0);
                }
                // While the cached view is still shown, the new message is ignored, so two quick
                // showErrorToast calls display only the first.
                if (!iconToast.getView().isShown()) {//判断是否显示状态
                    ((ImageView) iconToast.getView().findViewById(R.id.iv_toast_icon)).setImageResource(drawableId);
                    ((TextView) iconToast.getView().findViewById(R.id.tv_toast_msg)).setText(msg);
                    iconToast.show();
                }
            }
        });
    }

    private static void showBigToast(final String msg, final String detail, final boolean timeLong) {
        if (bigToast == null) {
            bigToast = new Toast(AppActivityTracker.getApplication());
            View view = LayoutInflater.from(AppActivityTracker.getApplication()).inflate(R.layout.custom_bigtoast, null);
            bigToast.setView(view);
            bigToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (!bigToast.getView().isShown()) {
            ((TextView) bigToast.getView().findViewById(R.id.tv_toastTitle)).setText(StringUtils2.toSafeString(msg));
            ((TextView) bigToast.getView().findViewById(R.id.tv_toastMsg)).setText(detail);
            // Hidden here because showIconBigToast may have left the icon visible on the shared
            // view.
            bigToast.getView().findViewById(R.id.iv_toast_icon).setVisibility(View.GONE);
            // Duration is set only here; showIconBigToast keeps whatever was last set, which for a
            // new Toast is LENGTH_SHORT.
            bigToast.setDuration(timeLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            bigToast.show();
        }
    }

    public static void showIconBigToast(@DrawableRes int drawableId, String msg, String detail) {
        if (bigToast == null) {
            bigToast = new Toast(AppActivityTracker.getApplication());
            View view = LayoutInflater.from(AppActivityTracker.getApplication()).inflate(R.layout.custom_bigtoast, null);
            bigToast.setView(view);
            bigToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (!bigToast.getView().isShown()) {
            // Made visible again because showBigToast hides the icon on the same view.
            bigToast.getView().findViewById(R.id.iv_toast_icon).setVisibility(View.VISIBLE);
            ((ImageView) bigToast.getView().findViewById(R.id.iv_toast_icon)).setImageResource(drawableId);
            ((TextView) bigToast.getView().findViewById(R.id.tv_toastTitle)).setText(StringUtils2.toSafeString(msg));
            ((TextView) bigToast.getView().findViewById(R.id.tv_toastMsg)).setText(detail);
            bigToast.show();
        }
    }

    public static void showTextToast(final String msg) {
        showTextToastTimed(msg, false);
    }

    public static void showTextToastTimed(final String msg, boolean replace) {
        if (textToast == null) {
            textToast = new Toast(AppActivityTracker.getApplication());
            View view = LayoutInflater.from(AppActivityTracker.getApplication()).inflate(R.layout.custom_text_toast, null);
            textToast.setView(view);
            textToast.setGravity(Gravity.CENTER, 0, 0);
        }
        // With replace true, the text is updated and show is called even while the toast is on
        // screen; showTextToast passes false.
        if (replace || !textToast.getView().isShown()) {
            ((TextView) textToast.getView().findViewById(R.id.tv_toast_content)).setText(msg);
            textToast.show();
        }
    }

    /**
     * 通过反射设置Toast的显示动画为浮动样式
     */
    public static void setFloatingAnimation(Toast toast) {
        if (toast != null) {
            try {
                // Reaches into the Toast's private mTN object and its mParams window parameters.
                // getPrivateField throws when a field is absent, and any exception is printed and
                // ignored, which leaves the default animation in place.
                Object mTN = getPrivateField(toast, "mTN");
                if (mTN != null) {
                    Object mParams = getPrivateField(mTN, "mParams");
                    if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.floatPoint;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the error only when is is true and returns is unchanged, so a caller can write if
     * (showErrorIf(cond, msg)) return;.
     */
    public static boolean showErrorIf(boolean is, String msg) {
        if (is) {
            showErrorToast(msg);
        }
        return is;
    }

    private static Object getPrivateField(Object obj, String field) throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Object rlt = null;
        if (obj != null && !TextUtils.isEmpty(field)) {
            // getDeclaredField looks only at fields declared by the object's exact class, not
            // inherited ones, and throws NoSuchFieldException when none matches. A null object or
            // an empty name returns null before this step.
            Field declaredField = obj.getClass().getDeclaredField(field);
            if (declaredField != null) {
                declaredField.setAccessible(true);
                rlt = declaredField.get(obj);
            }
        }
        return rlt;
    }

    public static void showShareCancelled(Context context) {
        ToastHelper.showToast(context, "取消分享");
    }

    /**
     * Routes to the plain system toast, while show(String) below uses the custom text toast.
     */
    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(String text) {
        showTextToast(text);
    }

    public static void showSuccess(Context context, String text) {
        showSuccessToast(text);
    }

    public static void showError(Context context, String text) {
        showErrorToast(text);
    }
}
