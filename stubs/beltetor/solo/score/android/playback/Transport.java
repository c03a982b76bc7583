// Stand-in for the score engine core, which is not in the tree: the transport (play / stop).
package beltetor.solo.score.android.playback;

import beltetor.solo.score.player.base.Player2;

public class Transport {

    private final Player2 player;

    public Transport(Player2 player) {
        this.player = player;
    }

    public boolean isRunning() {
        return player.isRunning();
    }
}
