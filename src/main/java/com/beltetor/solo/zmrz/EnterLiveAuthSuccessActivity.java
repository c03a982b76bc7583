/*
 * Shows the outcome of the identity check that arrives through route /user/zhima_identify, reading
 * the result from the biz_content JSON extra. On a pass, the finish button POSTs biz_no to the
 * check URL, then reloads the user's profile. It then posts CertSuccessEvent so ZMCertActivity
 * closes, stores the profile in UserSession, opens the live start route and finishes. On a failure
 * it routes back to ZMCertActivity with a false result flag and finishes at once.
 */
package com.beltetor.solo.zmrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

@Route(path = "/user/zhima_identify")
public class EnterLiveAuthSuccessActivity extends LiveActionBar {

    @Autowired
    String biz_content;
    @Autowired
    String sign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_enter_live_auth_success);
        setCenterText("主播认证");
        hidLeftImage();

        // biz_content must be a JSON object holding a biz_no string and a passed boolean; for
        // example passed true wires the finish button, and passed false takes the else branch.
        JSONObject bizContentObject = JSON.parseObject(biz_content);
        final String bizNo = bizContentObject.getString("biz_no");
        final boolean result = bizContentObject.getBoolean("passed");
        if (result) {
            findViewById(R.id.bt_enter_live_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportToServerAndStartLive(bizNo);
                }
            });
        } else {
            // CLEAR_TOP removes activities above an existing ZMCertActivity in the task, and that
            // screen's processAuthData then sees the false EXTRA_AUTH_RESULT and shows the retry
            // dialog.
            Router
                    .buildPostcard("/user/identify")
                    .withBoolean(ZMCertActivity.EXTRA_AUTH_RESULT, result)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Only reachable after a pass; the reply carries no data, so a successful response on its own
     * triggers the profile reload.
     */
    private void reportToServerAndStartLive(final String bizNo) {
        OkHttpRequestCallBack bizCallBack = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                onReportSuccess(data);
            }

            //data==null
            public void onReportSuccess(Void data) {
                // Fetches the current token user's profile again, so UserSession holds the
                // server's copy after the check has been reported.
                UserApi.getInstance().fetchUserProfileWithDefault(
                        EnterLiveAuthSuccessActivity.this, UserSession.getInstance().getTokenUserId(),
                        new OkHttpRequestCallBack<UserProfile>() {
                            @Override
                            public void onBizSuccess(UserProfile data) {
                                onProfileLoaded(data);
                            }

                            public void onProfileLoaded(UserProfile profile) {
                                // The event goes out before this activity finishes, so
                                // ZMCertActivity, still registered beneath it, closes as well.
                                EventBusUtils.post(new CertSuccessEvent());
                                UserSession.getInstance().setProfile(profile, true);
                                Router.navigateTo("/live/entertainment_start");
                                EnterLiveAuthSuccessActivity.this.finish();
                            }
                        },
                        EnterLiveAuthSuccessActivity.this);
            }
        };
        String url = ApiUrlBuilder.getCheckSesameAuthUrl(bizNo);
        // No request body is sent: bizNo travels inside the URL, and the response is parsed as a
        // void result.
        OkHttpUtils.getInstance().request("POST", url, null, bizCallBack, null, ResponseTypeReferences.VoidResult);
    }


}
