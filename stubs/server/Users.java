// Part of the backend stand-in (see LocalServer): accounts, access tokens and user profiles.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Users implements Module {
    private final Map<Long, JSONObject> profiles = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    /** The size of a user's course cart, answered by the money part once it is up. */
    volatile java.util.function.LongUnaryOperator cartSize = userId -> 0;
    /** A user's unpaid orders, answered by the money part once it is up; read outside the users' lock. */
    volatile java.util.function.LongUnaryOperator waitPayOrders = userId -> 0;
    /** A user's whole counter (visitors, praises, points, posts), answered by the user pages once they are up. */
    volatile java.util.function.LongFunction<JSONObject> pageCounter = this::counter;
    private long nextId = 10001;
    /** Every new-message reminder on (the app's UserOnOff bits). */
    public static final long DEFAULT_ON_OFF = 0xFFF;

    @Override
    public void register(Routes routes) {
    }

    /** Creates a user with the given nick; returns its id. */
    public synchronized long create(String nick) {
        long id = nextId++;
        JSONObject profile = new JSONObject(true);
        profile.put("userId", id);
        profile.put("nick", nick);
        profile.put("userNick", nick);
        profile.put("onOff", DEFAULT_ON_OFF);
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

    /** Every user's id, oldest first. */
    public synchronized List<Long> ids() {
        return new ArrayList<>(profiles.keySet());
    }

    public synchronized boolean exists(long userId) {
        return profiles.containsKey(userId);
    }

    /** The answer of a successful sign-in: the user's id, a new access token and the profile. */
    public synchronized JSONObject signIn(long userId) {
        JSONObject token = new JSONObject(true);
        token.put("access_token", issueToken(userId));
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        refreshTokens.put(refreshToken, userId);
        token.put("refresh_token", refreshToken);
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

    /** How the viewer and the user follow each other, as the app's UserRelationship names it. */
    public synchronized String relation(long viewerId, long userId) {
        if (viewerId == userId) {
            return "ONESELF";
        }
        boolean following = follows(viewerId, userId);
        boolean follower = follows(userId, viewerId);
        return following && follower ? "BOTH" : following ? "FOLLOWING" : follower ? "FOLLOWER" : "NONE";
    }

    private final Map<Long, Set<Long>> seenFans = new LinkedHashMap<>();

    /** The fans a user has seen in their fan list; the others count as new. */
    public synchronized void seeFans(long userId) {
        Set<Long> seen = seenFans.get(userId);
        if (seen == null) {
            seenFans.put(userId, seen = new LinkedHashSet<>());
        }
        seen.addAll(relations(userId, 1));
    }

    /** The follow counts of a user's profile (the app's UserCounter). */
    public synchronized JSONObject counter(long userId) {
        List<Long> fans = relations(userId, 1);
        Set<Long> seen = seenFans.get(userId);
        long newFans = 0;
        for (Long fan : fans) {
            if (seen == null || !seen.contains(fan)) {
                newFans++;
            }
        }
        JSONObject counter = new JSONObject(true);
        counter.put("followerCount", (long) fans.size());
        counter.put("followingCount", (long) relations(userId, 0).size());
        counter.put("newFollowerCount", newFans);
        counter.put("courseShoppingCartCount", cartSize.applyAsLong(userId));
        return counter;
    }

    /** The users one follows (side 0) or who follow one (side 1), the newest follow first. */
    public synchronized List<Long> relations(long userId, int side) {
        List<Long> out = new ArrayList<>();
        for (String pair : follows) {
            String[] ids = pair.split(">");
            if (Long.parseLong(ids[side]) == userId) {
                out.add(0, Long.parseLong(ids[1 - side]));
            }
        }
        return out;
    }
    // ---- Accounts: the ways a user signs in (providerId 0 phone, 1 Weibo, 2 WeChat, 3 QQ), the
    // password, SMS codes and refresh tokens; written by AccountApi, readable by the tests. ----

    private final Map<Long, List<JSONObject>> accounts = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    private final Map<String, Long> refreshTokens = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Random random = new Random();

    /** Creates a user who signs in with a phone number and a password; returns its id. */
    public synchronized long createWithPhone(String nick, String phone, String password) {
        long id = create(nick);
        bindAccount(id, PHONE, phone, null, null);
        if (password != null) {
            passwords.put(id, password);
        }
        return id;
    }

    public static final int PHONE = 0;

    /** The user an account (provider and account number) belongs to, or 0. */
    public synchronized long userIdForAccount(int providerId, String accountNo) {
        for (Map.Entry<Long, List<JSONObject>> entry : accounts.entrySet()) {
            for (JSONObject account : entry.getValue()) {
                if (account.getIntValue("providerId") == providerId && account.getString("accountNo").equals(accountNo)) {
                    return entry.getKey();
                }
            }
        }
        return 0;
    }

    /** Binds an account to the user (the first one bound is its login account). */
    public synchronized JSONObject bindAccount(long userId, int providerId, String accountNo, String nick, String unionId) {
        if (accountNo == null || accountNo.isEmpty()) {
            throw new ApiError(400, "账号不能为空");
        }
        if (userIdForAccount(providerId, accountNo) != 0) {
            throw new ApiError(409, "该账号已被绑定");
        }
        if (account(userId, providerId) != null) {
            throw new ApiError(409, "已绑定该类型的账号");
        }
        List<JSONObject> list = accounts.computeIfAbsent(userId, k -> new ArrayList<>());
        JSONObject account = new JSONObject(true);
        account.put("providerId", providerId);
        account.put("accountType", ACCOUNT_TYPES[providerId]);
        account.put("accountNo", accountNo);
        account.put("userNick", nick == null ? profile(userId).getString("userNick") : nick);
        account.put("loginAccount", list.isEmpty());
        account.put("wechatUnionId", unionId);
        list.add(account);
        return account;
    }

    private static final String[] ACCOUNT_TYPES = {"solo", "sina", "wechat", "qq"};

    /** The user's account of a provider, or null. */
    public synchronized JSONObject account(long userId, int providerId) {
        for (JSONObject account : accounts(userId)) {
            if (account.getIntValue("providerId") == providerId) {
                return account;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> accounts(long userId) {
        List<JSONObject> list = accounts.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void unbindAccount(long userId, int providerId) {
        JSONObject account = account(userId, providerId);
        if (account == null) {
            throw new ApiError(404, "未绑定该账号");
        }
        if (account.getBooleanValue("loginAccount")) {
            throw new ApiError(403, "登录账号不能解绑");
        }
        accounts.get(userId).remove(account);
    }

    /** The phone number the user signs in with, or null. */
    public synchronized String phone(long userId) {
        JSONObject account = account(userId, PHONE);
        return account == null ? null : account.getString("accountNo");
    }

    public synchronized void setPassword(long userId, String password) {
        passwords.put(userId, password);
    }

    public synchronized boolean hasPassword(long userId) {
        return passwords.containsKey(userId);
    }

    public synchronized boolean checkPassword(long userId, String password) {
        return password != null && password.equals(passwords.get(userId));
    }

    /** Issues a new six-digit SMS code for the phone (replacing the last); returns its key. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        String key = UUID.randomUUID().toString().replace("-", "");
        smsCodes.put(phone, new String[]{code, key});
        return key;
    }

    /** The last code sent to the phone, as the user would read it from the message; null if none. */
    public synchronized String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** Whether the code (and the key, when one is given) is the last one sent to the phone. */
    public synchronized boolean checkSmsCode(String phone, String code, String key) {
        String[] sent = smsCodes.get(phone);
        return sent != null && sent[0].equals(code) && (key == null || sent[1].equals(key));
    }

    /** Whether the key is the one of the last code sent to the phone. */
    public synchronized boolean checkSmsKey(String phone, String key) {
        String[] sent = smsCodes.get(phone);
        return sent != null && sent[1].equals(key);
    }

    /** A used code can't be used again. */
    public synchronized void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    /** The user a refresh token belongs to, or 0; the token is used up. */
    public synchronized long useRefreshToken(String refreshToken) {
        Long id = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return id == null ? 0 : id;
    }

    /** Ends every session of the user (all its access and refresh tokens). */
    public synchronized void revokeAll(long userId) {
        tokens.values().removeIf(id -> id == userId);
        refreshTokens.values().removeIf(id -> id == userId);
    }

    /** Deletes the user: profile, accounts, password and sessions. */
    public synchronized void delete(long userId) {
        revokeAll(userId);
        profiles.remove(userId);
        accounts.remove(userId);
        passwords.remove(userId);
    }

    public synchronized void addFeedback(long userId, int type, String content) {
        JSONObject item = new JSONObject(true);
        item.put("userId", userId);
        item.put("type", type);
        item.put("content", content);
        feedback.add(item);
    }

    /** The feedback users sent, oldest first. */
    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }
}
