/*
 * Shows a music score preview and title, and opens the "/member/score" route with the music id
 * when this view or its score widget is tapped. bindMusic stores the response that onClick reads
 * later. A click before any bind, or after binding a response with no id, does nothing.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;
import com.beltetor.solo.router.Router;

public class VipHomeworkScoreView extends RelativeLayout implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.v_score)
    VipMusicScoreWidget vScore;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context context;
    private MusicSimpleResponse musicInfo;

    public VipHomeworkScoreView(Context context) {
        this(context, null);
    }

    public VipHomeworkScoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root returns this, so ButterKnife binds the fields against this
        // view's children.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.vip_v_homework_score, this));
    }

    public void bindMusic(MusicSimpleResponse musicInfo) {
        // A null argument keeps any response stored by an earlier call.
        if (musicInfo == null) return;
        this.musicInfo = musicInfo;
        // The widget is filled only when both the id and the cover are present.
        if (musicInfo.getMusicId() != null && musicInfo.getCoverPic() != null) {
            vScore.setData(false, true, musicInfo.getMusicId(), musicInfo.getCoverPic(), 0);
        }
        if (musicInfo.getTitle() != null)
            tvTitle.setText(musicInfo.getTitle());
        // Both this view and the score widget get the listener, so a tap on either one navigates.
        vScore.setOnClickListener(this);
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The id is read at click time, so it reflects the last response passed to bindMusic.
        if (musicInfo != null && musicInfo.getMusicId() != null)
            Router.buildPostcard("/member/score").withLong("musicId", musicInfo.getMusicId()).navigation();
    }
}
