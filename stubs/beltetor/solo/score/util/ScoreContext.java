// Stand-in for the score engine core, which is not in the tree: the session key.
package beltetor.solo.score.util;

import java.util.HashMap;
import java.util.Map;

/**
 * One score session. Every engine object (song manager, view controller, player, ...) exists once
 * per session and is found through it.
 */
public class ScoreContext {

    public interface Factory<T> {
        T create(ScoreContext context);
    }

    private final Map<String, Object> singletons = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T getSingleton(String key, Factory<T> factory) {
        Object value = singletons.get(key);
        if (value == null) {
            value = factory.create(this);
            singletons.put(key, value);
        }
        return (T) value;
    }
}
