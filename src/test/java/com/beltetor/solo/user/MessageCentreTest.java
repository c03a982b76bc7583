package com.beltetor.solo.user;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.dto.PostCommentRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.MessageActivity;
import com.beltetor.solo.view.message.MessageListByTypeActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import server.UserPagesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message centre: notices by kind with unread counts, read once their list is opened. */
public class MessageCentreTest extends UserPartTest {

    private static Activity centre() {
        return open(MessageActivity.class, IntentUtils.getMessageIntent(app()));
    }

    private static long badge(Activity centre, int row) {
        NotificationNumView num = ((SettingItemView) centre.findViewById(row)).getNotificationNumView();
        return num.getVisibility() == View.VISIBLE ? num.getNumber() : 0;
    }

    @Test
    public void noticesShowUnreadAndAreReadOnceListed() {
        long alice = login("alice");
        server().userPages.notify(alice, UserPagesApi.SYSTEM, 8, 0, "欢迎来到社区", null);
        server().userPages.notify(alice, UserPagesApi.SYSTEM, 8, 0, "社区公约已更新", null);

        Activity centre = centre();
        assertShows(centre, "系统通知", "社区公约已更新");
        View count = centre.findViewById(R.id.system).findViewById(R.id.notify_num_view);
        assertEquals(2L, ((NotificationNumView) count).getNumber());

        click(centre, R.id.system);
        Activity list = openIntent(nextStarted());
        assertShows(list, "系统通知", "欢迎来到社区", "社区公约已更新");
        assertEquals(0, server().userPages.unread(alice, UserPagesApi.SYSTEM));

        assertEquals(View.INVISIBLE, centre().findViewById(R.id.system).findViewById(R.id.notify_num_view).getVisibility());
    }

    @Test
    public void likesAndCommentsOnMyPostBecomeNotices() {
        long alice = login("alice");
        final long post = publish("我的第一首曲子", "弹唱练习");
        login("bob");
        request(cb -> PostManager.getInstance().sendPraiseToPost(app(), cb, post));
        request(cb -> PostManager.getInstance().submitComment(app(), new PostCommentRequest("弹得真好"), cb, post, null, ""));
        publish("别人的帖子", "与我无关");

        signInAs(alice);
        Activity centre = centre();
        assertEquals(1, badge(centre, R.id.praise_item));
        assertEquals(1, badge(centre, R.id.comment_item));

        click(centre, R.id.comment_item);
        Activity comments = openIntent(nextStarted());
        assertShows(comments, "bob", "弹得真好");
        assertEquals(0, server().userPages.unread(alice, UserPagesApi.COMMENT));
        assertEquals(1, server().userPages.unread(alice, UserPagesApi.PRAISE));
    }

    @Test
    public void aLongListIsReadPageByPage() {
        long alice = login("alice");
        for (int i = 1; i <= 25; i++) {
            server().userPages.notify(alice, UserPagesApi.OFFICIAL_NOTICE, 24, 0, "公告" + i, null);
        }
        Activity list = open(MessageListByTypeActivity.class, IntentUtils.getMessageListByTypeIntent(app(), UserPagesApi.OFFICIAL_NOTICE));
        assertShows(list, "官方公告", "公告25");
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.waterfallRecyclerId)).scrollBy(0, 100000);
        pump();
        assertShows(list, "公告1");
        String requests = server().requests().toString();
        assertTrue(requests, requests.contains("type=14&pageIndex=1&pageSize=20") && requests.contains("type=14&pageIndex=2&pageSize=20"));
        assertEquals(0, server().userPages.unread(alice, UserPagesApi.OFFICIAL_NOTICE));
    }

    /** A system notice whose link kind the app does not know is tapped: nothing opens, nothing breaks. */
    @Test
    public void aNoticeWithAnUnknownLinkIsTappedSafely() {
        long alice = login("alice");
        JSONObject params = new JSONObject();
        params.put("linkType", "活动");
        server().userPages.notify(alice, UserPagesApi.SYSTEM, 8, 0, "周末活动开始报名", params);
        Activity list = open(MessageListByTypeActivity.class, IntentUtils.getMessageListByTypeIntent(app(), UserPagesApi.SYSTEM));
        assertShows(list, "周末活动开始报名");

        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.waterfallRecyclerId);
        while (nextStarted() != null) {
            // screens started before the tap
        }
        rows.getChildAt(0).performClick();
        pump();
        assertNull(nextStarted());
        assertShows(list, "周末活动开始报名");
    }

    /** Scrolled past likes on text posts, the likes on other posts show no text post's title. */
    @Test
    public void aScrolledListShowsNoTitleOfAnEarlierRow() {
        long bob = server().users.create("bob");
        long alice = login("alice");
        for (int i = 1; i <= 14; i++) {
            JSONObject params = new JSONObject();
            params.put("opusType", "1");
            server().userPages.notify(alice, UserPagesApi.PRAISE, 4, bob, "赞了你的视频" + i, params);
        }
        for (int i = 1; i <= 6; i++) {
            JSONObject params = new JSONObject();
            params.put("opusType", "3");
            params.put("postsTitle", "文字帖" + i);
            server().userPages.notify(alice, UserPagesApi.PRAISE, 4, bob, "赞了你的文字" + i, params);
        }
        Activity list = open(MessageListByTypeActivity.class, IntentUtils.getMessageListByTypeIntent(app(), UserPagesApi.PRAISE));
        assertShows(list, "文字帖6");

        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.waterfallRecyclerId)).scrollBy(0, 100000);
        pump();
        assertShows(list, "赞了你的视频1");
        assertNotShown(list, "文字帖");
    }
}
