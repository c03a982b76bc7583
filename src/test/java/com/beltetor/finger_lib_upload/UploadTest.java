package com.beltetor.finger_lib_upload;

import android.support.v4.app.FragmentActivity;

import com.beltetor.finger_lib_upload.upload.CommonUploader;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.finger_lib_upload.upload.UploadSubTask;
import com.beltetor.library.util.FileHashUtils;
import com.beltetor.solo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MediaApi;

import static com.beltetor.media.MediaTesting.bytes;
import static com.beltetor.media.MediaTesting.writeFile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The upload the teacher, homework and score screens run (UploadActivity's uploader). */
public class UploadTest extends AppTest {
    private final List<String> outcome = new ArrayList<>();

    /** One picked file, as UploadActivity.generateSubTaskByPath describes it. */
    private static UploadParentTask taskFor(File file) {
        UploadSubTask sub = new UploadSubTask();
        sub.setLocalFilePath(file.getPath());
        sub.setFileByteSize(file.length());
        sub.setFileHash(FileHashUtils.getFileHash(file.getPath()));
        sub.setFileType(2);
        sub.setFileName(file.getName());
        return new UploadParentTask().addSubUploadTask(sub);
    }

    private void upload(UploadParentTask task) {
        uploaderFor(task).startUpload();
        waitUntil("the upload ends", () -> !outcome.isEmpty());
    }

    private CommonUploader uploaderFor(UploadParentTask task) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonUploader uploader = new CommonUploader(screen, new CommonUploader.UploaderCallback() {
            @Override
            public void onProgressUpdate(UploadSubTask subTask) {
            }

            @Override
            public void onSuccess(UploadParentTask task) {
                outcome.add("done");
            }

            @Override
            public void onFailure(String errorMsg) {
                outcome.add(errorMsg);
            }
        });
        uploader.setUploadParentTask(task);
        return uploader;
    }

    private static int count(String request) {
        int n = 0;
        for (String r : server().requests()) {
            if (r.contains(request)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aPickedFileGoesUpAndIsServedBack() throws Exception {
        long me = login("teacher");
        byte[] photo = bytes(150 * 1024, 7);
        UploadParentTask task = taskFor(writeFile("diploma.jpg", photo));

        upload(task);

        assertEquals("[done]", outcome.toString());
        String path = task.getSubTaskList().get(0).getFileTokenResponse().getFilePath();
        MediaApi.StoredFile stored = server().media.file(MediaApi.keyOf(path));
        assertNotNull(path, stored);
        assertEquals(me, stored.userId);
        assertArrayEquals(photo, stored.bytes);
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
            assertArrayEquals(photo, served.body().bytes());
        }
    }

    @Test
    public void aFileTheServerHasIsNotSentAgain() {
        login("teacher");
        File file = writeFile("diploma.jpg", bytes(2048, 3));
        upload(taskFor(file));
        outcome.clear();

        UploadParentTask again = taskFor(file);
        upload(again);

        assertEquals("[done]", outcome.toString());
        assertEquals(1, count("POST /upload/form"));
        assertEquals(1, server().media.files().size());
        assertEquals(100, again.getSubTaskList().get(0).getUploadedProgress());
    }

    @Test
    public void anUploadStoppedAtOnceSendsNothingAndReportsNothing() {
        login("teacher");
        CommonUploader uploader = uploaderFor(taskFor(writeFile("diploma.jpg", bytes(2048, 3))));

        uploader.startUpload();
        uploader.stop();
        pump();
        pump();

        assertEquals("[]", outcome.toString());
        assertEquals(0, count("POST /upload/form"));
        assertEquals(0, server().media.files().size());
    }

    @Test
    public void withoutASessionTheTokenIsAskedThreeTimesThenTheUploadFails() {
        UploadParentTask task = taskFor(writeFile("diploma.jpg", bytes(2048, 3)));
        upload(task);

        assertEquals("[文件上传失败]", outcome.toString());
        assertEquals(3, count("/upload/tokens"));
        assertEquals(0, count("POST /upload/form"));
        assertEquals(CommonUploader.UPLOAD_TASK_STATUS.ERROR, (int) task.getStatus());
    }
}
