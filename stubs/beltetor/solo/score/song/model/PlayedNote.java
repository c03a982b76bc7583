// Stand-in for the score engine core, which is not in the tree: a note struck on a string.
package beltetor.solo.score.song.model;

/**
 * A note of a beat: the string and fret (the drum key on a drum track), its velocity, and whether
 * it continues the previous note (tied) or is muted (dead).
 */
public class PlayedNote {

    public static final int DEFAULT_VELOCITY = 95;

    private int string;
    private int fret;
    private int velocity = DEFAULT_VELOCITY;
    private boolean tied;
    private boolean dead;

    public PlayedNote() {
    }

    public PlayedNote(int string, int fret) {
        this.string = string;
        this.fret = fret;
    }

    public int getString() {
        return string;
    }

    public void setString(int string) {
        this.string = string;
    }

    public int getFret() {
        return fret;
    }

    public void setFret(int fret) {
        this.fret = fret;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public boolean isTied() {
        return tied;
    }

    public void setTied(boolean tied) {
        this.tied = tied;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }
}
