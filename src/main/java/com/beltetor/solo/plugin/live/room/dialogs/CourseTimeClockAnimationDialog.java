/*
 * Shows a full-screen clock that counts the time until or since a course starts, then shrinks and
 * fades the clock box onto a target view before closing. showFromView stores the target, shows the
 * dialog and starts the fly-to animation after three seconds, or sooner if the box is tapped.
 * updateTime redraws only while the dialog is showing. When the animation ends, restoreTarget
 * makes the target visible and dismisses the dialog if its activity is still alive. The context
 * must be an Activity, as isActivityAlive casts it.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import com.beltetor.solo.live.widget.FullScreenDialog;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.room.util.AnimationEndListener;
import com.beltetor.solo.plugin.live.room.util.BezierInterpolator;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;

import java.util.ArrayList;

public class CourseTimeClockAnimationDialog extends FullScreenDialog {
    private Context mContext;
    private LinearLayout container;
    private TextView timeView;
    private TextView descView;

    private View targetView;

    public CourseTimeClockAnimationDialog(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        setContentView(R.layout.view_course_time_animation);
        timeView = (TextView) findViewById(R.id.tv_time);
        descView = (TextView) findViewById(R.id.tv_desc);
        container = (LinearLayout) findViewById(R.id.ll_time_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToTarget();
            }
        });
    }

    /**
     * Splits millSeconds into hours, minutes and seconds and writes them with unit suffixes,
     * leaving out hours when they are zero and minutes when both are zero, then styles each unit
     * in white at 12sp. Example: 3,725,000 ms gives 1 h, 2 min and 5 s as a 9-character string.
     * The seconds unit spans [8,9), the minutes unit [5,6) and the hours unit [1,3), each found by
     * measuring back from the end.
     */
    public void updateTime(long millSeconds, boolean onCountDown) {
        if (!isShowing()) {
            return;
        }

        long sec = millSeconds / 1000;

        long resultSec = sec % 60;
        long min = sec / 60;
        long resultMin = min % 60;
        long hour = min / 60;
        long resultHour = hour;


        String time = "";

        time += resultHour > 0 ? String.format("%d小时 ", resultHour) : "";
        time += (resultMin > 0 || resultHour > 0) ? String.format("%d分 ", resultMin) : "";
        time += String.format("%d秒", resultSec);

        ArrayList<ColorSpanConfig> configList = new ArrayList<>();
        configList.add(new ColorSpanConfig(mContext, time.length() - 1, time.length(),
                Integer.valueOf(com.beltetor.solo.plugin.live.R.color.white),
                Integer.valueOf(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12))));

        if (resultMin > 0) {
            configList.add(new ColorSpanConfig(mContext, time.length() - String.format(" %d秒", resultSec).length() - 1, time.length() - String.format(" %d秒", resultSec).length(),
                    Integer.valueOf(com.beltetor.solo.plugin.live.R.color.white),
                    Integer.valueOf(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12))));
        }

        if (resultHour > 0) {
            configList.add(new ColorSpanConfig(mContext, time.length() - String.format(" %d分 %d秒", resultSec, resultMin).length() - 2, time.length() - String.format(" %d分 %d秒", resultSec, resultMin).length(),
                    Integer.valueOf(com.beltetor.solo.plugin.live.R.color.white),
                    Integer.valueOf(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.sp_12))));
        }

        AtTextSpans.setColorSpans(timeView, time, configList);

        if (onCountDown) {
            descView.setText("距开课还剩");
        } else {
            descView.setText("课程已开始");
        }
    }

    /**
     * The target must already be laid out, since animateToTarget reads its bounds. A tap on the
     * box can start the same animation before the 3000 ms delay runs.
     */
    public void showFromView(final View target) {
        this.targetView = target;
        show();
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateToTarget();
            }
        }, 3000);
    }

    /**
     * Scales the box to the target's size, moves its centre onto the target's centre and fades it
     * out over 2000 ms. Example: a 200x80 box at (100,400) and a 40x40 target at (300,100) give a
     * scale of 0.2 by 0.5 and a translation of (120,-320). Positions come from each view's own
     * parent, and targetView must have been set by showFromView.
     */
    private void animateToTarget() {
        int tH = targetView.getBottom() - targetView.getTop();
        int tW = targetView.getRight() - targetView.getLeft();

        int cW = container.getRight() - container.getLeft();
        int cH = container.getBottom() - container.getTop();

        int translateYInfo = (targetView.getTop() + tH / 2) - (container.getTop() + cH / 2);
        int translateXInfo = (targetView.getLeft() + tW / 2) - (container.getLeft() + cW / 2);

        container.animate().setDuration(2000)
                .scaleX(tW * 1.0f / cW)
                .scaleY(tH * 1.0f / cH)
                .translationY(translateYInfo)
                .translationX(translateXInfo)
                .alpha(0f)
                .setInterpolator(new BezierInterpolator(0.25, 0.04, 1.0, 0.57))
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        restoreTarget();
                    }
                })
                .start();
    }

    private void restoreTarget() {
        targetView.setVisibility(View.VISIBLE);
        // only dismiss while the hosting activity is still alive
        if (isActivityAlive(mContext) && isShowing()) {
            dismiss();
        }
    }

    private boolean isActivityAlive(Context context) {
        Activity activity = (Activity) context;
        // isDestroyed exists only from API 17, so older devices can check only isFinishing.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
