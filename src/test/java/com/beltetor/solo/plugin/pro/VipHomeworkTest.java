package com.beltetor.solo.plugin.pro;

import android.app.Activity;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.plugin.pro.homework.event.MediaBundle;

import org.junit.Test;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** C8: hand in a chapter's homework (a recording) and read the teacher's comment. */
public class VipHomeworkTest extends AppTest {

    private static Activity homework(long chapterId) {
        return follow(route("/member/home_work").putExtra("chapterId", chapterId));
    }

    /** What the recorder hands the homework page once the recording is uploaded. */
    private static MediaBundle recording(String url, long seconds) {
        SimpleOpus audio = new SimpleOpus();
        audio.setOpusResult(url);
        audio.setTime(seconds);
        return new MediaBundle(null, audio, null, "http://img.example/upload/cover.jpg");
    }

    @Test
    public void handInARecordingThenReadTheComment() {
        long me = login("pam");
        Vip.buy(me, 1);
        Activity page = homework(101);
        waitText(page, "录一段C和弦到G和弦的转换");
        waitText(page, "上传作业");

        EventBusUtils.post(recording("http://media.example/upload/hw-pam.mp3", 42));
        waitText(page, "已提交，等待老师点评");
        assertEquals(1, VipApi.current().homeworkOf(me, 101).getIntValue("evaluationStatus"));
        assertEquals("http://media.example/upload/hw-pam.mp3", VipApi.current().homeworkOf(me, 101).getString("homeworkContent"));

        VipApi.current().commentHomework(me, 101, 4.5f, "节奏很稳，换和弦再快一点");
        Activity again = homework(101);
        waitText(again, "节奏很稳，换和弦再快一点");
        waitText(again, "节奏稳定");
    }

    @Test
    public void theHomeworkOfALockedChapterIsRefused() {
        long me = login("quin");
        Vip.buy(me, 1);
        Activity page = homework(102);
        waitFor("the answer", () -> server().requests().toString().contains("/vip/chapter/102/homework"));
        pump();
        assertNull(Screens.findText(page, "上传作业"));
        assertNull(VipApi.current().homeworkOf(me, 102));
    }
}
