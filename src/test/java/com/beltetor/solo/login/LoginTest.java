package com.beltetor.solo.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.login.input_phone.FingerLoginInputNumberFragment;
import com.beltetor.solo.login.login_code.FingerLoginCodeFragment;
import com.beltetor.solo.login.login_password.FingerLoginPasswordFragment;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen (/user/main_login): phone number, then the SMS code or the password. */
public class LoginTest extends AccountTest {

    @Test
    public void logsInWithTheSmsCodeTheServerSent() {
        String phone = "13800138000";
        Activity login = openLoginAndEnterPhone(phone);
        waitUntil("the code is sent", () -> server().users.smsCode(phone) != null);

        type(login, R.id.et_code, server().users.smsCode(phone));

        waitUntil("signed in", () -> UserSession.getInstance().isLoggedIn());
        long userId = server().users.userIdForAccount(0, phone);
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
        waitUntil("the login screen closes", login::isFinishing);
    }

    @Test
    public void pastedCodeFillsEveryBox() {
        String phone = "13800138002";
        Activity login = openLoginAndEnterPhone(phone);
        waitUntil("the code is sent", () -> server().users.smsCode(phone) != null);
        String code = server().users.smsCode(phone);

        type(login, R.id.et_code, code);

        int[] boxes = {R.id.tv_code_0, R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3, R.id.tv_code_4, R.id.tv_code_5};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(code.substring(i, i + 1), ((TextView) login.findViewById(boxes[i])).getText().toString());
        }
    }

    @Test
    public void logsInWithThePassword() {
        long userId = server().users.createWithPhone("Ann", "13800138001", "secret123");
        Activity login = openLoginAndEnterPhone("13800138001");
        tap(login, R.id.tv_login_password);
        assertTrue(current(login) instanceof FingerLoginPasswordFragment);

        type(login, R.id.et_password, "secret123");
        tap(login, R.id.bt_next);

        waitUntil("signed in", () -> UserSession.getInstance().isLoggedIn());
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
        waitUntil("the login screen closes", login::isFinishing);
    }

    @Test
    public void deletingADigitInsideThePhoneNumberKeepsTheLastDigit() {
        Activity login = follow(IntentUtils.getLoginIntent(app()));
        tap(login, R.id.tv_login_mobile);
        type(login, R.id.et_number, "13800013");
        EditText number = (EditText) login.findViewById(R.id.et_number);
        assertEquals("138 0001 3", number.getText().toString());

        number.setSelection(6);
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        number.append("8000");
        pump();

        assertEquals("138 0013 8000", number.getText().toString());
        tap(login, R.id.bt_next);
        assertTrue(current(login) instanceof FingerLoginCodeFragment);
        waitUntil("the code is sent", () -> server().users.smsCode("13800138000") != null);
    }

    /** Opens the login route, taps "phone number", types the number and goes on to the code page. */
    static Activity openLoginAndEnterPhone(String phone) {
        Activity login = follow(IntentUtils.getLoginIntent(app()));
        tap(login, R.id.tv_login_mobile);
        assertTrue(current(login) instanceof FingerLoginInputNumberFragment);
        type(login, R.id.et_number, phone);
        assertTrue(login.findViewById(R.id.bt_next).isEnabled());
        tap(login, R.id.bt_next);
        assertTrue(current(login) instanceof FingerLoginCodeFragment);
        return login;
    }

    static Fragment current(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_login_container);
    }

}
