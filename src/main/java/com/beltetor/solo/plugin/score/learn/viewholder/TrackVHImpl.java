/*
 * Adapts a MusicTrackResponse to LearnMusicMusicScoreVH.IDataProvider, reading every display value
 * from its music info and handling deletion through a confirm dialog that calls MusicTrackManager.
 */
package com.beltetor.solo.plugin.score.learn.viewholder;

import android.content.Context;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.learn_music.dto.playback.PlaybackPlaceholder;

import java.util.List;

public class TrackVHImpl implements LearnMusicMusicScoreVH.IDataProvider {
    private MusicTrackResponse data;
    private Context context;

    public TrackVHImpl(Context context, MusicTrackResponse data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public String getName() {
        return data.getMusicInfoResponse().getTitle();
    }

    @Override
    public String getCategory() {
        // Joins the instrument tags with "/" and no trailing slash, so tags Piano and Violin give
        // "Piano/Violin"; a null or empty tag list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (CollectionUtils.isNotEmpty(data.getMusicInfoResponse().getInstrumentTags())) {
            List<String> objList = data.getMusicInfoResponse().getInstrumentTags();
            for (int i = 0; i < objList.size(); i++) {
                if (i == objList.size() - 1) {
                    sb.append(objList.get(i));
                } else {
                    sb.append(objList.get(i) + "/");
                }
            }
        }
        return sb.toString();


    }

    @Override
    public String getCover() {
        return data.getMusicInfoResponse().getCoverPic();
    }

    @Override
    public boolean isInvali() {
        // A null status counts as valid; any set value other than 1 marks the score invalid, so a
        // status of 0 or 2 strikes it through.
        return data.getMusicInfoResponse().getStatus() != null && data.getMusicInfoResponse().getStatus() != 1;
    }

    @Override
    public int getCount() {
        // Only picture scores report a count, which is the number of music contents; other file
        // types give 0.
        if (isPicScore()) {
            return data.getMusicInfoResponse().getMusicContents().size();
        }
        return 0;
    }

    @Override
    public long getMusicId() {
        return data.getMusicInfoResponse().getMusicId();
    }


    @Override
    public void deleteMusicScore(final long musicId, final int position) {
        // Deletion happens only after the user confirms; the context is used both to show the
        // dialog and as the last argument of the delete call.
        DialogHelper2.showAlertDialogTitleMessage(context, "注意", "该曲谱已经失效，是否删除？", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(final CustomAlertDialog customAlertDialog) {
                MusicTrackManager.getInstance().deleteMusicScore(context, musicId, new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void responseData) {
                        // The dialog is dismissed only inside onBizSuccess, after
                        // PlaybackPlaceholder is posted on the event bus.
                        EventBusUtils.post(new PlaybackPlaceholder());
                        customAlertDialog.dismiss();
                    }
                }, context);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog customDialog) {
                customDialog.dismiss();
            }
        }).show();
    }


    @Override
    public boolean isPicScore() {
        // Checks each link for null before comparing the file type with 11, so missing data reads
        // as not a picture score.
        return data != null && data.getMusicInfoResponse() != null && data.getMusicInfoResponse().getFileType() != null && data.getMusicInfoResponse().getFileType() == 11;
    }
}
