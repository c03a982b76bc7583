/*
 * Confirms a successful scan and lets the teacher either close the screen or start the live
 * session. Starting first sets the schedule's status to 2 on the server, then fetches that
 * schedule's live info, and only then opens the live course screen and finishes this one.
 * scheduleId, courseItemId and liveDevice are fields that ARouter fills from the launching Intent.
 */
package com.beltetor.solo.plugin.live.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/live/teacher_scan_success")
public class TeacherScanSuccessActivity extends CommonActionBar implements View.OnClickListener {
    private TextView tvTeacherScanSuccessClose;
    private TextView tvTeacherScanSuccessStart;

    /**
     * Filled from Intent extras of the same names; liveDevice defaults to 2 when its extra is
     * absent.
     */
    @Autowired
    protected long scheduleId;
    @Autowired
    protected long courseItemId;
    @Autowired
    protected int liveDevice = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_scan_success);
        initView();
    }

    private void initView() {
        setCenterText("扫描成功");
        // The action bar's left button and the close text both just finish the activity.
        setLeftText("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTeacherScanSuccessClose = (TextView) findViewById(R.id.tv_teacher_scan_success_close);
        tvTeacherScanSuccessStart = (TextView) findViewById(R.id.tv_teacher_scan_success_start);
        tvTeacherScanSuccessClose.setOnClickListener(this);
        tvTeacherScanSuccessStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvTeacherScanSuccessClose) {
            finish();
        } else if (v == tvTeacherScanSuccessStart) {
            // The live info request runs only after the status update succeeds, so a failed update
            // never opens the live room.
            LiveApiClient.getInstance().updateStatus(this,
                    scheduleId,
                    2,
                    new OkHttpRequestCallBack<Void>() {
                        @Override
                        public void onBizSuccess(Void o) {
                            //进入直播间
                            LiveApiClient.getInstance()
                                    .getLiveInfoById(
                                            TeacherScanSuccessActivity.this,
                                            scheduleId,
                                            new OkHttpRequestCallBack<LiveInfoResponse>() {
                                                @Override
                                                public void onBizSuccess(LiveInfoResponse liveInfoResponse) {
                                                    // This activity finishes after launching the live
                                                    // course screen, so pressing back does not return to
                                                    // the scan result.
                                                    startActivity(IntentUtils.getLiveCourseIntent(TeacherScanSuccessActivity.this, liveInfoResponse));
                                                    finish();
                                                }
                                            }
                                    );
                        }
                    }
            );
        }
    }
}
