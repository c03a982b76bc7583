// Stand-in for the score engine core, which is not in the tree: the glyph of a beat.
package beltetor.solo.score.graphics.layout;

/**
 * Where, from the left of its beat, the beat's glyph (fret number, note head) is centred.
 */
public class Voice {

    public float getOffsetX(SongStyle style) {
        return 5f * style.getScale();
    }
}
