package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.webkit.WebView;

import com.beltetor.solo.plugin.community.detail.ui.PostDetailActivity;
import com.beltetor.solo.plugin.community.free_knowledge.view.CommunityFreeKnowledgeActivity;
import com.beltetor.solo.plugin.community.topic.CommunityForumDetailActivity;
import com.beltetor.solo.plugin.community.topic.CommunityTopicHtml5Activity;
import com.beltetor.solo.view.post.FingerClassRoomActivity;
import com.beltetor.solo.view.post.FingerClassRoomListActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forum, topic and column pages, and the free knowledge list. */
@Config(qualifiers = "w400dp-h2000dp")
public class ForumTest extends FeedTest {

    private Activity openPost(long postId) {
        Intent intent = new Intent(app(), PostDetailActivity.class);
        intent.putExtra("postId", postId);
        Activity detail = launch(PostDetailActivity.class, intent);
        FeedSupport.focus(detail);
        return detail;
    }

    private Activity open(Intent intent) {
        Activity activity = follow(intent);
        FeedSupport.focus(activity);
        return activity;
    }

    @Test
    public void forumPageListsItsPostsFromAPostsLabel() {
        login("bob");
        long first = FeedSupport.publish("Strum along", "four chords", 11L);
        FeedSupport.publish("Sing and strum", "a ballad", 11L);
        FeedSupport.publish("Moonlight", "first movement", 31L);
        login("carl");
        FeedSupport.comment(first, "great");
        login("ann");
        Activity detail = openPost(first);

        FeedSupport.tap(detail, "#弹唱");
        Intent next = nextStarted();
        assertEquals(CommunityForumDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity forum = open(next);

        String shown = text(forum);
        assertTrue(shown, shown.contains("弹唱"));
        assertTrue(shown, shown.contains("精品推荐"));
        assertTrue(shown, shown.contains("Strum along"));
        assertTrue(shown, shown.contains("Sing and strum"));
        assertFalse(shown, shown.contains("Moonlight"));
    }

    @Test
    public void topicPageShowsTheTopicsPosts() throws Exception {
        login("bob");
        long postId = FeedSupport.publish("My first song", "Twinkle twinkle", 101L);
        login("ann");
        Activity detail = openPost(postId);

        FeedSupport.tap(detail, "#我的第一首歌");
        Intent next = nextStarted();
        assertEquals(CommunityTopicHtml5Activity.class.getName(), next.getComponent().getClassName());
        Activity topic = follow(next);

        String address = Shadows.shadowOf((WebView) topic.findViewById(com.beltetor.solo.plugin.community.R.id.html5)).getLastLoadedUrl();
        assertTrue(address, address.startsWith(server().url()));
        try (InputStream in = new URL(address).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("我的第一首歌"));
            assertTrue(page, page.contains("My first song"));
        }
    }

    @Test
    public void columnPageFromAPostAndFromTheColumnList() {
        login("bob");
        long postId = FeedSupport.publish("Fingerstyle basics", "thumb on the bass", 12L);
        FeedSupport.publish("Uke chords", "C, F, G", 21L);
        login("ann");
        Activity detail = openPost(postId);

        FeedSupport.tap(detail, "吉他入门");
        Intent next = nextStarted();
        assertEquals(FingerClassRoomActivity.class.getName(), next.getComponent().getClassName());
        Activity column = open(next);
        assertTrue(text(column), text(column).contains("Fingerstyle basics"));
        assertFalse(text(column), text(column).contains("Uke chords"));

        View home = openCommunity();
        FeedSupport.click(home.findViewById(com.beltetor.solo.plugin.community.R.id.sdv_menu_0));
        next = nextStarted();
        assertEquals(FingerClassRoomListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = open(next);
        assertTrue(text(list), text(list).contains("吉他入门"));
        assertTrue(text(list), text(list).contains("尤克里里课堂"));
    }

    @Test
    public void freeKnowledgeListsTheKnowledgeForum() {
        login("bob");
        FeedSupport.publish("Reading tabs", "numbers are frets", "http://img.example/tab.png", 40L);
        FeedSupport.publish("Just chatting", "hello", 1L);
        login("ann");
        View home = openCommunity();

        FeedSupport.click(home.findViewById(com.beltetor.solo.plugin.community.R.id.sdv_menu_1));
        Intent next = nextStarted();
        assertEquals(CommunityFreeKnowledgeActivity.class.getName(), next.getComponent().getClassName());
        Activity knowledge = open(next);

        assertTrue(text(knowledge), text(knowledge).contains("Reading tabs"));
        assertFalse(text(knowledge), text(knowledge).contains("Just chatting"));
    }
}
