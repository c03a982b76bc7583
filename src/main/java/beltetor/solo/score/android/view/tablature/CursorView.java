/*
 * Overlay drawn above the rendered song that highlights the current beat and, while a selection is
 * active, each selected beat. redraw takes the beat from playback while the player runs and from
 * the caret otherwise. It stores a clip rectangle around that beat, may scroll an ancestor to
 * bring the beat into view, and asks for a draw 100 ms later. onDraw then paints the selection
 * bands and fills the stored rectangle in translucent red. setSongViewController must run before
 * any draw or redraw, and the paint exists only after attach.
 */
package beltetor.solo.score.android.view.tablature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;

import beltetor.solo.score.android.AndroidSongHolder;
import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.android.playback.PlaybackState;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.graphics.layout.Position;
import beltetor.solo.score.graphics.layout.SongStyle;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.player.base.Player2;
import beltetor.solo.score.util.DrawUtils;
import beltetor.solo.score.util.Logger;

public class CursorView extends View {

    public static final String TAG = CursorView.class.getSimpleName();

    private SongViewController songViewController;
    private CursorModel cursorModel;

    /**
     * Set by scheduleClear and consumed by the next onDraw, which then paints only transparent.
     */
    private boolean clearPending = false;

    /**
     * Cursor rectangle in canvas coordinates, written by redrawNewBeat and read by onDraw. Until
     * the first redraw all four values are zero, so the fill covers nothing.
     */
    private int clipLeft;
    private int clipTop;
    private int clipRight;
    private int clipBottom;
    /**
     * True when the last sync found the caret on a different track from the cursor. It lets
     * scrollToBeat follow the caret even while a selection is held.
     */
    private boolean measureChanged = false;
    private Paint paint = null;

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSongViewController(SongViewController songViewController) {
        this.songViewController = songViewController;
        this.cursorModel = this.songViewController.getCursorModel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.clearPending) {
            canvas.drawColor(android.graphics.Color.TRANSPARENT);
            this.clearPending = false;
        } else {
            // The bands are drawn before the clip is set, so only the red fill is limited to the
            // cursor rectangle. restore drops the clip again.
            canvas.save();
            if (songViewController.getCursorModel().isSelecting()) {
                drawCursor(canvas);
            }
            canvas.clipRect(this.clipLeft, this.clipTop, this.clipRight, this.clipBottom);
            canvas.drawColor(Color.argb(76, 229, 78, 92));
            canvas.restore();
        }
    }

    /**
     * 绘制选择区域内的各个beat
     */
    private void drawCursor(Canvas canvas) {
        // A beat is drawn when its start lies between the starts of the selection's first and last
        // beats, both ends included. With starts 960 and 1920, a beat at 1440 is drawn and one at
        // 2400 is not. If the first beat starts after the last, nothing matches.
        if (songViewController.getCursorModel().isActive()) {
            ActiveTrack activeTrack = this.cursorModel.getTrack();
            Note startBeat = this.cursorModel.getStartBeat();
            Note endBeat = this.cursorModel.getEndBeat();
            Iterator beats = activeTrack.getBeats();
            while (beats.hasNext()) {
                Note beat = (Note) beats.next();
                int beatStart = beat.getStart();
                if (beatStart >= startBeat.getStart() && beatStart <= endBeat.getStart()) {
                    drawBeat(beat, canvas);
                }
            }
        }
    }

    /**
     * 满足条件才绘制，否则都直接返回
     */
    private void drawBeat(Note beat, Canvas canvas) {
        //不满足条件的beat直接返回
        if (DrawUtils.isInvalid(beat, canvas)) {
            return;
        }
        // x and y start at the same value and become the band's top and bottom edges, as drawRect
        // below uses them. The style bits choose the offsets.
        int x = (int) beat.getPosY();
        int y = (int) beat.getPosY();
        SongStyle settings = songViewController.getSongStyle();
        Position pos = beat.getPosition();
        ActiveTrack track = beat.getActiveTrack();
        if (DrawUtils.isInvalid(settings, pos, track)) {
            return;
        }
        int flags = settings.getStyleFlags();
        // 12 means both bits 4 and 8 are set. In that case the band runs from the pos(8) reference
        // down past the pos(13) reference plus the track's tab height. With neither bit set, x
        // equals y and the band has no height.
        if ((flags & 12) == 12) {
            x += pos.getPosition(8) - settings.getScoreLineSpacing();
            y += pos.getPosition(13) + track.getTabHeight() + settings.getStringSpacing();
        } else if ((flags & 4) != 0) {
            x += pos.getPosition(8) - settings.getScoreLineSpacing();
            y += pos.getPosition(8) + settings.getScoreLineSpacing() * 5;
        } else if ((flags & 8) != 0) {
            x += pos.getPosition(13) - settings.getStringSpacing();
            y += pos.getPosition(13) + track.getTabHeight() + settings.getStringSpacing();
        }
        int left = (int) (beat.getPosX());
        int right = (int) (left + (int) beat.getWidth(settings) + beat.getSpacing());
        this.paint.setColor(Color.argb(38, 35, 36, 44));
        canvas.drawRect(left , x , right , y , this.paint);
        // Edge markers reach s (three line widths) outside the band and one line width inside it.
        // With line width 1 and left 100, the start marker covers 97 to 101.
        int s = (int) (settings.getLineWidth() * 3);
        if (this.songViewController.getCursorModel().isStartBeat((Element) beat)) {
            this.paint.setColor(Color.argb(255, 229, 78, 92));
            canvas.drawRect(left - s, x, left + settings.getLineWidth(), y, this.paint);
        }
        if (this.songViewController.getCursorModel().isEndBeat(beat)) {
            this.paint.setColor(Color.argb(255, 229, 78, 92));
            canvas.drawRect(right - settings.getLineWidth(), x, right + s, y, this.paint);
        }
    }

    /**
     * 释放view
     */
    public void scheduleClear() {
        this.clearPending = true;
        postInvalidate();
    }

    /**
     * 绘制光标
     */
    public void redraw() {
        beltetor.solo.score.util.Logger.debug("TAG_DRAW", TAG + "->redrawCursorView redrawCursorView");
        //同步光标的数据
        syncCursorState();
        // Syncing comes first because scrollToBeat, reached through redrawNewBeat, reads the
        // measureChanged flag that the sync sets. While playing, if the playback state has no beat
        // or header, only a redraw is scheduled, so the previous rectangle stays on screen.
        if (Player2.getInstance(songViewController.getScoreContext()).isPlaying()) {
            //1、获取播放的beat
            //2、计算小节
            PlaybackState playbackState = AndroidSongHolder.getInstance(ScoreEngine.getInstance().getSession()).getPlayback().getState();
            Note beat = playbackState.getBeat();
            MeasureHeader measureHeader = playbackState.getMeasureHeader();
            if (measureHeader != null && beat != null) {
                redrawNewBeat(beat, measureHeader);
            } else {
                postInvalidateDelayed(100);
            }
        } else {
            redrawNewBeat(songViewController.getCaret().getSelectedBeat(), songViewController.getCaret().getMeasureHeader());
        }
    }

    /**
     * 同步光标的数据
     */
    private void syncCursorState() {
        ActiveTrack track = songViewController.getCaret().getTrack();
        // Runs only while the cursor is active and both tracks exist; otherwise measureChanged
        // keeps its old value. The cursor then takes the caret's track, so the next call compares
        // against it.
        if (cursorModel.isActive() && track != null && cursorModel.getTrack() != null) {
            if (track.getNumber() != cursorModel.getTrack().getNumber()) {
                measureChanged = true;
            } else {
                measureChanged = false;
            }
            cursorModel.setTrack(track);
        }
    }

    /**
     * 计算光标区域并重绘
     */
    private void redrawNewBeat(Note beat, MeasureHeader measureHeader) {
        if (DrawUtils.isInvalid(measureHeader, beat)) return;
        int x = (int) beat.getPosY();
        int y = (int) beat.getPosY();
        SongStyle settings = songViewController.getSongStyle();
        Position pos = beat.getPosition();
        ActiveTrack track = beat.getActiveTrack();
        int flags = settings.getStyleFlags();
        if ((flags & 12) == 12) {
            x += pos.getPosition(8) - settings.getScoreLineSpacing();
            y += pos.getPosition(13) + track.getTabHeight() + settings.getStringSpacing();
        } else if ((flags & 4) != 0) {
            x += pos.getPosition(8) - settings.getScoreLineSpacing();
            y += pos.getPosition(8) + settings.getScoreLineSpacing() * 5;
        } else if ((flags & 8) != 0) {
            x += pos.getPosition(13) - settings.getStringSpacing();
            y += pos.getPosition(13) + track.getTabHeight() + settings.getStringSpacing();
        }
        float noteHeight = songViewController.getSongStyle().getStringSpacing();
        float noteWidth = measureHeader.getFirstBeat().getVoice().getOffsetX(settings);
        // With string spacing 20 and line width 1: minuend is 17, the width 34 and offsetX 15. The
        // rectangle therefore starts 15 left of the beat's note offset and ends 34 later. offectY
        // is 9, which extends it 9 above x and 9 below y.
        float minuend = noteHeight - settings.getLineWidth() * 3;
        float minuendWidth = minuend * 2;
        float offsetX = minuendWidth / (float) 2 - (2 * settings.getLineWidth());
        // The left edge adds the beat's x position, the measure header's x position, the header's
        // left spacing and the first beat voice's x offset.
        this.clipLeft = (int) (beat.getPosX() + measureHeader.getPosX() + measureHeader.getLeftSpacing(settings) + noteWidth - offsetX);
        this.clipRight = (int) (this.clipLeft + minuendWidth);
        int offectY = (int) (noteHeight / 2 - settings.getLineWidth());
        this.clipTop = x - offectY;
        this.clipBottom = y + offectY;
        Logger.debug("CursorView", "redrawNewBeat left = " + clipLeft + ",top =" + this.clipTop + ",right = " + clipRight + ",bottom  " + clipBottom);
        scrollToBeat(beat);
        postInvalidateDelayed(100);
    }

    /**
     * 滚动
     * 屏幕（超出一个屏幕宽度，则外面滚动）
     * 人工滑动则禁用
     */
    private boolean scrollToBeat(Note beat) {
        // Returns false and scrolls nothing when auto scroll is off. It also does so when a
        // selection is shown, the player is stopped and the track did not change, so a manual
        // selection leaves the view where it was.
        if (!ScoreEngine.getInstance().isAutoScroll()) return false;
        if (cursorModel.isSelecting() && !Player2.getInstance(songViewController.getScoreContext()).isPlaying() && !measureChanged) {
            if (measureChanged) {
                measureChanged = false;
            }
            return false;
        }
        float offsetX = 0;
        float offsetY = 0;
        if (beat != null && beat.getPosition() != null) {
            int currScrollX = getPaintableScrollX();
            int currScrollY = getPaintableScrollY();
            float measureX = beat.getPosX();
            float measureY = beat.getPosY();
            Logger.debug("TAG_DRAW", TAG + "->scrollTo curr scrollX = " + currScrollX + ",measure mX = " + measureX + "scrollY = " + currScrollY + ",measure mY = " + measureY);
            float scrollX = beat.getWidth(songViewController.getSongStyle());
            float scrollY = beat.getPosition().getSize();
            offsetX = songViewController.getSongStyle().getMarginLeft();
            offsetY = songViewController.getSongStyle().getMarginTop();
            // Vertical mode scrolls the FrameLayout three levels up, horizontal mode the one two
            // levels up. Each cast needs that ancestor to be a FrameLayout, which ScrollView and
            // HorizontalScrollView are.
            if (songViewController.isVerticalScroll()) {
                FrameLayout layout = (FrameLayout) getParent().getParent().getParent();
                int height = layout.getHeight();
                // Scrolls when the beat is above the visible top, or when its y plus twice its
                // position size passes the visible bottom. The scroll bar is then set to y minus
                // the top margin.
                if (measureY < currScrollY || measureY + scrollY * 2 > currScrollY + height) {
                    Logger.debug("TAG_DRAW", TAG + "->scrollTo success because Y");
                    songViewController.getScrollBars().getVertical().setValue(measureY - offsetY);
                    layout.scrollTo((int) measureX, (int) measureY);
                    return true;
                }
            } else {
                FrameLayout layout = (FrameLayout) getParent().getParent();
                int width = layout.getWidth();
                // Example: scrolled to 0 in a layout 1080 wide, a beat at 1050 with width 60 ends
                // at 1110, past 1080. The view scrolls, and the bar is set to 1050 minus the left
                // margin.
                if (measureX < currScrollX || measureX + scrollX > currScrollX + width) {
                    Logger.debug("TAG_DRAW", TAG + "->scrollTo success because X");
                    songViewController.getScrollBars().getHorizontal().setValue(measureX - offsetX);
                    layout.scrollTo((int) measureX, (int) measureY);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取绘制控件的滚动的距离
     */
    private int getPaintableScrollX() {
        // Reads the scroll bar instead of the view's own scroll offset, rounded to the nearest
        // pixel; a disabled bar counts as 0.
        if (this.songViewController.getScrollBars().getHorizontal().isEnabled()) {
            return (int) Math.round(songViewController.getScrollBars().getHorizontal().getValue());
        } else {
            return 0;
        }
    }

    /**
     * 获取绘制控件的上下滚动的距离
     */
    private int getPaintableScrollY() {
        if (this.songViewController.getScrollBars().getVertical().isEnabled()) {
            return (int) Math.round(this.songViewController.getScrollBars().getVertical().getValue());
        } else {
            return 0;
        }
    }
}
