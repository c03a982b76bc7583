package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.solo.plugin.live.category.CommonCourseActivity;
import com.beltetor.solo.plugin.live.category.CourseCategoryActivity;
import com.beltetor.solo.plugin.live.plaza.CourseSearchActivity;
import com.beltetor.solo.plugin.live.plaza.LivingCourseLandingPageActivity;
import com.beltetor.solo.plugin.pgc.set.TrainingSetActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.main.assembly.MainLayoutAssembler;
import com.beltetor.solo.view.main.dto.LayoutResponse;
import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding courses through the search and the special areas the square's banners open, and through a category page. */
public class CourseBrowseTest extends LiveTest {

    private long course(String name, long categoryId) {
        long teacher = server().users.create("王老师");
        return live().publishCourse(teacher, name, categoryId, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
    }

    /** Opens the live square and taps its banner (the server's one banner); returns the screen it opened. */
    private Activity tapSquareBanner(Class<? extends Activity> expected) {
        final Activity square = open(IntentUtils.getTeachSquareIntent(app()));
        waitFor("the square's banner", square, () -> bannerImage(square.getWindow().getDecorView()) != null);
        LiveTestViews.tap(bannerImage(square.getWindow().getDecorView()));
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    private static View bannerImage(View root) {
        SliderLayout slider = LiveTestViews.first(root, SliderLayout.class);
        return slider == null ? null : LiveTestViews.first(slider, com.facebook.drawee.view.SimpleDraweeView.class);
    }

    @Test
    public void squareBannerOpensTheSearchThatFindsCoursesByName() {
        course("民谣吉他入门", 4);
        course("钢琴基础", 6);
        Map<String, String> link = new HashMap<>();
        link.put("target", "/live/course_search");
        link.put("linkType", "200");
        live().addSquareBanner(200, "搜索直播课", null, link);
        login("学生");

        final Activity search = tapSquareBanner(CourseSearchActivity.class);
        waitForText(search, "钢琴基础");
        EditText input = search.findViewById(R.id.etv_input);
        input.setText("吉他");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitForText(search, "民谣吉他入门");
        assertFalse(text(search), text(search).contains("钢琴基础"));
    }

    @Test
    public void specialAreaBannerListsTheAreasCourses() {
        long folk = course("民谣吉他入门", 4);
        course("指弹进阶", 4);
        long area = live().openChannel("暑期特惠", folk);
        Map<String, String> extend = new HashMap<>();
        extend.put("courseCategoryId", "4");
        live().addSquareBanner(34, "暑期特惠", String.valueOf(area), extend);
        login("学生");

        final Activity page = tapSquareBanner(LivingCourseLandingPageActivity.class);
        waitForText(page, "民谣吉他入门");
        String shown = text(page);
        assertTrue(shown, shown.contains("尤克里里"));
        assertFalse(shown, shown.contains("指弹进阶"));
    }

    /** A training set recommends live courses of its instrument; "more" opens the instrument's page, and that the whole list. */
    @Test
    public void trainingSetLeadsToTheCategoryPageAndItsWholeList() {
        course("民谣吉他入门", 4);
        course("钢琴基础", 6);
        login("学生");
        final Activity market = follow(Router.buildPostcard("/training/course_market").getIntent(app()));
        waitForText(market, "吉他弹唱入门");
        LiveTestViews.tap(market, "吉他弹唱入门");
        final Activity set = open(nextStarted());
        assertEquals(TrainingSetActivity.class, set.getClass());
        waitForText(set, "课程安排");
        LiveTestViews.tap(set, "课程安排");
        waitForText(set, "更多精彩");
        LiveTestViews.tap(set, "更多精彩");
        Intent next = nextStarted();
        assertEquals(CourseCategoryActivity.class.getName(), next.getComponent().getClassName());

        final Activity category = open(next);
        waitForText(category, "民谣吉他入门");
        assertFalse(text(category), text(category).contains("钢琴基础"));
        LiveTestViews.tap(category, "查看全部吉他课程");
        next = nextStarted();
        assertEquals(CommonCourseActivity.class.getName(), next.getComponent().getClassName());

        final Activity list = open(next);
        waitForText(list, "民谣吉他入门");
        String shown = text(list);
        assertTrue(shown, shown.contains("吉他"));
        assertFalse(shown, shown.contains("钢琴基础"));
    }

    /** A category's course list (type 100) that comes without courses adds no rows to the page. */
    @Test
    public void aCourseListLayoutWithoutCoursesAddsNoRows() {
        LayoutResponse layout = new LayoutResponse();
        layout.setDataType(100);
        ArrayList<WaterfallItem> items = new ArrayList<>();
        MainLayoutAssembler.assembleLayout(layout, items, "", app());
        assertTrue(items.isEmpty());
    }
}
