package com.beltetor.solo.plugin.pgc;

import android.app.Activity;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The chapter page of a set, as a downloaded chapter's row opens it. */
public class TrainingChapterDetailTest extends AppTest {

    @Test
    public void aChapterPageShowsTheChapterAndAsksToJoinItsSetFirst() {
        login("kim");
        // as TrainingDownloadChapterViewHolder opens a chapter of the set "吉他弹唱入门"
        Activity page = follow(IntentFactory.getChapterIntent(app(), 2011, 201, 1, "吉他弹唱入门第1天"));
        Screens.waitText(page, "第1课 认识吉他");
        Screens.waitText(page, "第1天");
        Screens.waitText(page, "课程预览");

        // not in the set yet: the download button stays locked and says why
        Screens.tap(page.findViewById(R.id.btn_download));
        assertTrue(Screens.dialogText(), Screens.dialogText().contains("请先参与训练!"));
    }
}
