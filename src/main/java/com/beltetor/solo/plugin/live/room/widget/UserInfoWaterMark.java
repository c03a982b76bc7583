/*
 * Shows the user ID as a watermark in two text views. The first is placed at a top margin that
 * depends on whether the ID is the viewer's own; the second keeps moving between corners. Moves
 * arrive as LiveHandler messages whose what code names a placement. moveWatermark applies the
 * placement and posts the next message, so after showWatermark sends the first code, the cycle
 * keeps itself going.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.live.util.LiveHandler;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.Random;

public class UserInfoWaterMark extends RelativeLayout {

    /**
     * Every placement resets the left and top margins to this value before its case adds its own
     * margins.
     */
    private final int baseOffset = 0;
    private TextView watermarkPrimary;
    private TextView watermarkSecondary;
    private LiveHandler messageHandler;
    /**
     * Read by cases 3 and 4: mode 2 uses the dp_150 bottom margin, and any other mode uses dp_250.
     */
    private int displayMode;
    private Random random;

    public UserInfoWaterMark(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_user_info_watermark, this);
        watermarkPrimary = (TextView) findViewById(R.id.tv_user_watermark1);
        watermarkSecondary = (TextView) findViewById(R.id.tv_user_watermark2);
    }

    public UserInfoWaterMark(Context context) {
        this(context, null);
    }

    /**
     * 显示用户ID水印,第二个水印会不断移动位置
     *
     * @param userId 用户ID
     */
    public void showWatermark(int mode, String userId, boolean isMySelf) {
        this.displayMode = mode;

        watermarkPrimary.setText("ID:" + userId);
        watermarkPrimary.setVisibility(VISIBLE);

        LayoutParams layoutParam = (LayoutParams) watermarkPrimary.getLayoutParams();
        if (isMySelf) {
            layoutParam.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_130);
        } else {
            layoutParam.topMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_70);
        }

        /**
         * 第二个水印显示
         */
        watermarkSecondary.setText("ID:" + userId);
        watermarkSecondary.setVisibility(VISIBLE);

        // The handler is created once and reused across calls.
        if (messageHandler == null) {
            messageHandler = new LiveHandler(messageListener);
        }
        // Removing all pending messages first means a repeat call restarts the cycle instead of
        // running a second one beside it.
        messageHandler.removeCallbacksAndMessages(null);
        // The first placement is a random code from 1 to 4, sent at once.
        messageHandler.sendEmptyMessage(getRandomInt());

    }

    LiveHandler.MessageListener messageListener = new LiveHandler.MessageListener() {
        @Override
        public void onMessage(Message msg) {
            moveWatermark(msg.what);
        }
    };

    private void moveWatermark(int what) {
        LayoutParams secondParams = (LayoutParams) watermarkSecondary.getLayoutParams();
        // Clears every rule left by the previous placement; otherwise ALIGN_PARENT_BOTTOM from
        // case 3, for example, would remain when case 2 adds only ALIGN_PARENT_RIGHT.
        for (int i = 0; i < secondParams.getRules().length; i++) {
            secondParams.addRule(i, 0);
        }
        secondParams.leftMargin = baseOffset;
        secondParams.topMargin = baseOffset;
        secondParams.rightMargin = 0;
        secondParams.bottomMargin = 0;
        switch (what) {
            // Code 0 hides the second watermark and schedules the next random placement 180000 ms
            // (3 minutes) later; it returns before setLayoutParams is called.
            case 0:
                watermarkSecondary.setVisibility(GONE);
                messageHandler.sendEmptyMessageDelayed(getRandomInt(), 180000);
                return;
            // Codes 1 to 4 choose a position: 1 is top right with dp_130 top and dp_10 right
            // margins, 2 is top right, 3 is bottom left and 4 is bottom right.
            case 1:
                secondParams.addRule(ALIGN_PARENT_RIGHT);
                secondParams.topMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_130);
                secondParams.rightMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            case 2:
                secondParams.addRule(ALIGN_PARENT_RIGHT);
                break;
            case 3:
                secondParams.addRule(ALIGN_PARENT_BOTTOM);
                if (displayMode == 2) {
                    secondParams.bottomMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                } else {
                    secondParams.bottomMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                secondParams.leftMargin = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(),R.dimen.dp_10);
                break;
            case 4:
                secondParams.addRule(ALIGN_PARENT_BOTTOM);
                secondParams.addRule(ALIGN_PARENT_RIGHT);

                if (displayMode == 2) {
                    secondParams.bottomMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_150);
                } else {
                    secondParams.bottomMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_250);
                }
                secondParams.rightMargin =DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10);
                break;
            // Any other code keeps the cleared rules and zero margins, which puts the view at the
            // top left.
            default:
                break;
        }
        watermarkSecondary.setLayoutParams(secondParams);
        watermarkSecondary.setVisibility(VISIBLE);
        // After each placement, code 0 is posted 10 ms later; it hides the view and starts the
        // 3-minute wait.
        messageHandler.sendEmptyMessageDelayed(0, 10);
    }

    private int getRandomInt() {
        if (random == null) {
            random = new Random();
        }
        // nextInt(4) yields 0 to 3, so the result is 1 to 4 and never the hide code 0.
        return random.nextInt(4) + 1;
    }

}
