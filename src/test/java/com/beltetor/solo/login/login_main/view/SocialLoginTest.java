package com.beltetor.solo.login.login_main.view;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Log in with WeChat, QQ or Weibo. Their apps and SDKs aren't here: the stand-ins answer "not
 * installed", and the login screen tells the user so; an account the platform did confirm logs in
 * through the same presenter call the platform's answer makes.
 */
public class SocialLoginTest extends AccountTest {

    @Test
    public void withoutTheQqAppTheUserIsToldToTryAnotherWay() {
        Activity login = follow(IntentUtils.getLoginIntent(app()));
        tap(login, R.id.tv_other_login_way);
        assertTrue(login.findViewById(R.id.cl_other_login_way).isShown());

        tap(login, R.id.tv_login_qq);

        assertEquals("你还未安装QQ，请使用“其他方式登录”", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutTheWechatAppTheUserIsToldToTryAnotherWay() {
        Activity login = follow(IntentUtils.getLoginIntent(app()));

        tap(login, R.id.ll_login_wechat);

        assertEquals("你还未安装微信，请使用“其他方式登录”", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void withoutTheWeiboAppTheUserIsTold() {
        Activity login = follow(IntentUtils.getLoginIntent(app()));
        tap(login, R.id.tv_other_login_way);

        tap(login, R.id.tv_login_weibo);

        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aConfirmedQqAccountSignsUpOnceAndThenLogsIn() {
        Activity login = follow(IntentUtils.getLoginIntent(app()));

        presenter(login).loginWithSocial("Carol", 1, "", 3, "qq-open-id-1", null);

        waitUntil("signed in", () -> UserSession.getInstance().isLoggedIn());
        long userId = server().users.userIdForAccount(3, "qq-open-id-1");
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
        assertEquals("Carol", server().users.profile(userId).getString("userNick"));
        waitUntil("the login screen closes", login::isFinishing);

        UserSession.getInstance().logout();
        Activity again = follow(IntentUtils.getLoginIntent(app()));
        presenter(again).loginWithSocial("Carol", 1, "", 3, "qq-open-id-1", null);
        waitUntil("signed in again", () -> UserSession.getInstance().isLoggedIn());
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
    }

    private static com.beltetor.solo.login.login_main.FingerLoginPresenter presenter(Activity login) {
        return ((FingerLoginFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentById(R.id.fl_login_container)).mPresenter;
    }
}
