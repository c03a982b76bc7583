package com.beltetor.solo.user;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreTest extends AppTest {
    @Test
    public void mine() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        login("alice");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterPersonalFragment()).commitNow();
        pump();
        System.out.println("TEXT>>\n" + text(a));
        System.out.println("REQ>> " + server().requests());
    }
}
