/*
 * A full-screen, transparent dialog that plays a training preview video. onCreateView reads a
 * TrainingPreviewResponse from the arguments and builds a VideoDataSource from its video, backup
 * and cover locations. It passes that source to the player, sizes the player to 16:9 and starts
 * playback only once the dialog is shown. onStart then removes background dimming and stretches
 * the window to fill the screen. Tapping the root view dismisses the dialog.
 */
package com.beltetor.solo.plugin.pgc.set.preview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.TrainingPreviewResponse;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.TuoDialogFragment;

public class TrainingPreviewVideoDialog extends TuoDialogFragment {

    /**
     * Callers must store a Serializable TrainingPreviewResponse under this key; onCreateView
     * dereferences it without a null check.
     */
    public static final String PREVIEW_RESPONSE_KEY = "previewResponse";

    private TrainingPreviewResponse previewResponse;

    private TuoVideoMediaPlayer player;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.training_preview_video_dialog, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        player = (TuoVideoMediaPlayer) view.findViewById(R.id.video_player);

        previewResponse = (TrainingPreviewResponse) getArguments().getSerializable(PREVIEW_RESPONSE_KEY);

        VideoDataSource data = new VideoDataSource();
        // The key id combines a fixed prefix with the preview's id, so each preview gets its own
        // key.
        data.setKeyId("PreviewResponse_" + previewResponse.getId());
        data.setBackupVideoPath(previewResponse.getRemoteBackupLocation());
        data.setCoverPath(previewResponse.getRemoteCoverPath());
        data.setVideoPath(previewResponse.getRemoteLocation());
        player.setParent(getActivity());
        player.setIsAllowControllerVisible(false);
        player.setNeedDrawBackground(true);
        player.setData(data);
        // The height is 9/16 of the screen width less 15dp on each side: a 1080px screen at 3x
        // density gives (1080 - 90) / 16 * 9 = 556.875, truncated to 556px.
        player.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(15.0F) * 2) / 16.0f * 9.0f);
        // Playback waits for onShow, so the video starts only once the dialog is on screen.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                player.play();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // A dim amount of 0 leaves the screen behind the transparent dialog undimmed.
        params.dimAmount = 0;
        win.setAttributes(params);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
