// Stand-in for the score engine core, which is not in the tree: how the player plays.
package beltetor.solo.score.player.base;

/**
 * Speed in percent of the song's own tempo, and whether playing starts over at the end.
 */
public class PlayerMode {

    private volatile int currentPercent = 100;
    private volatile boolean loop;

    public int getCurrentPercent() {
        return currentPercent;
    }

    public void setCurrentPercent(int currentPercent) {
        if (currentPercent > 0) {
            this.currentPercent = currentPercent;
        }
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
