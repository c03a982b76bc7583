// Stand-in for the score engine core, which is not in the tree: draws the laid-out score.
package beltetor.solo.score.android.view.tablature;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import beltetor.solo.score.ScoreEngine;
import beltetor.solo.score.core.SongManager;
import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.graphics.layout.Position;
import beltetor.solo.score.graphics.layout.SongStyle;
import beltetor.solo.score.song.model.ActionTrack;
import beltetor.solo.score.song.model.BarInfo;
import beltetor.solo.score.song.model.NoteRef;
import beltetor.solo.score.song.model.PlayedNote;

/**
 * Draws the title and, row by row, the staff (treble clef, sounding an octave lower) and the
 * tablature of the shown track: bar lines, repeat signs, time signatures, tempo and marker texts,
 * chord names, note heads and fret numbers.
 */
class SongPainter {

    private static final int INK = Color.rgb(36, 37, 44);
    private static final int LIGHT = Color.rgb(150, 150, 150);
    private static final int[] STEP_OF_PITCH_CLASS = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};
    private static final boolean[] SHARP = {false, true, false, true, false, false, true, false, true, false, true, false};
    /**
     * Diatonic step of E4, the bottom line of the treble staff.
     */
    private static final int BOTTOM_LINE_STEP = 4 * 7 + 2;

    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint background = new Paint();
    private final Rect bounds = new Rect();

    SongPainter() {
        line.setColor(INK);
        line.setStyle(Paint.Style.STROKE);
        text.setColor(INK);
        fill.setColor(INK);
        fill.setStyle(Paint.Style.FILL);
        background.setColor(Color.WHITE);
        background.setStyle(Paint.Style.FILL);
    }

    void paint(Canvas canvas, SongViewController controller) {
        SongStyle style = controller.getSongStyle();
        canvas.drawColor(Color.WHITE);
        canvas.getClipBounds(bounds);
        line.setStrokeWidth(style.getLineWidth());
        paintTitle(canvas, controller, style);
        ActiveTrack track = controller.getShownTrack();
        if (track == null) {
            return;
        }
        boolean staff = controller.isStaffShown();
        boolean tab = controller.isTabShown();
        for (SongViewController.SystemRow system : controller.getSystems()) {
            float y = system.y;
            if (y > bounds.bottom || y + system.layout.getSize() < bounds.top) {
                continue;
            }
            if (system.measures.isEmpty()) {
                continue;
            }
            MeasureHeader first = system.measures.get(0).getHeader();
            MeasureHeader last = system.measures.get(system.measures.size() - 1).getHeader();
            float left = first.getPosX();
            float right = last.getPosX() + last.getWidth();
            if (staff) {
                float top = y + system.layout.get(Position.SCORE_TOP);
                for (int i = 0; i < 5; i++) {
                    float ly = top + i * style.getScoreLineSpacing();
                    canvas.drawLine(left, ly, right, ly, line);
                }
            }
            if (tab) {
                float top = y + system.layout.get(Position.TAB_TOP);
                for (int i = 0; i < track.getTrack().countStrings(); i++) {
                    float ly = top + i * style.getStringSpacing();
                    canvas.drawLine(left, ly, right, ly, line);
                }
            }
            BarInfo previous = null;
            for (BarInfo measure : system.measures) {
                paintMeasure(canvas, style, track.getTrack(), measure, previous, system, staff, tab);
                previous = measure;
            }
            paintBarLine(canvas, style, right, system, staff, tab, track, last.getRepeatClose() > 0, false);
        }
    }

    private void paintTitle(Canvas canvas, SongViewController controller, SongStyle style) {
        ActionTrack song = SongManager.getInstance(controller.getScoreContext()).getSong();
        String title = ScoreEngine.getInstance().getScoreTitle();
        if ((title == null || title.length() == 0) && song != null) {
            title = song.getName();
        }
        float center = Math.max(controller.getContentWidth(), 1) / 2;
        if (title != null && title.length() > 0) {
            text.setTextSize(style.getTextSize() * 2f);
            text.setFakeBoldText(true);
            canvas.drawText(title, center - text.measureText(title) / 2, style.getMarginTop() + style.getTextSize() * 2f, text);
            text.setFakeBoldText(false);
        }
        if (song != null && song.getArtist() != null && song.getArtist().length() > 0) {
            text.setTextSize(style.getTextSize());
            canvas.drawText(song.getArtist(), center - text.measureText(song.getArtist()) / 2,
                    style.getMarginTop() + style.getTextSize() * 3.5f, text);
        }
    }

    private void paintBarLine(Canvas canvas, SongStyle style, float x, SongViewController.SystemRow system,
                              boolean staff, boolean tab, ActiveTrack track, boolean repeatClose, boolean repeatOpen) {
        float top = staff ? system.y + system.layout.get(Position.SCORE_TOP)
                : system.y + system.layout.get(Position.TAB_TOP);
        float bottom = tab ? system.y + system.layout.get(Position.TAB_TOP) + track.getTabHeight()
                : system.y + system.layout.get(Position.SCORE_TOP) + 4 * style.getScoreLineSpacing();
        canvas.drawLine(x, top, x, bottom, line);
        if (repeatClose || repeatOpen) {
            float thick = 2.5f * style.getScale();
            float bx = repeatClose ? x - thick : x;
            canvas.drawRect(bx, top, bx + thick, bottom, fill);
            float dotX = repeatClose ? x - thick * 2.5f : x + thick * 2.5f;
            float middle = (top + bottom) / 2;
            float radius = 1.3f * style.getScale();
            canvas.drawCircle(dotX, middle - 3 * radius, radius, fill);
            canvas.drawCircle(dotX, middle + 3 * radius, radius, fill);
        }
    }

    private void paintMeasure(Canvas canvas, SongStyle style, NoteRef track, BarInfo measure, BarInfo previous,
                              SongViewController.SystemRow system, boolean staff, boolean tab) {
        MeasureHeader header = measure.getHeader();
        float x = header.getPosX();
        float y = system.y;
        float scale = style.getScale();
        paintBarLine(canvas, style, x, system, staff, tab, track.getTrack(), false, header.isRepeatOpen());
        if (previous != null && previous.getHeader().getRepeatClose() > 0 && previous.getHeader().getPosY() == header.getPosY()) {
            paintBarLine(canvas, style, x, system, staff, tab, track.getTrack(), true, false);
        }
        text.setTextSize(style.getTextSize() * 0.8f);
        text.setColor(LIGHT);
        canvas.drawText(String.valueOf(header.getNumber()), x + scale, y + system.layout.get(Position.CHORD) - 2 * scale, text);
        text.setColor(INK);
        float labelX = x + 10 * scale;
        if (previous == null || previous.getHeader().getTempo().getValue() != header.getTempo().getValue()) {
            String tempo = "\u2669 = " + header.getTempo().getValue();
            text.setTextSize(style.getTextSize());
            canvas.drawText(tempo, labelX, y + system.layout.get(Position.CHORD) - 2 * scale, text);
            labelX += text.measureText(tempo) + 6 * scale;
        }
        if (header.getMarker() != null && header.getMarker().getValue() != null) {
            text.setTextSize(style.getTextSize());
            text.setFakeBoldText(true);
            canvas.drawText(header.getMarker().getValue(), labelX, y + system.layout.get(Position.CHORD) - 2 * scale, text);
            text.setFakeBoldText(false);
        }
        boolean showSignature = previous == null || previous.getHeader().getNumerator() != header.getNumerator()
                || previous.getHeader().getDenominator() != header.getDenominator();
        if (showSignature) {
            float sx = x + (header.isRepeatOpen() ? 12 : 6) * scale;
            if (staff) {
                paintSignature(canvas, style, header, sx, y + system.layout.get(Position.SCORE_TOP), 4 * style.getScoreLineSpacing());
            }
            if (tab) {
                paintSignature(canvas, style, header, sx, y + system.layout.get(Position.TAB_TOP), track.getTrack().getTabHeight());
            }
        }
        float start = x + header.getLeftSpacing(style);
        for (Note beat : measure.getBeats()) {
            float bx = start + beat.getPosX() + beat.getVoice().getOffsetX(style);
            if (style.hasFlag(SongStyle.DISPLAY_CHORD_NAME) && beat.getChordName() != null) {
                text.setTextSize(style.getTextSize());
                canvas.drawText(beat.getChordName(), bx - text.measureText(beat.getChordName()) / 2,
                        y + system.layout.get(Position.CHORD) + 10 * scale, text);
            }
            if (staff) {
                paintStaffBeat(canvas, style, track, beat, bx, y + system.layout.get(Position.SCORE_TOP));
            }
            if (tab) {
                paintTabBeat(canvas, style, track, beat, bx, y + system.layout.get(Position.TAB_TOP));
            }
        }
    }

    private void paintSignature(Canvas canvas, SongStyle style, MeasureHeader header, float x, float top, float height) {
        text.setTextSize(Math.max(height / 2.2f, style.getTextSize()));
        text.setFakeBoldText(true);
        String numerator = String.valueOf(header.getNumerator());
        String denominator = String.valueOf(header.getDenominator());
        canvas.drawText(numerator, x, top + height / 2 - style.getScale(), text);
        canvas.drawText(denominator, x, top + height - style.getScale(), text);
        text.setFakeBoldText(false);
    }

    private void paintTabBeat(Canvas canvas, SongStyle style, NoteRef track, Note beat, float x, float top) {
        float spacing = style.getStringSpacing();
        text.setTextSize(spacing * 0.95f);
        if (beat.isRest()) {
            float middle = top + (track.countStrings() - 1) * spacing / 2;
            paintRest(canvas, style, beat, x, middle);
            return;
        }
        for (PlayedNote note : beat.getNotes()) {
            String label = note.isDead() ? "x" : String.valueOf(note.getFret());
            if (note.isTied()) {
                label = "(" + label + ")";
            }
            float width = text.measureText(label);
            float sy = top + (note.getString() - 1) * spacing;
            canvas.drawRect(x - width / 2 - style.getScale(), sy - spacing / 2, x + width / 2 + style.getScale(), sy + spacing / 2, background);
            canvas.drawText(label, x - width / 2, sy + spacing * 0.35f, text);
        }
    }

    private void paintRest(Canvas canvas, SongStyle style, Note beat, float x, float middle) {
        float scale = style.getScale();
        if (beat.getDurationValue() <= 2) {
            float top = beat.getDurationValue() == 1 ? middle - 2 * scale : middle;
            canvas.drawRect(x - 3 * scale, top, x + 3 * scale, top + 2 * scale, fill);
        } else {
            canvas.drawLine(x - scale, middle - 4 * scale, x + scale, middle, line);
            canvas.drawLine(x + scale, middle, x - scale, middle + 4 * scale, line);
        }
    }

    private void paintStaffBeat(Canvas canvas, SongStyle style, NoteRef track, Note beat, float x, float top) {
        float spacing = style.getScoreLineSpacing();
        float bottom = top + 4 * spacing;
        if (beat.isRest()) {
            paintRest(canvas, style, beat, x, top + 2 * spacing);
            return;
        }
        float headWidth = spacing * 1.2f;
        float lowest = Float.MIN_VALUE;
        float highest = Float.MAX_VALUE;
        for (PlayedNote note : beat.getNotes()) {
            int step;
            boolean sharp = false;
            if (track.isPercussion()) {
                step = drumStep(note.getFret());
            } else {
                int written = track.getStringValue(note.getString()) + note.getFret() + track.getOffset() + 12;
                step = (written / 12) * 7 + STEP_OF_PITCH_CLASS[written % 12] - 7;
                sharp = SHARP[written % 12];
            }
            float ny = bottom - (step - BOTTOM_LINE_STEP) * spacing / 2;
            for (int s = BOTTOM_LINE_STEP - 2; s >= step; s -= 2) {
                float ly = bottom - (s - BOTTOM_LINE_STEP) * spacing / 2;
                canvas.drawLine(x - headWidth, ly, x + headWidth, ly, line);
            }
            for (int s = BOTTOM_LINE_STEP + 10; s <= step; s += 2) {
                float ly = bottom - (s - BOTTOM_LINE_STEP) * spacing / 2;
                canvas.drawLine(x - headWidth, ly, x + headWidth, ly, line);
            }
            RectF head = new RectF(x - headWidth / 2, ny - spacing / 2, x + headWidth / 2, ny + spacing / 2);
            if (track.isPercussion()) {
                canvas.drawLine(head.left, head.top, head.right, head.bottom, line);
                canvas.drawLine(head.left, head.bottom, head.right, head.top, line);
            } else if (beat.getDurationValue() >= 4) {
                canvas.drawOval(head, fill);
            } else {
                canvas.drawOval(head, line);
            }
            if (sharp) {
                text.setTextSize(spacing * 1.6f);
                canvas.drawText("#", x - headWidth * 1.6f, ny + spacing / 2, text);
            }
            lowest = Math.max(lowest, ny);
            highest = Math.min(highest, ny);
        }
        if (beat.getDurationValue() >= 2) {
            boolean up = (lowest + highest) / 2 > top + 2 * spacing;
            float stemX = up ? x + headWidth / 2 : x - headWidth / 2;
            float from = up ? lowest : highest;
            float to = up ? highest - 3.5f * spacing : lowest + 3.5f * spacing;
            canvas.drawLine(stemX, from, stemX, to, line);
            int flags = beat.getDurationValue() >= 32 ? 3 : beat.getDurationValue() >= 16 ? 2 : beat.getDurationValue() >= 8 ? 1 : 0;
            for (int i = 0; i < flags; i++) {
                float fy = to + (up ? i : -i) * spacing * 0.8f;
                canvas.drawLine(stemX, fy, stemX + headWidth, fy + (up ? spacing : -spacing), line);
            }
        }
        if (beat.isDotted()) {
            canvas.drawCircle(x + headWidth, highest, style.getScale(), fill);
        }
    }

    /**
     * Staff step of a drum: bass drums low, snares in the middle, cymbals on top.
     */
    private static int drumStep(int key) {
        if (key == 35 || key == 36) {
            return BOTTOM_LINE_STEP + 1;
        }
        if (key == 38 || key == 40 || key == 37) {
            return BOTTOM_LINE_STEP + 5;
        }
        if (key == 42 || key == 44 || key == 46) {
            return BOTTOM_LINE_STEP + 9;
        }
        if (key >= 49) {
            return BOTTOM_LINE_STEP + 10;
        }
        return BOTTOM_LINE_STEP + 3;
    }
}
