/*
 * FrameLayout that stacks the rendered song view under the cursor overlay and sends every touch to
 * a TouchHandler. On each attach it rebuilds both children and binds them to the controller that
 * SongViewController.getInstance returns for the engine session. It also sets the style scale to
 * the display density and loads the song if the engine already has a file. Last, it registers the
 * handler as a scroll listener on its parent and grandparent, which must both implement
 * Scrollable. The other methods act on the children, so they work only after attach.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.android.view.common.Scrollable;
import beltetor.solo.score.util.Logger;
import beltetor.solo.score.util.ScoreContext;

public class SongLayout extends FrameLayout {

    public static final String TAG = SongLayout.class.getSimpleName();

    private ScoreContext scoreContext;
    private SongViewController controller;
    private TGSongView songView = null;
    private CursorView cursorView = null;
    private TouchHandler touchHandler;

    public SongLayout(Context context) {
        super(context);
    }

    public SongLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow start");
        super.onAttachedToWindow();
        // Children from an earlier attach are removed first, so the pair is never stacked twice.
        // cursorView is added last, so it draws on top.
        removeAllViews();
        songView = new TGSongView(getContext());
        cursorView = new CursorView(getContext());
        addView(songView);
        addView(cursorView);
        touchHandler = new TouchHandler(getContext(),this);
        scoreContext = ScoreEngine.getInstance().getSession();
        controller = SongViewController.getInstance(scoreContext);
        // The controller gets its layout before loadSong, and the views get the controller after
        // it. A failed load is only logged, so binding still happens.
        controller.setSongLayout(this);
        controller.getSongStyle().setScale(getDefaultScale());
        if(ScoreEngine.getInstance().hasLoadedFile()) {
            Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow hasLoadFile before onAttachedToWindow");
            try {
                controller.loadSong();
            } catch (Exception e) {
                Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow 出错啦");
            }
        }
        songView.setSongViewControl(controller);
        cursorView.setSongViewController(controller);
        ((Scrollable) getParent()).addOnScrollListener(touchHandler);
        ((Scrollable) getParent().getParent()).addOnScrollListener(touchHandler);
        Logger.debug("TAG_LOAD",TAG + "->onAttachedToWindow end");
    }

    protected void refreshSongView() {
        songView.refresh();
    }

    protected void relayoutSongView() {
        songView.relayout();
    }

    /**
     * 绘制游标
     */
    public void redrawCursor() {
        cursorView.redraw();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug("TAG_LOAD",TAG + "->onMeasure ");
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left,top,right,bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every event keeps touches away from both children. Returning true in
        // onTouchEvent keeps the rest of each gesture coming to this layout.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandler.handleTouchEvent(event);
        return true;
    }

    /**
     * Density is 1.0 at the 160 dpi baseline and 2.0 at 320 dpi.
     */
    protected float getDefaultScale() {
        //获取手机的密度。
        return getResources().getDisplayMetrics().density;
    }

    protected SongViewController getController() {
        return controller;
    }

    protected TGSongView getSongView() {
        return songView;
    }
}
