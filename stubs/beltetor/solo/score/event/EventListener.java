// Stand-in for the score engine core, which is not in the tree: receiver of engine events.
package beltetor.solo.score.event;

public interface EventListener {
    void processEvent(ScoreEvent event);
}
