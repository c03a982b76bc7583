// Stand-in for the score engine core, which is not in the tree: an engine event.
package beltetor.solo.score.event;

import beltetor.solo.score.util.ScoreHolder;

/**
 * An event of a type ("action-pre-execution", "action-post-execution", "action-error") with
 * named values ("actionId", "sourceContext").
 */
public class ScoreEvent extends ScoreHolder {

    private final String eventType;

    public ScoreEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
