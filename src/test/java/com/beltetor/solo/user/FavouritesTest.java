package com.beltetor.solo.user;

import android.app.Activity;

import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;

import org.junit.Test;

/** My favourites: the posts I keep, mine only, gone once I let them go. */
public class FavouritesTest extends UserPartTest {

    @Test
    public void favouritesListThePostsIKeep() {
        login("bob");
        final long song = publish("我的第一首曲子", "弹唱练习");
        final long other = publish("练琴日记", "第二天");
        login("carol");
        request(cb -> PostManager.getInstance().collectPost(app(), cb, other));
        login("alice");
        request(cb -> PostManager.getInstance().collectPost(app(), cb, song));

        Activity favourites = open(UserCenterCollectActivity.class);
        assertShows(favourites, "收藏", "我的第一首曲子", "bob");
        assertNotShown(favourites, "练琴日记");

        request(cb -> PostManager.getInstance().cancelCollectPost(app(), cb, song));
        assertNotShown(open(UserCenterCollectActivity.class), "我的第一首曲子");
    }
}
