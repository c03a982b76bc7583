package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltetor.imlibrary.R;
import com.beltetor.imlibrary.preview.ImImagePreviewActivity;
import com.beltetor.media.MediaTesting;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-to-one private chat through the IM service: send, the other side's conversation list and chat. */
public class PrivateChatTest extends UserPartTest {

    private static Activity chatWith(long userId) {
        return open(ImPrivateMessageActivity.class, IntentUtils.getPrivateChatIntent(app(), userId, null));
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_msg)).setText(text);
        click(chat, R.id.tv_send);
    }

    private static long unreadFrom(long userId) {
        return new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(userId)))
                .getUnreadMessageNum();
    }

    @Test
    public void aMessageOneUserSendsReachesTheOther() {
        long bob = server().users.create("bob");
        long alice = login("alice");
        imLogin();
        Activity chat = chatWith(bob);
        send(chat, "hello bob");
        assertShows(chat, "bob", "hello bob");
        chat.finish();

        signInAs(bob);
        imLogin();
        assertEquals(1, unreadFrom(alice));
        Activity centre = open(MessageActivity.class, IntentUtils.getMessageIntent(app()));
        assertShows(centre, "私信", "alice", "hello bob");

        RecyclerView conversations = (RecyclerView) centre.findViewById(R.id.rv_conversation);
        conversations.getChildAt(0).performClick();
        Activity room = openIntent(nextStarted());
        assertShows(room, "alice", "hello bob");
        assertEquals(0, unreadFrom(alice));
        send(room, "hi alice");

        signInAs(alice);
        imLogin();
        assertShows(chatWith(bob), "hello bob", "hi alice");
    }

    /** A chat left below another one (the peer's page, 私信 again) does not send the answer a second time. */
    @Test
    public void aMessageSentOverAnotherChatGoesOnce() {
        long bob = server().users.create("bob");
        long alice = login("alice");
        imLogin();
        // the first chat goes to the background when the second opens over it, as on a device
        Robolectric.buildActivity(ImPrivateMessageActivity.class, IntentUtils.getPrivateChatIntent(app(), bob, null))
                .setup().windowFocusChanged(true).pause().stop();
        Activity chat = chatWith(bob);
        send(chat, "好的，不见不散");
        assertShownOnce(chat, "好的，不见不散");

        signInAs(bob);
        imLogin();
        assertEquals(1, unreadFrom(alice));
        assertShownOnce(chatWith(alice), "好的，不见不散");
    }

    /**
     * Chat → 更多 → the peer's page → 私信 opens a second chat; back in the first, each message
     * shows once, the one sent from the second too.
     */
    @Test
    public void aChatLeftBelowShowsEachMessageOnce() {
        long bob = server().users.create("bob");
        login("alice");
        imLogin();
        ActivityController<ImPrivateMessageActivity> earlier = Robolectric.buildActivity(ImPrivateMessageActivity.class,
                IntentUtils.getPrivateChatIntent(app(), bob, null)).setup().windowFocusChanged(true);
        pump();
        send(earlier.get(), "hello bob");
        earlier.pause().stop().destroy();

        ActivityController<ImPrivateMessageActivity> first = Robolectric.buildActivity(ImPrivateMessageActivity.class,
                IntentUtils.getPrivateChatIntent(app(), bob, null)).setup().windowFocusChanged(true);
        pump();
        click(first.get(), R.id.iv_more);
        // the peer's page covers the chat, as on a device
        first.pause().stop();
        Activity page = openIntent(nextStarted());
        assertShows(page, "私信");
        click(page, com.beltetor.solo.host.R.id.tv_chat);
        ActivityController<ImPrivateMessageActivity> second = Robolectric.buildActivity(ImPrivateMessageActivity.class,
                nextStarted()).setup().windowFocusChanged(true);
        pump();
        assertShownOnce(second.get(), "hello bob");
        send(second.get(), "我再带一个节拍器过去");

        // back, in a device's order: the chat below starts before the one on top stops
        click(second.get(), R.id.iv_back);
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        pump();
        assertShownOnce(first.get(), "hello bob");
        assertShownOnce(first.get(), "我再带一个节拍器过去");
    }

    /** A chat recreated with its saved state (a turn of the device) still opens the peer's page from 更多. */
    @Test
    public void aRecreatedChatStillOpensThePeersPage() {
        long bob = server().users.create("bob");
        login("alice");
        imLogin();
        ActivityController<ImPrivateMessageActivity> chat = Robolectric.buildActivity(ImPrivateMessageActivity.class,
                IntentUtils.getPrivateChatIntent(app(), bob, null)).setup().windowFocusChanged(true);
        pump();
        chat.recreate();
        pump();
        click(chat.get(), R.id.iv_more);
        Intent next = nextStarted();
        assertTrue(String.valueOf(next), next != null && next.getLongExtra("userId", 0) == bob);
    }

    /** A photo picked from the gallery and sent with 原图 checked goes as the original. */
    @Test
    public void aPhotoSentAsTheOriginalGoesAsTheOriginal() {
        long bob = server().users.create("bob");
        login("alice");
        imLogin();
        Activity chat = chatWith(bob);
        File photo = MediaTesting.writeFile("photo.jpg", MediaTesting.bytes(8 * 1024, 9));
        click(chat, R.id.ll_extra_photo);
        Intent gallery = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        MediaTesting.answer(chat, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        pump();
        Intent shown = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        ImImagePreviewActivity preview = Robolectric.buildActivity(ImImagePreviewActivity.class, shown).setup().get();
        ((CheckBox) preview.findViewById(R.id.cb_origin_check)).setChecked(true);
        click(preview, R.id.tv_send);
        MediaTesting.answer(chat, shown, Shadows.shadowOf(preview).getResultCode(), Shadows.shadowOf(preview).getResultIntent());
        pump();
        TIMMessage sent = new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(bob)))
                .getLastMsgs(1).get(0);
        assertEquals(0, ((TIMImageElem) sent.getElement(0)).getLevel());
    }

    private static void assertShownOnce(Activity chat, String message) {
        String shown = text(chat);
        assertTrue(shown, shown.contains(message) && shown.indexOf(message) == shown.lastIndexOf(message));
    }

    @Test
    public void withoutIMSignInTheChatSendsToTheLogin() {
        long bob = server().users.create("bob");
        login("alice");
        Activity chat = chatWith(bob);
        Intent next = nextStarted();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().toLowerCase().contains("login"));
        assertTrue(chat.isFinishing());
    }
}
