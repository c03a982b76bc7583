package com.beltetor.purchase;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.purchase.homework.ui.PurchaseHomeworkDetailActivity;
import com.beltetor.purchase.homework.ui.PurchaseHomeworkListActivity;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;

import server.TrainingApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.toastText;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertNotNull;

/** A homework course the user paid for: its card on the learn tab, its daily homework (opened a day apart). */
public class PurchaseHomeworkTest extends AppTest {

    /** Scrolls the learn tab's list a little further, as the user does; answers false to go on waiting. */
    private static boolean scrollDown(Activity home) {
        android.support.v7.widget.RecyclerView list = shownList(home.getWindow().getDecorView());
        if (list != null) {
            list.scrollBy(0, 200);
        }
        return false;
    }

    /** Scrolls the homework list to a row, as the user does; answers false to go on waiting. */
    private static boolean scrollTo(Activity page, int position) {
        android.support.v7.widget.RecyclerView list = page.findViewById(com.beltetor.solo.R.id.recycleview);
        list.scrollToPosition(position);
        pump();
        return false;
    }

    private static android.support.v7.widget.RecyclerView shownList(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView && view.isShown()
                && ((android.support.v7.widget.RecyclerView) view).getLayoutManager() != null
                && ((android.support.v7.widget.RecyclerView) view).getLayoutManager().canScrollVertically()) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPaidHomeworkCourseOpensFromTheLearnTab() {
        long me = login("pia");
        TrainingApi.current().markHomeworkCoursePaid(me, 301);
        Activity home = launch(IndexPageActivity.class);
        waitUntil("the learn tab", () -> findText(home, "精选服务") != null || scrollDown(home));
        waitUntil("the homework course's card", () -> findText(home, "吉他弹唱作业点评课") != null || scrollDown(home));
        tapText(home, "吉他弹唱作业点评课");
        Intent list = startedOf(PurchaseHomeworkListActivity.class);
        assertNotNull(list);

        Activity page = follow(list);
        waitText(page, "第1天 C和弦弹唱");
        waitText(page, "作业未提交");
        // the second day's homework opens tomorrow
        waitUntil("the second day", () -> findText(page, "第2天 G和弦换C和弦") != null || scrollTo(page, 2));
        tapText(page, "第2天 G和弦换C和弦");
        waitUntil("the refusal", () -> toastText().contains("课程还没有到解锁时间哦"));

        waitUntil("the first day", () -> findText(page, "第1天 C和弦弹唱") != null || scrollTo(page, 1));
        tapText(page, "第1天 C和弦弹唱");
        Intent detail = startedOf(PurchaseHomeworkDetailActivity.class);
        assertNotNull(detail);
        waitText(follow(detail), "跟着示范练习C和弦弹唱");
    }
}
