package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.plugin.score.upload.PicScoreEditActivity;
import com.beltetor.solo.plugin.score.upload.PicScoreUploadService;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.MediaApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScoreUploadTest extends AppTest {

    /** A photo of a page, as the gallery holds it. */
    static String photo(String name) throws IOException {
        File file = new File(app().getCacheDir(), name);
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The screen the activity started for a result gets this answer back. */
    static void answer(Activity screen, Intent result) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void uploadsPhotographedPagesAsANewPictureScore() throws IOException {
        long me = login("uploader");
        Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
        final PicScoreEditActivity edit = (PicScoreEditActivity) follow(nextStarted());
        waitUntil("the score options", () -> server().requests().toString().contains("/api/v1.0/musicConfInfo"));

        // two pages from the gallery
        GridView pages = (GridView) edit.findViewById(R.id.gv_picscore_pic);
        pages.getChildAt(0).findViewById(R.id.ibAdd).performClick();
        answer(edit, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT,
                new ArrayList<>(Arrays.asList(photo("p1.png"), photo("p2.png")))));
        pump();
        assertEquals(3, pages.getAdapter().getCount());
        // the instrument from the picker
        edit.findViewById(R.id.tv_picscore_instrument).performClick();
        answer(edit, new Intent().putExtra("idNamePairArray", new ArrayList<>(Arrays.asList(new CourseIdNamePair(1L, "吉他")))));
        ((EditText) edit.findViewById(R.id.tv_picscore_edit_name)).setText("月亮代表我的心");
        ((EditText) edit.findViewById(R.id.tv_picscore_author)).setText("邓丽君");

        Views.withText(edit, "完成").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Intent upload = shadowOf(app()).getNextStartedService();
        assertEquals(PicScoreUploadService.class.getName(), upload.getComponent().getClassName());
        // the upload service: its files go to the storage, then it creates the score from them
        Robolectric.buildService(PicScoreUploadService.class, upload).create().startCommand(0, 1);
        waitUntil("the score is created", () -> server().score.uploadsOf(me).size() == 1);
        waitUntil("the editor closes", edit::isFinishing);

        JSONObject score = server().score.score(server().score.uploadsOf(me).get(0));
        assertEquals("月亮代表我的心", score.getString("title"));
        assertEquals("邓丽君", score.getString("singer"));
        assertEquals(Arrays.asList("吉他"), score.getJSONArray("instrumentTags").toJavaList(String.class));
        assertEquals(2, score.getJSONArray("musicContents").size());
        assertEquals("300:400", score.getJSONArray("musicContents").getJSONObject(0).getJSONObject("extMap").getString("proportion"));
        // the cover and the pages are the photos, as the storage serves them back
        String cover = score.getString("coverPic");
        String second = score.getJSONArray("musicContents").getJSONObject(1).getString("contentPath");
        assertArrayEquals(Files.readAllBytes(new File(app().getCacheDir(), "p1.png").toPath()), server().media.file(MediaApi.keyOf(cover)).bytes);
        assertArrayEquals(Files.readAllBytes(new File(app().getCacheDir(), "p2.png").toPath()), server().media.file(MediaApi.keyOf(second)).bytes);
    }
}
