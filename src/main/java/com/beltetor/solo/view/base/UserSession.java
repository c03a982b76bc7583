/*
 * Holds the process-wide login state: the OAuth response, the user id, profile, role and session
 * id, cached in memory and backed by app preferences. Reads load lazily, so getAuthResponse and
 * getProfile fill their cache from preferences on first use. saveAuthResponse pushes the token
 * into the account service, persists it, updates the host's user id and replays any click that was
 * waiting for login. logout undoes this across the same services and clears every cached field.
 * Login status and the token's user id are read from the account service rather than from this
 * class's own fields.
 */
package com.beltetor.solo.view.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserRole;
import com.beltetor.solo.dto.UserRoleInfos;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.utils.AppPreferences;

import java.util.List;

@SuppressWarnings("static-access")
public class UserSession {

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and JVM class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        public static final UserSession INSTANCE = new UserSession();
    }

    public static final UserSession getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OAuthUserResponse authResponse;
    private UserProfile profile;
    private long userId;
    private Context context;
    private UserRole userRole;
    private String sessionId;

    private UserSession() {
        // Takes the application context so the singleton does not hold on to an activity.
        context = AppActivityTracker.getApplication();
    }

    public OAuthUserResponse getAuthResponse() {
        // userId is only set when the response is loaded here or saved, so it stays 0 until one of
        // those has happened.
        if (authResponse == null) {
            authResponse = AppPreferences.getOauthUser(context);
            if (authResponse == null) {
                return null;
            }
            userId = authResponse.getUserId();
        }
        return authResponse;
    }

    public void saveAuthResponse(OAuthUserResponse authResponse) {
        // A response without an access token is ignored completely, leaving the cached state and
        // stored state unchanged.
        if (authResponse != null && authResponse.getOAuth2AccessToken() != null) {
            // Each token field is copied into a new OAuth2AccessToken, and the user id is taken
            // from the outer response, before the token is handed to the account service.
            OAuth2AccessToken auth = new OAuth2AccessToken();
            auth.setAccess_token(authResponse.getOAuth2AccessToken().getAccess_token());
            auth.setExpires_in(authResponse.getOAuth2AccessToken().getExpires_in());
            auth.setRefresh_token(authResponse.getOAuth2AccessToken().getRefresh_token());
            auth.setScope(authResponse.getOAuth2AccessToken().getScope());
            auth.setToken_type(authResponse.getOAuth2AccessToken().getToken_type());
            auth.setUserId(authResponse.getUserId());
            ServiceManager.getInstance().getAccountService().setAccessToken(auth);
            AppPreferences.setOauthToken(JSON.toJSONString(authResponse));
            this.authResponse = authResponse;
            userId = authResponse.getUserId();
            HostManager.getInstance().setUserId(userId);
            // Runs last, so any click that was waiting on login sees the new token, cache and host
            // user id.
            LoginClickHelper.performPendingClick();
        }
    }

    public void setUserId(Long userId) {
    }

    public void logout() {
        ServiceManager.getInstance().getAccountService().logout();
        AppPreferences.clearOauthToken();
        // Must come before userId is reset, because it needs the current id; afterwards the id is
        // 0.
        HostManager.getInstance().removeUser(userId);
        authResponse = null;
        userId = 0L;
        profile = null;
        userRole = null;
        sessionId = null;
        // The stored profile is overwritten with an empty string rather than removed, so
        // loadProfile later parses that empty value.
        AppPreferences.setUserProfile("");
        if (DeviceUtils.isAppProcess(context)) {
            LoginHelper.logoutIm();
        }
    }

    /**
     * Returns true on the first role entry whose non-null type equals roleType; entries with a
     * null type are skipped, and a missing profile or empty role list gives false.
     */
    public boolean hasRole(int roleType) {
        UserProfile profile = getInstance().getProfile();
        if (profile == null) {
            return false;
        }
        List<UserRoleInfos> roleInfoss = profile.getUserRoleInfos();
        if (CollectionUtils.isNotEmpty(roleInfoss)) {
            int len = roleInfoss.size();
            for (int i = 0; i < len; i++) {
                if (roleInfoss.get(i).getType() != null && roleInfoss.get(i).getType().intValue() == roleType) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getTokenUserId() {
        return ServiceManager.getInstance().getAccountService().getUserId();
    }

    public boolean isLoggedIn() {
        return ServiceManager.getInstance().getAccountService().isLoggedIn();
    }

    // 得到当前登录用户Profile信息
    public UserProfile getProfile() {
        // The profile loads from preferences only while the cache is null, so a stored profile is
        // parsed at most once until it is cleared.
        if (profile == null) {
            profile = loadProfile();
        }
        return profile;
    }

    // 设置Profile信息
    public void setProfile(UserProfile profile) {
        // Updates the memory cache only; use the two-argument form with save true to persist it as
        // well.
        setProfile(profile, false);
    }

    public void setProfile(UserProfile profile, boolean save) {
        this.profile = profile;

        if (save) {
            saveProfile(profile);
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserNick() {
        // getProfile is called again for each check, but after the first load it returns the
        // cached object.
        if (getProfile() != null && getProfile().getUser() != null) {
            return getProfile().getUser().getUserNick();
        }
        return "";
    }

    public String getUserIconPath() {
        if (getProfile() != null && getProfile().getUser() != null) {
            return getProfile().getUser().getIconPath();
        }
        return "";
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    /**
     * Parses the profile JSON kept in preferences with fastjson; this does not touch the cache.
     */
    public UserProfile loadProfile() {
        return JSON.parseObject(AppPreferences.getUserProfile(), UserProfile.class);
    }

    public void saveProfile(UserProfile profile) {
        AppPreferences.setUserProfile(JSON.toJSONString(profile));
    }

}
