package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.view.userdetail.UserDetailActivity;

import org.junit.Test;

public class ExploreTest extends UserPartTest {
    @Test
    public void mine() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long bob = server().users.create("bob");
        long alice = login("alice");
        server().users.follow(bob, alice);
        Intent i = new Intent(app(), UserDetailActivity.class);
        i.putExtra("userId", bob);
        Activity d = open(UserDetailActivity.class, i);
        System.out.println("TEXT3>>\n" + text(d));
        System.out.println("REQ>> " + server().requests());
    }
}
