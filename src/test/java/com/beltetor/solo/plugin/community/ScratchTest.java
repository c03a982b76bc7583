package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.AppTest;

import org.junit.Test;

public class ScratchTest extends AppTest {
    @Test
    public void communityTab() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("ann");
        long id = FeedSupport.publish("First song", "hello all");
        Intent home = new Intent(app(), com.beltetor.solo.index.index.IndexPageActivity.class);
        home.putExtra("index", 3);
        Activity a = launch(com.beltetor.solo.index.index.IndexPageActivity.class, home);
        pump();
        System.out.println("TEXT:\n" + text(a));
        FeedSupport.tap(a, "First song");
        Intent next = nextStarted();
        System.out.println("NEXT " + next);
        Activity d = follow(next);
        FeedSupport.focus(d);
        System.out.println("DETAIL:\n" + text(d));
        System.out.println("REQ: " + server().requests());
    }
}
