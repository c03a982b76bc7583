package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.globle.Draft;
import com.beltetor.media.listener.PlayerState;
import com.beltetor.media.util.TimeFormatter;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.utils.PostLocalStorage;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.service.PostUploadService;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.LiveApi;
import server.MediaApi;

import static com.beltetor.media.MediaTesting.answer;
import static com.beltetor.media.MediaTesting.bytes;
import static com.beltetor.media.MediaTesting.clip;
import static com.beltetor.media.MediaTesting.delivered;
import static com.beltetor.media.MediaTesting.forgetEarlierTaps;
import static com.beltetor.media.MediaTesting.later;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.startedAnyFor;
import static com.beltetor.media.MediaTesting.startedFor;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.textOf;
import static com.beltetor.media.MediaTesting.waitForTool;
import static com.beltetor.media.MediaTesting.writeFile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        later();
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

    /** From the editor to the forum choice: "下一步" on the editor and on the preview. Returns the preview. */
    private static Activity toForumChoice(Activity editor) {
        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        Activity preview = follow(delivered(startedFor(editor, 109)));
        later();
        tap(preview.getWindow().getDecorView(), "下一步");
        return preview;
    }

    /** Picks a forum and publishes from the forum choice the preview opened. */
    private static void publishIn(Activity preview, String forum) {
        Intent forumChoice = startedFor(preview, 107);
        Activity forums = follow(delivered(forumChoice));
        forums.onWindowFocusChanged(true);
        pump();
        tap(forums.getWindow().getDecorView(), forum);
        pump();
        assertTrue(text(forums), text(forums).contains("已添加标签 1"));
        later();
        tap(forums.getWindow().getDecorView(), "发布");
        answer(preview, forumChoice, Shadows.shadowOf(forums).getResultCode(), Shadows.shadowOf(forums).getResultIntent());
        pump();
    }

    @Test
    public void aPostWithTextAndAPhotoIsUploadedPublishedAndShowsInTheFeed() throws Exception {
        long me = login("author");
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] photo = bytes(40 * 1024, 5);

        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        pickPhotos(editor, writeFile("duet.jpg", photo));
        Activity preview = toForumChoice(editor);
        assertTrue(text(preview), text(preview).contains("My first duet\nWe played it at the school concert last week."));
        publishIn(preview, "弹唱");
        assertTrue(preview.isFinishing());

        Robolectric.buildService(PostUploadService.class, Shadows.shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post is published", () -> server().requests().toString().contains("/post/add"));
        pump();

        assertEquals(1, server().media.files().size());
        MediaApi.StoredFile stored = server().media.files().get(0);
        assertEquals(me, stored.userId);
        assertArrayEquals(photo, stored.bytes);
        String photoUrl = MediaApi.fileUrl(server().url(), stored.key);
        String feed = get(server().url() + "/api/v1.0/postWaterfall?subForumId=11&orderType=1");
        assertTrue(feed, feed.contains("My first duet") && feed.contains(photoUrl));
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(photoUrl).build()).execute()) {
            assertArrayEquals(photo, served.body().bytes());
        }
    }

    @Test
    public void aTeacherAddsOneOfTheirLiveCoursesToThePost() {
        long me = login("teacher");
        server().users.profile(me).put("certified", true);
        LiveApi.current().publishCourse(me, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        Activity editor = launch(PostPublishActivity.class, IntentUtils.getPostPublishIntent(app()));
        View addCourse = editor.findViewById(R.id.teacher_publish_course);
        waitUntil("the add-course button", () -> addCourse.getVisibility() == View.VISIBLE);
        later();
        addCourse.performClick();
        Activity chooser = follow(nextStarted());
        waitUntil("the teacher's course listed", () -> text(chooser).contains("民谣吉他入门"));
    }

    @Test
    public void aTitleOfFourToThirtyCharactersAndTwentyCharactersOfTextAreNeeded() {
        login("author");
        Activity editor = launch(PostPublishActivity.class, IntentUtils.getPostPublishIntent(app()));
        ((EditText) editor.findViewById(R.id.post_title_edit)).setText("My first duet");
        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        // With no content at all the length check speaks last, over "内容不能为空".
        assertEquals("内容过于短小精悍，不能少于20个字哦~", ShadowToast.getTextOfLatestToast());

        editor = editorWithText("Duet", "Too short.");
        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        assertEquals("内容过于短小精悍，不能少于20个字哦~", ShadowToast.getTextOfLatestToast());

        editor = editorWithText("Hi", "We played it at the school concert last week.");
        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        assertEquals("标题长度须在4-30字之间", ShadowToast.getTextOfLatestToast());
        assertFalse(startedAnyFor(editor, 109));
    }

    @Test
    public void aPhotoTakenWithTheCameraJoinsThePost() {
        login("author");
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        later();
        editor.findViewById(R.id.pic_add_image).performClick();
        pump();
        tap(ShadowDialog.getLatestDialog(), "拍照");
        Intent camera = startedFor(editor, 106);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = newestFile(new File(Environment.getExternalStorageDirectory(), "imageClip"));
        write(shot, bytes(8 * 1024, 9));
        answer(editor, camera, Activity.RESULT_OK, null);
        pump();

        later();
        tap(editor.getWindow().getDecorView(), "下一步");
        LocalPostInfo post = (LocalPostInfo) startedFor(editor, 109).getSerializableExtra("localPostInfo");
        assertEquals(2, post.getLocalPostsContents().size());
        assertEquals(2, (int) post.getLocalPostsContents().get(1).getContentType());
        assertEquals(shot.getPath(), post.getLocalPostsContents().get(1).getLocalCoverPath());
        assertTrue(post.getLocalPostsContents().get(1).getIsNeedUpload());
    }

    @Test
    public void aClipFromTheGalleryMustBeAnMp4OfTenSecondsOrMore() {
        login("author");
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        File mov = writeFile("duet.mov", bytes(1024, 1));
        File shortClip = clip(new File(mov.getParentFile(), "short.mp4"), 5);
        File clip = clip(new File(mov.getParentFile(), "duet.mp4"), 30);

        pickVideo(editor, mov);
        assertEquals("只支持mp4文件格式", ShadowToast.getTextOfLatestToast());
        pickVideo(editor, shortClip);
        assertEquals("视频频文件时间小于10s不允许上传", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(app()).clearNextStartedActivities();
        pickVideo(editor, clip);
        Intent preview = nextStarted();
        assertEquals(com.beltetor.finger_lib_pickmedia.activity.Preview.class.getName(), preview.getComponent().getClassName());
        Draft draft = (Draft) preview.getSerializableExtra("opusInfo");
        assertEquals(clip.getPath(), draft.getLocalSelectFilePath());
        assertEquals(30000L, (long) draft.getTime());
    }

    @Test
    public void cancelInThePreviewsCloseMenuKeepsThePreviewOpen() {
        login("author");
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        File clip = clip(new File(app().getExternalCacheDir(), "duet.mp4"), 12);
        Shadows.shadowOf(app()).clearNextStartedActivities();
        pickVideo(editor, clip);
        Activity preview = follow(nextStarted());

        preview.onBackPressed();
        pump();
        tap(ShadowDialog.getLatestDialog(), "取消");
        pump();

        assertFalse(preview.isFinishing());
    }

    @Test
    public void aVideoFromTheGalleryIsCompressedUploadedAndShownInThePostInTheHotFeed() throws Exception {
        login("author");
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File clip = new File(Environment.getExternalStorageDirectory(), "duet.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc2=duration=22:size=640x360:rate=25",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=22", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", clip.getPath())
                .inheritIO().start();
        assertEquals(0, make.waitFor());

        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        Shadows.shadowOf(app()).clearNextStartedActivities();
        pickVideo(editor, clip);
        final Activity compressing = follow(nextStarted());
        waitForTool("compressed, with a cover", () -> text(compressing).contains("完成"));
        // the preview plays the clip
        assertFalse(text(compressing), text(compressing).contains("视频加载失败"));
        later();
        tap(compressing.getWindow().getDecorView(), "完成");
        pump();
        Activity preview = toForumChoice(editor);
        publishIn(preview, "弹唱");

        Robolectric.buildService(PostUploadService.class, Shadows.shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post is published", () -> server().requests().toString().contains("/post/add"));
        String hot;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server().url() + "/api/v1.0/services/hot?initial=1")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{}")).build()).execute()) {
            hot = response.body().string();
        }
        // The compressed clip (not the picked one) and its cover, a JPEG, both in the post.
        assertEquals(2, server().media.files().size());
        MediaApi.StoredFile video = server().media.files().get(0), cover = server().media.files().get(1);
        if (video.bytes.length < cover.bytes.length) {
            MediaApi.StoredFile first = video;
            video = cover;
            cover = first;
        }
        assertFalse(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(clip.toPath()), video.bytes));
        assertEquals("ftyp", new String(video.bytes, 4, 4, "US-ASCII"));
        assertTrue((cover.bytes[0] & 0xff) == 0xff && (cover.bytes[1] & 0xff) == 0xd8);
        for (MediaApi.StoredFile stored : server().media.files()) {
            assertTrue(hot, hot.contains(MediaApi.fileUrl(server().url(), stored.key)));
        }
    }

    private static void pickVideo(Activity editor, File video) {
        later();
        editor.findViewById(R.id.video_add_image).performClick();
        pump();
        tap(ShadowDialog.getLatestDialog(), "本地视频");
        Intent gallery = startedFor(editor, 131);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        answer(editor, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        pump();
    }

    /** Off wifi, a post with a photo published from the forum choice; the preview asks before uploading. */
    private static Activity offWifiPublished() {
        login("author");
        network(false);
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        pickPhotos(editor, writeFile("duet.jpg", bytes(40 * 1024, 5)));
        Activity preview = toForumChoice(editor);
        publishIn(preview, "弹唱");
        return preview;
    }

    @Test
    public void offWifiThePreviewAsksFirstAndADraftUploadsNothing() {
        Activity preview = offWifiPublished();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(textOf(ask), textOf(ask).contains("您当前未使用wifi网络,继续上传将消耗约0.04M流量"));
        tap(ask, "保存草稿");
        pump();

        assertTrue(preview.isFinishing());
        assertNull(Shadows.shadowOf(app()).getNextStartedService());
        assertEquals("My first duet", PostLocalStorage.loadPostDraftList().get(0).getPostsTitle());
        assertFalse(server().requests().toString(), server().requests().toString().contains("upload"));
    }

    @Test
    public void offWifiDismissingTheQuestionLeavesNextWorking() {
        Activity preview = offWifiPublished();

        ShadowDialog.getLatestDialog().cancel();
        pump();
        com.beltetor.solo.plugin.pro.Screens.touch(com.beltetor.solo.plugin.pro.Screens.findText(preview, "下一步"));
        pump();

        assertTrue("下一步 does nothing once the question is dismissed", startedAnyFor(preview, 107));
    }

    /** The song's screen from the editor's audio button, on a phone with 800 MB free. */
    private static PublishAudio songScreen(Activity editor) {
        Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 200_000, 200_000);
        later();
        editor.findViewById(R.id.audio_add_image).performClick();
        return (PublishAudio) follow(nextStarted());
    }

    /**
     * The song's preview goes on to the editor, the post is published in 弹唱, and from 我的发布 its
     * page plays the song the server keeps.
     */
    private static void publishSongAndPlayIt(Activity editor, File mp3) throws Exception {
        Activity songPreview = follow(nextStarted());
        finger(songPreview.findViewById(R.id.preview_next_step_text));
        pump();
        publishIn(toForumChoice(editor), "弹唱");
        Robolectric.buildService(PostUploadService.class, Shadows.shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        waitUntil("the post is published", () -> server().requests().toString().contains("/post/add"));
        MediaApi.StoredFile song = server().media.files().get(0);
        assertArrayEquals(java.nio.file.Files.readAllBytes(mp3.toPath()), song.bytes);

        Router.buildPostcard("/user/publish").navigation();
        Activity mine = follow(nextStarted());
        mine.onWindowFocusChanged(true);
        waitUntil("my post is listed", () -> text(mine).contains("My first duet"));
        tap(mine.getWindow().getDecorView(), "My first duet");
        Activity post = follow(nextStarted());
        post.onWindowFocusChanged(true);
        pump();
        finger(post.findViewById(R.id.iv_audio_play));
        String url = MediaApi.fileUrl(server().url(), song.key);
        waitUntil("the song plays", () -> VideoPlayerManager.findByUrl(url) != null
                && VideoPlayerManager.findByUrl(url).getPlayerState() == PlayerState.STATE_STARTED);
        // two seconds on, the post's audio shows the song's length, where it plays, and its button as playing
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(TimeFormatter.formatTime(VideoPlayerManager.findByUrl(url).getDuration()), ((TextView) post.findViewById(R.id.tv_audio_duration)).getText().toString());
        assertFalse("00:00".equals(((TextView) post.findViewById(R.id.tv_audio_position)).getText().toString()));
        assertTrue(post.findViewById(R.id.iv_audio_play).isSelected());
    }

    /** A finger's tap: the view shows whole on the screen, at least 48dp each way, and takes the touch at its middle. */
    private static void finger(View view) {
        Rect seen = new Rect();
        boolean onScreen = view.isShown() && view.getGlobalVisibleRect(seen);
        int size = Math.round(48 * view.getResources().getDisplayMetrics().density);
        assertTrue(view + " shows " + seen + " of " + view.getWidth() + "x" + view.getHeight(), onScreen && seen.width() == view.getWidth()
                && seen.height() == view.getHeight() && view.getWidth() >= size && view.getHeight() >= size);
        later();
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSongRecordedOnTheMicrophoneIsPublishedAndPlaysInThePost() throws Exception {
        login("author");
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        PublishAudio recorder = songScreen(editor);
        finger(recorder.findViewById(R.id.publish_record_btn));
        ShadowLooper.idleMainLooper(12, java.util.concurrent.TimeUnit.SECONDS);
        // what the microphone heard in those twelve seconds (16-bit stereo at 44.1 kHz)
        waitUntil("the song is heard", () -> recorder.wavePath != null && new File(recorder.wavePath).length() >= 12 * 44100 * 4);
        finger(recorder.findViewById(R.id.publish_record_btn));
        waitForTool("the recording is encoded", recorder::isFinishing);
        publishSongAndPlayIt(editor, new File(recorder.mp3Path));
    }

    @Test
    public void anMp3FromThePhoneIsPublishedAndPlaysInThePost() throws Exception {
        login("author");
        File mp3 = new File(Environment.getExternalStorageDirectory(), "duet.mp3");
        Process make = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=12",
                "-c:a", "libmp3lame", mp3.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());
        Activity editor = editorWithText("My first duet", "We played it at the school concert last week.");
        PublishAudio songs = songScreen(editor);
        finger(songs.findViewById(R.id.publish_local_btn));
        answer(songs, startedFor(songs, 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        publishSongAndPlayIt(editor, mp3);
    }

    /** The forum chooser's row of a kind, reused for a kind that has no forums, shows none of the earlier kind's forums. */
    @Test
    public void aForumRowReusedForAKindWithoutForumsShowsNoEarlierForum() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        View view = android.view.LayoutInflater.from(host).inflate(com.beltetor.solo.host.R.layout.vh_flow_public_select_forum_view_holder, null);
        com.beltetor.solo.viewholder.FlowPublicSelectForumViewHolder row = new com.beltetor.solo.viewholder.FlowPublicSelectForumViewHolder(view);
        row.bindData(0, com.alibaba.fastjson.JSON.parseObject("{\"contentName\":\"吉他\",\"contentRows\":2,\"contentTypeForumResponseList\":"
                + "[{\"forum\":{\"id\":11,\"name\":\"弹唱\"}}]}", com.beltetor.solo.dto.ContentTypeForumSetResponse.class), host);
        row.bindData(1, com.alibaba.fastjson.JSON.parseObject("{\"contentName\":\"钢琴\",\"contentRows\":2,\"contentTypeForumResponseList\":[]}",
                com.beltetor.solo.dto.ContentTypeForumSetResponse.class), host);

        assertEquals(0, ((android.view.ViewGroup) view.findViewById(com.beltetor.solo.host.R.id.awv_vh_forum_select_container)).getChildCount());
    }

    private static File newestFile(File dir) {
        File newest = null;
        for (File f : dir.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) {
                newest = f;
            }
        }
        return newest;
    }

    private static void write(File file, byte[] bytes) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(bytes);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
