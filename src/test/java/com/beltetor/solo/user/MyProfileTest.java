package com.beltetor.solo.user;

import android.app.Activity;
import android.widget.EditText;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The signed-in user's own page: it offers the profile editor, and what is saved there shows on it. */
public class MyProfileTest extends UserPartTest {

    @Test
    public void myPageOpensTheEditorAndShowsTheSavedNickAndSignature() {
        long me = login("ann");
        Activity page = open(UserDetailActivity.class, IntentUtils.getUserDetailIntentById(me, app()));
        assertShows(page, "ann", "编辑资料");
        assertNotShown(page, "私信");

        click(page, R.id.btn_chat);
        final Activity edit = openIntent(nextStarted());
        assertTrue(edit instanceof UserProfileEditActivity);
        final EditText nick = (EditText) edit.findViewById(R.id.edit_eet_nick);
        waitUntil("my profile", () -> nick.getText().toString().contains("ann"));
        nick.setText("安妮");
        ((EditText) edit.findViewById(R.id.eet_introduction)).setText("每天练琴一小时");
        click(edit, R.id.iv_rigth_text);
        waitUntil("saved", edit::isFinishing);

        assertEquals("安妮", server().users.profile(me).getString("userNick"));
        assertEquals("每天练琴一小时", server().users.profile(me).getString("userDesc"));
        assertShows(page, "安妮");
        assertShows(open(UserDetailActivity.class, IntentUtils.getUserDetailIntentById(me, app())), "安妮", "每天练琴一小时");
    }

    @Test
    public void aNickOfOnlySpacesIsRefusedAndNotSaved() {
        long me = login("ann");
        Activity edit = open(UserProfileEditActivity.class, IntentUtils.getUserProfileEditIntent(app()));
        final EditText nick = (EditText) edit.findViewById(R.id.edit_eet_nick);
        waitUntil("my profile", () -> nick.getText().toString().contains("ann"));
        nick.setText("  ");
        click(edit, R.id.iv_rigth_text);

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("ann", server().users.profile(me).getString("userNick"));
    }
}
