/*
 * Overlays the user id as a watermark in two TextViews. text1 stays in a fixed place, with margins
 * chosen once by orientation. text2 moves between screen positions, driven by a LiveHandler
 * message loop. show sets the text and posts a message whose what value is a random number from 1
 * to 4. The callback passes msg.what to moveWatermark, which places text2 and then posts message
 * 0. Message 0 hides text2 and, after a long delay, posts a new random position. Attaching to the
 * window restarts the loop and detaching stops it.
 */
package com.beltetor.solo.plugin.pro.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.Random;

public class VipUserInfoWaterMark extends RelativeLayout {

    /**
     * The handler is created lazily in show, so attach and detach do nothing before show has run
     * once.
     */
    private LiveHandler handler;
    private TextView text1;
    private TextView text2;
    private Random random;
    /**
     * Pausing only stops text2 from being made visible; the message loop keeps running.
     */
    private boolean paused;
    /**
     * This counts how many times text2 has been placed. It selects the slower timing for the first
     * three placements and the faster timing after that.
     */
    private int step;
    /**
     * Message code 0 selects the hide branch in moveWatermark.
     */
    private final int initialValue = 0;

    public VipUserInfoWaterMark(Context context) {
        this(context, null);
    }

    public VipUserInfoWaterMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.vip_view_user_info_watermark, this);

        text1 = (TextView) findViewById(R.id.tv_user_watermark1);
        RelativeLayout.LayoutParams lp = (LayoutParams) text1.getLayoutParams();
        // Orientation is read only here, at construction, so text1's margins are not recomputed by
        // this class.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_70);
            lp.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_30);
        }else{
            lp.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_50);
            lp.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_20);
        }
        text2 = (TextView) findViewById(R.id.tv_user_watermark2);
    }

    public void setPause(boolean pause) {
        this.paused = pause;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending messages are cleared before restarting, so reattaching never leaves two loops
        // running.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(getRandomInt());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // The loop stops while the view is detached, so no message repositions a view that is
            // off screen.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public void show(String userId) {
        text1.setText("ID:" + userId);
        text2.setText("ID:" + userId);
        text1.setVisibility(VISIBLE);
        text2.setVisibility(VISIBLE);
        if (handler == null) {
            handler = new LiveHandler(callback);
        }
        handler.sendEmptyMessage(getRandomInt());
    }

    private void moveWatermark(int num) {
        LayoutParams params = (LayoutParams) text2.getLayoutParams();
        // Every rule slot is reset to 0 so rules from the previous position don't stack. For
        // example, BOTTOM from case 4 would otherwise remain in force when moving to case 1.
        for (int i = 0; i < params.getRules().length; i++) {
            params.addRule(i, 0);
        }
        params.leftMargin = 0;
        params.topMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = 0;

        switch (num) {
            //隐藏
            case 0:
                // text2 stays hidden for 30 s while step is 3 or less, then for 10 s. For example,
                // after the first placement step is 1, so the next position comes 30000 ms later.
                text2.setVisibility(GONE);
                if (step <= 3) {
                    handler.sendEmptyMessageDelayed(getRandomInt(), 30000);
                } else {
                    handler.sendEmptyMessageDelayed(getRandomInt(), 10000);
                }
                return;
            //右上
            case 1:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_130);
                params.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            //右上，无边距
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            //左下
            case 3:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                }else{
                    params.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                params.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            //右下
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                }else{
                    params.bottomMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                params.rightMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;

            default:
                break;
        }
        // The cleared rules and margins, plus the ones chosen above, take effect only once the
        // params are set back on the view.
        text2.setLayoutParams(params);
        if (!paused) {
            text2.setVisibility(VISIBLE);
        }
        step++;
        // After placing text2, the hide message follows 80 ms later for the first three placements
        // and 20 ms later from the fourth onward.
        if (step <= 3) {
            handler.sendEmptyMessageDelayed(initialValue, 80);
        } else {
            handler.sendEmptyMessageDelayed(initialValue, 20);

        }
    }

    /**
     * Each handler message is routed to moveWatermark, with msg.what used as the position code.
     */
    LiveHandler.MessageListener callback = new LiveHandler.MessageListener() {

        @Override
        public void onMessage(Message msg) {
            moveWatermark(msg.what);
        }
    };

    private int getRandomInt() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(4) yields 0 to 3, so adding 1 gives 1 to 4. A random message therefore never
        // selects the hide code 0.
        return random.nextInt(4) + 1;
    }
}
