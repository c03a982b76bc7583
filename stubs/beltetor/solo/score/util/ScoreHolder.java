// Stand-in for the score engine core, which is not in the tree: a bag of named values that travels with an action.
package beltetor.solo.score.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values of one action run: what the caller set, and what the action adds ("success", ...).
 */
public class ScoreHolder {

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public Object getAttribute(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    public void setAttribute(String key, Object value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public boolean hasAttribute(String key) {
        synchronized (attributes) {
            return attributes.containsKey(key);
        }
    }
}
