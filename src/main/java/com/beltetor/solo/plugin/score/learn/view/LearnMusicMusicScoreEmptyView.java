/*
 * Empty-state panel for the score list that offers two buttons. The find button posts a
 * JumpToMusicTrackEvent for whoever listens on the event bus. The upload button routes to the
 * picture-score creation screen, or to login when no user is logged in.
 */
package com.beltetor.solo.plugin.score.learn.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.event.JumpToMusicTrackEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;

public class LearnMusicMusicScoreEmptyView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private Button btFind;
    private Button btUpload;

    public LearnMusicMusicScoreEmptyView(Context context) {
        // The shorter constructors chain down to the three-argument one, so init runs once
        // whichever constructor is used.
        this(context, null);
    }

    public LearnMusicMusicScoreEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LearnMusicMusicScoreEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout to the panel, so the buttons can be
        // found on it right after.
        LayoutInflater.from(mContext).inflate(R.layout.v_learn_music_music_score_empty, this);
        btFind = (Button) findViewById(R.id.bt_find);
        btFind.setOnClickListener(this);
        btUpload = (Button) findViewById(R.id.bt_upload);
        btUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (btFind == v) {
            EventBusUtils.post(new JumpToMusicTrackEvent());
        } else if (btUpload == v) {
            //用户上传曲谱（图片），未登录时先跳转登录
            if (!UserSession.getInstance().isLoggedIn()) {
                // Login opens only when the context is an Activity; either way the method returns
                // here, so a logged-out user never reaches the creation screen.
                if (getContext() instanceof Activity) {
                    getContext().startActivity(IntentUtils.getLoginIntent(getContext()));
                }
                return;
            }
            Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
        }
    }
}
