package com.beltetor.solo.layouts;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.instrument.dictionary.compare.ui.CompareSelectActivity;
import com.beltetor.instrument.dictionary.compare.ui.CompareSelectAddContainerActivity;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.solo.R;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.live.balance.TeacherEarnActivity;
import com.beltetor.solo.plugin.live.balance.TeacherSkuEarnDetailActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.user.UserCenterPersonalFragment;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;
import com.beltetor.solo.view.userdetail.ui.SearchMainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.LiveApi;
import server.TrainingApi;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Entries the code sets a click listener on that were empty or had no word, shown and tapped. */
public class ClickableEntryLayoutsTest extends LayoutTestSupport {

    /** The user tab's head holds the follower count in the entry that opens the followers. */
    @Test
    public void userTabHeadShowsTheFollowerEntry() {
        login("alice");
        FragmentActivity tab = host(new UserCenterPersonalFragment());
        View root = tab.getWindow().getDecorView();
        waitUntil("the counts are shown", () -> text(tab).contains("粉丝"));
        assertSeen("the user's info", tab.findViewById(R.id.rl_user_info));
        TextView followers = tab.findViewById(R.id.tv_follower_count);
        assertSeen("the followers entry", tab.findViewById(R.id.ll_follower_container));

        tap(root, followers.getText().toString());
        assertEquals(FansActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An instrument's page shows 收藏, 对比 and 分享; 对比 leads to the compare list, which offers 添加乐器. */
    @Test
    public void dictionaryDetailShowsItsEntriesAndCompareAddsAnInstrument() {
        login("picker");
        Activity detail = open(Router.buildPostcard("/instrument_library/instrument_detail_container").getIntent(app()).putExtra("seriesId", 14L));
        waitUntil("the series is shown", () -> text(detail).contains("D-28"));
        View root = detail.getWindow().getDecorView();
        for (String entry : new String[]{"收藏", "对比", "分享"}) {
            assertSeen(entry, findText(root, entry));
        }

        tap(root, "对比");
        Activity select = open(nextStarted());
        assertEquals(CompareSelectActivity.class, select.getClass());
        waitUntil("the pick is listed", () -> text(select).contains("D-28"));
        tap(select.getWindow().getDecorView(), "添加乐器");
        assertEquals(CompareSelectAddContainerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** My courses show 搜索, which opens the search of my courses. */
    @Test
    public void myCoursesShowTheirSearch() {
        login("bob");
        Activity mine = open(IntentUtils.getUserCenterLivingIntent(app()));
        View root = mine.getWindow().getDecorView();
        assertSeen("搜索", findText(root, "搜索"));

        tap(root, "搜索");
        assertEquals(SearchMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** My courses' sort switch is a finger's size: a touch turns the order round. */
    @Test
    public void myCoursesSortSwitchTakesATouch() {
        login("bob");
        Activity mine = open(IntentUtils.getUserCenterLivingIntent(app()));
        View sort = mine.findViewById(R.id.iv_sort);
        waitUntil("the sort switch", sort::isShown);

        com.beltetor.solo.plugin.pro.Screens.touch(sort);
        assertTrue(sort.isSelected());
    }

    /** The teacher's sold class groups are rows a tap opens: the group's earnings detail. */
    @Test
    public void earningsRowOpensTheGroupsDetail() {
        LiveApi live = LiveApi.current();
        long teacher = login("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() - LiveApi.DAY * 4);
        live.settleFree(server().users.create("小明"), live.skusOf(course).get(0));
        Activity balance = open(IntentUtils.getBalanceManageIntent(app(), true));
        View root = balance.getWindow().getDecorView();
        waitUntil("the earnings entry", () -> findText(root, "课程收益") != null);
        tap(root, "课程收益");
        Activity groups = open(nextStarted());
        assertEquals(TeacherEarnActivity.class, groups.getClass());
        waitUntil("the group is listed", () -> findText(groups.getWindow().getDecorView(), "民谣吉他入门") != null);

        tap(groups.getWindow().getDecorView(), "民谣吉他入门");
        assertEquals(TeacherSkuEarnDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** With three courses joined, the learn tab's strip of my courses ends in 查看更多, which opens my courses. */
    @Test
    public void learnTabMyCoursesEndInMore() {
        long me = login("eve");
        for (long set : new long[]{201, 202, 203}) {
            TrainingApiManager.getInstance().saveWatchRecord(app(), 1, 1, set, null);
            waitUntil("joined " + set, () -> TrainingApi.current().hasJoined(me, set));
        }
        Activity home = launch(IndexPageActivity.class);
        View root = home.getWindow().getDecorView();
        waitUntil("my courses", () -> findText(root, "吉他弹唱入门") != null);
        View strip = findText(root, "吉他弹唱入门");
        while (!(strip instanceof RecyclerView)) {
            strip = (View) strip.getParent();
        }
        strip.scrollBy(2000, 0);
        pump();
        assertSeen("查看更多", findText(root, "查看更多"));

        tap(root, "查看更多");
        assertEquals(UserCenterLivingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The dictionary results' sort tab opens its choices in a popup that shows them. */
    @Test
    public void dictionarySortPopupShowsItsChoices() {
        login("sorter");
        SeriesGeneralSearchQO query = new SeriesGeneralSearchQO();
        query.setKeyword("马丁");
        Activity results = open(Router.buildPostcard("/instrument_library/search_result").getIntent(app()).putExtra("SeriesGeneralSearchQO", query));
        View root = results.getWindow().getDecorView();
        waitUntil("the sort tab", () -> findText(root, "综合") != null);
        View sort = findText(root, "综合");
        assertSeen("综合", sort);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sort.performClick();
        pump();
        PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertSeen("价格从低到高", findText(popup.getContentView(), "价格从低到高"));
    }
}
