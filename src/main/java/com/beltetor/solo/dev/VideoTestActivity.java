/*
 * Input screen that launches VideoPlayActivity with the typed URL. Both buttons apply the same
 * check. A non-empty field starts the player with type 0 from the first button or type 1 from the
 * second, while an empty field only shows a toast.
 */
package com.beltetor.solo.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;

public class VideoTestActivity extends CommonActionBar {
    private EditText edt_input;

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportReturn();
        setCenterText("视频地址测试");
        setContentView(R.layout.finger_activity_video_test);
        initView();

    }

    private void initView() {
        edt_input = (EditText) findViewById(R.id.etv_input);
        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed on untrimmed, so whatever StringUtils2 accepts here reaches
                // the player exactly as typed.
                if (StringUtils2.isNotEmpty(edt_input.getText().toString())) {
                    VideoPlayActivity.start(VideoTestActivity.this, edt_input.getText().toString(), 0);
                } else {
                    ToastHelper.showToast(VideoTestActivity.this, "视频地址不能为空");
                }
            }
        });
        findViewById(R.id.btn_aliyun_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils2.isNotEmpty(edt_input.getText().toString())) {
                    // Type 1 opens the same player screen, which attaches no player or media
                    // source for that type.
                    VideoPlayActivity.start(VideoTestActivity.this, edt_input.getText().toString(), 1);
                } else {
                    ToastHelper.showToast(VideoTestActivity.this, "视频地址不能为空");
                }
            }
        });
    }
}
