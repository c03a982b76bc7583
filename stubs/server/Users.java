// Part of the backend stand-in (see LocalServer): accounts, access tokens and user profiles.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Users implements Module {
    private final Map<Long, JSONObject> profiles = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private long nextId = 10001;

    @Override
    public void register(Routes routes) {
    }

    /** Creates a user with the given nick; returns its id. */
    public synchronized long create(String nick) {
        long id = nextId++;
        JSONObject profile = new JSONObject(true);
        profile.put("userId", id);
        profile.put("nick", nick);
        profiles.put(id, profile);
        return id;
    }

    public synchronized JSONObject profile(long userId) {
        JSONObject profile = profiles.get(userId);
        if (profile == null) {
            throw new ApiError(404, "no user " + userId);
        }
        return profile;
    }

    public synchronized boolean exists(long userId) {
        return profiles.containsKey(userId);
    }

    /** The answer of a successful sign-in: the user's id, a new access token and the profile. */
    public synchronized JSONObject signIn(long userId) {
        JSONObject token = new JSONObject(true);
        token.put("access_token", issueToken(userId));
        token.put("refresh_token", issueToken(userId));
        token.put("token_type", "bearer");
        token.put("expires_in", 7200);
        token.put("scope", "all");
        token.put("userId", userId);
        JSONObject answer = new JSONObject(true);
        answer.put("userId", userId);
        answer.put("oAuth2AccessToken", token);
        answer.put("userInfo", profile(userId));
        return answer;
    }

    /** A new access token for the user. */
    public synchronized String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    /** The user an "Authorization: Bearer <token>" header belongs to, or 0. */
    public synchronized long userIdForToken(String header) {
        if (header == null) {
            return 0;
        }
        String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Long id = tokens.get(token);
        return id == null ? 0 : id;
    }

    /** Records that one user follows another; false when already so. */
    public synchronized boolean follow(long followerId, long followingId) {
        return follows.add(followerId + ">" + followingId);
    }

    public synchronized boolean unfollow(long followerId, long followingId) {
        return follows.remove(followerId + ">" + followingId);
    }

    public synchronized boolean follows(long followerId, long followingId) {
        return follows.contains(followerId + ">" + followingId);
    }
}
