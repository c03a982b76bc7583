package com.beltetor.solo.index.course;

import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;

public class FingerCourseFragmentTest extends AppTest {
    @Test
    public void courseTabShowsTemplatePage() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("ann");
        Intent intent = new Intent(app(), IndexPageActivity.class).putExtra(IndexPageActivity.EXTRA_INDEX, 1);
        IndexPageActivity home = launch(IndexPageActivity.class, intent);
        pump();
        System.out.println(text(home));
        System.out.println(server().requests());
    }
}
