package com.beltetor.solo.login;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** A request answered "401, the token expired" renews the session with the refresh token and is sent again. */
public class TokenRefreshTest extends AccountTest {
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void noRefreshJustBefore() {
        // The app renews at most once in five seconds; each test comes long after the last one.
        UserApi.getInstance().setLastRefreshTime(0);
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestRepeated() {
        long userId = login("Ann");
        String expired = accessToken();
        server().users.revoke(expired);

        fetchOwnProfile();

        waitUntil("the profile arrives", () -> answer.get() != null);
        assertEquals("Ann", ((UserProfile) answer.get()).getUser().getUserNick());
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
        assertNotEquals(expired, accessToken());
        // The renewed session is the one the server knows.
        assertEquals(userId, server().users.userIdForToken("Bearer " + accessToken()));
    }

    @Test
    public void anExpiredSessionThatCannotBeRenewedSignsOutToTheLoginScreen() {
        login("Ann");
        server().users.revokeAll(UserSession.getInstance().getTokenUserId());

        fetchOwnProfile();

        waitUntil("signed out", () -> !UserSession.getInstance().isLoggedIn());
        waitUntil("the login screen opens", () -> {
            android.content.Intent next = nextStarted();
            return next != null && FingerLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertFalse(answer.get() instanceof UserProfile);
    }

    private void fetchOwnProfile() {
        UserApi.getInstance().fetchUserProfile(app(), new OkHttpRequestCallBack<UserProfile>() {
            @Override
            public void onBizSuccess(UserProfile profile) {
                answer.set(profile);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                answer.set(result);
            }

            @Override
            public void onSystemFailure(String code, String message) {
                answer.set(message);
            }
        }, null);
    }

    private static String accessToken() {
        return UserSession.getInstance().getAuthResponse().getOAuth2AccessToken().getAccess_token();
    }
}
