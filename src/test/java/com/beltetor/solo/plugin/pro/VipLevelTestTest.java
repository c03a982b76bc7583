package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.view.discover.Html5Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Shadows;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.dialogText;
import static com.beltetor.solo.plugin.pro.Screens.fetch;
import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.post;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Take the level test (the questions come to the H5 page from the app's store) and see the history. */
public class VipLevelTestTest extends AppTest {

    /** A user's way to the level test's greet page: the category chooser, 吉他. */
    private static Activity greetPage() {
        login("fay");
        Activity chooser = follow(route("/member/main_evaluation"));
        waitUntil("the categories", () -> findText(chooser, "还剩3次测试机会") != null);
        tapText(chooser, "吉他");
        Intent greetIntent = startedOf(VipLevelTestGreetActivity.class);
        assertNotNull(greetIntent);
        return follow(greetIntent);
    }

    /** The greet page's skip (its word from the server's settings) closes it at a finger's touch. */
    @Test
    public void theLevelTestIsSkippedFromItsGreetPage() {
        Activity greet = greetPage();
        Screens.touch(greet.findViewById(R.id.tv_close));
        assertTrue(greet.isFinishing());
    }

    @Test
    public void takeTheLevelTest() {
        Activity greet = greetPage();
        // both entries are whole on the screen; 开始测试 is touched at its centre
        android.graphics.Rect seen = new android.graphics.Rect();
        android.view.View join = Screens.findExact(greet.getWindow().getDecorView(), "定制学习计划");
        assertTrue(join.getGlobalVisibleRect(seen) && seen.height() == join.getHeight());
        Screens.touch(findText(greet, "开始测试"));
        waitUntil("the test's tips", () -> dialogText().contains("你还有3次免费测试机会"));
        Screens.tap(findText(Screens.dialogView(), "开始测试"));
        Intent testIntent = startedOf(LevelTestH5Activity.class);
        assertNotNull(testIntent);

        LevelTestH5Activity test = (LevelTestH5Activity) follow(testIntent);
        WebView web = (WebView) test.findViewById(R.id.html5);
        waitUntil("the test page " + server().requests(), () -> Shadows.shadowOf(web).getLastLoadedUrl() != null
                && Shadows.shadowOf(web).getLastLoadedUrl().contains("/activity/vip-exam?categoryId=1"));
        // the page asks the app for its next question out of the bundle the app downloaded
        LevelTestH5Activity.VipTestJsInterface bridge = test.new VipTestJsInterface();
        String first = bridge.getVipTestQuestion("{\"categoryId\":1,\"abilityDimension\":\"1\",\"questionLevel\":1}");
        assertTrue(first, first.contains("听音频，选出正确的节奏型"));
        // a question already answered isn't asked again; with none left the page gets nothing
        assertEquals("", bridge.getVipTestQuestion(
                "{\"categoryId\":1,\"abilityDimension\":\"1\",\"questionLevel\":1,\"historyQuestionIdList\":[1]}"));
        // the page the server serves asks the bridge for its questions and sends the answers with the bridge's
        // user id to the server, which computes the level and saves it; then the saved result shows: knowing
        // only the first level's questions reaches Level2
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        String html = fetch(loaded);
        assertTrue(html, html.contains("FingerH5Ctrl.getVipTestQuestion(") && html.contains("x.open('POST','/activity/vip-exam/finish')")
                && html.contains("x.send('userId='+FingerH5Ctrl.getUserId()+'&categoryId='+cat+'&answers='+answers.join(','))")
                && html.contains("location.replace('/activity/vip-exam/result.html?gradeNo='+r.res.gradingNo)"));
        String result = fetch(server().url() + "/activity/vip-exam/result.html?gradeNo=" + takeTest(test, 1, 1));
        assertTrue(result, result.contains("吉他 Level2 初级") && result.contains("节奏感不错"));
        java.util.regex.Matcher plan = java.util.regex.Pattern.compile("href=\"(/activity/vip-exam/plan.html[^\"]*)\"").matcher(result);
        assertTrue(result, plan.find());
        String planPage = fetch(loaded.replaceFirst("/activity/vip-exam.*", plan.group(1)));
        assertTrue(planPage, planPage.contains("吉他第1乐章") && planPage.contains("href=\"/activity/vip-exam/item.html?categoryId=1\""));
    }

    /**
     * The test page's steps as its script takes them (the tests' WebView runs none): each level's questions
     * of each ability through the app's bridge, the user knowing those up to the given level, then the
     * answers with the bridge's user id to the server. Returns the saved result's number.
     */
    static String takeTest(LevelTestH5Activity test, long categoryId, int knownUpTo) {
        LevelTestH5Activity.VipTestJsInterface bridge = test.new VipTestJsInterface();
        JSONArray asked = new JSONArray();
        StringBuilder answers = new StringBuilder();
        for (int level = 1; level <= 3; level++) {
            for (String dimension : new String[]{"1", "2"}) {
                JSONObject query = new JSONObject();
                query.put("categoryId", categoryId);
                query.put("abilityDimension", dimension);
                query.put("questionLevel", level);
                query.put("historyQuestionIdList", asked);
                for (String q = bridge.getVipTestQuestion(query.toJSONString()); !q.isEmpty(); q = bridge.getVipTestQuestion(query.toJSONString())) {
                    long id = JSON.parseObject(q).getLongValue("id");
                    asked.add(id);
                    answers.append(answers.length() == 0 ? "" : ",").append(id).append(':').append(level <= knownUpTo ? 1 : 0);
                }
            }
        }
        JSONObject saved = post(server().url() + "/activity/vip-exam/finish",
                "userId=" + bridge.getUserId() + "&categoryId=" + categoryId + "&answers=" + answers);
        assertEquals(saved.toJSONString(), 0, saved.getIntValue("status"));
        return saved.getJSONObject("res").getString("gradingNo");
    }

    /** The level test of a category as the app opens it, its page loaded once the question bundle is there. */
    private static LevelTestH5Activity openTest(long categoryId) {
        LevelTestH5Activity test = (LevelTestH5Activity) follow(route("/member/evaluation_item")
                .putExtra("url", server().url() + "/activity/vip-exam").putExtra("categoryId", categoryId));
        WebView web = (WebView) test.findViewById(R.id.html5);
        waitUntil("the test page", () -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        return test;
    }

    @Test
    public void theHistoryListsTheResultsAndTheChancesLeft() {
        login("gus");
        takeTest(openTest(1), 1, 3);
        // the user tab's report row opens the history, the profile holding the results
        Activity mine = com.beltetor.media.MediaTesting.host(new com.beltetor.solo.user.UserCenterPersonalFragment());
        waitUntil("the profile", () -> com.beltetor.solo.view.base.UserSession.getInstance().getProfile() != null
                && com.beltetor.solo.view.base.UserSession.getInstance().getProfile().getVipUserCategoryLevelResponseList() != null);
        tapText(mine, "乐器测试报告");
        Intent opened = Screens.startedOfPath("/member/evaluation_history");
        assertNotNull(opened);
        Activity history = follow(opened);
        Screens.waitText(history, "Level3");
        assertNotNull(findText(history, "中级"));
        assertNotNull(findText(history, "吉他"));
        // a result opens its page, the server's saved result
        tapText(history, "中级");
        Intent result = startedOf(Html5Activity.class);
        assertNotNull(result);
        assertTrue(result.getStringExtra("url"), result.getStringExtra("url").contains("/activity/vip-exam/result.html?gradeNo=G"));
        String page = fetch(result.getStringExtra("url"));
        assertTrue(page, page.contains("吉他 Level3 中级"));
    }

    @Test
    public void withNoChancesLeftTheChooserOffersTheCustomCourse() {
        login("hal");
        LevelTestH5Activity test = openTest(1);
        for (int i = 0; i < VipApi.FREE_TESTS; i++) {
            takeTest(test, 1, 1);
        }
        Activity chooser = follow(route("/member/main_evaluation"));
        waitUntil("the categories", () -> findText(chooser, "制定课程") != null);
        assertEquals(1, countText(chooser, "还剩3次测试机会"));
        tapText(chooser, "制定课程");
        Intent goods = startedOf(Html5Activity.class);
        assertNotNull(goods);
        assertTrue(goods.getStringExtra("url").contains("/activity/vip-exam/item.html?categoryId=1"));
    }

    @Test
    public void withNoChancesLeftTheTipsTellWhenTheyComeBack() {
        login("ida");
        LevelTestH5Activity test = openTest(1);
        for (int i = 0; i < VipApi.FREE_TESTS; i++) {
            takeTest(test, 1, 1);
        }
        VipApi.current().setRestNeedTimeDes("5小时");
        Activity greet = follow(route("/member/evaluation_guide").putExtra("categoryId", 1L));
        Screens.touch(findText(greet, "开始测试"));
        waitUntil("the test's tips", () -> dialogText().contains("5小时后可以重新获得测试的机会"));
    }

    @Test
    public void answersOfAnUnknownUserAreNotSaved() {
        long me = login("ivy");
        JSONObject answer = post(server().url() + "/activity/vip-exam/finish", "userId=" + (me + 1000) + "&categoryId=1&answers=1:1");
        assertEquals("用户不存在", answer.getString("msg"));
        assertTrue(VipApi.current().levelResults(me + 1000).isEmpty());
    }

    @Test
    public void theTestNeedsASignedInUser() {
        Activity test = follow(route("/member/evaluation_item").putExtra("url", "x").putExtra("categoryId", 1L));
        Intent login = Screens.startedOfPath("/user/main_login");
        assertNotNull(login);
        assertTrue(server().requests().toString(), !server().requests().toString().contains("question/init/conf"));
    }

    private static int countText(Activity activity, String text) {
        String all = Screens.all(activity.getWindow().getDecorView());
        int n = 0;
        for (int i = all.indexOf(text); i >= 0; i = all.indexOf(text, i + 1)) {
            n++;
        }
        return n;
    }
}
