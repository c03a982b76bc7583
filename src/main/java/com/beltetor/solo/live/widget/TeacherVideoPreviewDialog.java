/*
 * Full-screen dialog fragment that plays one preview video over a transparent background.
 * onCreateView reads a SimpleDataSource from the arguments, builds a VideoDataSource from its
 * video and cover paths, sizes the player height from the source's proportion, and starts playback
 * once the dialog is shown; tapping the root view dismisses it. onStart then removes the dim
 * behind the window and stretches it to the screen.
 */
package com.beltetor.solo.live.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.SimpleDataSource;
import com.beltetor.solo.selfwidget.media.TuoVideoMediaPlayer;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.TuoDialogFragment;

/**
 * 讲师资料中练习曲目预览
 */

public class TeacherVideoPreviewDialog extends TuoDialogFragment {
    /**
     * Argument key; the bundle must hold a serializable SimpleDataSource under it, with non-null
     * video and cover entries.
     */
    public static final String ARG_PREVIEW_DATA_SOURCE = "previewDataSource";
    private TuoVideoMediaPlayer videoPlayer;
    private SimpleDataSource dataSource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before any content is set, which window features require.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the layout's own content shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.training_preview_video_dialog, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        videoPlayer = (TuoVideoMediaPlayer) view.findViewById(R.id.video_player);
        dataSource = (SimpleDataSource) getArguments().getSerializable(ARG_PREVIEW_DATA_SOURCE);
        VideoDataSource videoDataSource = new VideoDataSource();
        videoDataSource.setKeyId("preview");
        videoDataSource.setVideoPath(dataSource.getVideoOpus().getShowPath());
        videoDataSource.setBackupVideoPath(dataSource.getVideoOpus().getShowPath());
        videoDataSource.setCoverPath(dataSource.getCoverOpus().getShowPath());
        videoPlayer.setParent(getActivity());
        // Playback controls stay hidden in this preview.
        videoPlayer.setIsAllowControllerVisible(false);
        videoPlayer.setNeedDrawBackground(true);
        videoPlayer.setData(videoDataSource);
        // Expected as width:height; a blank value falls back to 16:9, while a value without a
        // colon or with non-numeric parts throws.
        String proportion = dataSource.getProportion();
        if (StringUtils2.isNotBlank(proportion)){
            float ew = Float.parseFloat(proportion.split(":")[0]);
            float eh = Float.parseFloat(proportion.split(":")[1]);
            // Width is the screen minus 15 dp on each side and height follows the ratio: a 1080 px
            // screen with 45 px margins gives 990 / 16 * 9 = 556 px for 16:9.
            videoPlayer.getLayoutParams().height = (int)((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_15)*2)/ew * eh);
        } else {
            videoPlayer.getLayoutParams().height = (int)((DisplayUtils.getScreenWidth() - DisplayUtils.getDimensionPx(R.dimen.dp_15)*2)/16f * 9);
        }

        // Playback waits for the dialog to be shown, so it does not start before the window is
        // visible.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                videoPlayer.play();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog's window has been shown, so these settings
        // apply to it.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // No dimming of the screen behind the dialog.
        params.dimAmount = 0.0f;
        win.setAttributes(params);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
