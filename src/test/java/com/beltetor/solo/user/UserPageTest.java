package com.beltetor.solo.user;

import android.app.Activity;
import android.widget.EditText;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.userdetail.MyPostsListActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's page: their profile and posts, follow and unfollow, block. */
public class UserPageTest extends UserPartTest {

    private static Activity page(long userId) {
        return open(UserDetailActivity.class, IntentUtils.getUserDetailIntentById(userId, app()));
    }

    @Test
    public void otherUsersPageShowsTheirPostsAndFollowsThem() {
        long bob = login("bob");
        publish("我的第一首曲子", "弹唱练习");
        server().users.create("carl");
        long alice = login("alice");

        Activity page = page(bob);
        assertShows(page, "bob", "帖子( 1 )", "我的第一首曲子", "弹唱练习", "+ 关注");

        tapSeen(page, R.id.btn_focus);
        assertTrue(server().users.follows(alice, bob));
        // the server then recommends others to follow
        assertShows(page, "已关注", "推荐你关注", "carl");
        assertEquals(1L, (long) server().users.counter(bob).getLong("followerCount"));

        click(page, R.id.btn_focus);
        assertFalse(server().users.follows(alice, bob));
        assertShows(page, "+ 关注");

        tapSeen(page, R.id.btn_chat);
        android.content.Intent chat = nextStarted();
        assertEquals(ImPrivateMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getLongExtra("chatUserId", 0));
    }

    @Test
    public void anotherUsersPostListShowsTheirPosts() {
        long bob = login("bob");
        publish("我的第一首曲子", "弹唱练习");
        login("alice");

        Activity posts = open(MyPostsListActivity.class, IntentUtils.getMyPostsListIntent(app(), bob));
        waitUntil("bob's post is listed", () -> text(posts).contains("我的第一首曲子"));
        assertShows(posts, "ta发布的帖子", "弹唱练习");
    }

    @Test
    public void visitsCountOncePerVisitorAndNotOnOnesOwnPage() {
        long bob = login("bob");
        page(bob);
        signInAs(server().users.create("alice"));
        page(bob);
        page(bob);
        signInAs(server().users.create("carol"));
        assertShows(page(bob), "来访2次");
    }

    @Test
    public void blockingAUserStopsTheirPrivateMessages() {
        long bob = login("bob");
        long alice = login("alice");
        imLogin();
        Activity page = page(bob);
        page.onContextItemSelected(new RoboMenuItem(2));
        pump();
        assertTrue(TIMManager.Internal.blacklist().contains(String.valueOf(bob)));

        signInAs(bob);
        imLogin();
        Activity chat = open(ImPrivateMessageActivity.class, IntentUtils.getPrivateChatIntent(app(), alice, null));
        ((EditText) chat.findViewById(com.beltetor.imlibrary.R.id.et_msg)).setText("hi alice");
        chat.findViewById(com.beltetor.imlibrary.R.id.tv_send).performClick();
        pump();
        assertEquals(android.view.View.VISIBLE, chat.findViewById(com.beltetor.imlibrary.R.id.iv_failure).getVisibility());

        signInAs(alice);
        imLogin();
        assertEquals(0, new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(bob)))
                .getLastMsgs(10).size());
        Activity again = page(bob);
        again.onContextItemSelected(new RoboMenuItem(2));
        pump();
        assertTrue(TIMManager.Internal.blacklist().isEmpty());
    }
}
