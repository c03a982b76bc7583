/*
 * Wraps the app's user-related server calls (login grants, token refresh, profiles, follows,
 * account bindings, purse, points, coupons and orders) behind one lazily created singleton that
 * sends each request through the shared OkHttpUtils client. Each public method builds a URL,
 * either from ApiUrlBuilder or from the base URL plus a formatted path. It then picks an HTTP verb
 * and a fastjson TypeReference that tells the client how to parse the TuoResult envelope, and
 * passes the caller's OkHttpRequestCallBack along, so results arrive asynchronously. refreshToken
 * and refreshCurrentUserProfile also read and write UserSession. refreshToken throttles itself
 * through lastRefreshTime, which every caller of the singleton shares. Several follow and unfollow
 * calls also dispatch an analytics event when an operate page is given.
 */
package com.beltetor.solo.manager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.IdNamePair;
import com.beltetor.solo.dto.ImUser;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.dto.PointExchangeOrderRequest;
import com.beltetor.solo.dto.PointExchangeRequest;
import com.beltetor.solo.dto.PointRateResponse;
import com.beltetor.solo.dto.PurseLogDetailResponse;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWithdrawCashRequest;
import com.beltetor.solo.dto.QrCodeLoginRequest;
import com.beltetor.solo.dto.RecommendUserOutlineResponse;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TvLoginRequest;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.dto.UserFreezePurseResponse;
import com.beltetor.solo.dto.UserLevelResponse;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.dto.UserTag;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.dto.VisitorResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.UserProfileEvent;
import com.beltetor.solo.live.models.http.CouponDetailResponse;
import com.beltetor.solo.live.models.http.UserAccountResponse;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.query.ThirdRelationQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.view.welcome.musicalpreference.MusicalPreferencesHelper;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {

    /**
     * The anonymous subclass keeps the full generic type TuoResult<ArrayList<UserOutlineResponse>>
     * at runtime so fastjson can build the nested list; both the fans and the following list
     * fetches reuse this one instance.
     */
    public static final TypeReference<TuoResult<ArrayList<UserOutlineResponse>>> userOutlineListType
            = new TypeReference<TuoResult<ArrayList<UserOutlineResponse>>>() {
    };
    /**
     * Shared parse type for calls that answer with an OAuth user: refreshToken, registerUser and
     * addUserProfile.
     */
    public static final TypeReference<TuoResult<OAuthUserResponse>> oauthUserType
            = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };
    /**
     * Parse type for replies whose payload is ignored; only updateMusicalPreferences uses this
     * field, while other void calls use ResponseTypeReferences.VoidResult.
     */
    public static final TypeReference<TuoResult<Void>> voidType
            = new TypeReference<TuoResult<Void>>() {
    };
    /**
     * Volatile so the double-checked locking in getInstance never hands a thread a reference to a
     * UserApi whose constructor has not finished.
     */
    private static volatile UserApi instance;
    public static final TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>> recommendUserListType
            = new TypeReference<TuoResult<ArrayList<RecommendUserOutlineResponse>>>() {
    };
    private OkHttpUtils httpClient;
    /**
     * Epoch milliseconds of the last refresh that passed the throttle; starting at 0 lets the
     * first refreshToken call through at once.
     */
    private long lastRefreshTime = 0L;
    /**
     * Private, so getInstance is the only way to get an object; it builds the Boolean parse type
     * and binds the shared HTTP client once.
     */
    private UserApi() {
        this.booleanType = new TypeReference<TuoResult<Boolean>>() {
        };
        this.httpClient = OkHttpUtils.getInstance();
    }

    /**
     * Parse type for TuoResult<Boolean>, read only by checkUserRegistered.
     */
    private TypeReference<TuoResult<Boolean>> booleanType;

    /**
     * The outer null check skips the lock on every call after the first; the second check inside
     * the lock stops two threads that both saw null from creating two objects.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Moves the throttle window used by refreshToken; for example setting 0 lets the next refresh
     * through immediately.
     */
    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    /**
     * 刷新token
     *
     * @param context
     */
    public void refreshToken(final Context context) {
        // 5秒内不重复刷新
        synchronized (this) {
            Log.e("xxh", "进来了" + System.currentTimeMillis());
            // Throttle check under the object lock: with lastRefreshTime 10_000, a call at 13_000
            // gives 3_000 < 5_000 and returns, while a call at 15_500 gives 5_500 and goes on.
            if (System.currentTimeMillis() - lastRefreshTime < 5 * 1000L) {
                Log.e("xxh", "刷新token时间小于5s:system" + System.currentTimeMillis() + "-last" + getInstance().getLastRefreshTime());
                return;
            }
            // The stamp is taken before the session check below, so a call that ends in login
            // navigation still blocks further refresh attempts for five seconds.
            lastRefreshTime = System.currentTimeMillis();
        }
        String tokenUrl = ApiUrlBuilder.getLoginUrl(context.getApplicationContext());
        Map<String, String> params = new HashMap<String, String>();
        // Without a stored auth response there is no refresh token to exchange, so the user is
        // sent to log in instead.
        if (UserSession.getInstance().getAuthResponse() == null) {
            IntentUtils.requireLoginNavigate();
            return;
        }
        String refreshToken = UserSession.getInstance().getAuthResponse().
                getOAuth2AccessToken().
                getRefresh_token();
        // Standard OAuth2 refresh_token grant, sent as form parameters to the same login URL the
        // other grants use.
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        // The refresh token is already captured above, then the session is logged out before the
        // exchange is sent; only onBizSuccess puts a session back via saveAuthResponse.
        UserSession.getInstance().logout();
        Log.e("xxh", "换token" + System.currentTimeMillis());
        // Both a business failure and a system failure end in login navigation, so a rejected or
        // unreachable refresh never leaves the user in the logged-out state without a prompt.
        OkHttpRequestCallBack<OAuthUserResponse> httpRequestCallBack = new OkHttpRequestCallBack<OAuthUserResponse>(context) {
            @Override
            public void onBizSuccess(OAuthUserResponse authResponse) {
                handleAuthResponse(authResponse);
            }

            public void handleAuthResponse(OAuthUserResponse authResponse) {
                UserSession.getInstance().saveAuthResponse(authResponse);
            }

            @Override
            public void onBizFailure(TuoResult error) {
                // 重新登录
                IntentUtils.requireLoginNavigate();
            }

            @Override
            public void onSystemFailure(String errorCode, String errorInfo) {
                // 重新登录
                IntentUtils.requireLoginNavigate();
            }
        };
        // Sent with a null tag and the shared OAuth parse type.
        httpClient.request("POST", tokenUrl, params, httpRequestCallBack, null, oauthUserType);
    }

    /**
     * Fetches the fan list for the paging values carried in query; the result type is shared with
     * fetchFollowing.
     */
    public void fetchUserOutlines(Context context,
                                  BaseQuery query,
                                  OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callBack,
                                  Object tag) {
        String fetchUserOutlinesUrl = ApiUrlBuilder.getFansUrl(context, query);
        httpClient.request("GET", fetchUserOutlinesUrl, null, callBack, tag, userOutlineListType);
    }

    public void fetchFollowing(Context context
            , BaseQuery query
            , OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> httpRequestCallBack
            , Object tag) {
        String fetchFollowingUrl = ApiUrlBuilder.getFollowingsUrl(context, query);
        httpClient.request("GET", fetchFollowingUrl, null, httpRequestCallBack, tag, userOutlineListType);
    }

    /**
     * Shortcut for the logged-in user with categoryId -1; it goes through fetchUserProfileById and
     * then fetchUserProfileByIds.
     */
    public void fetchUserProfile(Context context, OkHttpRequestCallBack<UserProfile> httpRequestCallBack, Object tag) {
        fetchUserProfileById(context, -1, httpRequestCallBack, tag);
    }

    /**
     * Fills in the user id from the current token, so it only makes sense while a session exists.
     */
    public void fetchUserProfileById(Context context, long categoryId, OkHttpRequestCallBack<UserProfile> httpRequestCallBack, Object tag) {
        fetchUserProfileByIds(context, UserSession.getInstance().getTokenUserId(), categoryId, httpRequestCallBack, tag);
    }

    /**
     * 获取用户信息，
     *
     * @param context
     * @param userId
     * @param httpRequestCallBack
     * @param tag
     */
    public void fetchUserProfileWithDefault(Context context, long userId, OkHttpRequestCallBack<UserProfile> httpRequestCallBack, Object tag) {
        // Fetches any user's profile with categoryId fixed at -1, the same value the no-category
        // shortcuts use.
        fetchUserProfileByIds(context, userId, -1, httpRequestCallBack, tag);
    }

    /**
     * Every profile fetch in this class ends here; the URL carries both ids and the reply is
     * parsed with ResponseTypeReferences.UserProfileResult.
     */
    public void fetchUserProfileByIds(Context context, long userId, long categoryId, OkHttpRequestCallBack<UserProfile> httpRequestCallBack, Object tag) {
        String fetchUserProfile = ApiUrlBuilder.getUserInfoUrl(context, userId, categoryId);
        httpClient.request("GET", fetchUserProfile, null, httpRequestCallBack, tag, ResponseTypeReferences.UserProfileResult);
    }

    public void fetchChosenInstruments(Context context, OkHttpRequestCallBack<ChooseInstrumentResp> httpRequestCallBack, Object tag) {
        String url = ApiUrlBuilder.getMusicalPreferencesUrl();
        // The TypeReference is created inline, so a new anonymous instance is built on each call
        // rather than kept in a field.
        httpClient.request("GET", url, null, httpRequestCallBack, tag, new TypeReference<TuoResult<ChooseInstrumentResp>>() {
        });
    }

    public void fetchNewUserProfile(long targetUserId, OkHttpRequestCallBack<UserNewProfile> httpRequestCallBack, Object tag) {
        String url = ApiUrlBuilder.getExtendProfileUrl(targetUserId);
        httpClient.request("GET", url, null, httpRequestCallBack, tag, new TypeReference<TuoResult<UserNewProfile>>() {
        });
    }

    /**
     * 关注
     *
     * @param context
     * @param userId
     * @param userOutline
     * @param httpRequestCallBack
     * @param tag
     */
    public void followUserWithNotice(Context context, long userId, UserOutlineResponse userOutline, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag,
                                     @Nullable String operatePage) {
        // userOutline must be non-null because its user id is read both for the URL and as the
        // request payload; the outline object itself is passed as the final argument to the
        // client.
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, userId, userOutline.getUserId());
        httpClient.request("POST", followUserUrl, userOutline.getUserId(), httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, userOutline);
    }

    public void followUserFromPage(Context context, long followerUserId, long followingUserId, String operatePage,
                                   OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag) {
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, followerUserId, followingUserId);
        // The operate page is appended as a raw query string, so "home" gives the focus URL
        // followed by "?operatePage=home"; nothing is appended for an empty value.
        if (StringUtils2.isNotEmpty(operatePage)) {
            followUserUrl = followUserUrl + String.format("?operatePage=%s", operatePage);
        }
        httpClient.request("POST", followUserUrl, followingUserId, httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, followingUserId);
    }

    /**
     * @param context
     * @param followerUserId
     * @param followingUserId
     * @param httpRequestCallBack
     * @param tag
     */
    public void followUserWithRelation(Context context, long followerUserId, long followingUserId, String relationAccountNo, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag,
                                       @Nullable String operatePage) {
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, followerUserId, followingUserId);
        // relationAccountNo, when present, always opens the query string with "?".
        if (StringUtils2.isNotEmpty(relationAccountNo)) {
            followUserUrl = followUserUrl + String.format("?relationAccountNo=%s", relationAccountNo);
        }
        if (StringUtils2.isNotEmpty(operatePage)) {
            // The separator depends on what was added before: with relationAccountNo "abc" and
            // operatePage "feed" the URL ends "?relationAccountNo=abc&operatePage=feed", and with
            // only the page it ends "?operatePage=feed".
            followUserUrl = followUserUrl + (followUserUrl.contains("?") ? "&" : "?") + String.format("operatePage=%s", operatePage);
        }
        httpClient.request("POST", followUserUrl, null, httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, followingUserId);
        //关注用户
        if (operatePage != null) {
            AnalyticsManager.dispatchEvent(context, EventCatalog.followUser, "操作页面", operatePage, "操作类型", "关注");
        }
    }

    /**
     * 群聊中关注用户
     *
     * @param context
     * @param followerUserId
     * @param followingUserId
     * @param groupId
     * @param httpRequestCallBack
     * @param tag
     */
    public void followUserInGroup(Context context, long followerUserId, long followingUserId, String groupId,
                                  OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag,
                                  @Nullable String operatePage) {
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, followerUserId, followingUserId);
        if (!TextUtils.isEmpty(groupId)) {
            // Unlike the other follow variants, the group id is passed through
            // StringUtils2.toQueryValue before being added as the only query parameter.
            followUserUrl = followUserUrl + "?" + "groupId=" + StringUtils2.toQueryValue(groupId);
        }
        httpClient.request("POST", followUserUrl, followingUserId, httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, followingUserId);
        //关注用户
        if (operatePage != null) {
            AnalyticsManager.dispatchEvent(context, EventCatalog.followUser, "操作页面", operatePage, "操作类型", "关注");
        }
    }

    /**
     * 获取推荐用户列表
     *
     * @param context
     * @param userId
     * @param categoryId
     * @param httpRequestCallBack
     */
    public void fetchRecommendedUsersByPage(Context context, long userId, long categoryId, OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>> httpRequestCallBack, Object tag) {
        // Loads the recommendation list for a user and category, parsed with the recommended-user
        // list type kept in a field.
        String fetchUrl = ApiUrlBuilder.getRecommendUserAfterFollowUrl(context, userId, categoryId);
        httpClient.request("GET", fetchUrl, null, httpRequestCallBack, tag, recommendUserListType);
    }

    /**
     * 取消关注
     *
     * @param context
     * @param userId
     * @param userOutline
     * @param httpRequestCallBack
     * @param tag
     */
    public void unfollowUserWithNotice(Context context, long userId, UserOutlineResponse userOutline,
                                       OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag,
                                       @Nullable String operatePage) {
        // Uses the same focus URL as following; the DELETE verb is what makes this an unfollow.
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, userId, userOutline.getUserId());
        httpClient.request("DELETE", followUserUrl, userOutline.getUserId(), httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, userOutline);
        //取消关注
        if (operatePage != null) {
            AnalyticsManager.dispatchEvent(context, EventCatalog.followUser, "操作页面", operatePage, "操作类型", "取消关注");
        }
    }

    /**
     * Same request as unfollowUserWithNotice, but it never sends an analytics event.
     */
    public void unfollowUser(Context context, long userId, UserOutlineResponse userOutline, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag) {
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, userId, userOutline.getUserId());
        httpClient.request("DELETE", followUserUrl, userOutline.getUserId(), httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, userOutline);
    }

    /**
     * 取消关注
     *
     * @param context
     * @param userId
     * @param followingUserId
     * @param httpRequestCallBack
     * @param tag
     */
    public void unfollowUserById(Context context, long userId, long followingUserId, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag,
                                 @Nullable String operatePage) {
        // Takes the target id directly, so it needs no outline object; the id is sent as the
        // payload and as the trailing argument.
        String followUserUrl = ApiUrlBuilder.getFocusUserUrl(context, userId, followingUserId);
        httpClient.request("DELETE", followUserUrl, followingUserId, httpRequestCallBack, tag, ResponseTypeReferences.VoidResult, followingUserId);
        //取消关注
        if (operatePage != null) {
            AnalyticsManager.dispatchEvent(context, EventCatalog.followUser, "操作页面", operatePage, "操作类型", "取消关注");
        }
    }

    /**
     * Answers from the profile JSON cached under "CURRENT_USER_INFO" when there is one; a cached
     * profile without a user object would make getUser() fail here.
     */
    public UserOnOff getUserOnOff(Context context) {
        String json = AppPreferences.getPrefString(context.getApplicationContext(), "CURRENT_USER_INFO", "");
        if (StringUtils2.isNotEmpty(json)) {
            UserProfile userProfile = JSONObject.parseObject(json, UserProfile.class);
            return new UserOnOff(userProfile.getUser().getOnOff());
        }
        // With no cache it starts a fetch with no callback, using the application context as tag,
        // and returns onOff 0 at once; the fetch result is not seen by this call.
        fetchUserProfileByIds(context, UserSession.getInstance().getTokenUserId(), -1, null, context.getApplicationContext());
        return new UserOnOff(0L);
    }

    /**
     * 用户使用账号密码登录
     *
     * @param context
     * @param account
     * @param password
     * @param httpRequestCallBack
     * @param tag
     */
    public void loginWithPassword(Context context, String
            account, String password, OkHttpRequestCallBack<OAuthUserResponse> httpRequestCallBack, Object tag) {
        // OAuth2 password grant; the DID header carries the device id from DeviceUtils next to the
        // credentials.
        String fetchUrl = ApiUrlBuilder.getLoginUrl(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "password");
        params.put("username", account);
        params.put("password", password);
        HashMap<String, String> header = new HashMap<>();
        header.put("DID", DeviceUtils.getDeviceId(context));
        httpClient.request("POST",
                fetchUrl,
                params,
                header,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.OAuthUserResult);
    }

    /**
     * 用户使用第三方账号登录
     *
     * @param context
     * @param createUserRequest
     * @param httpRequestCallBack
     * @param tag
     */
    public void loginWithSocial(Context context,
                                CreateUserRequest createUserRequest,
                                OkHttpRequestCallBack<OAuthUserResponse> httpRequestCallBack,
                                Object tag) {
        // Social grant: the third-party account number and provider id from createUserRequest go
        // in as providerUserId and providerId, together with the WeChat union id and the same DID
        // header.
        String fetchUrl = ApiUrlBuilder.getLoginUrl(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "social");
        params.put("providerUserId", createUserRequest.getAccountNo());
        params.put("providerId", String.valueOf(createUserRequest.getProviderId()));
        params.put("access_token", " ");
        params.put("wechatUnionId", createUserRequest.getWechatUnionId());
        HashMap<String, String> header = new HashMap<>();
        header.put("DID", DeviceUtils.getDeviceId(context));
        httpClient.request("POST",
                fetchUrl,
                params,
                header,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.OAuthUserResult);
    }

    /**
     * 用户登录
     *
     * @param context
     * @param account             账号
     * @param verificationCode
     * @param httpRequestCallBack
     * @param tag
     */
    public void loginWithVerificationCode(Context context,
                                          String account,
                                          String verificationCode,
                                          OkHttpRequestCallBack<OAuthUserResponseV1> httpRequestCallBack,
                                          Object tag) {
        // Verification-code grant; unlike the other logins it parses the reply as
        // OAuthUserResponseV1.
        String fetchUrl = ApiUrlBuilder.getLoginUrl(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("grant_type", "verification_code");
        params.put("username", account);
        params.put("code", verificationCode);


        HashMap<String, String> header = new HashMap<>();
        header.put("DID", DeviceUtils.getDeviceId(context));

        httpClient.request("POST",
                fetchUrl,
                params,
                header,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.OAuthUserV1Result);
    }

    /**
     * 更新用户信息
     *
     * @param context
     * @param userProfileRequest
     * @param httpRequestCallBack
     * @param tag
     */
    public void updateUserProfile(Context context,
                                  UserProfileRequest userProfileRequest,
                                  OkHttpRequestCallBack<Void> httpRequestCallBack,
                                  Object tag) {
        // PUT with the whole request object as payload; the reply body is ignored.
        String updateUserProfileUrl = ApiUrlBuilder.getUserInfoUpdateUrl(context);
        httpClient.request("PUT",
                updateUserProfileUrl,
                userProfileRequest,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.VoidResult);
    }

    /**
     * POSTs no body to the URL from getLogoutRequestUrl, carrying only the DID header with the
     * device id.
     */
    public void registerDevice(Context context, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag) {
        String url = ApiUrlBuilder.getLogoutRequestUrl(context);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("DID", DeviceUtils.getDeviceId(context));
        httpClient.request("POST",
                url,
                null,
                headers,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取用户偏好
     *
     * @param context
     * @param httpRequestCallBack
     * @param tag
     */
    public void fetchUserTags(Context context,
                              OkHttpRequestCallBack<TagInfo> httpRequestCallBack,
                              Object tag) {
        // Loads the user's tags from a fixed URL; context is not used.
        String fetchPopularTagsUrl = ApiUrlBuilder.getUserTagsUrl();
        httpClient.request("GET",
                fetchPopularTagsUrl,
                null,
                httpRequestCallBack,
                tag,
                ResponseTypeReferences.TagInfoResult);
    }

    public void createUserAccount(Context context, CreateUserAccountRequest request
            , OkHttpRequestCallBack<AccountInfoDO> httpRequestCallBack, Object tag) {
        String createUserAccountUrl = ApiUrlBuilder.getBindAccountInfoUrl();
        // POSTs a new account binding and parses the created AccountInfoDO.
        httpClient.request("POST", createUserAccountUrl, request, httpRequestCallBack, tag, ResponseTypeReferences.AccountInfoResult);
    }

    public void deleteAccountBinding(Context context, String accountType, String accountNo, int icon, OkHttpRequestCallBack<Void> httpRequestCallBack, Object tag) {
        // The account type and number go in the URL, and the icon value is sent as the payload of
        // the DELETE.
        String deleteBindingUrl = ApiUrlBuilder.getDeleteAccountInfoUrl(accountType, accountNo);
        httpClient.request("DELETE", deleteBindingUrl, icon, httpRequestCallBack, tag, ResponseTypeReferences.VoidResult);
    }

    public void fetchAccounts(Context context, OkHttpRequestCallBack<ArrayList<AccountInfoDO>> httpRequestCallBack, Object tag) {
        String fetchAccountsUrl = ApiUrlBuilder.getAccountInfoUrl();
        httpClient.request("GET", fetchAccountsUrl, null, httpRequestCallBack, tag, ResponseTypeReferences.AccountInfoListResult);
    }

    public void fetchDefaultAtUsers(Context context, OkHttpRequestCallBack<DefaultAtUserListResponse> httpRequestCallBack, Object tag) {
        String fetchAtUserListUrl = ApiUrlBuilder.getDefaultAtUserUrl();
        httpClient.request("GET", fetchAtUserListUrl, null, httpRequestCallBack, tag, ResponseTypeReferences.DefaultAtUserListResult);
    }

    public void addUserFavorite(Context context, Long userId, OkHttpRequestCallBack<Void> callBack) {
        // Follows a user for the current token user through the same focus URL, with no tag, no
        // payload and no analytics.
        String url = ApiUrlBuilder.getFocusUserUrl(context, UserSession.getInstance().getTokenUserId(), userId);
        httpClient.request("POST", url, null, callBack, null, ResponseTypeReferences.VoidResult);
    }

    public void removeUserFavorite(Context context, Long userId, OkHttpRequestCallBack<Void> callBack) {
        // Mirror of addUserFavorite using DELETE; callers must pass a non-null target id for the
        // URL.
        String url = ApiUrlBuilder.getFocusUserUrl(context, UserSession.getInstance().getTokenUserId(), userId);
        httpClient.request("DELETE", url, null, callBack, null, ResponseTypeReferences.VoidResult);
    }

    /**
     * 获取IM用户信息
     *
     * @param callBack
     */
    public void fetchImUser(OkHttpRequestCallBack<ImUser> callBack) {
        // Fetches the IM user record, with no tag attached.
        String url = ApiUrlBuilder.getSyncImPasswordUrl();
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.ImUserResult);
    }

    public void fetchVisitors(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<VisitorResponse>>> callBack, BaseQuery query, Object tag) {
        // Paged visitor list; the page values come from query and the reply is a PaginationResult.
        String url = ApiUrlBuilder.getMyVisitorsUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.VisitorPageResult);
    }

    public void fetchVisitorCount(Context context, OkHttpRequestCallBack<VisitorCountResponse> callBack, BaseQuery query, Object tag) {
        String url = ApiUrlBuilder.getMyVisitorsCountUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.VisitorCountResult);
    }

    public void fetchPurseLogs(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<PurseLogResponse>>> callBack, BaseQuery query, Object tag) {
        String url = ApiUrlBuilder.getPurchaseLogListUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.PurseLogPageResult);
    }

    public void fetchPurseLogDetail(Context context, OkHttpRequestCallBack<PurseLogDetailResponse> callBack, long id, Object tag) {
        String url = ApiUrlBuilder.getPurchaseLogDetailUrl(id);
        // The record id goes into the URL and is also passed as the payload of this GET, the same
        // pattern as fetchFreezePurse.
        httpClient.request("GET", url, id, callBack, tag, ResponseTypeReferences.PurseLogDetailResult);
    }

    public void fetchFreezeLogs(Context context, OkHttpRequestCallBack<PaginationResult<ArrayList<UserFreezeLogResponse>>> callBack, BaseQuery query, Object tag) {
        String url = ApiUrlBuilder.getFreezeLogListUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.UserFreezeLogPageResult);
    }

    public void fetchFreezePurse(Context context, OkHttpRequestCallBack<UserFreezePurseResponse> callBack, long id, Object tag) {
        String url = ApiUrlBuilder.getFreezeLogDetailUrl(id);
        httpClient.request("GET", url, id, callBack, tag, ResponseTypeReferences.UserFreezePurseResult);
    }

    public void exchangePointOrder(Context context, OkHttpRequestCallBack<Long> callBack, PointExchangeOrderRequest request, Object tag) {
        String url = ApiUrlBuilder.getPointExchangeOrderUrl();
        // Creates a point-exchange order; the reply payload is a Long.
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.LongResult);
    }

    public void exchangePoints(Context context, OkHttpRequestCallBack<Void> callBack, PointExchangeRequest request, Object tag) {
        String url = ApiUrlBuilder.getPointExchangeUrl();
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.VoidResult);
    }

    public void fetchPointRate(Context context, OkHttpRequestCallBack<PointRateResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getPointRateUrl();
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.PointRateResult);
    }

    public void fetchRecommendedUserOutlines(Context context, OkHttpRequestCallBack<ArrayList<RecommendUserOutlineResponse>> callBack) {
        String url = ApiUrlBuilder.getRecommendFollowingUsersUrl();
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.RecommendUserOutlineListResult);
    }

    public void followUsersBatch(Context context, ArrayList<Long> followingUserIds, OkHttpRequestCallBack<Void> callBack, @Nullable String operatePage) {
        String url = ApiUrlBuilder.getBatchFollowingUsersUrl();
        httpClient.request("POST", url, followingUserIds, callBack, null, ResponseTypeReferences.VoidResult);
        if (operatePage != null) {
            // Counts the ids followed: three ids log 3, while a null or empty list logs 0; the
            // event uses the application context, not the one passed in.
            AnalyticsManager.dispatchEvent(AppActivityTracker.getApplication(), EventCatalog.followRecommendedUser, "操作页面", operatePage, "关注数量",
                    CollectionUtils.isEmpty(followingUserIds) ? 0 : followingUserIds.size());
        }
    }

    public void fetchIdNamePairs(Context context, OkHttpRequestCallBack<List<IdNamePair>> callBack, Object tag) {
        String url = ApiUrlBuilder.getGoodCategoriesUrl();
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.IdNamePairListResult);
    }

    public void fetchUniqueToken(Context context, int type, OkHttpRequestCallBack<UniqueTokenResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getUniqueTokenByUserUrl(type);
        // POST without payload; type selects which token the URL asks for.
        httpClient.request("POST", url, null, callBack, tag, ResponseTypeReferences.UniqueTokenResult);
    }

    public void preWithdrawCash(Context context, PurseWithdrawCashRequest request, OkHttpRequestCallBack<PursePreWithdrawCashResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getPreWithdrawUrl();
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.PursePreWithdrawCashResult);
    }

    public void fetchUserLevel(Context context, long userId, OkHttpRequestCallBack<UserLevelResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getUserLevelUrl(userId);
        // The tag is passed twice, as the request tag and again as the trailing argument, the same
        // pattern as fetchTopUsers.
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.UserLevelResult, tag);
    }

    public void fetchTopUsers(Context context, BaseQuery query, OkHttpRequestCallBack<TopUserListResp> callBack, Object tag) {
        String url = ApiUrlBuilder.getTopRankingListUrl(query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.TopUserListResult, tag);
    }

    public void tvLogin(Context context, String deviceId, OkHttpRequestCallBack<TVLoginResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getFingerTvScanUrl();
        // The request body carries only the device id passed in.
        TvLoginRequest tvLoginRequest = new TvLoginRequest();
        tvLoginRequest.setDeviceId(deviceId);
        httpClient.request("POST", url, tvLoginRequest, callBack, tag, ResponseTypeReferences.TVLoginResult);
    }

    public void qrCodeLogin(Context context, QrCodeLoginRequest request, OkHttpRequestCallBack<Void> callBack) {
        String url = ApiUrlBuilder.getQrcodeLoginUrl();
        httpClient.request("POST", url, request, callBack, null, ResponseTypeReferences.VoidResult);
    }

    public void fetchUserNameList(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<String>> callBack) {
        String url = ApiUrlBuilder.getTopUserDetailDlgUrl(query);
        // In this group of methods the context itself is used as the request tag.
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.StringListResult);
    }

    public void fetchUserCoupons(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<UserCouponInfoResponse>>> callBack) {
        // query must be non-null, since its userId, type, pageIndex and pageSize fields are read
        // directly to build the URL.
        String url = ApiUrlBuilder.getCouponInfoUrl(query.userId, query.type, query.pageIndex, query.pageSize);
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.UserCouponInfoPageResult);
    }

    public void fetchCouponDetail(Context context, Long couponId, OkHttpRequestCallBack<CouponDetailResponse> callBack) {
        String url = ApiUrlBuilder.getCouponDetailUrl(couponId);
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.CouponDetailResult);
    }

    public void submitUserAction(Context context, OkHttpRequestCallBack<Void> callBack) {
        String url = ApiUrlBuilder.getDailySignUrl();
        httpClient.request("POST", url, null, callBack, context, ResponseTypeReferences.VoidResult);
    }

    public void registerUser(Context context, OkHttpRequestCallBack<OAuthUserResponse> callBack, CreateUserRequest createUserRequest) {
        String url = ApiUrlBuilder.getSignupUrl();
        httpClient.request("POST", url, createUserRequest, callBack, context, oauthUserType);
    }

    public void fetchUserShareText(Context context, OkHttpRequestCallBack<String> callBack) {
        String url = ApiUrlBuilder.getCommentPictureTokenUrl();
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.StringResult);
    }

    /**
     * 获取订单记录
     *
     * @param context
     * @param query
     * @param callBack
     */
    public void fetchPayOrderLogs(Context context, BaseQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>> callBack) {
        // Only the paging fields of query are used; any other filters it carries are ignored here.
        String url = ApiUrlBuilder.getPayOrderLogListUrl(query.pageIndex, query.pageSize);
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.PayOrderLogPageResult);
    }

    public void fetchPayOrderDetail(Context context, long orderId, OkHttpRequestCallBack<PayOrderDetailResponse> callBack) {
        String url = ApiUrlBuilder.getPayOrderDetailUrl(orderId);
        httpClient.request("GET", url, null, callBack, context, ResponseTypeReferences.PayOrderDetailResult);
    }

    /**
     * Fetches only when forced or when the session has no profile yet, so repeated unforced calls
     * after the first success make no request.
     */
    public void refreshCurrentUserProfile(boolean forceRefresh) {
        if (forceRefresh || UserSession.getInstance().getProfile() == null) {
            // Sends the locally chosen category while it has not been reported yet, otherwise -1,
            // the same value the no-category profile calls use.
            long categoryId = !CategoryPreferences.isNotReportChoose() ? CategoryPreferences.getLocalCategoryId() : -1;
            // The anonymous callback has error and system-error messages turned off, so failures
            // of this refresh stay silent, and the request is sent with a null tag.
            fetchUserProfileById(AppActivityTracker.getApplication(), categoryId, new OkHttpRequestCallBack<UserProfile>() {

                @Override
                public void onBizSuccess(UserProfile profile) {
                    handleProfile(profile);
                }

                public void handleProfile(UserProfile profile) {
                    // Fills a missing icon path from extendInfo's "remoteIconPath", but only when
                    // the user, the extend map and that entry all exist.
                    if (profile.getUser() != null && profile.getUser().getIconPath() == null && profile.getExtendInfo() != null && profile.getExtendInfo().get("remoteIconPath") != null) {
                        profile.getUser().setIconPath(profile.getExtendInfo().get("remoteIconPath"));
                    }
                    // Change detection compares the JSON of the old and new profiles; with no old
                    // profile the old value is "", which the JSON of a profile never equals, so a
                    // first load always posts UserProfileEvent.
                    String oldJson = UserSession.getInstance().getProfile() != null ? JSONObject.toJSONString(UserSession.getInstance().getProfile()) : "";
                    if (!JSONObject.toJSONString(profile).equals(oldJson)) {
                        EventBusUtils.post(new UserProfileEvent(profile));
                    }
                    // The profile is stored only after the comparison above, because storing it
                    // first would make the old and new JSON always match.
                    UserSession.getInstance().setProfile(profile, true);
                    MusicalPreferencesHelper.showEvaluationGuideIfNeeded(profile);
                    // Reached only on a successful fetch, so a failed refresh leaves the
                    // choose-report state untouched and the next call sends the local category
                    // again.
                    CategoryPreferences.disableChooseReport();
                }
            }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true), null);
        }
    }

    /**
     * Returns the first entry of the profile's user tags, or null when the list is null or empty.
     */
    private MusicalPreferencesBaseResponse getFirstMusicalPreference(UserProfile profile) {
        List<MusicalPreferencesBaseResponse> musicalPreferences = profile.getUserTags();
        if (CollectionUtils.isNotEmpty(musicalPreferences)) {
            return musicalPreferences.get(0);
        }
        return null;
    }

    public void postThirdRelations(Context context, UserThirdRelationRequest request, OkHttpRequestCallBack callback) {
        // The URL is built from the whole request, while only its list of relationships is sent as
        // the body.
        String url = ApiUrlBuilder.getImportThirdRelationShipUrl(request);
        httpClient.request("POST", url, request.getImportUserRelationshipsRequestList(), callback, context,
                ResponseTypeReferences.VoidResult);
    }

    public void fetchThirdRelations(Context context, ThirdRelationQuery query, OkHttpRequestCallBack callback) {
        String url = ApiUrlBuilder.getThirdFriendRelationUrl(query);
        // The callback is raw, so the paged reply type is fixed only by
        // UserThirdRelationPageResult.
        httpClient.request("GET", url, null, callback, context,
                ResponseTypeReferences.UserThirdRelationPageResult);
    }

    public void withdrawCash(Context context, PurseWithdrawCashRequest request, OkHttpRequestCallBack<PursePreWithdrawCashResponse> callBack, Object tag) {
        String url = ApiUrlBuilder.getTeacherWithdrawUrl();
        // Same request and reply types as preWithdrawCash, but sent to the teacher withdraw URL.
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.PursePreWithdrawCashResult);

    }

    public void checkUserRegistered(CreateUserRequest request, OkHttpRequestCallBack<Boolean> callBack, boolean hideLoading) {
        // The hideLoading flag is stored on the callback before the request goes out, so the
        // callback already holds it when it handles the reply.
        callBack.setUserTag(hideLoading);
        String url = ApiUrlBuilder.getSocialCheckUrl(AppActivityTracker.getApplication(), request);
        httpClient.request("GET", url, null, callBack,
                null, booleanType);
    }

    /**
     * 更新用户音乐偏好
     *
     * @param userTags
     * @param userId
     * @param httpCallback
     */
    public void updateMusicalPreferences(ArrayList<UserTag> userTags, long userId, OkHttpRequestCallBack<Void> httpCallback) {
        StringBuilder urlBuilder = ApiUrlBuilder.newBaseUrlBuilder();
        // The user id is formatted into the path: userId 42 gives the base URL followed by
        // "/api/v1.0/users/42/musicalPreferences".
        String api = String.format("/api/v1.0/users/%d/musicalPreferences", userId);
        urlBuilder.append(api);
        String url = urlBuilder.toString();
        httpClient.request("POST", url, userTags, httpCallback, null, voidType);
    }

    public void updateUserAccount(CreateUserAccountRequest request, OkHttpRequestCallBack<UserAccountResponse> httpRequestCallBack, Object tag) {
        StringBuilder urlBuilder = ApiUrlBuilder.newBaseUrlBuilder();
        // Uses the current token user id, so the account update always targets the logged-in user,
        // whatever the request says.
        String url = urlBuilder.append(String.format("/api/v1.0/users/%d/accounts", UserSession.getInstance().getTokenUserId()))
                .toString();
        httpClient.request("PUT", url, request, httpRequestCallBack, tag, new TypeReference<TuoResult<UserAccountResponse>>() {
        });
    }


    public void addUserProfile(Context context, OkHttpRequestCallBack<OAuthUserResponse> callBack, CreateUserRequest createUserRequest) {
        StringBuilder urlBuilder = ApiUrlBuilder.newBaseUrlBuilder();
        // Fixed path on the base URL; the reply is parsed like a login response with the shared
        // OAuth type.
        String url = urlBuilder.append("/api/v1.0/addProfile")
                .toString();
        httpClient.request("POST", url, createUserRequest, callBack, context, oauthUserType);
    }
}
