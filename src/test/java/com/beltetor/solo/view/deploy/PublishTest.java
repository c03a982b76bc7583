package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.service.PostUploadService;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MediaApi;

import static com.beltetor.media.MediaTesting.answer;
import static com.beltetor.media.MediaTesting.bytes;
import static com.beltetor.media.MediaTesting.forgetEarlierTaps;
import static com.beltetor.media.MediaTesting.later;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.startedFor;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.writeFile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishTest extends AppTest {
    @Before
    public void setUp() {
        forgetEarlierTaps();
        network(true);
    }

    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The editor as the community tab's publish button opens it, with a title and a line of text. */
    private static Activity editorWithText(String title, String text) {
        Activity editor = launch(PostPublishActivity.class, IntentUtils.getPostPublishIntent(app()));
        ((EditText) editor.findViewById(R.id.post_title_edit)).setText(title);
        editor.findViewById(R.id.text_add_image).performClick();
        Activity textArea = follow(nextStarted());
        ((EditText) textArea.findViewById(R.id.area_desc_edit_text)).setText(text);
        tap(textArea.getWindow().getDecorView(), "完成");
        pump();
        return editor;
    }

    /** Picks photos in the gallery from the editor's picture button. */
    private static void pickPhotos(Activity editor, File... photos) {
        later();
        editor.findViewById(R.id.pic_add_image).performClick();
        pump();
        tap(ShadowDialog.getLatestDialog(), "本地照片");
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getPath());
        }
        answer(editor, startedFor(editor, 105), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        pump();
    }

    @Test
    public void aPostWithTextAndAPhotoIsUploadedPublishedAndShowsInTheFeed() throws Exception {
        long me = login("author");
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] photo = bytes(40 * 1024, 5);

        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        pickPhotos(editor, writeFile("duet.jpg", photo));
        later();
        tap(editor.getWindow().getDecorView(), "下一步");

        Activity preview = follow(startedFor(editor, 109));
        assertTrue(text(preview), text(preview).contains("My first duet\nWe played it at the school concert last week."));
        later();
        tap(preview.getWindow().getDecorView(), "下一步");

        Intent forumChoice = startedFor(preview, 107);
        Activity forums = follow(forumChoice);
        forums.onWindowFocusChanged(true);
        pump();
        tap(forums.getWindow().getDecorView(), "弹唱");
        pump();
        assertTrue(text(forums), text(forums).contains("已添加标签 1"));
        later();
        tap(forums.getWindow().getDecorView(), "发布");
        answer(preview, forumChoice, Shadows.shadowOf(forums).getResultCode(), Shadows.shadowOf(forums).getResultIntent());
        pump();
        assertTrue(preview.isFinishing());

        System.out.println("STORED " + android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getString("postInfoList", ""));
        Robolectric.buildService(PostUploadService.class, Shadows.shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post is published", () -> server().requests().toString().contains("/post/add"));
        pump();

        assertEquals(1, server().media.files().size());
        MediaApi.StoredFile stored = server().media.files().get(0);
        assertEquals(me, stored.userId);
        assertArrayEquals(photo, stored.bytes);
        String photoUrl = MediaApi.fileUrl(server().url(), stored.key);
        String feed = get(server().url() + "/api/v1.0/postWaterfall?subForumId=9&orderType=1"); System.out.println("FEED " + feed);
        assertTrue(feed, feed.contains("My first duet") && feed.contains(photoUrl));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(photoUrl).build()).execute()) {
            assertArrayEquals(photo, served.body().bytes());
        }
    }
}
