/*
 * List row that shows a homework question: title, description, cover image and a stack of optional
 * media below them. bindData resets the container to its layout children and sets the texts and
 * cover. It then appends a video player, an audio view and a score view, each after a spacer and
 * only when its source is non-null. Data that does not implement the nested QuestionData interface
 * leaves the row untouched.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkAudioView;
import com.beltetor.solo.plugin.pro.homework.view.VipHomeworkScoreView;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.HashMap;

@TuoViewHolder(layoutId = R.layout.vip_vh_homework_question)
public class VipHomeworkQuestionVH extends BaseWaterfallViewHolder {

    /**
     * getAudioUri is passed to the audio view as its second argument, named lyricUrl there;
     * getVideoCover feeds the video player, while getCoverUrl feeds the top image.
     */
    public interface QuestionData {
        String getTitle();

        String getDescription();

        MusicSimpleResponse getScore();

        String getAudioUrl();//音频播放url

        String getAudioUri();

        String getVideoCover();

        String getVideoUrl();

        String getCoverUrl();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;

    /**
     * Children at indexes below this count belong to the layout and survive each bind.
     */
    private int originalCount = llContainer.getChildCount();


    public VipHomeworkQuestionVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof QuestionData) {
            QuestionData questionData = (QuestionData) data;

            // Removes from the last child down to originalCount, so the indexes of the remaining
            // children do not shift during the loop.
            for (int i = llContainer.getChildCount() - 1; i > originalCount - 1; i--) {
                llContainer.removeViewAt(i);
            }

            tvTitle.setText(questionData.getTitle());
            tvDes.setText(questionData.getDescription());
            // A null or empty cover URL clears the image instead, so a recycled row does not keep
            // the previous item's cover.
            if (!TextUtils.isEmpty(questionData.getCoverUrl())) {
                FrescoImageUtil.load(sdvCover, questionData.getCoverUrl());
            } else {
                sdvCover.setImageURI((Uri) null);
            }
            // Each block adds a 20dp spacer before its view, so with a video and a score present
            // the container gains spacer, video, spacer and score in that order.
            if (questionData.getVideoUrl() != null) {
                addSplitView();
                addVideoView(questionData.getVideoUrl(), questionData.getVideoCover());
            }
            if (questionData.getAudioUrl() != null) {
                addSplitView();
                addAudioView(questionData.getAudioUrl(), questionData.getAudioUri());
            }
            if (questionData.getScore() != null) {
                addSplitView();
                addScoreView(questionData.getScore());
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
     * Binds the score before adding the view; it is full width and 97dp high.
     */
    private void addScoreView(MusicSimpleResponse score) {
        VipHomeworkScoreView scoreView = new VipHomeworkScoreView(context);
        scoreView.bindMusic(score);
        scoreView.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_97)));
        llContainer.addView(scoreView);
    }

    //添加音频播放控件=====================================================================================
    private void addAudioView(String audioUrl, String lyricUrl) {
        // Loads the audio and second URL first; the view wraps its content height and has a 20dp
        // top margin on top of the spacer added before it.
        VipHomeworkAudioView audio = new VipHomeworkAudioView(context);
        audio.loadAudio(audioUrl, lyricUrl);
        LinearLayout.LayoutParams commonLP = new LinearLayout.LayoutParams(-1, -2);
        commonLP.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_20);
        audio.setLayoutParams(commonLP);
        llContainer.addView(audio);
    }

    /**
     * Unlike the answer row, this video has no side margins; it still gets a fresh player and a
     * referer header holding the server host.
     */
    private void addVideoView(String videoUrl, String videoCover) {
        TuoVideoView video = new TuoVideoView(context);
        video.setPlayer(VideoPlayerManager.create(context));
        HashMap<String, String> header = new HashMap<>();
        header.put("referer", EnvironmentUtils.getServerHost());
        video.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, videoUrl, header), videoUrl));
        video.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_170)));
        video.setCoverUri(Uri.parse(videoCover));
        llContainer.addView(video);
    }

    /**
     * A plain empty View, full width and 20dp high, used only as vertical spacing between the
     * added media views.
     */
    private void addSplitView() {
        View splitView = new View(context);
        splitView.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_20)));
        llContainer.addView(splitView);
    }
}
