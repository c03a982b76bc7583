package com.beltetor.solo.layouts;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;

/** Screens whose written layouts lacked what the code looks up or casts to. */
public class LessonAndDownloadLayoutsTest extends LayoutTestSupport {

    @Test
    public void quickKnowLessonClosesByItsBackButton() {
        login("kim");
        // the second lesson of the guitar class (its replay and the next lesson show at its end: LearnMusicTest)
        Router.buildPostcard("/quick_know/detail").withLong("quickKnowId", 702L).navigation();
        final Activity lesson = open(nextStarted());
        com.beltetor.solo.plugin.pro.Screens.touch(lesson.findViewById(com.beltetor.solo.R.id.iv_return));
        org.junit.Assert.assertTrue(lesson.isFinishing());
    }

    @Test
    public void downloadedTrainingOpensAndManageShowsSelectAllAndDelete() {
        login("lee");
        Activity downloads = open(IntentFactory.downloadedTrainingIntent(app()));
        View root = downloads.getWindow().getDecorView();
        tap(root, "管理");
        assertSeen("全选", findText(root, "全选"));
        assertSeen("删除", findText(root, "删除"));
    }
}
