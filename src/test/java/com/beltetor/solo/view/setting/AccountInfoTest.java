package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.welcome.ModifyMobileActivity;
import com.beltetor.solo.widgetlibrary.AccountEditText.AccountPasswordEditText;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** "My account" (/user/account_bind): bind a phone number with a password, change the bound phone. */
public class AccountInfoTest extends AccountTest {

    @Test
    public void bindsAPhoneNumberWithAPassword() {
        long userId = login("Ann");
        String phone = "13600136000";
        Activity account = launch(AccountInfoActivity.class, IntentUtils.getAccountInfoIntent(app()));
        tap(account, R.id.mobile_operate);

        ShadowActivity.IntentForResult verifyStart = Shadows.shadowOf(account).getNextStartedActivityForResult();
        Activity verify = follow(verifyStart.intent);
        type(verify, R.id.input_mobile, phone);
        release(verify, R.id.get_code);
        waitUntil("the code is sent", () -> server().users.smsCode(phone) != null);
        type(verify, R.id.input_code, server().users.smsCode(phone));
        tap(verify, R.id.next_step);
        waitUntil("the code is checked", verify::isFinishing);
        Intent verified = Shadows.shadowOf(verify).getResultIntent();
        Shadows.shadowOf(account).receiveResult(verifyStart.intent, Activity.RESULT_OK, verified);

        ShadowActivity.IntentForResult passwordStart = Shadows.shadowOf(account).getNextStartedActivityForResult();
        Activity password = follow(passwordStart.intent);
        ((AccountPasswordEditText) password.findViewById(R.id.first_time_input)).getEdittext().setText("secret123");
        ((AccountPasswordEditText) password.findViewById(R.id.second_time_input)).getEdittext().setText("secret123");
        tap(password, R.id.next_step);
        Shadows.shadowOf(account).receiveResult(passwordStart.intent, Activity.RESULT_OK, Shadows.shadowOf(password).getResultIntent());

        waitUntil("the phone is bound", () -> phone.equals(server().users.phone(userId)));
        assertTrue(server().users.checkPassword(userId, "secret123"));
        waitUntil("the row shows it", () -> "136****6000".equals(((TextView) account.findViewById(R.id.mobile_num)).getText().toString()));
        assertEquals("更改手机", ((TextView) account.findViewById(R.id.mobile_operate)).getText().toString());
    }

    @Test
    public void changesTheBoundPhoneToAVerifiedNewNumber() {
        long userId = server().users.createWithPhone("Ann", "13600136001", "secret123");
        signIn(userId);
        Activity account = launch(AccountInfoActivity.class, IntentUtils.getAccountInfoIntent(app()));
        assertEquals("136****6001", ((TextView) account.findViewById(R.id.mobile_num)).getText().toString());
        tap(account, R.id.mobile_operate);

        ShadowActivity.IntentForResult modifyStart = Shadows.shadowOf(account).getNextStartedActivityForResult();
        Activity modify = follow(modifyStart.intent);
        assertTrue(modify instanceof ModifyMobileActivity);
        type(modify, R.id.input_mobile, "13600136002");
        tap(modify, R.id.getCode);
        waitUntil("the code is sent", () -> server().users.smsCode("13600136002") != null);
        type(modify, R.id.input_code, server().users.smsCode("13600136002"));
        tap(modify, R.id.btn_submit);

        waitUntil("the phone is changed", modify::isFinishing);
        assertEquals("13600136002", server().users.phone(userId));
        assertEquals(userId, server().users.userIdForAccount(0, "13600136002"));
        Shadows.shadowOf(account).receiveResult(modifyStart.intent, Activity.RESULT_OK, Shadows.shadowOf(modify).getResultIntent());
        assertEquals("136****6002", ((TextView) account.findViewById(R.id.mobile_num)).getText().toString());
    }

    @Test
    public void aNumberOfAnotherAccountCannotBeTaken() {
        server().users.createWithPhone("Bob", "13600136003", null);
        long userId = server().users.createWithPhone("Ann", "13600136004", null);
        signIn(userId);
        Activity modify = follow(com.beltetor.solo.router.Router.buildPostcard("/user/valid_code_phone").withInt("bizType", 1).getIntent(app()));
        type(modify, R.id.input_mobile, "13600136003");
        tap(modify, R.id.getCode);

        waitUntil("the answer", () -> "该号码已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server().users.smsCode("13600136003"));
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() {
        long userId = login("Ann");
        Activity account = launch(AccountInfoActivity.class, IntentUtils.getAccountInfoIntent(app()));
        tap(account, R.id.btn_logout_all_account);
        Activity delete = follow(nextStarted());
        assertTrue(delete instanceof AccountLogoutAllActivity);

        tap(delete, R.id.btn_confirm);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();

        waitUntil("signed out", () -> !com.beltetor.solo.view.base.UserSession.getInstance().isLoggedIn());
        assertTrue(!server().users.exists(userId));
        assertEquals(com.beltetor.solo.login.login_main.view.FingerLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
