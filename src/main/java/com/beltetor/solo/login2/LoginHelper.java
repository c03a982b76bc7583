/*
 * Logs the current user into the IM service and handles being forced offline. loginTencentIm
 * fetches a signature over HTTP, then loginImWithRetry logs in with the token user id. On success,
 * it applies the IM config and installs a status listener. On forced offline, that listener resets
 * analytics and the device registration, clears the local session and opens the login screen.
 * logoutIm logs out of the IM SDK and only logs the outcome.
 */
package com.beltetor.solo.login2;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.manager.IMLoginManager;
import com.beltetor.imlibrary.manager.UserStatusCallback;
import com.beltetor.imlibrary.manager.login.OperationCallback;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.welcome.iminit.IMInitializer;
import com.beltetor.solo.weex.WeexInstanceManager;

public class LoginHelper {

    public static int getUnreadCount() {
        return ApiUrlBuilder.getEnvironmentCodeB();
    }

    public static void loginTencentIm() {
        // Nothing happens for a signed-out user; no signature is requested.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        final IMLoginManager loginManager = new IMLoginManager();
        String url = ApiUrlBuilder.getSigUrl();
        OkHttpUtils.getInstance().request("GET", url, null, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object res) {
                // The response type passed as the last argument decides which object is handed
                // here.
                TencentTlsUser user = (TencentTlsUser) res;
                handleTlsUser(user);

            }

            public void handleTlsUser(TencentTlsUser user) {
                // Without a signature, the login is skipped silently.
                if (user.getSig() == null)
                    return;

                loginImWithRetry(0, user, loginManager);

            }
        }, null, ResponseTypeReferences.TencentTlsUserResult);
    }

    private static void loginImWithRetry(final int retryCount, final TencentTlsUser user, final IMLoginManager loginManager) {
        loginManager.login(String.valueOf(UserSession.getInstance().getTokenUserId()), user.getSig(), new OperationCallback() {
            @Override
            public void onSuccess() {
                Logger.d2("登录成功");

                IMLoginManager loginManagerCopy = loginManager;
                // The config is applied and the status listener registered only after a successful
                // login.
                loginManagerCopy.initConfig();
                loginManager.setUserStatusListener(new UserStatusCallback() {
                    @Override
                    public void onForceOffline() {
                        // An open private-message screen is told through ImLoginEvent before the
                        // session is torn down.
                        if (AppActivityTracker.getLastActivityClass().getName().equals(ImPrivateMessageActivity.class.getName())) {
                            EventBusUtils.post(new ImLoginEvent());
                        }
                        // Forced-offline sequence: analytics are initialised again, the device is
                        // registered again with its result ignored, the session is logged out and
                        // the cache cleared, a weex notification is sent, then the login route
                        // opens with isFromNeedLogin set.
                        AnalyticsManager.dispatchInit(AppActivityTracker.getApplication());
                        UserApi.getInstance().registerDevice(AppActivityTracker.getApplication(), new OkHttpRequestCallBack<Void>() {
                            @Override
                            public void onBizSuccess(Void res) {
                                onRegisterResult(res);
                            }

                            public void onRegisterResult(Void res) {
                            }
                        }, null);
                        NewCommonServerManager.logoutAndClearCache();
                        WeexInstanceManager.getInstance().sendTypeTwo();
                        Router.buildPostcard("/user/main_login")
                                .withBoolean("isFromNeedLogin", true)
                                .navigation();
                    }

                    @Override
                    public void onUserSigExpired() {
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d2("登录失败: code = " + code + "msg = " + desc);
                Logger.d2("retryCount: " + retryCount);
                // Only error code 6013 leads to a retry: the IM SDK is initialised again and login
                // repeats with retryCount + 1, which the log lines report; any other code ends the
                // attempt after logging.
                if (code == 6013) {
                    IMInitializer.initIM(AppActivityTracker.getApplication());
                    loginImWithRetry(retryCount + 1, user, loginManager);
                }
            }
        });
    }

    /**
     * Logs out of the IM SDK; success and failure are only written to the log.
     */
    public static void logoutIm(){
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.d2("code = " + code + " , desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Logger.d2("注销成功");
            }
        });
    }
}
