package com.beltetor.solo.plugin.live.room;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;

/**
 * End screen of an entertainment live for a viewer: the anchor, how many watched and how long the
 * live ran, with a way on to other lives.
 */
@Description(name = "【娱乐直播】观众直播结束界面")
@Route(path = "/live/entertainment_student_end")
public class EnterStudentEndActivity extends AppCompatActivity {

    private StudentClosedResponse studentClosedResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.aty_live_member_end);
        studentClosedResponse = (StudentClosedResponse) getIntent().getSerializableExtra("studentClosedResponse");

        ImageView closeButton = (ImageView) findViewById(R.id.iv_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView moreButton = (TextView) findViewById(R.id.tv_recommend_btn);
        moreButton.setText("看看其他直播");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getTeachSquareIntent(EnterStudentEndActivity.this));
                finish();
            }
        });
        bindData();
    }

    private void bindData() {
        TextView closeWarningText = (TextView) findViewById(R.id.tv_close_warning);
        ImageView hintDot = (ImageView) findViewById(R.id.iv_hint_dot);
        TextView watchCountText = (TextView) findViewById(R.id.tv_watch_count);
        TextView watchTimeText = (TextView) findViewById(R.id.tv_watch_time_count);
        // Without the closing info only the ended state is shown.
        if (studentClosedResponse == null) {
            findViewById(R.id.rel_center_layout).setVisibility(View.GONE);
            findViewById(R.id.ll_user_head).setVisibility(View.GONE);
            closeWarningText.setVisibility(View.VISIBLE);
            closeWarningText.setText("直播已结束");
            hintDot.setVisibility(View.GONE);
            return;
        }
        showAnchor(studentClosedResponse.getTeacherUserOutlineResponse());
        if (StringUtils2.isNotEmpty(studentClosedResponse.getClosedStudentTip())) {
            closeWarningText.setVisibility(View.VISIBLE);
            closeWarningText.setText(studentClosedResponse.getClosedStudentTip());
        } else {
            closeWarningText.setVisibility(View.GONE);
            hintDot.setVisibility(View.GONE);
        }
        watchCountText.setText((studentClosedResponse.getWatchCount() == null ? 0 : studentClosedResponse.getWatchCount()) + "人");
        long timeSpan = studentClosedResponse.getTimeSpan() == null ? 0 : studentClosedResponse.getTimeSpan();
        watchTimeText.setText(timeSpan / 60 + "分钟");
    }

    private void showAnchor(UserOutlineResponse anchor) {
        if (anchor == null) {
            return;
        }
        if (anchor.getIconPath() != null) {
            FrescoImageUtil.loadWatermarkedAlpha50((SimpleDraweeView) findViewById(R.id.sdv_back_img), anchor.getIconPath() + "?imageMogr2/blur/40x8",
                    DisplayUtils.getScreenWidth() / 2, DisplayUtils.getVisibleHeight() / 2);
        }
        ((UserIconWidget) findViewById(R.id.userIcon_head)).showIcon(anchor.parseToUserIconWidgetVO());
        ((EmojiconTextView) findViewById(R.id.tv_user_nick)).setText(anchor.getUserNick());
    }
}
