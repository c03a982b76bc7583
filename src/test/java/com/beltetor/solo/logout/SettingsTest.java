package com.beltetor.solo.logout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.about.AboutActivity;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.setting.MessageSettings;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen (/app/setting) and the pages it opens. */
public class SettingsTest extends AccountTest {

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheLoginScreen() {
        long userId = login("Ann");
        String token = UserSession.getInstance().getAuthResponse().getOAuth2AccessToken().getAccess_token();
        Activity settings = openSettings();

        tap(settings, R.id.setting_exit);
        confirm();

        waitUntil("signed out", () -> !UserSession.getInstance().isLoggedIn());
        assertEquals(0, server().users.userIdForToken("Bearer " + token));
        assertTrue(server().users.exists(userId));
        Intent next = nextStarted();
        assertEquals(FingerLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(FingerLoginActivity.EXTRA_REBOOT_INDEX, false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void loggingOutForgetsTheProfile() {
        login("Ann");
        com.beltetor.solo.manager.UserApi.getInstance().refreshCurrentUserProfile(true);
        waitUntil("the profile", () -> UserSession.getInstance().getProfile() != null);

        tap(openSettings(), R.id.setting_exit);
        confirm();

        waitUntil("signed out", () -> !UserSession.getInstance().isLoggedIn());
        assertEquals("", UserSession.getInstance().getUserNick());
    }

    @Test
    public void clearingTheCacheDeletesTheClippedImages() throws Exception {
        login("Ann");
        Activity settings = openSettings();
        File clip = new File(settings.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "imageClip/a.jpg");
        assertTrue(clip.getParentFile().mkdirs() && clip.createNewFile());

        ((android.view.View) settings.findViewById(R.id.cache_size).getParent()).performClick();

        assertFalse(clip.exists());
        assertEquals("0.0M", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity settings = openSettings();
        tap(settings, R.id.about_kedou);
        Activity about = follow(nextStarted());

        assertTrue(about instanceof AboutActivity);
        assertTrue(text(about), text(about).contains("版本"));
    }

    @Test
    public void aReminderSwitchIsSavedOnTheServer() {
        long userId = login("Ann");
        Activity settings = openSettings();
        tap(settings, R.id.newMessageId);
        Activity reminders = follow(nextStarted());
        assertTrue(reminders instanceof MessageSettings);
        SwitchButton privateMessages = reminders.findViewById(com.beltetor.solo.host.R.id.sb_private);
        waitUntil("the switches show the server's settings", privateMessages::isChecked);

        privateMessages.setChecked(false);

        waitUntil("the server has it", () -> (server().users.profile(userId).getLongValue("onOff") & 64) == 0);
        assertEquals(server.Users.DEFAULT_ON_OFF & ~64L, server().users.profile(userId).getLongValue("onOff"));
    }

    private static Activity openSettings() {
        return follow(Router.buildPostcard("/app/setting").getIntent(app()));
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        pump();
    }
}
