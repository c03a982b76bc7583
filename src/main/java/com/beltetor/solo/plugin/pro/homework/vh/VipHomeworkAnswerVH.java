/*
 * List row that shows a user's homework answer: its media and the teacher's evaluation state. Each
 * matching bindData call first strips the container back to the children the layout supplied. It
 * then appends a video player, an audio player and one evaluation view chosen by status, so a
 * recycled holder does not keep views from its previous item. Each player gets a fresh player
 * instance and a media source whose requests carry a referer header set to the server host.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.view.TuoAudioView;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.homework.dto.VipUserHomeworkInfoResponse;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkCommentedView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkCommentingView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkNotCommentedView;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.vip_vh_homework_answer)
public class VipHomeworkAnswerVH extends BaseWaterfallViewHolder {
    /**
     * Contract the row's data must implement; a null video or audio URL leaves that player out,
     * and the single cover URL serves both the video and the audio view.
     */
    public interface AnswerData {
        String getVideoUrl();

        String getAudioUrl();

        String getAudioDesc();

        String getCoverUrl();

        int getEvaluationStatus();

        VipUserHomeworkInfoResponse getHomeworkInfo();
    }
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.tv_commented_tag)
    ImageView tvCommentedTag;

    /**
     * Number of children the container holds from the layout itself; bindData removes only
     * children at or above this index.
     */
    private int originalCount = llContainer.getChildCount();

    public VipHomeworkAnswerVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Data that is not an AnswerData returns without touching the container, so views from an
        // earlier bind remain.
        if (data != null && data instanceof AnswerData) {
            AnswerData homeworkData = (AnswerData) data;

            // Walks backwards so each removal leaves lower indexes unchanged; with originalCount 2
            // and 5 children it removes indexes 4, 3 and 2, then stops.
            for (int i = llContainer.getChildCount() - 1; i > originalCount - 1; i--) {
                llContainer.removeViewAt(i);
            }

            // Only null skips a player; an empty string still adds one.
            if (homeworkData.getVideoUrl() != null) {
                addVideoView(homeworkData.getVideoUrl(),homeworkData.getCoverUrl());
            }
            if (homeworkData.getAudioUrl() != null) {
                addAudioView(homeworkData.getAudioUrl(),homeworkData.getCoverUrl(),homeworkData.getAudioDesc());
            }

            // Hidden first so a recycled row that showed an evaluated item does not keep the tag
            // when the new status is anything but three.
            tvCommentedTag.setVisibility(View.GONE);
            // The case labels are compile-time constants from
            // VipUserHomeworkInfoResponse.EvaluationStatus, so changing those values changes which
            // view appears here.
            switch (homeworkData.getEvaluationStatus()){
                case VipUserHomeworkInfoResponse.EvaluationStatus.statusOne:
                    addNotCommentedView();
                    break;
                case VipUserHomeworkInfoResponse.EvaluationStatus.statusTwo:
                    addCommentingView();
                    break;
                case VipUserHomeworkInfoResponse.EvaluationStatus.statusThree:
                    tvCommentedTag.setVisibility(View.VISIBLE);
                    addCommentedView(homeworkData.getHomeworkInfo());
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Builds a full-width video player 170dp high with 23dp side margins, gives it its own player,
     * and wraps the media source in a KeyedTag keyed by the URL.
     */
    private void addVideoView(String videoUrl, String coverUrl) {
        TuoVideoView video = new TuoVideoView(context);
        LinearLayout.LayoutParams commonLP = new LinearLayout.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_170));
        commonLP.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        commonLP.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        video.setLayoutParams(commonLP);
        video.setPlayer(VideoPlayerManager.create(context));
        HashMap<String, String> header = new HashMap<>();
        header.put("referer", EnvironmentUtils.getServerHost());
        video.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, videoUrl, header), videoUrl));
        video.setCoverUri(Uri.parse(coverUrl));
        llContainer.addView(video);
    }

    /**
     * Same setup as the video view but 80dp high, with the cover set through loadCover and the
     * description text shown on the view.
     */
    private void addAudioView(String audioUrl, String audioCover, String audioDesc) {
        TuoAudioView audio = new TuoAudioView(context);
        LinearLayout.LayoutParams commonLP = new LinearLayout.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_80));
        commonLP.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        commonLP.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_23);
        audio.setLayoutParams(commonLP);
        audio.setPlayer(VideoPlayerManager.create(context));
        HashMap<String, String> header = new HashMap<>();
        header.put("referer", EnvironmentUtils.getServerHost());
        audio.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, audioUrl, header), audioUrl));
        audio.loadCover(Uri.parse(audioCover));
        audio.setDesc(audioDesc);
        llContainer.addView(audio);
    }

    /**
     * The not-commented and commenting views take full width and wrap their content height.
     */
    private void addNotCommentedView(){
        VipHomeworkNotCommentedView notCommentedView = new VipHomeworkNotCommentedView(context);
        notCommentedView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        llContainer.addView(notCommentedView);
    }

    private void addCommentingView(){
        VipHomeworkCommentingView commentingView = new VipHomeworkCommentingView(context);
        commentingView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        llContainer.addView(commentingView);
    }

    /**
     * Binds the homework info to the commented view before adding it to the container.
     */
    private void addCommentedView(VipUserHomeworkInfoResponse homeworkInfo){
        VipHomeworkCommentedView commentedView = new VipHomeworkCommentedView(context);
        commentedView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        commentedView.bindHomework(homeworkInfo);
        llContainer.addView(commentedView);
    }
}
