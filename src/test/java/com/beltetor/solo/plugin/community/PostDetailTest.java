package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupMenu;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.TimeUnit;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.solo.plugin.community.detail.ui.PostDetailActivity;
import com.beltetor.solo.view.post.PostCommentEditActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reading a post and acting on it from its page. */
@Config(qualifiers = "w400dp-h2000dp")
public class PostDetailTest extends FeedTest {

    private Activity openPost(long postId) {
        Intent intent = new Intent(app(), PostDetailActivity.class);
        intent.putExtra("postId", postId);
        Activity detail = launch(PostDetailActivity.class, intent);
        FeedSupport.focus(detail);
        return detail;
    }

    @Test
    public void readsPostWithCommentsAndRecommendations() {
        long bob = login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars in E", 11L);
        FeedSupport.publish("More blues", "a shuffle", 11L);
        long course = server.LiveApi.current().publishCourse(bob, "Blues guitar course", 4, 99, 3, System.currentTimeMillis() + server.LiveApi.DAY);
        server.LiveApi.current().publishCourse(bob, "Piano basics", 6, 99, 3, System.currentTimeMillis() + server.LiveApi.DAY);
        login("carl");
        FeedSupport.comment(postId, "nice groove");
        login("ann");

        Activity detail = openPost(postId);

        String shown = text(detail);
        assertTrue(shown, shown.contains("Bob's blues"));
        assertTrue(shown, shown.contains("twelve bars in E"));
        assertTrue(shown, shown.contains("bob"));
        assertTrue(shown, shown.contains("nice groove"));
        assertTrue(shown, shown.contains("相关推荐"));
        assertTrue(shown, shown.contains("More blues"));
        assertTrue(shown, shown.contains("Blues guitar course"));
        assertFalse(shown, shown.contains("Piano basics"));
        FeedSupport.tap(detail, "Blues guitar course");
        Intent next = nextStarted();
        assertEquals(course, next.getLongExtra("courseId", 0));
    }

    @Test
    public void readsARichTextPostWhoseLinkCarriesAnOversizedUserId() {
        login("bob");
        long postId = FeedSupport.publishRichText("Bob's friends", "<p>play with <a href=\"user://123456789012345678901234567890\">my band</a> tonight</p>");
        login("ann");

        Activity detail = openPost(postId);

        String shown = text(detail);
        assertTrue(shown, shown.contains("my band"));
    }

    @Test
    public void likesFavouritesAndFollowsTheAuthor() {
        long bob = login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars in E");
        long ann = login("ann");
        Activity detail = openPost(postId);

        FeedSupport.click(detail.findViewById(com.beltetor.solo.plugin.community.R.id.praise));
        pump();
        FeedSupport.click(detail.findViewById(com.beltetor.solo.plugin.community.R.id.iv_postCollect));
        pump();
        FeedSupport.tap(detail, "关注");
        pump();

        assertEquals(server().requests().toString(), "1", ((TextView) detail.findViewById(com.beltetor.solo.plugin.community.R.id.praise_counter)).getText().toString());
        assertEquals("已收藏", ((TextView) detail.findViewById(com.beltetor.solo.plugin.community.R.id.tv_collectDesc)).getText().toString());
        assertTrue(server().users.follows(ann, bob));
        Activity again = openPost(postId);
        assertEquals("1", ((TextView) again.findViewById(com.beltetor.solo.plugin.community.R.id.praise_counter)).getText().toString());
        assertTrue(again.findViewById(com.beltetor.solo.plugin.community.R.id.iv_postCollect).isSelected());
        assertFalse(text(again).contains("关注"));
    }

    @Test
    public void writesACommentThatShowsOnThePost() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars in E");
        login("ann");
        Activity detail = openPost(postId);

        FeedSupport.click(detail.findViewById(com.beltetor.solo.plugin.community.R.id.view_send_content));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        Activity edit = follow(started.intent);
        assertTrue(edit instanceof PostCommentEditActivity);
        ((EditText) edit.findViewById(com.beltetor.solo.R.id.eet_send_content)).setText("lovely tone");
        FeedSupport.tap(edit, "发送");
        waitUntil("the comment is sent", edit::isFinishing);
        Shadows.shadowOf(detail).receiveResult(started.intent, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        pump();

        assertTrue(text(detail).contains("lovely tone"));
        assertTrue(text(openPost(postId)).contains("lovely tone"));
    }

    @Test
    public void repliesToAComment() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars in E");
        login("carl");
        FeedSupport.comment(postId, "nice groove");
        login("ann");
        Activity detail = openPost(postId);

        FeedSupport.tap(detail, "nice groove");
        detail.onContextItemSelected(new RoboMenuItem(1));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        Activity edit = follow(started.intent);
        assertEquals("回复 @carl", ((EditText) edit.findViewById(com.beltetor.solo.R.id.eet_send_content)).getHint().toString());
        ((EditText) edit.findViewById(com.beltetor.solo.R.id.eet_send_content)).setText("thank you");
        FeedSupport.tap(edit, "发送");
        waitUntil("the reply is sent", edit::isFinishing);

        String shown = text(openPost(postId));
        assertTrue(shown, shown.contains("thank you"));
        assertTrue(shown, shown.indexOf("nice groove") != shown.lastIndexOf("nice groove"));
    }

    @Test
    public void deletesOwnComment() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars in E");
        login("ann");
        FeedSupport.comment(postId, "oops, wrong post");
        Activity detail = openPost(postId);

        FeedSupport.tap(detail, "oops, wrong post");
        Dialog dialog = ShadowDialog.getLatestDialog();
        FeedSupport.click(dialog.findViewById(com.beltetor.solo.R.id.tv_dialog_confirm));
        pump();

        assertFalse(text(detail).contains("oops, wrong post"));
        assertFalse(text(openPost(postId)).contains("oops, wrong post"));
    }

    @Test
    public void deletesOwnPost() {
        login("ann");
        long postId = FeedSupport.publish("Draft", "not ready");
        Activity detail = openPost(postId);

        FeedSupport.click(detail.findViewById(com.beltetor.solo.R.id.iv_rigth_image));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(com.beltetor.solo.plugin.community.R.id.report).isVisible());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(com.beltetor.solo.plugin.community.R.id.delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the page closes", detail::isFinishing);

        Activity gone = openPost(postId);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("该贴子已删除", toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void reportsSomeoneElsesPost() {
        login("bob");
        long postId = FeedSupport.publish("Spam", "buy now");
        long ann = login("ann");
        Activity detail = openPost(postId);

        FeedSupport.click(detail.findViewById(com.beltetor.solo.R.id.iv_rigth_image));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(com.beltetor.solo.plugin.community.R.id.delete).isVisible());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(com.beltetor.solo.plugin.community.R.id.report));
        Activity report = follow(nextStarted());
        FeedSupport.tap(report, "广告骚扰");
        FeedSupport.tap(report, "提交");
        waitUntil("the report is sent", report::isFinishing);

        List<JSONObject> feedback = server().users.feedback();
        assertEquals(1, feedback.size());
        assertEquals(1, feedback.get(0).getIntValue("type"));
        assertTrue(feedback.get(0).toJSONString(), feedback.get(0).toJSONString().contains("广告骚扰"));
        assertTrue(feedback.get(0).toJSONString(), feedback.get(0).toJSONString().contains(String.valueOf(postId)));
        assertTrue(ann > 0);
    }
}
