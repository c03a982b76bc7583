package com.beltetor.instrument.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.finger_lib_radar.Raderview;
import com.beltetor.instrument.dictionary.compare.ui.CompareSelectActivity;
import com.beltetor.instrument.dictionary.detail.ui.DetailActivity;
import com.beltetor.instrument.dictionary.detail.ui.DetailAttributeFragment;
import com.beltetor.instrument.dictionary.search.ui.SearchListActivity;
import com.beltetor.instrument.dictionary.search.ui.SearchMainActivity;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DictionaryTest extends AppTest {

    // ---------------------------------------------------------------- helpers

    /** The app's home on its instrument tab. */
    static Activity home() {
        return launch(IndexPageActivity.class, new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 2));
    }

    static Activity next() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return follow(intent);
    }

    static void waitFor(final Activity screen, final String text) {
        try {
            waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> text(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ":\n" + text(screen) + "\n" + server().requests(), e);
        }
    }

    static List<View> shown(View root, String text) {
        List<View> found = new ArrayList<>();
        shown(root, text, found);
        return found;
    }

    private static void shown(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the visible text: the nearest view that takes taps, or the list row that holds it. */
    static void tap(Activity screen, String text) {
        List<View> found = shown(screen.getWindow().getDecorView(), text);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ":\n" + text(screen));
        }
        View view = found.get(0);
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners() || view instanceof android.widget.CompoundButton) {
            view.performClick();
        } else {
            RecyclerView list = (RecyclerView) view.getParent();
            float x = view.getLeft() + view.getWidth() / 2f;
            float y = view.getTop() + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        pump();
        // a user doesn't tap twice within the app's double-tap guard
        SystemClock.sleep(1500);
    }

    /** From the home's search box: the results of a keyword. */
    static Activity search(Activity home, String keyword) {
        home.findViewById(R.id.ll_search).performClick();
        Activity search = next();
        assertTrue(search instanceof SearchMainActivity);
        EditText field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity results = next();
        assertTrue(results instanceof SearchListActivity);
        return results;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void theHomeShowsEachCategoryAndASearchOpensTheSeriesFound() {
        login("player");
        Activity home = home();
        waitFor(home, "搜索吉他或品牌");
        String shown = text(home);
        assertTrue(shown, shown.contains("尤克里里") && shown.contains("钢琴") && shown.contains("GA型") && shown.contains("1000元以下"));

        Activity results = search(home, "泰勒");
        waitFor(results, "泰勒 214ce");
        assertFalse(text(results).contains("马丁 D-28"));
        assertEquals(1, server().dictionary.searches("泰勒"));

        tap(results, "泰勒 214ce");
        Activity detail = next();
        assertTrue(detail instanceof DetailActivity);
        // the overview: the series' name and its parameters, the materials under their tab
        waitFor(detail, "泰勒 214ce");
        tap(detail, "材质");
        waitFor(detail, "云杉单板");
    }

    /** The text on screen: shown, and not on a pager's page that lies beside it. */
    static String onScreen(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof ViewGroup ? "" : visibleText(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(onScreen(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void theUkuleleTabOfTheInstrumentHomeShowsTheUkulelesLabels() {
        startApp();
        login("player");
        Activity home = launch(IndexPageActivity.class);
        // the home's instrument tab opens on the guitar; its strip's 尤克里里 brings the ukulele's page on screen
        tap(home, "乐器");
        waitUntil("the guitar's labels on screen", () -> onScreen(home.getWindow().getDecorView()).contains("GA型"));
        tap(home, "尤克里里");
        waitUntil("the ukulele's labels on screen", () -> onScreen(home.getWindow().getDecorView()).contains("旅行琴"));
        assertFalse(onScreen(home.getWindow().getDecorView()).contains("GA型"));
    }

    @Test
    public void aLabelOfTheHomeListsTheSeriesOfThatShape() {
        Activity home = home();
        waitFor(home, "GA型");
        tap(home, "GA型");
        Activity results = next();
        waitFor(results, "泰勒 214ce");
        assertFalse(text(results).contains("马丁 D-28"));
    }

    @Test
    public void aCollectedSeriesIsInMyCollectionAndCanBeUncollected() {
        long me = login("collector");
        Activity home = home();
        Activity results = search(home, "马丁");
        waitFor(results, "马丁 D-28");
        tap(results, "马丁 D-28");
        Activity detail = next();
        waitFor(detail, "D-28");
        detail.findViewById(R.id.rl_collect).performClick();
        waitUntil("collected", () -> server().dictionary.collectionOf(me).contains(14L));

        home.findViewById(R.id.iv_collect).performClick();
        Activity mine = next();
        waitFor(mine, "马丁 D-28");
        pump();

        // signed out and in again, my collection shows again from its first page
        com.beltetor.solo.view.base.UserSession.getInstance().logout();
        pump();
        com.beltetor.solo.view.base.UserSession.getInstance().saveAuthResponse(com.alibaba.fastjson.JSON.parseObject(
                server().users.signIn(me).toJSONString(), com.beltetor.solo.dto.OAuthUserResponse.class));
        waitFor(mine, "马丁 D-28");

        detail.findViewById(R.id.rl_collect).performClick();
        waitUntil("uncollected", () -> server().dictionary.collectionOf(me).isEmpty());
    }

    @Test
    public void aSeriesIsSharedThroughTheForwardPanel() {
        login("sharer");
        Activity results = search(home(), "马丁");
        waitFor(results, "马丁 D-28");
        tap(results, "马丁 D-28");
        Activity detail = next();
        waitFor(detail, "D-28");
        detail.findViewById(R.id.rl_share).performClick();
        pump();
        android.widget.PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue("the forward panel shows", popup != null && popup.isShowing());
    }

    /** A piano's parameters have one group with values, so one tab; tapping it names that group. */
    @Test
    public void theOnlyGroupTabOfAPianosParametersNamesItsGroup() {
        login("player");
        Activity detail = launch(DetailActivity.class, new Intent(app(), DetailActivity.class).putExtra("seriesId", 31L));
        waitFor(detail, "P-125");
        tap(detail, "完整参数");
        View parameters = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailAttributeFragment) {
                parameters = f.getView();
            }
        }
        View tabs = parameters.findViewById(R.id.magic_indicator);
        waitUntil("the group's tab", () -> !shown(tabs, "基本参数").isEmpty());
        shown(tabs, "基本参数").get(0).performClick();
        pump();
        assertEquals("基本参数", ((TextView) parameters.findViewById(R.id.list_header).findViewById(R.id.float_textview)).getText().toString());
    }

    /** Recreated with its saved state (a turn of the device), the detail still shows its tabs and its overview. */
    @Test
    public void aRecreatedDetailStillShowsItsTabsAndOverview() {
        login("player");
        org.robolectric.android.controller.ActivityController<DetailActivity> detail = org.robolectric.Robolectric.buildActivity(DetailActivity.class,
                new Intent(app(), DetailActivity.class).putExtra("seriesId", 14L)).setup();
        waitFor(detail.get(), "D-28");
        detail.recreate();
        waitUntil("the overview on screen", () -> onScreen(detail.get().getWindow().getDecorView()).contains("马丁"));
        tap(detail.get(), "完整参数");
        assertEquals(1, ((android.support.v4.view.ViewPager) detail.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * A shown radar with its six default labels draws new values of six at once, then takes a series of eight values:
     * eight labels are laid out, one at each vertex. One built in code is laid out as well.
     */
    @Test
    public void aShownRadarTakesNewValuesAndASeriesLongerThanItsLabels() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(R.layout.detail_radar_viewholder);
        pump();
        Raderview radar = host.findViewById(R.id.raderView);
        Shadows.shadowOf(radar).clearWasInvalidated();
        List<List<Double>> six = new ArrayList<>();
        six.add(java.util.Arrays.asList(5d, 6d, 7d, 8d, 9d, 4d));
        radar.setDataValues(six);
        pump();
        assertTrue(Shadows.shadowOf(radar).wasInvalidated());
        List<List<Double>> values = new ArrayList<>();
        values.add(java.util.Arrays.asList(5d, 6d, 7d, 8d, 9d, 4d, 3d, 2d));
        radar.setDataValues(values);
        pump();
        assertEquals(8, radar.getChildCount());
        // the eighth label is laid out at its vertex, up and left of the centre
        assertTrue(radar.getChildAt(7).getRight() < radar.getWidth() / 2);
        // a radar built in code is laid out with its six default labels too
        Raderview built = new Raderview(host);
        host.setContentView(built);
        pump();
        assertEquals(6, built.getChildCount());
    }

    /** Five picked and one of them unticked, a sixth pick (as a detail's 对比 opens the list) is chosen again. */
    @Test
    public void aPickIsChosenWhileFewerThanFiveAreChosen() {
        login("comparer");
        org.robolectric.android.controller.ActivityController<CompareSelectActivity> select = null;
        long[] picks = {1101, 1102, 1201, 1301, 1302, 1401};
        for (int i = 0; i < picks.length; i++) {
            if (select != null) {
                select.pause();
            }
            select = org.robolectric.Robolectric.buildActivity(CompareSelectActivity.class, new Intent(app(), CompareSelectActivity.class)
                    .putExtra("categoryId", 1L).putExtra("spuId", picks[i])).setup();
            waitFor(select.get(), "开始对比 (" + Math.min(i + 1, 5) + ")");
            if (i == 4) {
                tap(select.get(), "214ce-N");
            }
        }
    }

    /** Pulled to refresh after the series gained a spec, the overview's spec row offers the specs it has now. */
    @Test
    public void theSpecRowOffersTheSpecsOfTheRefreshedSeries() {
        login("player");
        Activity detail = launch(DetailActivity.class, new Intent(app(), DetailActivity.class).putExtra("seriesId", 11L));
        RecyclerView overview = detail.findViewById(R.id.recycleview);
        waitUntil("the overview", () -> overview.getAdapter().getItemCount() > 4);
        // the spec row, below the head and the basic parameters
        overview.scrollToPosition(4);
        pump();
        detail.findViewById(R.id.ll_container).performClick();
        pump();
        assertTrue(com.beltetor.solo.plugin.pro.Screens.dialogText().contains("FG800 黑色"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        server().dictionary.addSpec(11, 1103, "FG800 白色");
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(
                detail.findViewById(R.id.swiperefresh), "mListener")).onRefresh();
        waitUntil("three specs", () -> "3".equals(((TextView) detail.findViewById(R.id.tv_num)).getText().toString()));
        detail.findViewById(R.id.ll_container).performClick();
        pump();
        assertTrue(com.beltetor.solo.plugin.pro.Screens.dialogText(), com.beltetor.solo.plugin.pro.Screens.dialogText().contains("FG800 白色"));
    }

    /** The compare screen of two instruments picked from their details, as a user reaches it. */
    static Activity compare(String... names) {
        Activity home = home();
        Activity select = null;
        for (String name : names) {
            Activity results = search(home, name.substring(0, 2));
            waitFor(results, name);
            tap(results, name);
            Activity detail = next();
            waitFor(detail, name.substring(3));
            detail.findViewById(R.id.rl_pk).performClick();
            pump();
            select = next();
            waitFor(select, name.substring(3));
        }
        // both picks are kept and chosen
        waitFor(select, "开始对比 (2)");
        select.findViewById(R.id.btn_confirm).performClick();
        Activity compare = next();
        waitFor(compare, "音色");
        return compare;
    }

    /** The compared instruments' names, as the table's header shows them. */
    static List<String> columns(Activity compare) {
        List<String> titles = new ArrayList<>();
        ViewGroup strip = compare.findViewById(com.valnetec.R.id.add_linear);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = strip.getChildAt(i).findViewById(com.valnetec.R.id.txt_block);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The values of an attribute row of the table, one per column, or null while it isn't shown. */
    static List<String> row(Activity compare, String attribute) {
        ViewGroup list = compare.findViewById(com.valnetec.R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.valnetec.R.id.item_titlev);
            if (title != null && title.getHeight() > 0 && attribute.equals(title.getText().toString())) {
                List<String> values = new ArrayList<>();
                ViewGroup cells = list.getChildAt(i).findViewById(com.valnetec.R.id.linear_add);
                for (int j = 0; j < cells.getChildCount(); j++) {
                    values.add(((TextView) cells.getChildAt(j)).getText().toString());
                }
                // the last cell is the add column's blank
                return values.subList(0, values.size() - 1);
            }
        }
        return null;
    }

    @Test
    public void twoInstrumentsAreComparedSideBySide() {
        login("comparer");
        Activity compare = compare("马丁 D-28", "卡马 D1C");
        waitUntil("the brand row", () -> row(compare, "品牌") != null);
        List<String> columns = columns(compare);
        assertEquals(2, columns.size());
        // each column holds its own instrument's values, as the server keeps them
        List<String> brands = row(compare, "品牌");
        assertEquals(columns.indexOf("D-28"), brands.indexOf("马丁"));
        assertEquals(columns.indexOf("D1C"), brands.indexOf("卡马"));
        assertEquals(columns, row(compare, "规格"));
        // the material tab brings its rows up, each value as text
        tap(compare, "材质");
        waitUntil("the top row", () -> row(compare, "面板") != null);
        List<String> tops = row(compare, "面板");
        assertEquals("云杉单板", tops.get(columns.indexOf("D-28")));
        assertEquals("云杉合板", tops.get(columns.indexOf("D1C")));
    }

    @Test
    public void removingOneOfTwoComparedLeavesTheOther() {
        login("comparer");
        Activity compare = compare("马丁 D-28", "卡马 D1C");
        waitUntil("the brand row", () -> row(compare, "品牌") != null);
        ViewGroup strip = compare.findViewById(com.valnetec.R.id.add_linear);
        View remove = strip.getChildAt(columns(compare).indexOf("D1C")).findViewById(com.valnetec.R.id.img_click);
        float finger = 32 * compare.getResources().getDisplayMetrics().density;
        assertTrue(remove.getWidth() + "x" + remove.getHeight(), remove.getGlobalVisibleRect(new android.graphics.Rect())
                && remove.getWidth() >= finger && remove.getHeight() >= finger);
        remove.performClick();
        pump();
        waitUntil("D1C removed", () -> columns(compare).equals(java.util.Arrays.asList("D-28")));
        waitUntil("the brand row of D-28", () -> java.util.Arrays.asList("马丁").equals(row(compare, "品牌")));
        assertTrue(((android.widget.RadioButton) compare.findViewById(com.valnetec.R.id.rb_all)).isChecked());
    }

    @Test
    public void aBrandOfTheHomeListsItsSeries() {
        Activity home = home();
        waitFor(home, "品牌选择");
        RecyclerView list = null;
        for (View v : shown(home.getWindow().getDecorView(), "品牌选择")) {
            View p = v;
            while (!(p instanceof RecyclerView)) {
                p = (View) p.getParent();
            }
            list = (RecyclerView) p;
            break;
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pump();
        tap(home, "泰勒");
        Activity brand = next();
        waitFor(brand, "泰勒 214ce");
        assertFalse(text(brand).contains("马丁 D-28"));
        tap(brand, "泰勒 214ce");
        Activity detail = next();
        assertTrue(detail instanceof DetailActivity);
        waitFor(detail, "214ce-N");
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        login("player");
        Activity home = home();
        waitFor(home, "搜索吉他或品牌");
        home.findViewById(R.id.ll_search).performClick();
        Activity search = next();
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        pump();
        assertEquals("请输入关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse(String.valueOf(started), SearchListActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** A searched keyword waits under 搜索历史 on the search page until its clear mark empties the history, header and mark with it. */
    @Test
    public void aSearchedKeywordStaysInTheHistoryUntilItIsCleared() {
        login("player");
        Activity home = home();
        waitFor(home, "搜索吉他或品牌");
        waitFor(search(home, "泰勒"), "泰勒 214ce");
        home.findViewById(R.id.ll_search).performClick();
        Activity search = next();
        waitFor(search, "泰勒");
        assertTrue(onScreen(search.getWindow().getDecorView()).contains("搜索历史"));
        com.beltetor.solo.plugin.pro.Screens.touch(search.findViewById(R.id.iv_clear));
        String shown = onScreen(search.getWindow().getDecorView());
        assertFalse(shown, shown.contains("搜索历史") || search.findViewById(R.id.iv_clear).isShown() || search.findViewById(R.id.ll_history).isShown());
    }

    /** The search box has a finger's room to type in and its clear mark beside it; a keyword that matches nothing says so. */
    @Test
    public void aSearchThatFindsNothingSaysSo() {
        login("player");
        Activity home = home();
        waitFor(home, "搜索吉他或品牌");
        home.findViewById(R.id.ll_search).performClick();
        Activity search = next();
        EditText field = search.findViewById(R.id.et_search);
        assertTrue(field.getWidth() + "x" + field.getHeight(), field.getGlobalVisibleRect(new android.graphics.Rect())
                && field.getWidth() >= search.getWindow().getDecorView().getWidth() / 2);
        // typed into, the box shows its clear mark beside it, and a finger's touch on the mark empties it
        field.setText("小提琴");
        pump();
        View clear = search.findViewById(R.id.iv_close);
        android.graphics.Rect box = new android.graphics.Rect(), mark = new android.graphics.Rect();
        field.getGlobalVisibleRect(box);
        clear.getGlobalVisibleRect(mark);
        assertTrue(box + " " + mark, mark.left >= box.right && mark.centerY() > box.top && mark.centerY() < box.bottom);
        com.beltetor.solo.plugin.pro.Screens.touch(clear);
        assertEquals("", field.getText().toString());
        field.setText("小提琴");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity results = next();
        waitFor(results, "暂无数据");
        assertTrue(shown(results.getWindow().getDecorView(), "暂无数据").get(0).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** What the results asked the filter screen for, to hand its answer back. */
    private Intent filterRequest;

    /** The filter screen the results open. */
    Activity openFilter(Activity results) {
        ((android.widget.RadioButton) results.findViewById(R.id.rb_filter)).performClick();
        pump();
        filterRequest = Shadows.shadowOf(results).getNextStartedActivityForResult().intent;
        return next();
    }

    /** The filter's answer handed back to the results, as the system would. */
    void confirm(Activity filter, Activity results) {
        filter.findViewById(R.id.tv_confirm).performClick();
        Shadows.shadowOf(results).receiveResult(filterRequest, Shadows.shadowOf(filter).getResultCode(), Shadows.shadowOf(filter).getResultIntent());
        pump();
    }

    @Test
    public void theFilterNarrowsTheResultsToTheCheckedTop() {
        Activity results = search(home(), "雅马哈");
        waitFor(results, "雅马哈 LL16");
        assertTrue(text(results).contains("雅马哈 FG800"));
        Activity filter = openFilter(results);
        tap(filter, "基本参数");
        tap(filter, "云杉单板");
        confirm(filter, results);
        waitUntil("the solid top only", () -> !text(results).contains("雅马哈 FG800"));
        assertTrue(text(results).contains("雅马哈 LL16"));
    }

    @Test
    public void theFilterIsClearedAndLeftByItsButtons() {
        Activity results = search(home(), "雅马哈");
        waitFor(results, "雅马哈 LL16");
        Activity filter = openFilter(results);
        tap(filter, "基本参数");
        tap(filter, "云杉单板");
        View checked = filter.findViewById(R.id.scroll_view);
        assertTrue(checked.isShown());
        com.beltetor.solo.plugin.pro.Screens.touch(filter.findViewById(R.id.iv_clear));
        assertFalse(checked.isShown());
        com.beltetor.solo.plugin.pro.Screens.touch(filter.findViewById(R.id.iv_left_image));
        assertTrue(filter.isFinishing());
    }

    @Test
    public void aBrandPickedInTheFilterNarrowsTheResultsToIt() {
        Activity home = home();
        waitFor(home, "D型");
        tap(home, "D型");
        Activity results = next();
        waitFor(results, "马丁 D-28");
        Activity filter = openFilter(results);
        tap(filter, "选择品牌");
        Intent request = Shadows.shadowOf(filter).getNextStartedActivityForResult().intent;
        Activity brands = next();
        waitFor(brands, "马丁");
        tap(brands, "马丁");
        assertTrue(brands.isFinishing());
        Shadows.shadowOf(filter).receiveResult(request, Shadows.shadowOf(brands).getResultCode(), Shadows.shadowOf(brands).getResultIntent());
        pump();
        confirm(filter, results);
        waitUntil("Martin only", () -> !text(results).contains("雅马哈 FG800"));
        assertTrue(text(results).contains("马丁 D-28"));
    }
}
