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
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;

import static com.beltetor.media.MediaTesting.bytes;
import static com.beltetor.media.MediaTesting.forgetEarlierTaps;
import static com.beltetor.media.MediaTesting.later;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.textOf;
import static com.beltetor.media.MediaTesting.writeFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishTest extends AppTest {
    @Before
    public void setUp() {
        forgetEarlierTaps();
        network(true);
    }

    @Test
    public void aPostWithTextAndAPhotoIsUploadedAndPublished() {
        login("author");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity editor = launch(PostPublishActivity.class, IntentUtils.getPostPublishIntent(app()));
        System.out.println("EDITOR " + text(editor));

        ((EditText) editor.findViewById(R.id.post_title_edit)).setText("My first duet");
        editor.findViewById(R.id.text_add_image).performClick();
        Activity textArea = follow(nextStarted());
        ((EditText) textArea.findViewById(R.id.area_desc_edit_text)).setText("We played it at the school concert last week.");
        tap(textArea.getWindow().getDecorView(), "完成");
        pump();
        System.out.println("EDITOR2 " + text(editor));
        later();
        editor.findViewById(R.id.pic_add_image).performClick();
        pump();
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "本地照片");
        Intent gallery = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        File photo = writeFile("duet.jpg", bytes(40 * 1024, 5));
        Shadows.shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        pump();
        System.out.println("EDITOR3 " + text(editor));

        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        Intent previewIntent = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity preview = follow(previewIntent);
        System.out.println("PREVIEW " + text(preview));
        later();
        tap(preview.getWindow().getDecorView(), "下一步");
        Intent forumsIntent = Shadows.shadowOf(preview).getNextStartedActivityForResult().intent;
        Activity forums = follow(forumsIntent);
        forums.onWindowFocusChanged(true);
        pump();
        System.out.println("FORUMS " + text(forums));
        tap(forums.getWindow().getDecorView(), "弹唱");
        pump();
        System.out.println("FORUMS2 " + text(forums));
        later();
        tap(forums.getWindow().getDecorView(), "发布");
        assertTrue(forums.isFinishing());
        Shadows.shadowOf(preview).receiveResult(forumsIntent, Shadows.shadowOf(forums).getResultCode(),
                Shadows.shadowOf(forums).getResultIntent());
        pump();
        Intent upload = Shadows.shadowOf(app()).getNextStartedService();
        System.out.println("UPLOAD " + upload);
        org.robolectric.Robolectric.buildService(PostUploadService.class, upload).create().startCommand(0, 1);
        waitUntil("the post is published", () -> server().requests().toString().contains("/post/add"));
        pump();
        System.out.println("REQ " + server().requests());
    }
}
