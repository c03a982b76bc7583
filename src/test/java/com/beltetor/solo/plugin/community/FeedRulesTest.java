package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.dto.PostCommentRequest;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.view.post.PostCommentEditActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the community's actions rest on. */
public class FeedRulesTest extends FeedTest {

    @Test
    public void anEmptyCommentIsRefused() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars");
        login("ann");
        Intent intent = new Intent(app(), PostCommentEditActivity.class);
        intent.putExtra("postId", postId);
        Activity edit = launch(PostCommentEditActivity.class, intent);
        int before = server().requests().size();

        ((EditText) edit.findViewById(com.beltetor.solo.R.id.eet_send_content)).setText("   ");
        FeedSupport.tap(edit, "发送");

        assertEquals("评论不能为空", toast());
        assertFalse(edit.isFinishing());
        assertEquals(before, server().requests().size());
        FeedSupport.Outcome<com.beltetor.solo.dto.PostCommentResponse> direct = FeedSupport.<com.beltetor.solo.dto.PostCommentResponse>await(cb -> PostManager.getInstance().submitComment(app(), new PostCommentRequest(""), cb, postId, null, ""));
        assertFalse(direct.succeeded);
        assertEquals(0L, (long) FeedSupport.fetch(postId).getPostsInfoResponse().getPostsCounter().getCommentNum());
    }

    @Test
    public void onlyTheirOwnersRemovePostsAndComments() {
        long bob = login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars");
        long commentId = FeedSupport.comment(postId, "my own note");
        login("carl");

        assertFalse(FeedSupport.<Void>await(cb -> PostManager.getInstance().cancelPostDetailComment(app(), commentId, cb, null)).succeeded);
        assertFalse(FeedSupport.<Integer>await(cb -> PostManager.getInstance().removeFeaturedPost(app(), cb, postId)).succeeded);
        assertEquals(1L, (long) FeedSupport.fetch(postId).getPostsInfoResponse().getPostsCounter().getCommentNum());

        signIn(bob);
        assertTrue(FeedSupport.<Void>await(cb -> PostManager.getInstance().cancelPostDetailComment(app(), commentId, cb, null)).succeeded);
        assertEquals(1, (int) FeedSupport.<Integer>await(cb -> PostManager.getInstance().removeFeaturedPost(app(), cb, postId)).value);
        assertNull(FeedSupport.fetch(postId));
        login("carl");
        assertFalse(FeedSupport.<com.beltetor.solo.dto.PostCommentResponse>await(cb -> PostManager.getInstance().submitComment(app(), new PostCommentRequest("late"), cb, postId, null, "")).succeeded);
    }

    @Test
    public void aPrivatePostStaysWithItsAuthor() {
        login("bob");
        long secret = FeedSupport.publishPrivate("Diary", "not for you");
        FeedSupport.publish("Open letter", "for everyone");
        assertNotNull(FeedSupport.fetch(secret));

        login("ann");
        assertNull(FeedSupport.fetch(secret));
        FeedSupport.Outcome<?> newest = FeedSupport.await(cb -> com.beltetor.solo.manager.WaterfallManager.getInstance().getPostWaterfall(app(), newestQuery(), (com.beltetor.solo.utils.OkHttpRequestCallBack) cb, null));
        String listed = com.alibaba.fastjson.JSON.toJSONString(newest.value);
        assertTrue(listed, listed.contains("Open letter"));
        assertFalse(listed, listed.contains("Diary"));
    }

    @Test
    public void likesCountOncePerPersonAndCanBeTakenBack() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars");
        login("ann");
        FeedSupport.<Void>await(cb -> PostManager.getInstance().likePost(app(), cb, postId, null, null));
        FeedSupport.<Void>await(cb -> PostManager.getInstance().likePost(app(), cb, postId, null, null));
        login("carl");
        FeedSupport.<Void>await(cb -> PostManager.getInstance().likePost(app(), cb, postId, null, null));

        PostWaterfallResponse seen = FeedSupport.fetch(postId);
        assertEquals(2L, (long) seen.getPostsInfoResponse().getPostsCounter().getPraiseNum());
        assertTrue(seen.isPraise());
        FeedSupport.<Void>await(cb -> PostManager.getInstance().unlikePost(app(), cb, postId, null, null));
        seen = FeedSupport.fetch(postId);
        assertEquals(1L, (long) seen.getPostsInfoResponse().getPostsCounter().getPraiseNum());
        assertFalse(seen.isPraise());
    }

    private static com.beltetor.solo.query.PostInfoQuery newestQuery() {
        com.beltetor.solo.query.PostInfoQuery query = new com.beltetor.solo.query.PostInfoQuery();
        query.subForumId = 9L;
        query.orderType = 4;
        return query;
    }
}
