package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.deploy.TopicSelectActivity;
import com.beltetor.solo.view.topic.TopicDetail;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The topic (hashtag) page: the posts carrying a tag. */
public class TopicTest extends FeedTest {

    /** Publishes a text post with a topic, as the publish screen sends its chosen tags. */
    private static long publish(String title, String text, String tagName) {
        PostInfoRequest request = new PostInfoRequest();
        request.setPostsTitle(title);
        PostsContentRequest content = new PostsContentRequest();
        content.setContentType(3);
        content.setContent(text);
        request.setPostsContents(new ArrayList<>(Collections.singletonList(content)));
        request.setHashtags(new ArrayList<>(Collections.singletonList(tagName)));
        FeedSupport.Outcome<Long> outcome = FeedSupport.await(cb -> PostManager.getInstance().addPost(app(), cb, request, null));
        assertTrue(outcome.failure, outcome.succeeded);
        return outcome.value;
    }

    /** Opens a topic the way a post's topic label does. */
    private static Activity openTopic(String tagName) {
        return follow(IntentFactory.createTopicIntent(tagName, app()));
    }

    @Test
    public void topicPageListsThePostsCarryingTheTag() {
        login("bob");
        publish("Evening scales", "G major, two octaves", "每日练琴");
        publish("New strings", "bright again", "换弦");
        login("ann");

        Activity topic = openTopic("每日练琴");
        assertEquals(TopicDetail.class, topic.getClass());
        waitUntil("the topic's post is listed", () -> text(topic).contains("Evening scales"));

        String shown = text(topic);
        assertTrue(shown, shown.contains("#每日练琴"));
        assertFalse(shown, shown.contains("New strings"));
        String requests = server().requests().toString();
        assertTrue(requests, requests.contains("/tagInfo?"));
        assertTrue(requests, requests.contains("/postsWaterfallByTopic?"));
    }

    @Test
    public void aFullTopicPageShows() {
        login("bob");
        for (int i = 1; i <= 20; i++) {
            publish("Etude " + i, "page " + i, "练习曲");
        }
        login("ann");

        Activity topic = openTopic("练习曲");
        waitUntil("the topic's posts are listed", () -> text(topic).contains("Etude 20"));
    }

    @Test
    public void topicNoPostCarriesShowsTheEmptyPage() {
        login("ann");

        Activity topic = openTopic("还没人发过");
        waitUntil("the empty page", () -> text(topic).contains("只因我们刚刚相遇"));
        assertFalse(topic.isFinishing());
        assertTrue(text(topic), text(topic).contains("#还没人发过"));
    }

    @Test
    public void theTopicScreenOpensWithNoTopicChosenYet() {
        long me = login("ann");
        Activity topics = launch(TopicSelectActivity.class);
        assertFalse(topics.isFinishing());
        assertTrue(server().requests().toString(), server().requests().toString().contains("/focusTags?userId=" + me + "&"));
    }

    @Test
    public void aFoundTopicIsListedAndATapChoosesIt() {
        login("bob");
        publish("Evening scales", "G major, two octaves", "每日练琴");
        login("ann");
        Activity topics = launch(TopicSelectActivity.class);
        ((EditText) topics.findViewById(R.id.input_tag)).setText("练琴");
        waitUntil("the topic found", () -> text(topics).contains("每日练琴"));
        assertTrue(text(topics), text(topics).contains("共有1条内容"));

        ListView found = (ListView) topics.findViewById(R.id.search_result);
        found.performItemClick(found.getChildAt(0), 0, found.getItemIdAtPosition(0));
        assertEquals(Collections.singletonList("每日练琴"), Shadows.shadowOf(topics).getResultIntent().getSerializableExtra("selectedTopic"));
    }
}
