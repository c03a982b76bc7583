package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.media.NativeLibraries;
import com.beltetor.solo.host.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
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

    /**
     * The help page as the app loads it: its script runs (in Rhino: the tests' WebView runs none) with what the
     * app runs in it once it has loaded; what is written is sent with 提交, and kept for the signed-in user.
     */
    @Test
    public void theHelpPageSendsWhatIsWrittenForTheUser() throws Exception {
        long userId = login("Ann");
        com.beltetor.solo.router.Router.navigateTo("/user/mine_setting_faq");
        Activity faq = follow(nextStarted());
        WebView web = (WebView) faq.findViewById(R.id.html5);
        String url = server().url() + "/activity/feedback/";
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        String html;
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            html = served.body().string();
        }
        Context js = Context.enter();
        js.setLanguageVersion(Context.VERSION_ES6);
        try {
            Scriptable page = js.initStandardObjects();
            js.evaluateString(page, BROWSER, "browser", 1, null);
            js.evaluateString(page, html.substring(html.indexOf("<script>") + 8, html.indexOf("</script>")), url, 1, null);
            // the page has loaded: the app runs its statements in it
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
            runLoaded(js, page, web);

            // something is written: the page asks the app to show 提交, and 提交 runs the page's submitFeedback()
            assertFalse(faq.findViewById(R.id.iv_rigth_text).isShown());
            String asked = Context.toString(js.evaluateString(page, "elements.content.value = '谱子放大后看不清'; written(); location.href", "user", 1, null));
            Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, asked);
            assertTrue(faq.findViewById(R.id.iv_rigth_text).isShown());
            tap(faq, R.id.iv_rigth_text);
            runLoaded(js, page, web);

            // the request the page made, and its answer back to the page
            RequestBody form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), Context.toString(js.evaluateString(page, "sent.body", "sent", 1, null)));
            try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                    .url(server().url() + Context.toString(js.evaluateString(page, "sent.url", "sent", 1, null))).post(form).build()).execute()) {
                ScriptableObject.putProperty(page, "answer", answer.body().string());
            }
            assertEquals("提交成功，感谢你的反馈", Context.toString(js.evaluateString(page, "sent.xhr.responseText = answer; sent.xhr.onload(); elements.result.textContent", "sent", 1, null)));
        } finally {
            Context.exit();
        }
        List<JSONObject> sent = server().users.feedback();
        assertEquals(1, sent.size());
        assertEquals(userId, sent.get(0).getLongValue("userId"));
        assertEquals("谱子放大后看不清", sent.get(0).getString("content"));
    }

    /** What the page's script finds of a browser: its two elements, location, and a request that is kept to be sent. */
    private static final String BROWSER = "var window = this, location = {}, sent = null;"
            + "var elements = { content: { value: '' }, result: {} };"
            + "var document = { getElementById: function (id) { return elements[id]; } };"
            + "function XMLHttpRequest() { var xhr = this;"
            + " xhr.open = function (method, url) { sent = { xhr: xhr, url: url }; };"
            + " xhr.setRequestHeader = function () {};"
            + " xhr.send = function (body) { sent.body = body; }; }";

    /** Runs in the page the statements the app loaded into its WebView since the last call. */
    private static void runLoaded(Context js, Scriptable page, WebView web) {
        for (String loaded : ((NativeLibraries.WebPage) Shadow.extract(web)).takeScripts()) {
            js.evaluateString(page, loaded, loaded, 1, null);
        }
    }
}
