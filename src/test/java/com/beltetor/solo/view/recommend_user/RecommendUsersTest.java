package com.beltetor.solo.view.recommend_user;

import android.app.Activity;
import android.view.View;
import android.content.Intent;

import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.community.FeedTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** People to follow, from the community's "find friends" entry. */
@Config(qualifiers = "w400dp-h2000dp")
public class RecommendUsersTest extends FeedTest {

    @Test
    public void recommendsPeopleWithTheirPostsAndFollowsOne() {
        long bob = login("bob");
        FeedSupport.publish("Bob's blues", "twelve bars");
        long carl = login("carl");
        long ann = login("ann");
        server().users.follow(ann, carl);
        // A user who lets the app see the phone's location (the nearby tab asks for it).
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        View home = openCommunity();

        FeedSupport.click(home.findViewById(com.beltetor.solo.plugin.community.R.id.sdv_menu_2));
        Intent next = nextStarted();
        assertEquals(RecommendUsersActivity.class.getName(), next.getComponent().getClassName());
        Activity people = follow(next);

        String shown = text(people);
        assertTrue(shown, shown.contains("bob"));
        assertTrue(shown, shown.contains("Bob's blues"));
        assertFalse(shown, shown.contains("carl"));
        FeedSupport.tap(people, "+ 关注");
        pump();
        assertTrue(server().users.follows(ann, bob));
        assertTrue(text(people), text(people).contains("已关注"));
    }
}
