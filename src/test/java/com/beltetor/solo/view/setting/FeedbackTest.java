package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: the user picks a kind, writes it and sends it to the server. */
public class FeedbackTest extends AccountTest {

    @Test
    public void aSuggestionReachesTheServer() {
        long userId = login("Ann");
        Activity feedback = launch(UserFeedbackActivity.class, IntentUtils.getUserFeedbackIntent(app(), -1, null));
        tap(feedback, R.id.tv_feedBackSuggestTitle);
        type(feedback, R.id.et_feedBackSuggestContent, "希望增加\"夜间模式\"");
        tap(feedback, R.id.bt_feedBackSend);

        waitUntil("sent", feedback::isFinishing);
        List<JSONObject> sent = server().users.feedback();
        assertEquals(1, sent.size());
        assertEquals(userId, sent.get(0).getLongValue("userId"));
        assertEquals(0, sent.get(0).getIntValue("type"));
        assertEquals("希望增加\"夜间模式\"", JSON.parseObject(sent.get(0).getString("content")).getString("feedback"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentWithoutAKindOrAText() {
        login("Ann");
        Activity feedback = launch(UserFeedbackActivity.class, IntentUtils.getUserFeedbackIntent(app(), -1, null));
        tap(feedback, R.id.bt_feedBackSend);
        assertEquals("请选择建议类别", ShadowToast.getTextOfLatestToast());

        tap(feedback, R.id.tv_feedBackOtherTitle);
        assertTrue(feedback.findViewById(R.id.et_feedBackOtherContent).isShown());
        tap(feedback, R.id.bt_feedBackSend);
        assertEquals("您还没有填写建议哦", ShadowToast.getTextOfLatestToast());

        pump();
        assertTrue(server().users.feedback().isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void theHelpPageSendsWhatIsWrittenThroughTheServersFeedback() throws Exception {
        long userId = login("Ann");
        com.beltetor.solo.router.Router.navigateTo("/user/mine_setting_faq");
        Activity faq = follow(nextStarted());
        WebView web = (WebView) faq.findViewById(R.id.html5);
        String page = server().url() + "/activity/feedback/";
        assertEquals(page, Shadows.shadowOf(web).getLastLoadedUrl());

        // the page the server serves (Robolectric's WebView runs no page: its calls are made here as its script makes them)
        String html;
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertEquals(200, served.code());
            html = served.body().string();
        }
        assertTrue(html.contains("finger://faq/ui/"));
        assertTrue(html.contains("function submitFeedback()"));
        assertTrue(html.contains("'/api/v1.0/users/' + window.kedouinc.userId + '/userFeedback'"));

        // something is written: the page asks the app to show 提交, and 提交 runs the page's submitFeedback()
        assertFalse(faq.findViewById(R.id.iv_rigth_text).isShown());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "finger://faq/ui/show/commit");
        assertTrue(faq.findViewById(R.id.iv_rigth_text).isShown());
        tap(faq, R.id.iv_rigth_text);
        assertEquals("javascript:submitFeedback()", Shadows.shadowOf(web).getLastLoadedUrl());

        // submitFeedback(): the text for the user the app named to the page
        RequestBody form = new FormBody.Builder().add("type", "0").add("content", "谱子放大后看不清").build();
        try (Response sent = new OkHttpClient().newCall(new Request.Builder()
                .url(server().url() + "/api/v1.0/users/" + userId + "/userFeedback").post(form).build()).execute()) {
            assertEquals(0, JSON.parseObject(sent.body().string()).getIntValue("status"));
        }
        List<JSONObject> sent = server().users.feedback();
        assertEquals(1, sent.size());
        assertEquals(userId, sent.get(0).getLongValue("userId"));
        assertEquals("谱子放大后看不清", sent.get(0).getString("content"));
    }
}
