package com.beltetor.solo.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForMobileRegisterActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign-up by SMS code: a new number verifies its code, then completes the profile (region from the region screens) and sets a password. */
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
        tap(edit, R.id.address);
        chooseRegion(edit, "河北省", "石家庄市");
        assertEquals("河北省-石家庄市", ((TextView) edit.findViewById(R.id.address_input)).getText().toString());
        tap(edit, R.id.next_step);

        waitUntil("the profile is saved", edit::isFinishing);
        JSONObject profile = server().users.profile(userId);
        assertEquals("Bob", profile.getString("userNick"));
        assertEquals("石家庄市", profile.getString("city"));
        assertTrue(server().users.checkPassword(userId, "secret123"));
        assertEquals(userId, UserSession.getInstance().getTokenUserId());
    }

    /** On the region screens (one per level) that the caller opened, taps each name in turn; the pick flows back up. */
    private static void chooseRegion(Activity caller, String... names) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        Activity level = follow(started.intent);
        ListView list = (ListView) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.getTag() instanceof TextView && ((TextView) row.getTag()).getText().toString().equals(names[0])) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        pump();
        if (!level.isFinishing()) {
            chooseRegion(level, Arrays.copyOfRange(names, 1, names.length));
        }
        Shadows.shadowOf(caller).receiveResult(started.intent, Shadows.shadowOf(level).getResultCode(), Shadows.shadowOf(level).getResultIntent());
        pump();
    }
}
