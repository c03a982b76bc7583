/*
 * Lets a teacher pick landscape or portrait broadcasting for a scheduled live class and then opens
 * the live course screen. The start button stays inert until a radio choice arrives; choosing a
 * side stores 1 for portrait or 2 for landscape in a field and arms the button. Pressing it loads
 * the live info for scheduleId and stamps it with the chosen direction. It then builds the live
 * course intent from that info and finishes this screen. The first press ever is first held behind
 * a one-time notice dialog, tracked through an AppPreferences flag.
 */
package com.beltetor.solo.plugin.live.room;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.plugin.live.widget.LivePlainCustomAlertDialog;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ShareHelper;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 直播选择竖屏还是横屏
 */
@Route(path = "/live/orientation")
public class LiveOrientationActivity extends TuoActivity {

    /**
     * Schedule whose live info is fetched when the start button is pressed; annotated for ARouter
     * parameter injection from the "/live/orientation" route.
     */
    @Autowired
    public long scheduleId;
    @Autowired
    public long courseItemId;

    private ShareHelper shareUtil;
    private RadioGroup rgLiveOrientation;
    private ImageView ivLiveOrientationClose;
    private TextView tvLiveOrientationAttention;
    private TextView btnLiveOrientationStart;

    private CheckBox rbLiveOrientationShareWechat;
    private CheckBox rbLiveOrientationShareWechatTimeline;
    private CheckBox rbLiveOrientationShareQq;
    private CheckBox rbLiveOrientationShareQqzone;
    private CheckBox rbLiveOrientationShareWeibo;
    /**
     * Screen direction sent with the live info: 1 for the portrait radio, 2 for the landscape
     * radio, 0 until either is chosen. It is read when the request succeeds, so the latest
     * selection wins.
     */
    private int orientation;
    /**
     * Replaced in onCreate by the value stored in AppPreferences, so the literal only holds before
     * that.
     */
    public String prefShare = "wechat_session";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_orientation);
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        prefShare = AppPreferences.getTeacherLiveShare(this);
        initView();
    }

    private void initView() {
        rgLiveOrientation = (RadioGroup) findViewById(R.id.rg_live_orientation);
        ivLiveOrientationClose = (ImageView) findViewById(R.id.iv_live_orientation_close);
        tvLiveOrientationAttention = (TextView) findViewById(R.id.tv_live_orientation_attention);
        // Colours characters 9 to 10 (end index 11 exclusive) of the warning with color_4, which
        // picks out "无法" ("cannot") in "you cannot change the live mode before it ends".
        SpannableString ss = new SpannableString("直播结束之前，你将无法更改直播方式");
        ss.setSpan(new ForegroundColorSpan(DisplayUtilDoNotUseEverAgin.getColor(this, com.beltetor.solo.host.R.color.color_4)), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLiveOrientationAttention.setText(ss);
        btnLiveOrientationStart = (TextView) findViewById(R.id.btn_live_orientation_start);
        rbLiveOrientationShareWechat = (CheckBox) findViewById(R.id.rb_live_orientation_share_wechat);
        rbLiveOrientationShareWechatTimeline = (CheckBox) findViewById(R.id.rb_live_orientation_share_wechat_timeline);
        rbLiveOrientationShareQq = (CheckBox) findViewById(R.id.rb_live_orientation_share_qq);
        rbLiveOrientationShareQqzone = (CheckBox) findViewById(R.id.rb_live_orientation_share_qqzone);
        rbLiveOrientationShareWeibo = (CheckBox) findViewById(R.id.rb_live_orientation_share_weibo);
        // The button starts non-clickable; setButtonOn later makes it clickable and gives it a
        // listener once an orientation is picked.
        btnLiveOrientationStart.setClickable(false);
        ivLiveOrientationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgLiveOrientation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read back from the group, and only the two known radio ids
                // change state. Any other id leaves the button and orientation as they were.
                if(group.getCheckedRadioButtonId() == R.id.rb_live_orientation_hor) {
                    setButtonOn("横屏直播");
                    orientation = 2;
                } else if(group.getCheckedRadioButtonId() == R.id.rb_live_orientation_ver) {
                    setButtonOn("竖屏直播");
                    orientation = 1;
                }
            }
        });
    }

    private void clearCheck() {
        rbLiveOrientationShareWechat.setChecked(false);
        rbLiveOrientationShareWechatTimeline.setChecked(false);
        rbLiveOrientationShareQq.setChecked(false);
        rbLiveOrientationShareQqzone.setChecked(false);
        rbLiveOrientationShareWeibo.setChecked(false);
    }

    /**
     * Arms the start button with the mode label, reveals the warning and turns the background
     * fsRed. It runs on every radio change, so the click listener is replaced each time, but all
     * copies behave the same.
     */
    private void setButtonOn(String text) {
        btnLiveOrientationStart.setText(text);
        btnLiveOrientationStart.setClickable(true);
        tvLiveOrientationAttention.setVisibility(View.VISIBLE);
        btnLiveOrientationStart.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.color.fsRed));

        btnLiveOrientationStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default -1 means the notice has never been shown. Any stored value, here 0,
                // skips the dialog and goes straight to the request in the else branch.
                if(AppPreferences.getDefaultLong("LiveOrientationHint", -1) == -1) {
                    new LivePlainCustomAlertDialog.Builder(LiveOrientationActivity.this)
                            .setDialogTitle("提示")
                            .setDialogMessage("当前进入直播间为准备阶段，并不算入正式课程时间，具体时间情况请在直播间内的右上角查看")
                            .setConfirmText("我知道了")
                            .setShowCancel(false)
                            .setCanceledOnTouchOutside(false)
                            .setButtonListener(new LivePlainCustomAlertDialog.ButtonListener() {
                                @Override
                                public void onConfirm(LivePlainCustomAlertDialog dialog) {
                                    // The live info is requested only after confirmation, so the
                                    // notice is read before leaving this screen.
                                    LiveRoomHttpApi.getInstance().getLiveInfo(LiveOrientationActivity.this, scheduleId, new OkHttpRequestCallBack() {
                                        @Override
                                        public void onBizSuccess(Object content) {
                                            onLiveInfoLoaded((LiveInfoResponse) content);
                                        }

                                        public void onLiveInfoLoaded(LiveInfoResponse liveInfoResponse) {
                                            // Overrides whatever direction the server returned
                                            // with the teacher's choice before the intent is built
                                            // from it.
                                            liveInfoResponse.setScreenDirection(orientation);
                                            Intent intent = IntentUtils.getLiveCourseIntent(LiveOrientationActivity.this, liveInfoResponse);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    // Dismissed right after the request is sent, without waiting
                                    // for its result.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel(LivePlainCustomAlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).build().show();
                    // Written as soon as the dialog is shown, not when it is confirmed, so later
                    // presses skip the notice even if this one never reached the request.
                    AppPreferences.putDefaultLong("LiveOrientationHint", 0);
                } else {
                    // Same success path as the confirm branch: stamp the orientation, open the
                    // live course and finish.
                    LiveRoomHttpApi.getInstance().getLiveInfo(LiveOrientationActivity.this, scheduleId, new OkHttpRequestCallBack() {
                        @Override
                        public void onBizSuccess(Object content) {
                            onLiveInfoLoaded((LiveInfoResponse) content);
                        }

                        public void onLiveInfoLoaded(LiveInfoResponse liveInfoResponse) {
                            liveInfoResponse.setScreenDirection(orientation);
                            Intent intent = IntentUtils.getLiveCourseIntent(LiveOrientationActivity.this, liveInfoResponse);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
