/*
 * A hint bar with a picture and a line of text that slides 200dp left to tuck away and 200dp right
 * to come back. Each slide plays a one-second translate animation, then on its end swaps the arrow
 * icon and moves the real layout by the same distance. preLeft keeps the left edge from before
 * hiding so isRecommendShow can compare it with the current position.
 */
package com.beltetor.solo.plugin.score.score.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.score.R;

public class RecommendCourseHintView extends RelativeLayout {

    private SimpleDraweeView sdv_recommend_user_icon;
    private TextView tv_recommend_content;
    private ImageView iv_recommend_icon;

    /**
     * Slide distance in pixels, worked out once per instance; both animations and both layout
     * shifts use it, so the drawn motion and the final position agree.
     */
    int dp_200 = DisplayUtils.dp2px(200.0F);
    /**
     * Left edge saved when a hide slide ends; reset to zero as soon as a show slide starts.
     */
    private int preLeft;

    public RecommendCourseHintView(Context context) {
        this(context, null);
    }

    public RecommendCourseHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.v_recommend_course_veiw, this);
        sdv_recommend_user_icon = (SimpleDraweeView) rootView.findViewById(R.id.sdv_recommend_user_icon);
        tv_recommend_content = (TextView) rootView.findViewById(R.id.tv_recommend_content);
        iv_recommend_icon = (ImageView) rootView.findViewById(R.id.iv_recommend_icon);

    }

    public void setRecommendData(String videoImagePath, String videoContent) {
        // If either value is null, the current picture and text stay as they are.
        if (videoImagePath == null || videoContent == null) {
            return;
        }
        FrescoImageUtil.load(sdv_recommend_user_icon, videoImagePath);
        tv_recommend_content.setText(videoContent);
    }

    public boolean isRecommendShow() {
        // True only after a hide slide has finished and the view sits left of its saved edge; e.g.
        // with dp_200 at 400px, a view at left 500 ends at 100 and 500 > 100 gives true.
        return (preLeft != 0) && (preLeft > this.getLeft());
    }

    public void showAnimationOut() {
        // Moves only the drawing from the current spot to 200dp left; the real bounds change in
        // onAnimationEnd.
        TranslateAnimation alphaAnimation = new TranslateAnimation(0, -dp_200, 0, 0);

        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getContext() != null) {
                    iv_recommend_icon.setImageDrawable(DisplayUtils.getDrawableValue(getContext(), R.drawable.icon_recommend_hide));
                }
                // A view animation shifts only the drawing, so after clearing it the view is laid
                // out again at the slid position to keep it there.
                clearAnimation();
                // Saved before the shift so isRecommendShow compares against the edge from before
                // hiding.
                preLeft = getLeft();
                int newLeft = getLeft() - dp_200;
                int newTop = getTop();
                int newWith = getWidth();
                int newHegight = getHeight();
                layout(newLeft, newTop, newLeft + newWith, newTop + newHegight);

            }
        });
        startAnimation(alphaAnimation);
    }


    public void showAnimationOff() {
        TranslateAnimation alphaAnimation = new TranslateAnimation(0, +dp_200, 0, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Cleared at the start, so isRecommendShow reports false for the whole slide back.
                preLeft = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getContext() != null) {
                    iv_recommend_icon.setImageDrawable(DisplayUtils.getDrawableValue(getContext(), R.drawable.icon_recommend_show));
                }
                clearAnimation();
                // Width and height are kept; left and right both move right by dp_200, undoing the
                // hide shift.
                int newLeft = getLeft() + dp_200;
                int newTop = getTop();
                int newWith = getWidth();
                int newHegight = getHeight();
                layout(newLeft, newTop, newLeft + newWith, newTop + newHegight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(alphaAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this view's own onTouchEvent, so the picture, text
        // and icon never get touches.
        return true;
    }

}
