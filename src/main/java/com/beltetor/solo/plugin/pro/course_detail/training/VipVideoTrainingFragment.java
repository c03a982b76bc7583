/*
 * Configures the shared VipVideoFragment player for the practice video. newInstance packs the
 * cover, video URL, ids, type and lesson response into arguments. onViewCreated fixes the playback
 * flags and hides the description text once playback begins, and the ButterKnife binding is held
 * from onCreateView until onDestroyView.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.VideoCallback;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.VipVideoFragment;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;

/**
 * VideoFragment
 * 对应练习
 */
public class VipVideoTrainingFragment extends VipVideoFragment {
    @BindView(R.id.tv_video_des)
    TextView tvVideoDes;
    Unbinder unbinder;

    public static VipVideoTrainingFragment newInstance(String coverUrl, String videoUrl, long chapterId, long lessonId, int bizType, VipLessonInfoResponse data) {

        VipVideoTrainingFragment videoFragment = new VipVideoTrainingFragment();

        Bundle bundle = new Bundle();
        // These key strings are the only link to whatever reads the arguments, so they must stay
        // in step with it. The response goes in through putSerializable, which requires
        // VipLessonInfoResponse to be Serializable.
        bundle.putString("COVER", coverUrl);
        bundle.putString("URL", videoUrl);
        bundle.putLong("CHAPTER_ID", chapterId);
        bundle.putLong("LESSON_ID", lessonId);
        bundle.putInt("TYPE", bizType);
        bundle.putSerializable("VIP_LESSON_INFO_RESPONSE", data);

        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vip_frag_training_video, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flags are set before super.onViewCreated so they are already in place when the base
        // class sets up the view.
        isAutoPlay = false;
        isSupportZoom = true;
        isSupportGesture = false;
        super.onViewCreated(view, savedInstanceState);

        vVideo.setOnBeforePlayListener(new VideoCallback() {
            @Override
            public void release() {
                tvVideoDes.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases tvVideoDes so the destroyed view is not held.
        unbinder.unbind();
    }
}
