/*
 * Horizontal scroll container whose single SongLayout child fills its viewport; it can also save
 * the rendered song view as an image. The child is built only while songLayout is null, so a later
 * reattach keeps the same child.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import beltetor.solo.score.android.view.common.BaseHorizonalScrollView;
import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.util.Logger;

public class HorizonalWrapperView extends BaseHorizonalScrollView {

    public static final String TAG = HorizonalWrapperView.class.getSimpleName();

    private SongLayout songLayout = null;

    public HorizonalWrapperView(Context context) {
        super(context);
    }

    public HorizonalWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonalWrapperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug("TAG_LOAD",TAG + "->onMeasure ");
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow start");
        super.onAttachedToWindow();
        // Fill viewport stretches the child to at least the visible width when the song is
        // narrower than the screen.
        setFillViewport(true);
        if (songLayout == null) {
            songLayout = new SongLayout(getContext());
            FrameLayout.LayoutParams songLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // HorizontalScrollView accepts one child, so it is added on the first attach only.
            this.addView(songLayout, songLayoutParams);
        }
        Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow end");
    }

    /**
     * Needs an earlier attach, because songLayout and its controller are created there. In
     * landscape, a short toast is shown and no image is written.
     */
    public void saveImage(String imagePath) {
        if(songLayout.getController().isLandscape()) {
            Toast.makeText(getContext(),"横屏模式不能保存图片",Toast.LENGTH_SHORT).show();
        } else {
            ScoreEngine.getInstance().saveImage(songLayout.getSongView(),imagePath);
        }
    }
}
