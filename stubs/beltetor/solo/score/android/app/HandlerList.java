// Stand-in for the score engine core, which is not in the tree: handlers by action id.
package beltetor.solo.score.android.app;

import java.util.HashMap;
import java.util.Map;

public class HandlerList<T> {

    private final Map<String, T> handlers = new HashMap<String, T>();

    public synchronized T get(String id) {
        return id == null ? null : handlers.get(id);
    }

    public synchronized void set(String id, T handler) {
        handlers.put(id, handler);
    }

    public synchronized void remove(String id) {
        handlers.remove(id);
    }
}
