package com.beltetor.solo.plugin.community;

import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;

public class ScratchTest extends AppTest {
    @Test
    public void communityTab() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("ann");
        Intent intent = new Intent(app(), IndexPageActivity.class);
        intent.putExtra("index", 3);
        IndexPageActivity a = launch(IndexPageActivity.class, intent);
        pump();
        System.out.println("TEXT:\n" + text(a));
        System.out.println("REQ: " + server().requests());
    }
}
