package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.DeepLinkUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Applying to teach starts with the identity check, which stays in force. */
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

    /** A certified user hands in the form (an instrument, a phone and its code) and is taken in as its teacher. */
    @Test
    public void aCertifiedUserHandsInTheApplication() {
        Activity welcome = welcome();
        long me = com.beltetor.solo.view.base.UserSession.getInstance().getTokenUserId();
        // the real-name check (AccountApi) was passed
        server().users.profile(me).put("certified", true);
        LiveTestViews.tap(welcome.findViewById(R.id.btn_confirm));
        waitFor("the form", welcome, () -> peekStarted() != null);
        Activity form = open(started("TeacherApplyAbilityActivity"));
        // 教学乐器 opens the picker with the instruments the server holds
        Intent[] pick = new Intent[1];
        waitFor("the instruments", form, () -> {
            LiveTestViews.tapSeen(form, "教学乐器");
            pick[0] = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
            return pick[0].getSerializableExtra("courseCategoryArray") != null;
        });
        Activity picker = open(pick[0]);
        LiveTestViews.tap(picker, "吉他");
        LiveTestViews.tap(picker, "完成");
        Shadows.shadowOf(form).receiveResult(pick[0], Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13812345678");
        LiveTestViews.tapSeen(form, "获取短信验证码");
        waitFor("the code", form, () -> server().users.smsCode("13812345678") != null);
        ((EditText) form.findViewById(R.id.et_msg)).setText(server().users.smsCode("13812345678"));
        LiveTestViews.tap(form, "提交申请");
        waitFor("the application is handed in", form, form::isFinishing);

        waitForText(open(started("TeacherApplySuccessActivity")), "恭喜，入驻成功!");
        JSONObject application = live().applicationOf(me);
        assertEquals(1, application.getIntValue("status"));
        assertEquals("吉他", application.getJSONArray("teacherVerifyList").getJSONObject(0).getString("courseCategoryName"));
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
