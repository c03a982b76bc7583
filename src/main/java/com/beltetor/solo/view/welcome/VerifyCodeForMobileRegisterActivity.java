/*
 * Provides login by SMS code through the hooks of VerifyCodeMobileBaseActivity. Once the number
 * has been checked, a code is sent, whatever the check answered. checkVerifyCode then logs in with
 * the mobile number and the code. A returning user who has a password gets the auth response saved
 * to UserSession, and the screen finishes with RESULT_OK. Any other user is routed to the
 * registration page with a CreateUserRequest filled from the server's profile and the mobile
 * number.
 */
package com.beltetor.solo.view.welcome;

import android.widget.Toast;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

@Description(name = "【登录注册】手机验证码登录")
public class VerifyCodeForMobileRegisterActivity extends VerifyCodeMobileBaseActivity {

    @Override
    public String setTitle() {
        return "验证码登录";
    }

    @Override
    public void customPage() {
        hideActionBar();
        showAccountActionBar();
    }

    @Override
    public void afterExistChecked(Boolean response) {
        // The exists answer is ignored: known numbers and new numbers both get a code, and new
        // users are sent on to registration after login.
        sendVerificationCode();
    }

    @Override
    public void checkVerifyCode(final String mobile) {
        String verifyCode = getCodeText();
        // Exactly six characters are required; shorter or longer input stops before any request is
        // made.
        if (verifyCode.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each callback path below hides the progress again.
        showProgress();

        userInfoManager.loginWithVerificationCode(this, mobile, verifyCode, new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object o) {
                handleAuthResult((OAuthUserResponseV1) o);
            }

            private void handleAuthResult(OAuthUserResponseV1 authResponse) {
                hideProgress();

                // A null response only hides the progress and leaves the user on this screen.
                if (authResponse == null) {
                    return;
                }

                if (authResponse.isHasPw()) {
                    /**
                     * 已有老用户登录
                     * */
                    UserSession.getInstance().saveAuthResponse(authResponse);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    /**
                     * 新用户 跳转到注册用户名
                     * */
                    CreateUserRequest createUserRequest = new CreateUserRequest();

                    // The profile fields are copied only when the server sent user info; otherwise
                    // the request carries just the phone fields set below.
                    if (authResponse.getUserInfo() != null) {
                        createUserRequest.setUserNick(authResponse.getUserInfo().getUserNick());
                        createUserRequest.setIconPath(authResponse.getUserInfo().getIconPath());
                        createUserRequest.setSex(authResponse.getUserInfo().getSex());
                        createUserRequest.setProvince(authResponse.getUserInfo().getProvince());
                        createUserRequest.setCity(authResponse.getUserInfo().getCity());
                        createUserRequest.setLat(authResponse.getUserInfo().getLat());
                        createUserRequest.setLng(authResponse.getUserInfo().getLng());
                    }
                    // The mobile number serves as both the bound phone and the account number of
                    // the new account.
                    createUserRequest.setBoundPhone(mobile);
                    createUserRequest.setAccountNo(mobile);

                    Router.buildPostcard("/user/regist")
                            .withSerializable("createRequestInfo", createUserRequest)
                            .navigation();
                    // Finishes without calling setResult, so the caller gets RESULT_CANCELED from
                    // this screen.
                    finish();
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                hideProgress();
            }

            @Override
            public void onSystemFailure(String failReason, String exceptionReason) {
                super.onSystemFailure(failReason, exceptionReason);
                hideProgress();
            }
        }, this);
    }

    @Override
    public void afterCheckSuccess(String mobile, String code) {
        //不需要事件分发，因为直接登录成功
    }

    @Override
    public String setLoginTitle() {
        return "登录";
    }
}
