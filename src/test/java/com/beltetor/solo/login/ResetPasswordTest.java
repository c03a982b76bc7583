package com.beltetor.solo.login;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.welcome.ResetPasswordActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForResetPwdActivity;
import com.beltetor.solo.widgetlibrary.AccountEditText.AccountPasswordEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgotten password: the number's SMS code opens the reset page, which sets the new password. */
public class ResetPasswordTest extends AccountTest {

    @Test
    public void theVerifiedNumberSetsANewPassword() {
        String phone = "13700137000";
        long userId = server().users.createWithPhone("Ann", phone, "oldsecret");
        Activity verify = launch(VerifyCodeForResetPwdActivity.class, IntentUtils.getVerifyCodeResetPwdIntent(app(), phone));
        release(verify, R.id.get_code);
        waitUntil("the code is sent", () -> server().users.smsCode(phone) != null);
        type(verify, R.id.input_code, server().users.smsCode(phone));
        tap(verify, R.id.next_step);

        waitUntil("the reset page opens", () -> shadowOf(verify).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity reset = follow(next);
        password(reset, R.id.first_time_input, "newsecret");
        password(reset, R.id.second_time_input, "newsecret");
        tap(reset, R.id.next_step);

        waitUntil("the password is saved", reset::isFinishing);
        assertTrue(server().users.checkPassword(userId, "newsecret"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownNumberGetsNoCode() {
        Activity verify = launch(VerifyCodeForResetPwdActivity.class, IntentUtils.getVerifyCodeResetPwdIntent(app(), "13700137001"));
        release(verify, R.id.get_code);

        waitUntil("the answer", () -> "该号码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server().users.smsCode("13700137001"));
    }

    private static void password(Activity activity, int id, String text) {
        ((AccountPasswordEditText) activity.findViewById(id)).getEdittext().setText(text);
        pump();
    }

    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
