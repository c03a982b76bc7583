package com.beltetor.solo.manager;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.utils.ResultCallback;

/**
 * Sign-up and the third-party account check of the first generation, sent through UserApi.
 */
public class UserInfoManager2 {

    private static UserInfoManager2 instance;

    public static UserInfoManager2 getInstance() {
        if (instance == null) {
            instance = new UserInfoManager2();
        }
        return instance;
    }

    public void register(CreateUserRequest request, ResultCallback<OAuthUserResponse> callback) {
        UserApi.getInstance().registerUser(AppActivityTracker.getApplication(), ResultCallbackAdapter.wrap(callback), request);
    }

    /**
     * Whether the third-party account already has a user; unionIdCheck marks the WeChat retry by
     * unionid and travels as the callback's user tag.
     */
    public void checkSocialAccount(CreateUserRequest request, ResultCallback<Boolean> callback, boolean unionIdCheck) {
        UserApi.getInstance().checkUserRegistered(request, ResultCallbackAdapter.wrap(callback), unionIdCheck);
    }
}
