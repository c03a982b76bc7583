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

    @Test
    public void usersNearEachOtherSeeEachOtherOnTheNearbyTab() {
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        long ann = login("ann");
        server().users.profile(ann).put("sex", 0);
        phoneAt(31.2304, 121.4737);
        View alone = openNearby().getView();
        assertTrue(visibleText(alone), visibleText(alone).contains("附近还没有琴友，过会儿再来看看吧"));

        long bob = login("bob");
        server().users.profile(bob).put("sex", 1);
        phoneAt(31.2400, 121.4800);
        View near = openNearby().getView();
        assertTrue(visibleText(near), line(near, "ann") >= 0 && line(near, "2km内") >= 0);

        signIn(ann);
        RecommendUsersNearbyFragment nearby = openNearby();
        View back = nearby.getView();
        assertTrue(visibleText(back), line(back, "bob") >= 0);
        FeedSupport.click(nearby.getActivity().findViewById(com.beltetor.solo.R.id.iv_rigth_image));
        android.widget.ListView menu = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            if ("只看女生".equals(String.valueOf(((android.view.MenuItem) menu.getItemAtPosition(i)).getTitle()))) {
                menu.performItemClick(null, i, i);
            }
        }
        pump();
        assertTrue(visibleText(back), line(back, "bob") < 0 && visibleText(back).contains("附近还没有琴友"));
    }

    /** Where the phone finds itself now, as its location service reports it. */
    private static void phoneAt(double latitude, double longitude) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** From the community's "find friends" entry, the tab of the people near the phone. */
    private RecommendUsersNearbyFragment openNearby() {
        FeedSupport.click(openCommunity().findViewById(com.beltetor.solo.plugin.community.R.id.sdv_menu_2));
        Activity people = follow(nextStarted());
        FeedSupport.tap(people, "附近琴友");
        pump();
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) people).getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecommendUsersNearbyFragment) {
                return (RecommendUsersNearbyFragment) tab;
            }
        }
        throw new AssertionError("no nearby tab");
    }
}
