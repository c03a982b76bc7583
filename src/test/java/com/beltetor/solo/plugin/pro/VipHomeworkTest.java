package com.beltetor.solo.plugin.pro;

import android.app.Activity;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.finger_lib_pickmedia.activity.Preview;
import com.beltetor.media.globle.Draft;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.homework.VipHomeWorkFragment;
import com.beltetor.solo.view.deploy.PublishAudio;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Hand in a chapter's homework (a recording) and read the teacher's comment. */
public class VipHomeworkTest extends AppTest {

    private static Activity homework(long chapterId) {
        return follow(route("/member/home_work").putExtra("chapterId", chapterId));
    }

    @Test
    public void handInARecordingThenReadTheComment() throws Exception {
        long me = login("pam");
        Vip.buy(me, 1);
        // the phone has the host's processor, which the ffmpeg library tells from its ABI
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "CPU_ABI", "x86_64");
        // a phone with 800 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 200_000, 200_000);
        Activity page = homework(101);
        waitText(page, "录一段C和弦到G和弦的转换");
        Screens.scrollDownTo(page, "上传作业");
        tapText(page, "上传作业");
        chooseInMenu("上传音频");
        assertNotNull(startedOf(PublishAudio.class));

        // what the recorder hands its preview once a recording of 42 seconds ends (the microphone is a device)
        File mp3 = new File(app().getExternalFilesDir(null), "hw-pam.mp3");
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(new byte[16 * 1024]);
        }
        Draft draft = new Draft();
        draft.setOpusId(System.currentTimeMillis());
        draft.setOpusPath(mp3.getPath());
        draft.setLocalSelectFilePath(mp3.getPath());
        draft.setOpusType(1);
        draft.setIsLiveRecording(true);
        draft.setGmtCreate(new Date());
        draft.setTime(42000L);
        Activity preview = follow(new Intent(app(), Preview.class).putExtra("opusInfo", draft));
        Screens.tap(preview.findViewById(R.id.preview_next_step_text));
        // the phone is on mobile data: the user agrees to upload over it
        waitFor("the question", () -> Screens.dialogText().contains("继续上传"));
        Screens.tap(Screens.findExact(Screens.dialogView(), "继续上传"));

        // the page uploads the recording and hands it in
        waitText(page, "已提交，等待老师点评");
        JSONObject handedIn = VipApi.current().homeworkOf(me, 101);
        assertEquals(1, handedIn.getIntValue("evaluationStatus"));
        assertEquals(3, handedIn.getIntValue("homeworkType"));
        assertTrue(handedIn.getString("homeworkContent"), handedIn.getString("homeworkContent").endsWith(".mp3"));

        // the teacher comments; the user pulls the page to refresh
        VipApi.current().commentHomework(me, 101, 4.5f, "节奏很稳，换和弦再快一点");
        ((VipHomeWorkFragment) ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container)).onRefresh();
        waitText(page, "节奏很稳，换和弦再快一点");
        waitText(page, "节奏稳定");
    }

    /** Chooses an entry of the context menu that shows. */
    private static void chooseInMenu(String entry) {
        android.view.View item = Screens.findText(Screens.dialogView(), entry);
        while (!(item.getParent() instanceof android.widget.ListView)) {
            item = (android.view.View) item.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        pump();
    }

    @Test
    public void theHomeworkOfALockedChapterIsRefused() {
        long me = login("quin");
        Vip.buy(me, 1);
        Activity page = homework(102);
        waitFor("the answer", () -> server().requests().toString().contains("/vip/chapter/102/homework"));
        pump();
        Screens.scrollDownTo(page, "上传作业");
        assertNull(Screens.findText(page, "上传作业"));
        assertNull(VipApi.current().homeworkOf(me, 102));
        // the page's back button closes it
        Screens.touch(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }
}
