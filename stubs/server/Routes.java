// Part of the backend stand-in (see LocalServer): method + path patterns ({name} segments) to handlers.
package server;

import java.util.ArrayList;
import java.util.List;

public final class Routes {
    public interface Handler {
        Object handle(Call call);
    }

    private static final class Entry {
        final String method;
        final String[] parts;
        final Handler handler;

        Entry(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    /** A handler's return value is the envelope's res; a Reply is sent as it is. */
    public void on(String method, String pattern, Handler handler) {
        entries.add(new Entry(method, pattern, handler));
    }

    public void get(String pattern, Handler handler) {
        on("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        on("POST", pattern, handler);
    }

    public void put(String pattern, Handler handler) {
        on("PUT", pattern, handler);
    }

    public void delete(String pattern, Handler handler) {
        on("DELETE", pattern, handler);
    }

    Reply dispatch(Call call) {
        String[] path = call.path.split("/");
        boolean pathKnown = false;
        for (Entry entry : entries) {
            if (!matches(entry, path, call)) {
                continue;
            }
            pathKnown = true;
            if (!entry.method.equals(call.method)) {
                continue;
            }
            Object res = entry.handler.handle(call);
            return res instanceof Reply ? (Reply) res : Reply.json(200, Envelope.ok(res));
        }
        return Reply.json(pathKnown ? 405 : 404, Envelope.fail(pathKnown ? 405 : 404, "no endpoint " + call.method + " " + call.path));
    }

    private static boolean matches(Entry entry, String[] path, Call call) {
        if (entry.parts.length != path.length) {
            return false;
        }
        java.util.Map<String, String> vars = new java.util.HashMap<>();
        for (int i = 0; i < path.length; i++) {
            String p = entry.parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                vars.put(p.substring(1, p.length() - 1), path[i]);
            } else if (!p.equals(path[i])) {
                return false;
            }
        }
        call.vars.clear();
        call.vars.putAll(vars);
        return true;
    }
}
