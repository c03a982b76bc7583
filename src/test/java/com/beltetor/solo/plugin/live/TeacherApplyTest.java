package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.DeepLinkUtils;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J42: applying to teach starts with the identity check, which stays in force. */
public class TeacherApplyTest extends LiveTest {

    private Activity welcome() {
        signIn("小明");
        Activity welcome = open(DeepLinkUtils.getIntentByUrl("kedouinc://live/lecturercertification", app()));
        waitForText(welcome, "讲师资格申请");
        return welcome;
    }

    @Test
    public void aUserWhoseIdentityIsNotCheckedIsSentToTheCheck() {
        Activity welcome = welcome();
        LiveTestViews.tap(welcome.findViewById(R.id.btn_confirm));
        waitFor("the identity check", welcome, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals("com.beltetor.solo.zmrz.ZMCertActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("returnRoute").endsWith("/live/teacher_apply_ability"));
    }

    /** Issue 30: the form's instrument row and the code button are tapped by their words. */
    @Test
    public void theFormPicksTheInstrumentsAndSendsTheCode() {
        signIn("小明");
        Activity form = open(com.beltetor.solo.router.Router.buildPostcard("/live/teacher_apply_ability").getIntent(app()));
        LiveTestViews.tapSeen(form, "教授乐器");
        assertTrue(org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult() != null);
        ((android.widget.EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        LiveTestViews.tapSeen(form, "获取短信验证码");
        waitForText(form, "重新获取(");
    }

    /** The agreement under the box opens as the server's page. */
    @Test
    public void theAgreementIsTheServersPage() throws Exception {
        Activity welcome = welcome();
        welcome.findViewById(R.id.tv_paper).performClick();
        String url = nextStarted().getStringExtra("url");
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(url, page.body().string().contains("直播服务协议"));
        }
    }

    /** Without agreeing to the teachers' agreement nothing is asked. */
    @Test
    public void noApplicationWithoutTheAgreement() {
        Activity welcome = welcome();
        ((CheckBox) welcome.findViewById(R.id.ckb_agree)).setChecked(false);
        LiveTestViews.tap(welcome.findViewById(R.id.btn_confirm));
        pump();
        assertNull(peekStarted());
        assertTrue(server().requests().toString(), !server().requests().toString().contains("teacher/valid"));
    }
}
