package com.beltetor.solo.utils.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltetor.solo.utils.ToastHelper;

/**
 * 电话相关的跳转：给号码发短信（打开系统短信界面，内容预先填好）。
 */
public class PhoneHelper {

    private final Context context;

    public PhoneHelper(Context context) {
        this.context = context;
    }

    public void sendSms(String phoneNumber, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", content);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showErrorToast("无法发送短信");
        }
    }
}
