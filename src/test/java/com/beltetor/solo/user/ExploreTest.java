package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.userdetail.UserDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreTest extends AppTest {
    @Test
    public void mine() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long bob = server().users.create("bob");
        long alice = login("alice");
        server().users.follow(bob, alice);
        server().users.follow(alice, bob);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterPersonalFragment()).commitNow();
        pump();
        System.out.println("TEXT>>\n" + text(a));
        a.findViewById(com.beltetor.solo.R.id.ll_following_container).performClick();
        Intent next = nextStarted();
        System.out.println("NEXT>> " + next);
        Activity f = follow(next);
        System.out.println("TEXT2>>\n" + text(f));
        Intent i = new Intent(app(), UserDetailActivity.class);
        i.putExtra("userId", bob);
        Activity d = launch(UserDetailActivity.class, i);
        System.out.println("TEXT3>>\n" + text(d));
        System.out.println("REQ>> " + server().requests());
    }
}
