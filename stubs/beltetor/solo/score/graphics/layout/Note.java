// Stand-in for the score engine core, which is not in the tree: a laid-out beat.
package beltetor.solo.score.graphics.layout;

import beltetor.solo.score.song.model.Element;

/**
 * A beat as the view lays it out: x from the start of its measure's beat area, y of the top of
 * its system, and its width.
 */
public class Note extends Element {

    private static final Voice VOICE = new Voice();

    private float posX;
    private float posY;
    private float width;
    private float spacing;
    private ActiveTrack activeTrack;

    /**
     * Start in ticks.
     */
    public int getStart() {
        return (int) getTick();
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getWidth(SongStyle style) {
        return width;
    }

    public float getSpacing() {
        return spacing;
    }

    public ActiveTrack getActiveTrack() {
        return activeTrack;
    }

    public Voice getVoice() {
        return VOICE;
    }

    public void setLayout(float posX, float posY, float width, float spacing, Position position, ActiveTrack activeTrack) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.spacing = spacing;
        this.activeTrack = activeTrack;
        setPosition(position);
    }
}
