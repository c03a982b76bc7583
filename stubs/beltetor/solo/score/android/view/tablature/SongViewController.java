// Stand-in for the score engine core, which is not in the tree: the score view's controller and layout.
package beltetor.solo.score.android.view.tablature;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.graphics.layout.Position;
import beltetor.solo.score.graphics.layout.SongStyle;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.util.ScoreContext;

/**
 * Lays out the shown track (the caret's) and keeps the view state: style, caret, selection and
 * scroll position. Upright, measures are placed in rows (systems) as wide as the view and the
 * score scrolls down; in landscape all measures stand in one row and it scrolls sideways.
 */
public class SongViewController {

    private final ScoreContext context;
    private final SongStyle songStyle = new SongStyle();
    private final Caret caret;
    private final CursorModel cursorModel = new CursorModel();
    private final ScrollBars scrollBars = new ScrollBars();
    private final Tablature tablature;
    private final LayoutInfo layoutInfo = new LayoutInfo();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile SongLayout songLayout;
    private volatile boolean landscape;
    private volatile boolean layoutValid;
    private float layoutWidth = -1;
    private float contentWidth;
    private float contentHeight;
    private final List<SystemRow> systems = new ArrayList<SystemRow>();

    /**
     * One row of measures.
     */
    public static class SystemRow {
        public final Position.SystemLayout layout = new Position.SystemLayout();
        public final List<BarInfo> measures = new ArrayList<BarInfo>();
        public float y;
    }

    /**
     * The style bits of the layout: what is shown (score 0x04, tablature 0x08, chord names 0x40,
     * chord diagrams 0x80), plus 0x10 when a tablature and 0x20 when a staff is drawn.
     */
    public class LayoutInfo {
        public static final int TAB_VISIBLE = 0x10;
        public static final int STAFF_VISIBLE = 0x20;

        public int getStyle() {
            int style = songStyle.getStyleFlags();
            if (isTabShown()) {
                style |= TAB_VISIBLE;
            }
            if (isStaffShown()) {
                style |= STAFF_VISIBLE;
            }
            return style;
        }

        public float getScale() {
            return songStyle.getScale();
        }
    }

    private SongViewController(ScoreContext context) {
        this.context = context;
        this.caret = new Caret(context);
        this.tablature = new Tablature(this);
        scrollBars.getVertical().setEnabled(true);
    }

    public static SongViewController getInstance(ScoreContext context) {
        return context.getSingleton(SongViewController.class.getName(), new ScoreContext.Factory<SongViewController>() {
            @Override
            public SongViewController create(ScoreContext context) {
                return new SongViewController(context);
            }
        });
    }

    public ScoreContext getScoreContext() {
        return context;
    }

    public LayoutInfo getLayout() {
        return layoutInfo;
    }

    public SongStyle getSongStyle() {
        return songStyle;
    }

    public Caret getCaret() {
        return caret;
    }

    public CursorModel getCursorModel() {
        return cursorModel;
    }

    public ScrollBars getScrollBars() {
        return scrollBars;
    }

    public Tablature getTablature() {
        return tablature;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        scrollBars.getVertical().setEnabled(!landscape);
        scrollBars.getHorizontal().setEnabled(landscape);
        invalidateLayout();
    }

    public boolean isVerticalScroll() {
        return !landscape;
    }

    public void setScale(float scale) {
        songStyle.setScale(scale);
        invalidateLayout();
    }

    public void setSongLayout(SongLayout songLayout) {
        this.songLayout = songLayout;
    }

    public SongLayout getSongLayout() {
        return songLayout;
    }

    /**
     * Takes the session's song: the caret goes to the start of its first track.
     */
    public void loadSong() {
        ActionTrack song = SongManager.getInstance(context).getSong();
        cursorModel.clear();
        scrollBars.getVertical().setValue(0);
        scrollBars.getHorizontal().setValue(0);
        if (song == null || song.countTracks() == 0) {
            caret.reset();
        } else {
            caret.moveTo(song.getTrack(0).getTrack(), 0, 1);
        }
        invalidateLayout();
    }

    public void reset() {
        caret.reset();
        cursorModel.clear();
        invalidateLayout();
    }

    public void invalidateLayout() {
        layoutValid = false;
    }

    /**
     * Shows the current state: a new layout when asked for (or out of date), otherwise a repaint.
     */
    public void updateView(boolean full, boolean remeasure) {
        SongLayout layout = songLayout;
        if (layout == null) {
            return;
        }
        if (remeasure || !layoutValid) {
            layout.relayoutSongView();
        } else {
            layout.refreshSongView();
        }
        layout.redrawCursor();
    }

    public void redrawCursorLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SongLayout layout = songLayout;
                if (layout != null && layout.isAttachedToWindow()) {
                    layout.redrawCursor();
                }
            }
        });
    }

    public void refreshLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SongLayout layout = songLayout;
                if (layout != null) {
                    layout.refreshSongView();
                }
            }
        });
    }

    ActiveTrack getShownTrack() {
        if (caret.getTrack() != null) {
            return caret.getTrack();
        }
        ActionTrack song = SongManager.getInstance(context).getSong();
        return song == null || song.countTracks() == 0 ? null : song.getTrack(0).getTrack();
    }

    boolean isTabShown() {
        ActiveTrack track = getShownTrack();
        boolean stringed = track != null && track.getTrack().countStrings() > 0 && !track.getTrack().isPercussion();
        return songStyle.hasFlag(SongStyle.DISPLAY_TABLATURE) && stringed;
    }

    boolean isStaffShown() {
        return songStyle.hasFlag(SongStyle.DISPLAY_SCORE) || !isTabShown();
    }

    public float getContentWidth() {
        return contentWidth;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    List<SystemRow> getSystems() {
        return systems;
    }

    /**
     * Lays the shown track out for a view this wide (ignored in landscape) and gives the size the
     * score needs.
     */
    public synchronized float[] layout(float width) {
        ActiveTrack shown = getShownTrack();
        boolean valid = layoutValid && (landscape || width == layoutWidth) && shown != null && !shown.needsLayout();
        if (!valid) {
            doLayout(shown, width);
            layoutWidth = width;
            layoutValid = true;
            if (shown != null) {
                shown.setLaidOut();
            }
            // the cursor box is computed from the beats' places, which just changed
            redrawCursorLater();
        }
        return new float[]{contentWidth, contentHeight};
    }

    private float beatWidth(Note beat) {
        float factor;
        switch (beat.getDurationValue()) {
            case 1:
                factor = 2.2f;
                break;
            case 2:
                factor = 1.7f;
                break;
            case 4:
                factor = 1.3f;
                break;
            case 8:
                factor = 1.0f;
                break;
            case 16:
                factor = 0.85f;
                break;
            default:
                factor = 0.75f;
                break;
        }
        if (beat.isDotted()) {
            factor *= 1.15f;
        }
        return songStyle.getBeatUnit() * factor;
    }

    private float leftSpacingOf(BarInfo measure, BarInfo previous) {
        float spacing = 6f * songStyle.getScale();
        MeasureHeader header = measure.getHeader();
        if (previous == null || previous.getHeader().getNumerator() != header.getNumerator()
                || previous.getHeader().getDenominator() != header.getDenominator()) {
            spacing += 14f * songStyle.getScale();
        }
        if (header.isRepeatOpen()) {
            spacing += 6f * songStyle.getScale();
        }
        return spacing;
    }

    private void doLayout(ActiveTrack shown, float width) {
        systems.clear();
        float scale = songStyle.getScale();
        float marginLeft = songStyle.getMarginLeft();
        float marginRight = songStyle.getMarginRight();
        float top = songStyle.getMarginTop() + songStyle.getTitleHeight();
        if (shown == null) {
            contentWidth = Math.max(width, 0);
            contentHeight = top;
            return;
        }
        NoteRef track = shown.getTrack();
        float rightPad = 6f * scale;
        float available = Math.max(width - marginLeft - marginRight, 60f * scale);
        List<List<BarInfo>> rows = new ArrayList<List<BarInfo>>();
        List<BarInfo> row = new ArrayList<BarInfo>();
        float rowWidth = 0;
        BarInfo previous = null;
        for (BarInfo measure : track.getMeasures()) {
            float measureWidth = leftSpacingOf(measure, previous) + rightPad + beatsWidth(measure);
            if (!landscape && !row.isEmpty() && rowWidth + measureWidth > available) {
                rows.add(row);
                row = new ArrayList<BarInfo>();
                rowWidth = 0;
            }
            row.add(measure);
            rowWidth += measureWidth;
            previous = measure;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        boolean tab = isTabShown();
        boolean staff = isStaffShown();
        float lineSpacing = songStyle.getScoreLineSpacing();
        float stringSpacing = songStyle.getStringSpacing();
        float tabHeight = tab ? (track.countStrings() - 1) * stringSpacing : 0;
        shown.setTabHeight(tabHeight);
        float y = top;
        float maxRight = marginLeft;
        previous = null;
        for (int r = 0; r < rows.size(); r++) {
            List<BarInfo> measures = rows.get(r);
            SystemRow system = new SystemRow();
            system.y = y;
            float offset = 14f * scale;
            system.layout.set(Position.CHORD, offset);
            if (songStyle.hasFlag(SongStyle.DISPLAY_CHORD_NAME)) {
                offset += 12f * scale;
            }
            if (staff) {
                offset += 3 * lineSpacing;
                system.layout.set(Position.SCORE_TOP, offset);
                offset += 4 * lineSpacing + 4 * lineSpacing;
            }
            if (tab) {
                offset += stringSpacing;
                system.layout.set(Position.TAB_TOP, offset);
                offset += tabHeight + stringSpacing;
            }
            offset += 10f * scale;
            system.layout.setSize(offset);
            float fixed = 0;
            float beats = 0;
            BarInfo before = previous;
            for (BarInfo measure : measures) {
                fixed += leftSpacingOf(measure, before) + rightPad;
                beats += beatsWidth(measure);
                before = measure;
            }
            boolean stretch = !landscape && r < rows.size() - 1 && beats > 0;
            float factor = stretch ? Math.max(1f, (available - fixed) / beats) : 1f;
            float x = marginLeft;
            for (BarInfo measure : measures) {
                float left = leftSpacingOf(measure, previous);
                float bx = 0;
                Note first = null;
                for (Note beat : measure.getBeats()) {
                    float bw = beatWidth(beat) * factor;
                    beat.setLayout(bx, y, bw, 0, new Position(beat.getTick(), system.layout), shown);
                    if (first == null) {
                        first = beat;
                    }
                    bx += bw;
                }
                float measureWidth = left + Math.max(bx, minBeatsWidth()) + rightPad;
                measure.getHeader().setLayout(x, y, measureWidth, left, first, system.layout);
                x += measureWidth;
                system.measures.add(measure);
                previous = measure;
            }
            maxRight = Math.max(maxRight, x);
            systems.add(system);
            y += system.layout.getSize() + songStyle.getSystemSpacing();
        }
        contentWidth = landscape ? maxRight + marginRight : Math.max(width, maxRight + marginRight);
        contentHeight = y + songStyle.getMarginTop();
    }

    private float minBeatsWidth() {
        return songStyle.getBeatUnit();
    }

    private float beatsWidth(BarInfo measure) {
        float total = 0;
        for (Note beat : measure.getBeats()) {
            total += beatWidth(beat);
        }
        return Math.max(total, minBeatsWidth());
    }

    /**
     * The laid-out beat under the point, or null.
     */
    public synchronized Note findBeatAt(float x, float y) {
        for (SystemRow system : systems) {
            if (y < system.y || y > system.y + system.layout.getSize()) {
                continue;
            }
            for (BarInfo measure : system.measures) {
                MeasureHeader header = measure.getHeader();
                if (x < header.getPosX() || x > header.getPosX() + header.getWidth()) {
                    continue;
                }
                Note found = null;
                float start = header.getPosX() + header.getLeftSpacing(songStyle);
                for (Note beat : measure.getBeats()) {
                    if (found == null || x >= start + beat.getPosX()) {
                        found = beat;
                    }
                }
                return found;
            }
        }
        return null;
    }
}
