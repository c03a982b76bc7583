package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity;
import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.Test;
import org.robolectric.Shadows;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.dialogText;
import static com.beltetor.solo.plugin.pro.Screens.fetch;
import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C4: take the level test (the questions come to the H5 page from the app's store) and see the history. */
public class VipLevelTestTest extends AppTest {

    @Test
    public void takeTheLevelTest() {
        login("fay");
        Activity chooser = follow(route("/member/main_evaluation"));
        waitUntil("the categories", () -> findText(chooser, "还剩3次测试机会") != null);
        tapText(chooser, "吉他");
        Intent greetIntent = startedOf(VipLevelTestGreetActivity.class);
        assertNotNull(greetIntent);
        Activity greet = follow(greetIntent);
        tapText(greet, "开始测试");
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
        // the page the server serves asks the bridge for its questions and hands the answers to the result page,
        // where the server computes the level: passing the first level's question reaches Level2
        String loaded = Shadows.shadowOf(web).getLastLoadedUrl();
        String html = fetch(loaded);
        assertTrue(html, html.contains("FingerH5Ctrl.getVipTestQuestion(") && html.contains("'/activity/vip-exam/result.html?categoryId='+cat+'&answers='"));
        String result = fetch(loaded.replaceFirst("/activity/vip-exam.*", "/activity/vip-exam/result.html?categoryId=1&answers="
                + com.alibaba.fastjson.JSON.parseObject(first).getLongValue("id") + ":1,3:0"));
        assertTrue(result, result.contains("吉他 Level2 初级") && result.contains("节奏感不错"));
        java.util.regex.Matcher plan = java.util.regex.Pattern.compile("href=\"(/activity/vip-exam/plan.html[^\"]*)\"").matcher(result);
        assertTrue(result, plan.find());
        String planPage = fetch(loaded.replaceFirst("/activity/vip-exam.*", plan.group(1)));
        assertTrue(planPage, planPage.contains("吉他第1乐章") && planPage.contains("href=\"/activity/vip-exam/item.html?categoryId=1\""));
    }

    @Test
    public void theHistoryListsTheResultsAndTheChancesLeft() {
        long me = login("gus");
        VipApi.current().finishLevelTest(me, 1, 3, "中级");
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
        long me = login("hal");
        for (int i = 0; i < VipApi.FREE_TESTS; i++) {
            VipApi.current().finishLevelTest(me, 1, 2, "初级");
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
