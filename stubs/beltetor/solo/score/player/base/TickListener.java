// Stand-in for the score engine core, which is not in the tree: listener of the play position.
package beltetor.solo.score.player.base;

/**
 * Told the player's position, in ticks, while it plays.
 */
public interface TickListener {
    void onTick(long tickPosition);
}
