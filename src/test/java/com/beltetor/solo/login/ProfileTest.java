package com.beltetor.solo.login;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.recommend_user.following.RecommendFollowingDialogHelper;
import com.beltetor.solo.vip.CategoryPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The signed-in user's profile: edited fields, the chosen instrument, the recommended users to follow. */
public class ProfileTest extends AccountTest {
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Test
    public void editedFieldsAreSavedAndComeBackInTheProfile() {
        long userId = login("Ann");
        UserProfileRequest request = new UserProfileRequest();
        request.setUserNick("Annie");
        request.setUserDesc("吉他初学者");
        request.setCity("杭州");
        UserApi.getInstance().updateUserProfile(app(), request, callback(), null);
        waitUntil("saved", () -> answer.get() != null);
        assertFalse(answer.get() instanceof TuoResult);

        answer.set(null);
        UserApi.getInstance().fetchUserProfile(app(), callback(), null);
        waitUntil("the profile", () -> answer.get() != null);
        UserProfile profile = (UserProfile) answer.get();
        assertEquals("Annie", profile.getUser().getUserNick());
        assertEquals("吉他初学者", profile.getUser().getUserDesc());
        assertEquals("杭州", profile.getUser().getCity());
        assertEquals("Annie", server().users.profile(userId).getString("userNick"));
    }

    @Test
    public void anEmptyNickIsRefused() {
        long userId = login("Ann");
        UserProfileRequest request = new UserProfileRequest();
        request.setUserNick(" ");
        UserApi.getInstance().updateUserProfile(app(), request, callback(), null);

        waitUntil("the answer", () -> answer.get() != null);
        assertEquals("请输入昵称", ((TuoResult) answer.get()).getMsg());
        assertEquals("Ann", server().users.profile(userId).getString("userNick"));
    }

    @Test
    public void theChosenInstrumentIsSavedToTheProfile() {
        login("Ann");
        MusicalPreferencesResponse guitar = new MusicalPreferencesResponse();
        guitar.setId(1L);
        guitar.setName("吉他");
        guitar.setCategoryId(1L);

        CategoryPreferences.saveCategory(guitar);

        waitUntil("the home opens", () -> nextStarted() != null);
        UserSession.getInstance().setProfile(null);
        UserApi.getInstance().refreshCurrentUserProfile(true);
        waitUntil("the profile", () -> UserSession.getInstance().getProfile() != null
                && !UserSession.getInstance().getProfile().getUserTags().isEmpty());
        assertEquals("吉他", UserSession.getInstance().getProfile().getUserTags().get(0).getName());
        // the screens read the instrument's category from the profile's tag, as on the next start
        assertEquals(1L, CategoryPreferences.getCategoryId());
    }

    @Test
    public void theRecommendedUsersAreFollowedTogether() {
        long bob = server().users.create("Bob");
        long carol = server().users.create("Carol");
        long ann = login("Ann");
        FragmentActivity screen = (FragmentActivity) follow(Router.buildPostcard("/app/setting").getIntent(app()));

        RecommendFollowingDialogHelper.showRecommendFollowingDialog(screen, screen.getSupportFragmentManager());
        waitUntil("the dialog shows", () -> dialog(screen) != null && dialog(screen).getView() != null);
        assertTrue(text(screen.getWindow().getDecorView(), dialog(screen)).contains("Bob"));
        dialog(screen).getView().findViewById(R.id.tv_following_btn).performClick();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        waitUntil("followed", () -> server().users.follows(ann, bob) && server().users.follows(ann, carol));
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    private static String text(android.view.View ignored, DialogFragment dialog) {
        StringBuilder sb = new StringBuilder();
        collect(dialog.getView(), sb);
        return sb.toString();
    }

    private static void collect(android.view.View view, StringBuilder sb) {
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private <T> OkHttpRequestCallBack<T> callback() {
        return new OkHttpRequestCallBack<T>() {
            @Override
            public void onBizSuccess(T data) {
                answer.set(data == null ? "ok" : data);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                answer.set(result);
            }

            @Override
            public void onSystemFailure(String code, String message) {
                answer.set("failed: " + message);
            }
        };
    }
}
