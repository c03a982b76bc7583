/*
 * Popup window for a training chapter that shows a header with the lesson number and name, plus
 * one swappable content view below it. The height toggles between smallHeight and the visible
 * screen height through a toggle view registered with setToggleView. In full screen, the dismiss
 * button first shrinks the popup, and only a second press dismisses it. The full-screen flag is
 * reset on dismiss. setIsFullScreen needs setToggleView to have been called first, because it
 * updates the toggle's selected state.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.PopupWindowUtils;

public class TrainingChapterPop extends BasePopWindow {
    public static final int MUSIC_TYPE = 1;
    public static final int KEYPOINT_TYPE = 2;

    private RelativeLayout rl_rootView;
    private Activity context;
    /**
     * Current full-screen state, kept in step with the toggle view's selected state by
     * setIsFullScreen.
     */
    private boolean isFullScreen = false;
    private int smallHeight = 300;

    /**
     * 0 means no content has been added yet, so the first addView call with type 1 or 2 always
     * adds its view.
     */
    private int currentType = 0;//当前显示的内容类型(note or tips)，type不同，需要refresh view
    private View toggleView;
    /**
     * Self reference used inside the anonymous listeners.
     */
    private TrainingChapterPop chapterPop;
    private TextView tv_lessonOrder;
    private TextView tv_lessonName;

    public interface OnPopListener {
        void onOperateListener(TrainingChapterPop popup, View view);
    }

    public TrainingChapterPop(Activity context, int height) {
        super(context, R.layout.training_chapter_pop, ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.context = context;
        chapterPop = this;
        PopupWindowUtils.setTouchModal(popupWindow, false);

        // The constructor height becomes the small height that is restored when leaving full
        // screen.
        this.smallHeight = height;
        rl_rootView = (RelativeLayout) contentView;

        rl_rootView.findViewById(R.id.iv_trainingPopsDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen) {
                    // In full screen this button shrinks the popup to smallHeight at screen width
                    // instead of closing it.
                    setIsFullScreen(false);
                    update(DisplayUtils.getScreenWidth(), smallHeight);
                } else {
                    dismiss();
                }
            }
        });

        tv_lessonOrder = (TextView) rl_rootView.findViewById(R.id.tv_lesson_index);
        tv_lessonName = (TextView) rl_rootView.findViewById(R.id.tv_lesson_name);
    }

    public void addView(View view, int type) {
        // 相同视图不用切换
        if (type == this.currentType) return;
        this.currentType = type;

        // Removing the child at index 1 first keeps repeated type switches from stacking content
        // views.
        if (this.rl_rootView.getChildCount() > 1) {
            this.rl_rootView.removeViewAt(1);
        }

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Places the content under the ll_container header so the two do not overlap.
        param.addRule(RelativeLayout.BELOW, R.id.ll_container);
        view.setLayoutParams(param);

        this.rl_rootView.addView(view);
    }

    public void addListener(View view, final OnPopListener onPopListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopListener == null) {
                    return;
                }
                // Passes this popup so the listener can resize or dismiss it.
                onPopListener.onOperateListener(chapterPop, v);
            }
        });
    }

    public void setData(int lessonIndex, String lessonName) {
        // A value of 0 keeps the previous lesson-number text; for example, 3 shows "第3节". An empty
        // name likewise keeps the old name.
        if (lessonIndex != 0) {
            tv_lessonOrder.setText(String.format("第%d节", lessonIndex));
        }
        if (!TextUtils.isEmpty(lessonName)) {
            tv_lessonName.setText(lessonName);
        }
    }

    @Override
    public void dismiss() {
        // Reset so the next time the popup is shown it starts in small mode.
        this.isFullScreen = false;
        super.dismiss();
    }

//================================================= 全屏处理 ========================================================================

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // Throws NullPointerException if setToggleView has not been called yet.
        toggleView.setSelected(chapterPop.isFullScreen);
    }

    public void setToggleView(View toggleView) {
        this.toggleView = toggleView;
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsFullScreen(!isFullScreen);
                // Flips the flag, then resizes: full width and visible height when entering full
                // screen, smallHeight when leaving it.
                chapterPop.update(DisplayUtils.getScreenWidth(), isFullScreen ? DisplayUtils.getVisibleHeight() : smallHeight);
            }
        });
    }

    public int getSmallHeight() {
        return smallHeight;
    }

    public void setSmallHeight(int smallHeight) {
        this.smallHeight = smallHeight;
        // Also changes the height restored after full screen, and applies it through the inherited
        // setHeightPx.
        setHeightPx(smallHeight);
    }
}
