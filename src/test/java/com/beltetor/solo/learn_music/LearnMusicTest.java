package com.beltetor.solo.learn_music;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;

public class LearnMusicTest extends AppTest {
    @Test
    public void homeShowsLearnTab() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("ann");
        IndexPageActivity home = launch(IndexPageActivity.class);
        pump();
        System.out.println("TEXT:\n" + text(home));
        System.out.println("REQ:\n" + server().requests());
    }
}
