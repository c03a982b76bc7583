package com.beltetor.solo.plugin.pro.homework;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.finger_lib_upload.UploadActivity;
import com.beltetor.finger_lib_upload.upload.UploadParentTask;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.event.MediaBundle;

/**
 * Homework of one chapter: the question, my answer and the teacher's comment. It hosts the
 * fragment's upload choices: the recorded audio or video (and the local video the fragment picks
 * with request code 131 on this activity) come back as the recorder's OpusInfoEvent, are uploaded
 * here, and reach the fragment as a MediaBundle (videoOpus: the cover picture, audioOpus: the audio,
 * coverOpus: the video, as the fragment's handler reads them).
 */
@Description(name = "【VIP】作业")
@Route(path = "/member/home_work")
public class VipHomeWorkActivity extends UploadActivity {

    private SimpleOpus pictureOpus;
    private SimpleOpus audioOpus;
    private SimpleOpus videoOpus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("作业");
        long chapterId = getIntent().getLongExtra("chapterId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, new VipHomeWorkFragment(chapterId))
                    .commit();
        }
    }

    @Override
    protected void receiveVideo(String videoCoverUrl, String videoUrl, long time) {
        pictureOpus = videoCoverUrl == null ? null : new SimpleOpus(videoCoverUrl, 2);
        audioOpus = null;
        videoOpus = new SimpleOpus(videoUrl, 3, time);
        startUpload("上传作业");
    }

    @Override
    protected void receiveAudio(boolean isDefaultCoverPath, String coverPath, String recordPath, long time) {
        pictureOpus = isDefaultCoverPath ? null : new SimpleOpus(coverPath, 2);
        audioOpus = new SimpleOpus(recordPath, 3, time);
        videoOpus = null;
        startUpload("上传作业");
    }

    @Override
    protected UploadParentTask assemblyUploadTask() {
        UploadParentTask task = new UploadParentTask();
        resolveOpus(task, pictureOpus);
        resolveOpus(task, audioOpus);
        resolveOpus(task, videoOpus);
        return task;
    }

    @Override
    protected void doAfterUpload(UploadParentTask task) {
        super.doAfterUpload(task);
        task.resolveSubTask(pictureOpus);
        task.resolveSubTask(audioOpus);
        task.resolveSubTask(videoOpus);
        EventBusUtils.post(new MediaBundle(pictureOpus, audioOpus, videoOpus, null));
    }
}
