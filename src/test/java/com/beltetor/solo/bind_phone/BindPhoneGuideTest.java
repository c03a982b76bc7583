package com.beltetor.solo.bind_phone;

import android.app.Dialog;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.bind_phone.data.BindPhoneRepository;
import com.beltetor.solo.bind_phone.view.BindPhoneDialog;
import com.beltetor.solo.bind_phone.view.BindPhoneQuestionDialog;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.beltetor.media.MediaTesting.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bind-phone guide: a signed-in user without a phone is asked to bind one with an SMS code. */
public class BindPhoneGuideTest extends AccountTest {

    @Test
    public void aUserWithoutAPhoneBindsOneFromTheGuide() {
        long userId = login("Ann");
        TuoActivity screen = (TuoActivity) follow(Router.buildPostcard("/app/setting").getIntent(app()));

        BindPhoneRepository.checkBoundPhone(screen);
        waitUntil("the guide shows", () -> ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        ((EditText) guide.findViewById(R.id.et_phone)).setText("13500135000");
        guide.findViewById(R.id.tv_request_code).performClick();
        waitUntil("the code is sent", () -> server().users.smsCode("13500135000") != null);
        waitUntil("the countdown runs", () -> !guide.findViewById(R.id.tv_request_code).isEnabled());
        ((EditText) guide.findViewById(R.id.et_code)).setText(server().users.smsCode("13500135000"));
        guide.findViewById(R.id.bt_submit).performClick();

        waitUntil("bound", () -> "13500135000".equals(server().users.phone(userId)));
        waitUntil("the guide closes", () -> !guide.isShowing());
    }

    @Test
    public void aUserWithAPhoneIsNotAsked() {
        long userId = server().users.createWithPhone("Ann", "13500135001", null);
        signIn(userId);
        TuoActivity screen = (TuoActivity) follow(Router.buildPostcard("/app/setting").getIntent(app()));

        BindPhoneRepository.checkBoundPhone(screen);
        waitUntil("the answer", () -> server().requests().stream().anyMatch(r -> r.contains("/bound/phone/guide")));
        waitUntil("the spinner goes", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(shown -> shown.isShowing() && textOf(shown).contains("正在加载")));

        assertFalse(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
    }

    @Test
    public void closingTheReasonsWhileTheyAreSentTakesTheSpinnerAway() {
        login("Ann");
        TuoActivity screen = (TuoActivity) follow(Router.buildPostcard("/app/setting").getIntent(app()));

        BindPhoneRepository.checkBoundPhone(screen);
        waitUntil("the guide shows", () -> ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_question).performClick();
        waitUntil("the reasons show", () -> ShadowDialog.getLatestDialog() instanceof BindPhoneQuestionDialog);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.rb_none_phone).performClick();
        pump();
        reasons.findViewById(R.id.tv_submit).performClick();
        // the user backs out before the answer comes
        reasons.onBackPressed();
        pump();

        assertFalse(reasons.isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(textOf(shown), shown.isShowing() && textOf(shown).contains("正在加载"));
        }
    }
}
