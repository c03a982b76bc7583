package com.beltetor.solo.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForMobileRegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign-up by SMS code: a new number verifies its code, then completes the profile and sets a password. */
public class RegisterTest extends AccountTest {

    @Test
    public void aNewNumberVerifiesItsCodeThenCompletesTheProfile() {
        String phone = "13900139000";
        Activity verify = launch(VerifyCodeForMobileRegisterActivity.class, IntentUtils.getVerifyCodeMobileRegisterIntent(app()));
        type(verify, R.id.input_mobile, phone);
        release(verify, R.id.get_code);
        waitUntil("the code is sent", () -> server().users.smsCode(phone) != null);
        type(verify, R.id.input_code, server().users.smsCode(phone));
        tap(verify, R.id.next_step);

        waitUntil("the profile page opens", verify::isFinishing);
        Intent next = nextStarted();
        assertEquals(RegisterEditActivity.class.getName(), next.getComponent().getClassName());
        long userId = server().users.userIdForAccount(0, phone);
        assertTrue(userId != 0);

        Activity edit = follow(next);
        type(edit, R.id.user_nick, "Bob");
        type(edit, R.id.password, "secret123");
        tap(edit, R.id.next_step);

        waitUntil("the profile is saved", edit::isFinishing);
        JSONObject profile = server().users.profile(userId);
        assertEquals("Bob", profile.getString("userNick"));
        assertTrue(server().users.checkPassword(userId, "secret123"));
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
    }
}
