/*
 * Wraps the app's user, follow, login and account HTTP calls around one shared OkHttpUtils client.
 * Each public method builds a URL through ResStringUtil, picks a verb and a TypeReference, and
 * hands the caller's callback and cancel tag to OkHttpUtils.request. The current user's profile is
 * also cached in preferences: getUserDetail writes it back on success for the logged-in user, and
 * the local readers serve that cache, refreshing it in the background when it is missing or older
 * than five minutes.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.query.LocationQuery;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton; all callers reach it through getInstance.
 */
public class NewUserInfoManager {
    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    /**
     * Marked volatile so the double-checked locking below never hands another thread a partly
     * built instance.
     */
    public static volatile NewUserInfoManager instance;

    /**
     * Checks once without the lock for speed and again under the class lock, so two racing threads
     * still create only one instance.
     */
    public static NewUserInfoManager getInstance() {
        if (instance == null) {
            synchronized (NewUserInfoManager.class) {
                if (instance == null) {
                    instance = new NewUserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Anonymous subclass so fastjson keeps the nested generic type when it parses a list of
     * outlines; the search, fans and followings calls share it.
     */
    public static final TypeReference<TuoResult<ArrayList<UserOutlineResponse>>> userOutlineResponseListTypeRef = new TypeReference<TuoResult<ArrayList<UserOutlineResponse>>>() {
    };

    /**
     * Plain GET; every search filter goes into the URL, so no body is sent.
     */
    public void searchUserInfo(Context ctx, SearchQuery query, final OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack, Object cancelTag) {

        String userInfoStr = ResStringUtil.getRecommendUsersServer(ctx, query);
        okHttpUtils.request("GET", userInfoStr, null, callBack, cancelTag, userOutlineResponseListTypeRef);

    }

    /**
     * Swaps the stored refresh token for a new token set; any failure, business or transport,
     * sends the user to the login screen.
     */
    public void refreshToken(final Context ctx) {

        String server = ResStringUtil.getLoginStr(ctx.getApplicationContext());

        HashMap<String, String> params = new HashMap<String, String>();
        // With no logged-in user there is no refresh token to send, so it goes straight to login
        // and makes no request.
        if (TuoApplication.instance.getAuthUser() == null) {
            IntentUtils.requireLoginNavigate();
            return;
        }
        // The token is read before logout is called on the next lines, while the current auth user
        // is still the source.
        String refreshToken = TuoApplication.instance.getAuthUser().getOAuth2AccessToken().getRefresh_token();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        TuoApplication.instance.logout();

        OkHttpRequestCallBack<OAuthUserResponse> callback = new OkHttpRequestCallBack<OAuthUserResponse>(ctx) {
            @Override
            public void onBizSuccess(OAuthUserResponse data) {
                TuoApplication.instance.setAuthUser(data);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                IntentUtils.requireLoginNavigate();
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                IntentUtils.requireLoginNavigate();
            }
        };
        // No cancel tag is given, so the request is not tied to any screen's cancellation.
        okHttpUtils.request("POST", server, params, callback, null, oauthTypeReference);

    }

    public void getFans(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack, Object cancelTag) {

        String url = ResStringUtil.getFansServerStr(ctx, query);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, userOutlineResponseListTypeRef);

    }

    public void getFollowings(Context ctx, BaseQuery query, OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack, Object cancelTag) {

        String url = ResStringUtil.getFollowingsServerStr(ctx, query);
        okHttpUtils.request("GET", url, null, callBack, cancelTag, userOutlineResponseListTypeRef);

    }

    /**
     * Fetches from the server when forced, when nothing is cached, or when the cache is older than
     * five minutes; otherwise answers from the cache.
     */
    public void getCurrentUserInfo(final Context context, final OkHttpRequestCallBack<UserProfile> callBack, Object cancelTag, boolean forceRefresh) {
        if (forceRefresh) {
            getUserDetail(context, TuoApplication.instance.getLoginUserId(), callBack, cancelTag);
            return;
        }

        UserProfile userInfo = PrefUtils.getCurrentUserInfo(context);

        if (userInfo == null) {
            getUserDetail(context, TuoApplication.instance.getLoginUserId(), callBack, cancelTag);
            return;
        }

        long systemTime = System.currentTimeMillis();
        // A missing timestamp defaults to 0, so timePeriod equals the current epoch millis and
        // always counts as stale.
        long lastUpdateTime = PrefUtils.getFromPrefs(context, "lastUpdateCurrentUserInfoTime", 0L);
        long timePeriod = systemTime - lastUpdateTime;
        //超过5分钟强制刷新
        if (timePeriod > 5 * 60 * 1000) {
            getUserDetail(context, TuoApplication.instance.getLoginUserId(), callBack, cancelTag);
            return;
        }

        // The cached path calls onSuccess directly on the calling thread, with a result whose only
        // field set is res.
        TuoResult<UserProfile> tuoResult = new TuoResult<>();
        tuoResult.setRes(userInfo);
        callBack.onSuccess(tuoResult);
    }

    /**
     * Returns right away with whatever is cached, which may be stale or null, and starts a
     * background refresh when needed; callers see the new data only on a later call.
     */
    public UserProfile getCurrentUserInfoFromLocal(final Context context) {
        UserProfile userInfo = PrefUtils.getCurrentUserInfo(context);
        if (userInfo != null) {
            long systemTime = System.currentTimeMillis();
            long lastUpdateTime = PrefUtils.getFromPrefs(context, "lastUpdateCurrentUserInfoTime", 0L);
            long timePeriod = systemTime - lastUpdateTime;
            //超过5分钟强制刷新
            if (timePeriod > 5 * 60 * 1000) {
                innerGetCurrentUserInfo(context);
            }

            //缓存过期后会触发刷新，第一次刷新时，先返回缓存
        } else {
            innerGetCurrentUserInfo(context);
        }

        return userInfo;
    }

    /**
     * Starts a fire-and-forget fetch whose only lasting effect is the cache write that
     * getUserDetail registers.
     */
    private void innerGetCurrentUserInfo(final Context context) {
        OkHttpRequestCallBack<UserProfile> callBack = new OkHttpRequestCallBack<UserProfile>(context, null) {
            @Override
            public void onBizSuccess(UserProfile data) {

            }
        };
        // The callback does no UI work, so it is not switched to the main thread.
        callBack.setExecutedInUiThread(false);
        // The application context serves as the cancel tag, so cancelling an Activity's requests
        // leaves this fetch running.
        getUserDetail(context, TuoApplication.instance.getLoginUserId(), callBack, context.getApplicationContext());
    }

    /**
     * Registers the cache write before sending, so every successful detail fetch for the logged-in
     * user refreshes the stored profile.
     */
    public void getUserDetail(final Context ctx, final long id, OkHttpRequestCallBack<UserProfile> callBack, Object cancelTag) {

        String url = ResStringUtil.getUserDetailInfo(ctx, id);
        callBack.addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback<UserProfile>() {
            @Override
            public void onResult(UserProfile data) {
                // Profiles of other users are returned to the caller but never cached as the
                // current user.
                if (id == TuoApplication.instance.getLoginUserId()) {
                    PrefUtils.updateCurrentUserInfo(ctx, data);
                }
            }
        });
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userProfileTypeRef);

    }

    public void focusUser(Context context, long currentUserId, final UserOutlineResponse userOutlineResponse, final OkHttpRequestCallBack<Void> callBack, Object tag) {
        String server = ResStringUtil.getFocusUserStr(context, currentUserId, userOutlineResponse.getUserId());
        // The target user id is the request body, and the outline object is passed on as an extra
        // argument to request.
        okHttpUtils.request("POST", server, userOutlineResponse.getUserId(), callBack, tag, TypeReferenceList.voidTypeReference, userOutlineResponse);
    }

    public void cancelFocusUser(Context context, long currentUserId, final UserOutlineResponse userOutlineResponse, final OkHttpRequestCallBack<Void> callBack, Object tag) {
        String server = ResStringUtil.getFocusUserStr(context, currentUserId, userOutlineResponse.getUserId());
        // Same URL as focusUser; only the verb differs.
        okHttpUtils.request("DELETE", server, userOutlineResponse.getUserId(), callBack, tag, TypeReferenceList.voidTypeReference, userOutlineResponse);
    }

    /**
     * Reads the cached profile JSON directly and does not check its age.
     */
    public UserOnOff getOnOffFromLocal(final Context context) {
        String jsonStr = PrefUtils.getFromPrefs(context.getApplicationContext(), "CURRENT_USER_INFO", "");
        if (StringUtils2.isNotEmpty(jsonStr)) {
            UserProfile userProfile = JSONObject.parseObject(jsonStr, UserProfile.class);
            // A profile is stored as JSON, so a non-empty string is parsed back before the switch
            // value is read.
            return new UserOnOff(userProfile.getUser().getOnOff());
        } else {
            // fetch in the background with a no-op callback; getUserDetail needs a non-null callback
            innerGetCurrentUserInfo(context);
            // With nothing cached yet, callers get 0 now and a real value only after the
            // background fetch fills the cache.
            return new UserOnOff(0L);
        }
    }


    /**
     * Used by refreshToken; mobileLogin parses with the TypeReferenceList copy instead.
     */
    public static final TypeReference<TuoResult<OAuthUserResponse>> oauthTypeReference = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };

    public void mobileLogin(Context ctx, String mobileNumber, String pwd, OkHttpRequestCallBack<OAuthUserResponse> callBack, Object cancelTag) {

        // The mobile number and password go to the URL builder and are also sent as form fields.
        String server = ResStringUtil.getMobileLoginStr(ctx, mobileNumber, pwd);
        Map<String, String> params = new HashMap<String, String>();
        // A password grant, in contrast to the refresh_token grant that refreshToken sends.
        params.put("grant_type", "password");
        params.put("username", mobileNumber);
        params.put("password", pwd);
        okHttpUtils.request("POST", server, params, callBack, cancelTag, TypeReferenceList.oAuthUserResponseTypeReference);

    }

    public void getNearUser(Context ctx, LocationQuery query, OkHttpRequestCallBack<ArrayList<UserOutlineWithLocationResponse>> callBack, Object cancelTag) {

        String url = ResStringUtil.getNearUserServerStr(ctx, query);
        // The callback is passed a second time as the trailing extra argument.
        okHttpUtils.request("GET", url, null, callBack, cancelTag, TypeReferenceList.userOutlineWithLocationListTypeRef, callBack);

    }

    public void updateUserInfo(Context context, UserProfileRequest userProfileRequest, OkHttpRequestCallBack<Void> callBack, Object tag) {
        final String url = ResStringUtil.getUpdateUserInfoServer(context);
        // PUT with the request object as the body; success carries no data.
        okHttpUtils.request("PUT", url, userProfileRequest, callBack, tag, TypeReferenceList.voidTypeReference);

    }

    public void logout(Context ctx, OkHttpRequestCallBack<Void> callBack, Object cancelTag) {

        String url = ResStringUtil.getLogoutStr(ctx);
        // Ends the session on the server only; no local state is cleared here.
        okHttpUtils.request("POST", url, null, callBack, cancelTag, TypeReferenceList.voidTypeReference);

    }

    public void getUserNewestTag(final Context context, OkHttpRequestCallBack<TagInfo> callBack, Object tag) {
        String url = ResStringUtil.getUserNewestTagStr(context);
        // GET with no parameters; the URL is built from the context alone.
        okHttpUtils.request("GET", url, null, callBack, tag, TypeReferenceList.tagInfoTypeReference);
    }

    public void bindAccountInfo(final Context context, CreateUserAccountRequest request, final OkHttpRequestCallBack<AccountInfoDO> callBack, final Object cancelTag) {
        String server = ResStringUtil.getAccountInfoStr();
        // Same URL as getAccountInfo; POST creates an account binding, GET lists the existing
        // ones.
        okHttpUtils.request("POST", server, request, callBack, cancelTag, TypeReferenceList.accountInfoTypeRef);
    }

    public void unbindAccountInfo(final Context context, String accNo, int accountType, final OkHttpRequestCallBack<Void> callBack, final Object cancelTag) {
        String server = ResStringUtil.getDelAccountInfoStr(accNo);
        // The account is chosen by its number in the URL, and the account type is boxed and sent
        // as the body.
        okHttpUtils.request("DELETE", server, Integer.valueOf(accountType), callBack, cancelTag, TypeReferenceList.voidTypeReference);
    }

    public void getAccountInfo(final Context context, final OkHttpRequestCallBack<ArrayList<AccountInfoDO>> callBack, final Object cancelTag) {
        String server = ResStringUtil.getAccountInfoStr();
        // Returns every bound account, parsed as a list.
        okHttpUtils.request("GET", server, null, callBack, cancelTag, TypeReferenceList.accountInfoListTypeRef);
    }
}
