package com.beltetor.solo.layouts;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.plugin.pro.Vip;
import com.beltetor.solo.plugin.pro.chapter.VipChapterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Layouts whose views a screen cast to another type. */
public class CastViewLayoutsTest extends LayoutTestSupport {

    /** The catalogue's rows hold the lock as the image their holder casts it to: an open chapter shows none, a closed one its lock. */
    @Test
    public void theChapterCatalogueListsTheChaptersWithTheirLocks() {
        long me = login("lena");
        long planId = Vip.buy(me, 1);
        Activity console = follow(Screens.route("/member/pratice_entrance").putExtra("planId", planId));
        Screens.waitText(console, "lena的吉他学习计划");
        Screens.tapText(console, "开始学习");
        Screens.waitFor("the chapters open", () -> console.isFinishing());
        Activity chapters = follow(Screens.startedOf(VipChapterActivity.class));
        Screens.waitText(chapters, "第1乐章");

        Screens.tapText(chapters, "目录");
        RecyclerView rows = (RecyclerView) Screens.dialogView().findViewById(R.id.recyclerView);
        waitUntil("the chapters listed", () -> rows.getChildCount() >= 2);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_lock).getVisibility());
        assertSeen("the second chapter's lock", rows.getChildAt(1).findViewById(R.id.iv_lock));
    }
}
