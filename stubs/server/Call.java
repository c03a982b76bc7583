// Part of the backend stand-in (see LocalServer): one request, with its path variables, query,
// form or JSON body, and the user its bearer token belongs to.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final String body;
    byte[] raw = new byte[0];
    final Map<String, String> vars = new HashMap<>();
    private final Map<String, String> query = new HashMap<>();
    private final Headers headers;
    private final Users users;
    private JSONObject json;

    Call(String method, String rawPath, String rawQuery, Headers headers, String body, Users users) {
        this.method = method;
        this.path = decode(rawPath);
        this.headers = headers;
        this.body = body;
        this.users = users;
        parseForm(rawQuery, query);
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, query);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A path variable ({name} in the route) or a query/form parameter. */
    public String param(String name) {
        String v = vars.get(name);
        if (v == null) {
            v = query.get(name);
        }
        if (v == null && json() != null && json().containsKey(name)) {
            v = json().getString(name);
        }
        return v;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() || "null".equals(v) ? fallback : v;
    }

    public long id(String name) {
        String v = param(name);
        if (v == null || v.isEmpty() || "null".equals(v)) {
            throw new ApiError(400, "missing " + name);
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad " + name + ": " + v);
        }
    }

    public long longParam(String name, long fallback) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** The JSON body, or null when the body isn't a JSON object. */
    public JSONObject json() {
        if (json == null && body != null && body.trim().startsWith("{")) {
            json = JSON.parseObject(body);
        }
        return json;
    }

    /** The body as it came, for binary uploads. */
    public byte[] raw() {
        return raw;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The logged-in user's id from the bearer token, or 0 when the request carries none. */
    public long userId() {
        return users.userIdForToken(header("Authorization"));
    }

    /** The logged-in user's id; a request without a valid token is refused. */
    public long requireUser() {
        long id = userId();
        if (id == 0) {
            throw new ApiError(401, "login required");
        }
        return id;
    }
}
