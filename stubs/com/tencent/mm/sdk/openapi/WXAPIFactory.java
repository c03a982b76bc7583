// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk; not served), used here for WeChat Pay only.
// WeChat Pay can't be reached here. When the WeChat app is on the device (package com.tencent.mm), a
// payment request is answered as WeChat answers: it opens the app's entry screen
// (<package>.wxapi.WXPayEntryActivity) with its answer, by default that the user left the payment
// (unpaid). Only a test's own call may set another answer, as the WeChat app would give it.
// Without the WeChat app nothing is sent.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    private static volatile int answer = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    /** Sets what the next payments answer (a BaseResp.ErrCode); ERR_USER_CANCEL: the user leaves every payment. */
    public static void answerWith(int errCode) {
        answer = errCode;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || !req.checkArgs() || !wechatOnDevice(context)) {
                    return false;
                }
                Intent entry = new Intent();
                entry.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                entry.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                entry.putExtra(ERR_CODE, answer);
                entry.putExtra(PREPAY_ID, ((PayReq) req).prepayId);
                context.startActivity(entry);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static boolean wechatOnDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
