// Part of the backend stand-in (see LocalServer): the users' own pages. Profiles with their follow
// counts and the viewer's relation, following and fan lists (new fans until the list is read), the
// message centre (notices by kind, unread counts, read once listed or cleared), the IM signature
// (the server imports its users into the IM service stand-in),
// points (daily sign-in, tasks, history, exchange) and shipping addresses.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UserPagesApi implements Module {
    /** Message centre kinds, as the app asks for them. */
    public static final int PRAISE = 0, COMMENT = 1, FORWARD = 2, AT_ME = 3, SYSTEM = 4, REWARD = 10,
            OFFICIAL_NOTICE = 14, RECOMMEND_COURSE = 15, EDITOR_RECOMMEND = 16;
    private static final int[] ABOUT_ME = {PRAISE, COMMENT, FORWARD, AT_ME, REWARD};
    private static final int[] NOTICES = {SYSTEM, OFFICIAL_NOTICE, RECOMMEND_COURSE, EDITOR_RECOMMEND};

    /** Points: the first sign-in of a streak earns 5, each further day one more, at most 10. */
    static final long SIGN_BASE = 5, SIGN_MAX = 10;
    /** 100 points are worth one yuan. */
    static final float POINT_RATE = 0.01f;
    static final long MIN_EXCHANGE = 100;

    static final class Notice {
        long id, toUserId, fromUserId, created;
        int kind, type;
        String content;
        JSONObject params;
        /** The comment a comment notice is about, as the post shows it. */
        JSONObject comment;
        boolean read;
    }

    private final Users users;
    /** The community, for a user's posts, events, favourites and the likes and comments they get. */
    private final FeedApi feed;
    /** Up to when the community's likes and comments became each user's notices. */
    private final Map<Long, Long> noticedUntil = new HashMap<>();
    private long nextId = 1;
    private long clock;
    private final List<Notice> notices = new ArrayList<>();
    private final Map<Long, List<Long>> visitors = new HashMap<>();
    private final Map<Long, JSONObject> pushInfo = new HashMap<>();
    private final Map<Long, Long> points = new HashMap<>();
    private final Map<Long, List<JSONObject>> pointLogs = new HashMap<>();
    private final Map<Long, TreeSet<String>> signDays = new HashMap<>();
    private final Map<Long, Set<Integer>> doneTasks = new HashMap<>();
    private final Map<Long, JSONObject> exchangeOrders = new LinkedHashMap<>();
    private final Map<Long, List<JSONObject>> addresses = new HashMap<>();
    /** Provinces, cities and districts by id, as the app's region picker offers them. */
    private final Map<Long, String> regions = new HashMap<>();
    /** The day the server takes as today; tests may move it. */
    private Calendar today = Calendar.getInstance();

    public UserPagesApi(Users users, FeedApi feed) {
        this.users = users;
        this.feed = feed;
        // A fresh backend comes with a fresh IM service, which knows the accounts the server imports.
        TIMManager.Internal.resetService();
        // the provinces and cities of the app's region picker (its own assets/china_data.json), and some districts
        for (Object province : chinaData().getJSONArray("provinces")) {
            region(((JSONObject) province).getString("province"));
            for (Object city : ((JSONObject) province).getJSONArray("cities")) {
                region(((JSONObject) city).getString("city"));
            }
        }
        region(110105, "朝阳区", 110108, "海淀区", 310104, "徐汇区", 310115, "浦东新区", 440106, "天河区", 440305, "南山区");
    }

    private static JSONObject chinaData() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get("src/main/assets/china_data.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("the app's region data", e);
        }
    }

    /** One region as china_data.json writes it: "id,name". */
    private void region(String idAndName) {
        int comma = idAndName.indexOf(',');
        regions.put(Long.parseLong(idAndName.substring(0, comma)), idAndName.substring(comma + 1));
    }

    private void region(Object... idsAndNames) {
        for (int i = 0; i < idsAndNames.length; i += 2) {
            regions.put(((Number) idsAndNames[i]).longValue(), (String) idsAndNames[i + 1]);
        }
    }

    @Override
    public void register(Routes routes) {
        // profiles and relations
        routes.get("/api/v1.0/users/{userId}/extendProfile", call -> extendProfile(self(call), self(call)));
        routes.get("/api/v1.0/otherExtendProfiles", call -> extendProfile(call.id("otherUserId"), call.userId()));
        routes.get("/api/v1.0/followings", call -> relationList(self(call), 0, call));
        routes.get("/api/v1.0/otherFollowings", call -> relationList(call.id("userId"), 0, call));
        routes.get("/api/v1.0/fans", call -> relationList(self(call), 1, call));
        routes.get("/api/v1.0/otherFans", call -> relationList(call.id("userId"), 1, call));
        // what a user posted, did and keeps
        routes.get("/api/v1.0/users/{userId}/releasePosts", call -> page(feed.postsBy(self(call), self(call)), call));
        routes.get("/api/v1.0/users/{viewerId}/otherReleasePosts", call -> page(feed.postsBy(call.id("userId"), call.userId()), call));
        routes.get("/api/v1.0/releaseEventWaterfall", call -> page(feed.eventsBy(call.id("userId"), call.userId()), call));
        routes.get("/api/v1.0/users/{userId}/collectPostNew", call -> page(feed.favouritesOf(self(call)), call));
        // message centre
        routes.get("/api/v1.0/users/{userId}/userMessageInfo", call -> messageInfo(self(call)));
        routes.get("/api/v1.0/users/{userId}/messageByType", this::messagesByType);
        routes.post("/api/v1.0/users/{userId}/byType/clear", call -> clear(self(call), call.intParam("type", -1)));
        // private chat: the signature the IM service takes at login
        routes.get("/api/v1.0/users/{userId}/sig", call -> {
            long me = self(call);
            // the server keeps the IM service's accounts (nick, picture) in step with its users
            String sig = null;
            for (long id : users.ids()) {
                JSONObject profile;
                synchronized (users) {
                    profile = users.profile(id);
                }
                String s = TIMManager.Internal.importAccount(String.valueOf(id), profile.getString("userNick"),
                        profile.getString("iconPath"));
                sig = id == me ? s : sig;
            }
            JSONObject user = new JSONObject(true);
            user.put("identifier", String.valueOf(me));
            user.put("sig", sig);
            return user;
        });
        // push: where a signed-in user's device gets its pushes (1 Getui, 0 MiPush)
        routes.post("/api/v1.0/pushInfo/save", call -> {
            long me = call.requireUser();
            JSONObject info = new JSONObject(true);
            info.put("deviceId", call.param("deviceId"));
            info.put("type", call.intParam("type", -1));
            synchronized (this) {
                pushInfo.put(me, info);
            }
            return true;
        });
        // points
        routes.get("/api/v1.0/users/{userId}/pointMissionRule", call -> missions(self(call)));
        routes.get("/api/v1.0/users/{userId}/pointRate", call -> pointRate(self(call)));
        routes.post("/api/v1.0/users/{userId}/dailySign", call -> signIn(self(call)));
        routes.get("/api/v1.0/users/{userId}/pointMissionList", this::pointHistory);
        routes.post("/api/v1.0/users/{userId}/pointExchangeOrder", this::exchangeOrder);
        routes.post("/api/v1.0/users/{userId}/pointExchange", this::exchange);
        // my learning record (achievements): the app reports no learning time to this server, so
        // the record is the user with zero time on each of the last five days and no logs
        routes.get("/api/v1.0/users/{userId}/learning/detail", call -> learningDetail(self(call)));
        routes.get("/api/v1.0/users/{userId}/learning/logs", call -> page(new ArrayList<>(), call));
        // shipping addresses
        routes.get("/api/v1.0/users/{userId}/shippingAddress", this::addressPage);
        routes.post("/api/v1.0/users/{userId}/shippingAddress/create", call -> saveAddress(call, null));
        routes.put("/api/v1.0/users/{userId}/shippingAddress/modify", call -> saveAddress(call, call.id("shippingDeliveryId")));
        routes.delete("/api/v1.0/users/{userId}/shippingAddress/modify", this::deleteAddress);
        routes.get("/api/v1.0/users/{userId}/defaultShippingAddress", call -> defaultAddress(self(call)));
    }

    /** The signed-in user, who must be the one the path names. */
    private static long self(Call call) {
        long me = call.requireUser();
        String pathUser = call.vars.get("userId");
        if (pathUser == null) {
            pathUser = call.param("userId");
        }
        if (pathUser != null && !pathUser.equals(String.valueOf(me))) {
            throw new ApiError(403, "not your account");
        }
        return me;
    }

    private static JSONObject page(List<JSONObject> rows, Call call) {
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    private synchronized long now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    // ------------------------------------------------------------------ profiles

    synchronized JSONObject user(long userId) {
        JSONObject user;
        synchronized (users) {
            user = (JSONObject) users.profile(userId).clone();
        }
        JSONObject counter = users.counter(userId);
        counter.put("pointCount", pointsOf(userId));
        counter.put("visitorCount", (long) visitorsOf(userId).size());
        counter.put("praiseCount", feed == null ? 0 : feed.praisesOf(userId));
        counter.put("opusCount", feed == null ? 0L : (long) feed.postsBy(userId, userId).size());
        counter.put("eventCount", feed == null ? 0L : (long) feed.eventsBy(userId, userId).size());
        user.put("userCounter", counter);
        return user;
    }

    private JSONObject learningDetail(long userId) {
        JSONObject detail = new JSONObject(true);
        detail.put("userInfo", outline(userId, userId));
        JSONArray days = new JSONArray();
        long dayMs = 24L * 3600 * 1000;
        long today = System.currentTimeMillis() / dayMs * dayMs;
        for (int i = 4; i >= 0; i--) {
            JSONObject day = new JSONObject(true);
            day.put("time", today - i * dayMs);
            day.put("totalTime", 0);
            days.add(day);
        }
        detail.put("rencentLearningTime", days);
        JSONObject counter = new JSONObject(true);
        for (String field : new String[]{"totalTime", "proTime", "courseTime", "trainingTime", "musicNoteTime", "toolTime", "freeTime"}) {
            counter.put(field, 0);
        }
        detail.put("learningCounter", counter);
        detail.put("learningLogs", new JSONArray());
        return detail;
    }

    synchronized JSONObject userProfile(long userId, long viewer) {
        JSONObject profile = new JSONObject(true);
        JSONObject user = user(userId);
        profile.put("user", user);
        profile.put("iconPath", user.getString("iconPath"));
        profile.put("userRelation", users.relation(viewer, userId));
        profile.put("userRoleInfos", new ArrayList<>());
        return profile;
    }

    /** Who visited a user's page, the latest visit first. */
    private List<Long> visitorsOf(long userId) {
        List<Long> list = visitors.get(userId);
        if (list == null) {
            visitors.put(userId, list = new ArrayList<>());
        }
        return list;
    }

    private synchronized JSONObject extendProfile(long userId, long viewer) {
        if (viewer != 0 && viewer != userId) {
            visitorsOf(userId).remove(viewer);
            visitorsOf(userId).add(0, viewer);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("userProfile", userProfile(userId, viewer));
        JSONObject extend = new JSONObject(true);
        extend.put("showRecommendUser", false);
        answer.put("userExtendProfile", extend);
        return answer;
    }

    /** A user as lists show one, with the viewer's relation to them. */
    JSONObject outline(long userId, long viewer) {
        JSONObject user;
        synchronized (users) {
            user = users.profile(userId);
        }
        JSONObject outline = new JSONObject(true);
        outline.put("userId", userId);
        outline.put("userNick", user.getString("userNick"));
        outline.put("userDesc", user.getString("userDesc"));
        outline.put("iconPath", user.getString("iconPath"));
        outline.put("sex", user.getInteger("sex"));
        outline.put("relationship", users.relation(viewer, userId));
        JSONObject level = user.getJSONObject("levelResponse");
        if (level == null) {
            level = new JSONObject(true);
            level.put("id", 1);
            level.put("name", "Lv1");
            level.put("iconPath", "");
            level.put("amount", 0);
        }
        outline.put("levelResponse", level);
        return outline;
    }

    /** The users one follows (side 0) or one's fans (side 1), from the cursor on; reading one's own fans sees them. */
    private synchronized List<JSONObject> relationList(long userId, int side, Call call) {
        if (!users.exists(userId)) {
            throw new ApiError(404, "no user " + userId);
        }
        long viewer = call.userId();
        List<Long> ids = users.relations(userId, side);
        int cursor = Math.max(call.intParam("cursor", 0), 0);
        int size = call.intParam("pageSize", 20);
        List<JSONObject> out = new ArrayList<>();
        for (int i = cursor; i < ids.size() && out.size() < size; i++) {
            out.add(outline(ids.get(i), viewer));
        }
        if (side == 1 && viewer == userId) {
            users.seeFans(userId);
        }
        return out;
    }

    // ------------------------------------------------------------------ message centre

    /**
     * Leaves a notice for a user: kind is the message centre list it shows in, type the app's
     * UserMessageType value, fromUserId 0 for the service itself. Answers the notice's id.
     */
    public synchronized long notify(long toUserId, int kind, int type, long fromUserId, String content, JSONObject params) {
        if (!users.exists(toUserId)) {
            throw new ApiError(404, "no user " + toUserId);
        }
        Notice notice = new Notice();
        notice.id = nextId++;
        notice.toUserId = toUserId;
        notice.kind = kind;
        notice.type = type;
        notice.fromUserId = fromUserId;
        notice.content = content;
        notice.params = params == null ? new JSONObject() : params;
        notice.created = now();
        notices.add(notice);
        return notice.id;
    }

    /** Turns the likes and comments others gave the user's posts since the last time into notices. */
    private void collectActivity(long userId) {
        if (feed == null) {
            return;
        }
        Long until = noticedUntil.get(userId);
        for (JSONObject item : feed.activityOn(userId, until == null ? 0 : until)) {
            JSONObject params = new JSONObject(true);
            params.put("opusId", item.getLong("postId"));
            if (item.getLongValue("commentId") != 0) {
                params.put("commentId", item.getLong("commentId"));
            }
            boolean like = item.getIntValue("kind") == 0;
            notify(userId, like ? PRAISE : COMMENT, like ? 4 : 2, item.getLongValue("fromUserId"),
                    item.getString("text"), params);
            notices.get(notices.size() - 1).comment = item.getJSONObject("comment");
            noticedUntil.put(userId, item.getLong("created"));
        }
    }

    /** A user's notices of one kind, the newest first. */
    private List<Notice> noticesOf(long userId, int kind) {
        collectActivity(userId);
        List<Notice> out = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.toUserId == userId && notice.kind == kind) {
                out.add(0, notice);
            }
        }
        return out;
    }

    public synchronized long unread(long userId, int kind) {
        long count = 0;
        for (Notice notice : noticesOf(userId, kind)) {
            if (!notice.read) {
                count++;
            }
        }
        return count;
    }

    private static final String[] TYPE_NAMES = {"FOLLOWING", "OPUS_ATUSER", "COMMENT", "COMMENT_ATUSER", "PRAISE",
            "FAVORITE", "FORWARD", "FORWARD_ATUSER", "SYSTEM_MESSAGE", "PRIVATE_MESSAGE", "ITEM_COMMENT",
            "ITEM_COMMENT_ATUSER", "ITEM_FORWARE", "ITEM_FAVORITE", "TRAINING", "TRAINING_FEEDBACK",
            "PARTICIPATE_MSG_COMMENT", "COMMENT_CONTENT_ATUSER", "PRAISE_POSTS_COMMENT", "SYSTEM_PUSH_MESSAGE",
            "REWARD_MESSAGE", null, null, "FOCUS_MESSAGE", "OFFICIAL_NOTICE", "RECOMMEND_COURSE", "EDITOR_RECOMMEND"};

    private JSONObject messageJson(Notice notice) {
        JSONObject message = new JSONObject(true);
        message.put("id", notice.id);
        String type = notice.type >= 0 && notice.type < TYPE_NAMES.length ? TYPE_NAMES[notice.type] : null;
        message.put("type", type);
        message.put("userMessageType", type);
        message.put("content", notice.content);
        message.put("gmtCreate", notice.created);
        message.put("gmtModified", notice.created);
        message.put("toUserId", notice.toUserId);
        if (notice.fromUserId != 0 && users.exists(notice.fromUserId)) {
            JSONObject from = outline(notice.fromUserId, notice.toUserId);
            message.put("fromUserId", notice.fromUserId);
            message.put("fromUserNick", from.getString("userNick"));
            message.put("fromUserIcon", from.getString("iconPath"));
            message.put("fromUser", from);
        }
        message.put("unRead", !notice.read);
        message.put("commentResponse", notice.comment);
        message.put("params", notice.params);
        return message;
    }

    private synchronized JSONObject messageInfo(long me) {
        JSONObject info = new JSONObject(true);
        long aboutMe = 0;
        for (int kind : ABOUT_ME) {
            aboutMe += unread(me, kind);
        }
        info.put("aboutMeTotalCount", aboutMe);
        info.put("praiseCount", unread(me, PRAISE));
        info.put("commentCount", unread(me, COMMENT));
        info.put("fowardCount", unread(me, FORWARD));
        info.put("atUserCount", unread(me, AT_ME));
        info.put("rewardCount", unread(me, REWARD));
        long notices = 0;
        String[] names = {"system", "officialNotice", "recommendCourse", "editorRecommend"};
        for (int i = 0; i < NOTICES.length; i++) {
            long count = unread(me, NOTICES[i]);
            notices += count;
            List<Notice> all = noticesOf(me, NOTICES[i]);
            JSONObject counter = new JSONObject(true);
            counter.put("firstMessage", all.isEmpty() ? null : messageJson(all.get(0)));
            counter.put("totalCount", count);
            info.put(names[i] + "Counter", counter);
            info.put(names[i] + "Count", count);
        }
        info.put("systemTotalCount", notices);
        return info;
    }

    /** One page of a kind's notices; the notices on it are read from now on. */
    private synchronized JSONObject messagesByType(Call call) {
        long me = self(call);
        List<Notice> all = noticesOf(me, call.intParam("type", -1));
        List<JSONObject> rows = new ArrayList<>();
        for (Notice notice : all) {
            rows.add(messageJson(notice));
        }
        JSONObject page = Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        for (Object row : page.getJSONArray("pageData")) {
            long id = ((JSONObject) row).getLongValue("id");
            for (Notice notice : all) {
                if (notice.id == id) {
                    notice.read = true;
                }
            }
        }
        return page;
    }

    private synchronized Boolean clear(long me, int kind) {
        for (Notice notice : noticesOf(me, kind)) {
            notice.read = true;
        }
        return true;
    }

    // ------------------------------------------------------------------ points

    public synchronized long pointsOf(long userId) {
        Long p = points.get(userId);
        return p == null ? 0 : p;
    }

    /** Adds (or with a negative amount takes) points, with a line in the user's history. */
    public synchronized void addPoints(long userId, long amount, String why) {
        points.put(userId, pointsOf(userId) + amount);
        List<JSONObject> logs = pointLogs.get(userId);
        if (logs == null) {
            pointLogs.put(userId, logs = new ArrayList<>());
        }
        JSONObject log = new JSONObject(true);
        log.put("logDesc", why);
        log.put("gmtCreateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now())));
        log.put("amountModified", (int) amount);
        log.put("amountModifiedStr", (amount >= 0 ? "+" : "") + amount);
        logs.add(0, log);
    }

    /** Moves the server's today by days (for sign-in streaks). */
    public synchronized void passDays(int days) {
        today.add(Calendar.DAY_OF_MONTH, days);
    }

    private String day(int offset) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Consecutive sign-in days ending today (or yesterday, when not signed in today). */
    private int streak(long userId) {
        TreeSet<String> days = signDays.get(userId);
        if (days == null) {
            return 0;
        }
        int offset = days.contains(day(0)) ? 0 : -1;
        int n = 0;
        while (days.contains(day(offset - n))) {
            n++;
        }
        return n;
    }

    private static long signReward(int streakBefore) {
        return Math.min(SIGN_BASE + streakBefore, SIGN_MAX);
    }

    private JSONObject registerResponse(long userId) {
        TreeSet<String> days = signDays.get(userId);
        boolean signed = days != null && days.contains(day(0));
        int streak = streak(userId);
        JSONObject register = new JSONObject(true);
        register.put("isRegistered", signed ? 1 : 0);
        register.put("pointToday", signed ? signReward(streak - 1) : signReward(streak));
        register.put("pointNext", signReward(signed ? streak : 0));
        register.put("registerDays", streak);
        register.put("registerDayTotal", days == null ? 0 : days.size());
        List<String> list = new ArrayList<>();
        if (days != null) {
            list.addAll(days);
        }
        register.put("registerDayList", list);
        return register;
    }

    private synchronized JSONObject pointRate(long me) {
        JSONObject rate = new JSONObject(true);
        rate.put("pointAmount", pointsOf(me));
        rate.put("pointRate", POINT_RATE);
        rate.put("registerResponse", registerResponse(me));
        return rate;
    }

    private synchronized Object signIn(long me) {
        TreeSet<String> days = signDays.get(me);
        if (days == null) {
            signDays.put(me, days = new TreeSet<>());
        }
        if (days.contains(day(0))) {
            throw new ApiError(400, "今天已经签到过了");
        }
        long reward = signReward(streak(me));
        days.add(day(0));
        addPoints(me, reward, "每日签到");
        return null;
    }

    /** The tasks that earn points; one-time tasks pay once, when the server sees them done. */
    private synchronized JSONObject missions(long me) {
        JSONObject profile;
        synchronized (users) {
            profile = users.profile(me);
        }
        Set<Integer> done = doneTasks.get(me);
        if (done == null) {
            doneTasks.put(me, done = new LinkedHashSet<>());
        }
        boolean phone = users.phone(me) != null;
        boolean complete = profile.getString("iconPath") != null && profile.getString("userDesc") != null;
        List<JSONObject> oneTime = new ArrayList<>();
        oneTime.add(task(me, done, 2, "绑定手机号", 50, phone));
        oneTime.add(task(me, done, 3, "完善资料", 20, complete));
        List<JSONObject> cycle = new ArrayList<>();
        TreeSet<String> days = signDays.get(me);
        cycle.add(cycleTask(1, "每日签到", signReward(streak(me)), days != null && days.contains(day(0))));
        cycle.add(cycleTask(8, "发布帖子", 10, false));
        JSONObject answer = new JSONObject(true);
        answer.put("point", pointsOf(me));
        answer.put("cycleTask", cycle);
        answer.put("oneTimeTask", oneTime);
        return answer;
    }

    private JSONObject task(long me, Set<Integer> done, int confType, String name, long amount, boolean finished) {
        if (finished && done.add(confType)) {
            addPoints(me, amount, name);
        }
        JSONObject task = cycleTask(confType, name, amount, done.contains(confType));
        task.put("cycleType", 1);
        return task;
    }

    private static JSONObject cycleTask(int confType, String name, long amount, boolean finished) {
        JSONObject task = new JSONObject(true);
        task.put("name", name);
        task.put("coverPath", "");
        task.put("amount", amount);
        task.put("countEnd", finished ? "已完成" : "未完成");
        task.put("confType", confType);
        task.put("cycleType", 2);
        return task;
    }

    private synchronized JSONObject pointHistory(Call call) {
        long me = self(call);
        List<JSONObject> logs = pointLogs.get(me);
        return Envelope.page(logs == null ? new ArrayList<JSONObject>() : logs,
                call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** Starts an exchange of points for money; answers the order's id. */
    private synchronized Long exchangeOrder(Call call) {
        long me = self(call);
        long amount = exchangeAmount(call, me);
        JSONObject order = new JSONObject(true);
        long id = nextId++;
        order.put("userId", me);
        order.put("pointAmount", amount);
        exchangeOrders.put(id, order);
        return id;
    }

    private long exchangeAmount(Call call, long me) {
        JSONObject body = call.json();
        Long amount = body == null ? null : body.getLong("pointAmount");
        if (amount == null || amount < MIN_EXCHANGE) {
            throw new ApiError(400, "至少兑换" + MIN_EXCHANGE + "积分");
        }
        if (amount > pointsOf(me)) {
            throw new ApiError(400, "积分不足");
        }
        return amount;
    }

    /** Carries out an exchange order: the points go, their worth in money is the user's. */
    private synchronized Object exchange(Call call) {
        long me = self(call);
        long amount = exchangeAmount(call, me);
        Long orderId = call.json().getLong("orderId");
        JSONObject order = orderId == null ? null : exchangeOrders.get(orderId);
        if (order == null || order.getLongValue("userId") != me || order.getLongValue("pointAmount") != amount
                || order.getBooleanValue("done")) {
            throw new ApiError(400, "兑换订单无效");
        }
        order.put("done", true);
        addPoints(me, -amount, "积分兑换零钱");
        return null;
    }

    /** Money each user got by exchanging points, in yuan. */
    public synchronized double exchangedMoney(long userId) {
        long total = 0;
        for (JSONObject order : exchangeOrders.values()) {
            if (order.getLongValue("userId") == userId && order.getBooleanValue("done")) {
                total += order.getLongValue("pointAmount");
            }
        }
        return total * POINT_RATE;
    }

    // ------------------------------------------------------------------ shipping addresses

    private List<JSONObject> addressesOf(long userId) {
        List<JSONObject> list = addresses.get(userId);
        if (list == null) {
            addresses.put(userId, list = new ArrayList<>());
        }
        return list;
    }

    private synchronized JSONObject addressPage(Call call) {
        long me = self(call);
        return Envelope.page(addressesOf(me), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** Writes a new address (id null) or changes one; answers the new id, or true. */
    private synchronized Object saveAddress(Call call, Long id) {
        long me = self(call);
        JSONObject body = call.json();
        if (body == null) {
            throw new ApiError(400, "no address");
        }
        for (String field : new String[]{"name", "contactInfo", "address"}) {
            String value = body.getString(field);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(400, "missing " + field);
            }
        }
        Long[] area = {body.getLong("provinceId"), body.getLong("cityId"), body.getLong("districtId")};
        StringBuilder locateId = new StringBuilder();
        StringBuilder locate = new StringBuilder();
        String[] names = new String[3];
        for (int i = 0; i < area.length && area[i] != null; i++) {
            names[i] = regions.get(area[i]);
            if (names[i] == null) {
                throw new ApiError(400, "unknown region " + area[i]);
            }
            locateId.append(i == 0 ? "" : "-").append(area[i]);
            locate.append(i == 0 ? "" : "-").append(names[i]);
        }
        if (names[0] == null) {
            throw new ApiError(400, "missing provinceId");
        }
        List<JSONObject> list = addressesOf(me);
        JSONObject address;
        if (id == null) {
            address = new JSONObject(true);
            address.put("id", nextId++);
            list.add(address);
        } else {
            address = find(list, id);
        }
        address.put("name", body.getString("name"));
        address.put("contactInfo", body.getString("contactInfo"));
        address.put("address", body.getString("address"));
        address.put("provinceId", area[0]);
        address.put("provinceName", names[0]);
        address.put("cityId", area[1]);
        address.put("cityName", names[1]);
        address.put("districtName", names[2]);
        address.put("locateId", locateId.toString());
        address.put("locateString", locate.toString());
        boolean makeDefault = body.getIntValue("isDefault") == 1 || list.size() == 1;
        if (makeDefault) {
            for (JSONObject other : list) {
                other.put("isDefault", 0);
            }
        }
        address.put("isDefault", makeDefault ? 1 : 0);
        return id == null ? address.getLong("id") : Boolean.TRUE;
    }

    private static JSONObject find(List<JSONObject> list, long id) {
        for (JSONObject address : list) {
            if (address.getLongValue("id") == id) {
                return address;
            }
        }
        throw new ApiError(404, "no address " + id);
    }

    /** Deletes an address; when it was the default, the newest one left becomes the default. */
    private synchronized Boolean deleteAddress(Call call) {
        long me = self(call);
        List<JSONObject> list = addressesOf(me);
        JSONObject address = find(list, call.id("shippingDeliveryId"));
        list.remove(address);
        if (address.getIntValue("isDefault") == 1 && !list.isEmpty()) {
            list.get(list.size() - 1).put("isDefault", 1);
        }
        return true;
    }

    private synchronized JSONObject defaultAddress(long me) {
        for (JSONObject address : addressesOf(me)) {
            if (address.getIntValue("isDefault") == 1) {
                return address;
            }
        }
        return null;
    }

    /** The push channel a user's device registered ({deviceId, type}), or null. */
    public synchronized JSONObject pushInfo(long userId) {
        return pushInfo.get(userId);
    }

    public synchronized List<JSONObject> addresses(long userId) {
        return new ArrayList<>(addressesOf(userId));
    }
}
