// Stand-in for the score engine core, which is not in the tree: the tablature editor.
package beltetor.solo.score.android.view.tablature;

import beltetor.solo.score.graphics.layout.ActiveTrack;
import beltetor.solo.score.graphics.layout.MeasureHeader;
import beltetor.solo.score.graphics.layout.Note;
import beltetor.solo.score.graphics.layout.Position;
import beltetor.solo.score.song.model.Element;
import beltetor.solo.score.song.model.Marker2;
import beltetor.solo.score.song.model.PlayedNote;

/**
 * Works on the song at the caret: moves the caret, sets the marker and velocity there, asks for a
 * redraw.
 */
public class Tablature {

    private final SongViewController controller;

    Tablature(SongViewController controller) {
        this.controller = controller;
    }

    public Caret getCaret() {
        return controller.getCaret();
    }

    /**
     * The beat at the caret.
     */
    public Element getSelectedElement() {
        return controller.getCaret().getSelectedBeat();
    }

    public long getPosition() {
        return controller.getCaret().getPosition();
    }

    public int getString() {
        return controller.getCaret().getString();
    }

    public void moveCaretTo(ActiveTrack track, long tick, int string) {
        controller.getCaret().moveTo(track, tick, string);
        controller.redrawCursorLater();
    }

    public void moveCaretTo(ActiveTrack track, Position position, int string) {
        moveCaretTo(track, position == null ? getPosition() : position.getTick(), string);
    }

    public void setMarkerValue(String value) {
        MeasureHeader header = controller.getCaret().getMeasureHeader();
        if (header == null) {
            return;
        }
        if (header.getMarker() == null) {
            header.setMarker(new Marker2(header.getNumber(), value, 0));
        } else {
            header.getMarker().setValue(value);
        }
    }

    public void setNeedsRedraw(boolean needsRedraw) {
        if (needsRedraw) {
            controller.refreshLater();
        }
    }

    /**
     * Gives every note of the caret beat this velocity.
     */
    public void setVelocity(Integer velocity) {
        Note beat = controller.getCaret().getSelectedBeat();
        if (beat == null || velocity == null) {
            return;
        }
        for (PlayedNote note : beat.getNotes()) {
            note.setVelocity(velocity);
        }
    }
}
