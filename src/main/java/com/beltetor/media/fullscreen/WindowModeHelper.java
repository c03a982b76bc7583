/*
 * Moves a TuoVideoView between three modes: normal in its own layout, and fullscreen or floating
 * in the activity's content view. Before leaving normal mode, saveState records the view's parent,
 * child index and layout params in a ModeState, and exitFullscreen puts the view back from that
 * record. Fullscreen forces landscape and shows the fullscreen controller; floating forces
 * portrait, turns the controller off and reuses the last floating params. mode holds the current
 * PlayerMode value, while ModeState holds the mode from the last save.
 */
package com.beltetor.media.fullscreen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetor.media.util.ActivityUtil;
import com.beltetor.media.util.FullScreenHelper;
import com.beltetor.media.view.TuoVideoView;

public class WindowModeHelper {
    /**
     * Starts at 0, which is PlayerMode.NORMAL, so the view is expected to sit in its own layout
     * when the helper is built.
     */
    private int mode = 0;

    private ModeState modeState;

    private TuoVideoView videoView;
    private Context context;

    public WindowModeHelper(Context context, TuoVideoView videoView){
        this.context = context;
        this.videoView = videoView;
        modeState = new ModeState();
    }

    public void enterFullscreen(){
        if(mode==PlayerMode.FULLSCREEN){
            return;
        }

        // Saving comes before the view is moved so the original parent, index and params are
        // captured; from floating it keeps the floating params instead.
        saveState();
        FullScreenHelper.enterFullScreen(context);
        ActivityUtil.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置强制横屏

        videoView.setUseController(true);
        videoView.getController().setFullscreen(true);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);

        // From floating the view already lives in the content view, so only a move out of normal
        // mode has to reparent it.
        if(mode== PlayerMode.NORMAL){
            if(videoView.getParent()!=null) {
                ((ViewGroup) modeState.getWindowState().getParent()).removeView(videoView);
            }

            ((ViewGroup) ActivityUtil.getActivity(context).findViewById(android.R.id.content)).addView(videoView);
        }
        videoView.setFocusableInTouchMode(true);
        videoView.requestFocus();

        setMode(PlayerMode.FULLSCREEN);
    }

    /**
     * Restores the normal layout from both fullscreen and floating, using the WindowState saved
     * when normal mode was left.
     */
    public void exitFullscreen(){
        if(mode==PlayerMode.NORMAL){
            return;
        }
        FullScreenHelper.exitFullScreen(context);
        ActivityUtil.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        videoView.setUseController(true);
        videoView.getController().setFullscreen(false);

        ((ViewGroup) ActivityUtil.getActivity(context).findViewById(android.R.id.content)).removeView(videoView);
        videoView.setResizeMode(videoView.getFrameMode());

        // The saved index is capped at the parent's current child count; index 3 with only two
        // children left inserts at 2 instead of throwing.
        WindowState windowState = modeState.getWindowState();
        ((ViewGroup)windowState.getParent()).addView(videoView,
                Math.min(windowState.getIndex(), ((ViewGroup) windowState.getParent()).getChildCount()),
                windowState.getLayoutParams());

        setMode(PlayerMode.NORMAL);
    }

    public void enterFloating(ViewGroup.LayoutParams layoutParams){
        if(mode==PlayerMode.FLOATING){
            return;
        }

        // Only a move out of normal mode records the original place; from fullscreen the earlier
        // record is kept so exitFullscreen can still restore it.
        if(mode==PlayerMode.NORMAL) {
            saveState();
        }


        videoView.setUseController(false);
        ActivityUtil.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FullScreenHelper.exitFullScreen(context);

        // Without explicit params, the last floating params are reused, or else a 500 by 500 pixel
        // box with right gravity is used.
        if(layoutParams==null){
            if(modeState.getLayoutState().getLayoutParams()!=null){
                layoutParams = modeState.getLayoutState().getLayoutParams();
            }else {
                layoutParams = new FrameLayout.LayoutParams(500, 500);
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
            }
        }

        videoView.setLayoutParams(layoutParams);
        // Stored so that the next floating entry without params reuses them.
        modeState.getLayoutState().setLayoutParams(layoutParams);


        // Coming from fullscreen the view is already in the content view, so it is moved only when
        // leaving normal mode.
        if(mode== PlayerMode.NORMAL){
            ((ViewGroup) modeState.getWindowState().getParent()).removeView(videoView);

            ((ViewGroup) ActivityUtil.getActivity(context).findViewById(android.R.id.content)).addView(videoView);
        }

        setMode(PlayerMode.FLOATING);
    }

    private void saveState(){
        modeState.setMode(mode);
        if(mode==PlayerMode.NORMAL) {
            modeState.getWindowState().setParent((ViewGroup) videoView.getParent());
            modeState.getWindowState().setLayoutParams(videoView.getLayoutParams());
            modeState.getWindowState().setIndex(((ViewGroup) videoView.getParent()).indexOfChild(videoView));
        }else if(mode==PlayerMode.FLOATING){
            modeState.getLayoutState().setLayoutParams(videoView.getLayoutParams());
        }
        FullScreenHelper.saveWindowState(context);
    }

    public void setMode(int newMode) {
        this.mode = newMode;
    }

    /**
     * Returns the mode recorded by the last saveState call, which is the mode active just before
     * that save.
     */
    public int getPreviousMode() {
        return modeState.getMode();
    }

    public int getMode(){
        return mode;
    }
}
