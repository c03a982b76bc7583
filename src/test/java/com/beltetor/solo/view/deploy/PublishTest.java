package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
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
    }
}
