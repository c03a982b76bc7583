// Part of the backend stand-in (see LocalServer): the score library (Guitar Pro and picture
// scores), favourites, uploads, recently viewed scores, the score zone, score search, the courses
// recommended for a score, and the score files, which this server writes itself (plain Guitar Pro 3).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScoreApi implements Module {
    /** fileType of a Guitar Pro 3 file and of a picture score, as the app names them. */
    public static final int GP3 = 3;
    public static final int PICTURE = 11;

    private final Users users;
    private final Map<Long, JSONObject> scores = new LinkedHashMap<>();
    private final Map<Long, Long> owners = new LinkedHashMap<>();
    private final Map<Long, Integer> views = new LinkedHashMap<>();
    private final Map<Long, LinkedHashSet<Long>> favourites = new LinkedHashMap<>();
    private final Map<Long, LinkedList<Long>> viewed = new LinkedHashMap<>();
    private final Map<Long, byte[]> files = new LinkedHashMap<>();
    private long nextId = 1;

    public ScoreApi(Users users) {
        this.users = users;
        // The library the score zone starts with: two tab scores and one picture score.
        addTabScore("小星星", "儿歌", Arrays.asList("吉他"), 96, new int[]{60, 60, 67, 67, 69, 69, 67, 0, 65, 65, 64, 64, 62, 62, 60, 0});
        long joy = addTabScore("欢乐颂", "贝多芬", Arrays.asList("吉他", "尤克里里"), 120, new int[]{64, 64, 65, 67, 67, 65, 64, 62, 60, 60, 62, 64, 64, 0, 62, 62});
        scores.get(joy).getJSONObject("extMap").put("teacherTalk", "这首曲子适合入门，跟老师一起学吧");
        scores.get(joy).getJSONObject("extMap").put("teacherIcon", "/files/pictures/teacher.png");
        addPictureScore(0, "送别", "李叔同", Arrays.asList("钢琴"), Arrays.asList("民谣"), 2);
    }

    @Override
    public void register(Routes routes) {
        routes.get("/files/scores/{name}", this::file);
        routes.get("/files/pictures/{name}", call -> Reply.bytes("image/png", staffPage()));
        routes.get("/api/v1.0/users/{userId}/musicTrackById", this::track);
        routes.get("/api/v1.0/simple/musicInfoResponse/{musicId}", call -> info(call.id("musicId")));
        routes.get("/api/v1.0/picScoreById", call -> info(call.id("itemId")));
        routes.post("/api/v1.0/users/{userId}/musicTrack/favorite", call -> favourite(call, true));
        routes.delete("/api/v1.0/users/{userId}/favoriteMusicTrack/cancel", call -> favourite(call, false));
        routes.get("/api/v1.0/favoriteMusicTrack", call -> page(call, favouritesOf(call.id("userId"))));
        routes.get("/api/v1.0/mineUploadMusicTrack", call -> page(call, uploadsOf(call.id("userId"))));
        routes.get("/api/v1.0/favoriteAndUploadMusicTrack", call -> page(call, mineOf(call.id("userId"))));
        routes.delete("/api/v1.0/users/{userId}/mineUploadMusicTrack/delete", this::deleteUpload);
        routes.get("/api/v1.0/users/{userId}/userMusic", call -> page(call, mineOf(sameUser(call))));
        routes.get("/api/v1.0/users/{userId}/learnMusicMyMusic", this::myMusic);
        routes.delete("/api/v1.0/users/{userId}/invalidMusic/{musicId}", call -> removeFromMine(call, call.id("musicId")));
        routes.delete("/api/v1.0/users/{userId}/invalidMusic/delete", call -> removeFromMine(call, call.id("invalidMusicId")));
        routes.get("/api/v1.0/musicConfInfo", call -> confInfo());
        routes.get("/api/v1.0/musicPageDetail", this::pageDetail);
        routes.get("/api/v1.0/musicPageDetailWaterfall", call -> hot(call.intParam("cursor", 0), call.intParam("offset", 20)));
        routes.get("/api/v1.0/users/{userId}/musicTrack/search", this::search);
        // the score search screen's first page (the score part of the combined search)
        routes.get("/api/v1.0/users/{userId}/search", call -> {
            JSONObject all = new JSONObject(true);
            all.put("musics", search(call));
            return all;
        });
        routes.post("/api/v1.0/users/{userId}/picScore/add", this::addPicture);
        routes.post("/api/v1.0/course/item/queryCourseItemFromMusicDetail", this::recommendCourses);
    }

    // ---------------------------------------------------------------- state, for the endpoints and tests

    /** Adds a Guitar Pro score whose file this server writes: one melody track (pitches, 0 = rest) and a bass track. */
    public synchronized long addTabScore(String title, String singer, List<String> instruments, int tempo, int[] melody) {
        return addScoreFile(title, singer, instruments, GuitarPro3.write(title, singer, tempo, melody));
    }

    /** Adds a Guitar Pro score served as the given file (which may be one the reader can't open, such as an encrypted one). */
    public synchronized long addScoreFile(String title, String singer, List<String> instruments, byte[] file) {
        long id = nextId++;
        JSONObject info = newInfo(id, title, singer, GP3, instruments, Arrays.asList("流行"));
        info.put("filePath", "/files/scores/" + id + ".gp3");
        scores.put(id, info);
        files.put(id, file);
        return id;
    }

    /** Adds a picture score of the given number of pages, uploaded by the user (0: the library's own). */
    public synchronized long addPictureScore(long ownerId, String title, String singer, List<String> instruments, List<String> types, int pages) {
        long id = nextId++;
        JSONObject info = newInfo(id, title, singer, PICTURE, instruments, types);
        JSONArray contents = new JSONArray();
        for (int i = 1; i <= pages; i++) {
            JSONObject page = new JSONObject(true);
            page.put("sequence", i);
            page.put("contentPath", "/files/pictures/" + id + "-" + i + ".png");
            JSONObject ext = new JSONObject();
            ext.put("proportion", "3:4");
            page.put("extMap", ext);
            contents.add(page);
        }
        info.put("musicContents", contents);
        info.put("coverPic", contents.isEmpty() ? "" : contents.getJSONObject(0).getString("contentPath"));
        if (ownerId != 0) {
            info.put("source", 1);
            owners.put(id, ownerId);
        }
        scores.put(id, info);
        return id;
    }

    public synchronized boolean exists(long musicId) {
        return scores.containsKey(musicId);
    }

    public synchronized List<Long> favouritesOf(long userId) {
        List<Long> ids = new ArrayList<>(favourites.getOrDefault(userId, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        return ids;
    }

    public synchronized List<Long> uploadsOf(long userId) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Long> e : owners.entrySet()) {
            if (e.getValue() == userId && scores.containsKey(e.getKey())) {
                ids.add(0, e.getKey());
            }
        }
        return ids;
    }

    /** The user's scores: the ones uploaded, then the favourites, newest first. */
    public synchronized List<Long> mineOf(long userId) {
        LinkedHashSet<Long> both = new LinkedHashSet<>(uploadsOf(userId));
        both.addAll(favouritesOf(userId));
        return new ArrayList<>(both);
    }

    public synchronized JSONObject score(long musicId) {
        JSONObject info = scores.get(musicId);
        if (info == null) {
            throw new ApiError(404, "曲谱不存在");
        }
        return info;
    }

    // ---------------------------------------------------------------- endpoints

    private Object file(Call call) {
        String name = call.param("name");
        long id;
        try {
            id = Long.parseLong(name.substring(0, name.indexOf('.')));
        } catch (RuntimeException e) {
            throw new ApiError(404, "no file " + name);
        }
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(id);
        }
        if (bytes == null) {
            throw new ApiError(404, "no file " + name);
        }
        return Reply.bytes("application/octet-stream", bytes);
    }

    private synchronized Object track(Call call) {
        long musicId = call.id("musicId");
        long userId = call.userId();
        JSONObject response = trackResponse(musicId, userId, call);
        views.merge(musicId, 1, Integer::sum);
        if (userId != 0) {
            LinkedList<Long> seen = viewed.computeIfAbsent(userId, k -> new LinkedList<>());
            seen.remove(musicId);
            seen.addFirst(musicId);
        }
        return response;
    }

    private synchronized Object info(long musicId) {
        return score(musicId);
    }

    private synchronized Object favourite(Call call, boolean add) {
        long userId = sameUser(call);
        long musicId = call.id("musicId");
        score(musicId);
        LinkedHashSet<Long> set = favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (add) {
            set.add(musicId);
        } else if (!set.remove(musicId)) {
            throw new ApiError(400, "未收藏该曲谱");
        }
        return null;
    }

    private synchronized Object deleteUpload(Call call) {
        long userId = sameUser(call);
        long musicId = call.id("musicId");
        score(musicId);
        Long owner = owners.get(musicId);
        if (owner == null || owner != userId) {
            throw new ApiError(403, "只能删除自己上传的曲谱");
        }
        deleteScore(musicId);
        return null;
    }

    private void deleteScore(long musicId) {
        scores.remove(musicId);
        owners.remove(musicId);
        files.remove(musicId);
        for (LinkedHashSet<Long> set : favourites.values()) {
            set.remove(musicId);
        }
        for (LinkedList<Long> seen : viewed.values()) {
            seen.remove(musicId);
        }
    }

    private synchronized Object myMusic(Call call) {
        long userId = sameUser(call);
        List<JSONObject> rows = new ArrayList<>();
        for (long id : mineOf(userId)) {
            rows.add(trackResponse(id, userId, call));
        }
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** Takes a score out of the user's scores: a favourite is dropped, an own upload deleted. */
    private synchronized Object removeFromMine(Call call, long musicId) {
        long userId = sameUser(call);
        LinkedHashSet<Long> set = favourites.get(userId);
        boolean removed = set != null && set.remove(musicId);
        Long owner = owners.get(musicId);
        if (owner != null && owner == userId) {
            deleteScore(musicId);
            removed = true;
        }
        if (!removed) {
            throw new ApiError(404, "我的曲谱里没有这首");
        }
        return null;
    }

    private synchronized Object confInfo() {
        JSONObject conf = new JSONObject(true);
        JSONArray categories = new JSONArray();
        LinkedHashSet<String> instruments = new LinkedHashSet<>(Arrays.asList("吉他", "尤克里里", "钢琴"));
        int childId = 1;
        JSONObject father = new JSONObject(true);
        father.put("fatherCategoryName", "乐器");
        JSONArray children = new JSONArray();
        for (String name : instruments) {
            JSONObject pair = new JSONObject(true);
            pair.put("id", childId++);
            pair.put("name", name);
            children.add(pair);
        }
        father.put("childCategoryList", children);
        categories.add(father);
        conf.put("courseCategoryResponseList", categories);
        conf.put("typeTags", Arrays.asList("流行", "民谣", "古典", "摇滚"));
        return conf;
    }

    private synchronized Object pageDetail(Call call) {
        long userId = call.userId();
        JSONObject detail = new JSONObject(true);
        detail.put("bannerResponseList", new JSONArray());
        detail.put("hotMusicResponseList", hot(0, call.intParam("musicSize", 20)));
        JSONArray recent = new JSONArray();
        for (long id : viewed.getOrDefault(userId, new LinkedList<>())) {
            if (scores.containsKey(id)) {
                recent.add(trackResponse(id, userId, call));
            }
        }
        detail.put("musicWaterfallResponseList", recent);
        return detail;
    }

    /** The scores most viewed first, as score-zone layouts (dataType 16), from cursor, count at most. */
    private synchronized List<JSONObject> hot(int cursor, int count) {
        List<Long> ids = new ArrayList<>(scores.keySet());
        ids.sort((a, b) -> views.getOrDefault(b, 0) - views.getOrDefault(a, 0));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = Math.max(0, cursor); i < ids.size() && rows.size() < count; i++) {
            JSONObject data = new JSONObject(true);
            data.put("musicInfoResponse", scores.get(ids.get(i)));
            JSONObject layout = new JSONObject(true);
            layout.put("id", ids.get(i));
            layout.put("dataType", "16");
            layout.put("title", scores.get(ids.get(i)).getString("title"));
            layout.put("data", data);
            rows.add(layout);
        }
        return rows;
    }

    private synchronized JSONObject search(Call call) {
        String keywords = call.param("keywords", "").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject info : scores.values()) {
            if (!keywords.isEmpty() && (info.getString("title").toLowerCase().contains(keywords)
                    || info.getString("singer").toLowerCase().contains(keywords))) {
                JSONObject track = trackResponse(info.getLongValue("musicId"), call.userId(), call);
                // a found score opens its score screen (the pickers that search turn this off)
                track.put("showDetails", true);
                found.add(track);
            }
        }
        int cursor = Math.max(0, call.intParam("cursor", 0));
        int count = call.intParam("offset", 20);
        JSONObject result = new JSONObject(true);
        result.put("count", found.size());
        result.put("details", found.subList(Math.min(cursor, found.size()), Math.min(cursor + Math.max(0, count), found.size())));
        return result;
    }

    private synchronized Object addPicture(Call call) {
        long userId = sameUser(call);
        JSONObject request = call.json();
        if (request == null || request.getString("title") == null || request.getString("title").trim().isEmpty()) {
            throw new ApiError(400, "请填写曲谱名称");
        }
        JSONArray pages = request.getJSONArray("musicContents");
        if (pages == null || pages.isEmpty()) {
            throw new ApiError(400, "请添加曲谱图片");
        }
        long id = nextId++;
        JSONObject info = newInfo(id, request.getString("title").trim(), request.getString("singer"), PICTURE,
                request.getJSONArray("instrumentTags") == null ? new ArrayList<>() : request.getJSONArray("instrumentTags").toJavaList(String.class),
                request.getJSONArray("typeTags") == null ? new ArrayList<>() : request.getJSONArray("typeTags").toJavaList(String.class));
        info.put("musicContents", pages);
        info.put("coverPic", request.getString("coverPic") != null ? request.getString("coverPic") : pages.getJSONObject(0).getString("contentPath"));
        info.put("source", 1);
        info.put("mine", true);
        scores.put(id, info);
        owners.put(id, userId);
        JSONObject response = new JSONObject(true);
        response.put("musicInfoResponse", info);
        response.put("user", outline(userId));
        return response;
    }

    /** A course list layout of the live part's courses on sale for the score's instruments (all of them when it names none of theirs). */
    private Object recommendCourses(Call call) {
        JSONObject request = call.json();
        List<String> instruments = request == null || request.getJSONArray("instrumentTags") == null
                ? new ArrayList<>() : request.getJSONArray("instrumentTags").toJavaList(String.class);
        LiveApi live = LiveApi.current();
        JSONArray items = new JSONArray();
        for (String instrument : new LinkedHashSet<>(instruments)) {
            Long category = live.categoryIdOf(instrument);
            if (category != null) {
                items.addAll(live.coursesOnSale(category, null));
            }
        }
        if (items.isEmpty()) {
            items.addAll(live.coursesOnSale(null, null));
        }
        JSONObject layout = new JSONObject(true);
        layout.put("layoutConfId", 1);
        layout.put("dataType", 100);
        layout.put("title", "推荐课程");
        layout.put("count", items.size());
        layout.put("dataList", items.toJSONString());
        JSONArray layouts = new JSONArray();
        layouts.add(layout);
        return layouts;
    }

    // ---------------------------------------------------------------- helpers

    /** The signed-in user, who must be the one the path names. */
    private long sameUser(Call call) {
        long userId = call.requireUser();
        String pathUser = call.param("userId");
        if (pathUser != null && !pathUser.equals(String.valueOf(userId))) {
            throw new ApiError(403, "not your account");
        }
        return userId;
    }

    private JSONObject newInfo(long id, String title, String singer, int fileType, List<String> instruments, List<String> types) {
        JSONObject info = new JSONObject(true);
        info.put("musicId", id);
        info.put("title", title);
        info.put("singer", singer == null ? "" : singer);
        info.put("coverPic", "");
        info.put("fileType", fileType);
        info.put("bizType", 0);
        info.put("status", 1);
        info.put("mine", false);
        info.put("instrumentTags", new ArrayList<>(instruments));
        info.put("typeTags", new ArrayList<>(types));
        info.put("musicContents", new JSONArray());
        info.put("extMap", new JSONObject());
        info.put("musicScore", 0);
        info.put("source", 0);
        return info;
    }

    /** A MusicTrackResponse: the score (file path made absolute on this server) as seen by the user. */
    private JSONObject trackResponse(long musicId, long userId, Call call) {
        JSONObject info = (JSONObject) score(musicId).clone();
        String path = info.getString("filePath");
        if (path != null && path.startsWith("/")) {
            info.put("filePath", "http://" + call.header("Host") + path);
        }
        JSONArray pages = new JSONArray();
        for (Object page : info.getJSONArray("musicContents")) {
            JSONObject copy = (JSONObject) ((JSONObject) page).clone();
            if (copy.getString("contentPath").startsWith("/")) {
                copy.put("contentPath", "http://" + call.header("Host") + copy.getString("contentPath"));
            }
            pages.add(copy);
        }
        info.put("musicContents", pages);
        Long owner = owners.get(musicId);
        info.put("mine", owner != null && owner == userId);
        JSONObject response = new JSONObject(true);
        response.put("musicInfoResponse", info);
        response.put("user", outline(owner == null ? 0 : owner));
        response.put("favorite", favourites.getOrDefault(userId, new LinkedHashSet<>()).contains(musicId));
        return response;
    }

    private JSONObject outline(long userId) {
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put("userNick", userId != 0 && users.exists(userId) ? users.profile(userId).getString("nick") : "曲谱库");
        return user;
    }

    private Object page(Call call, List<Long> ids) {
        long userId = call.id("userId");
        List<JSONObject> rows = new ArrayList<>();
        synchronized (this) {
            for (long id : ids) {
                rows.add(trackResponse(id, userId, call));
            }
        }
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** A picture score page: a white sheet with staves. */
    private static byte[] staffPage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(java.awt.Color.BLACK);
        for (int staff = 0; staff < 6; staff++) {
            for (int line = 0; line < 5; line++) {
                int y = 40 + staff * 60 + line * 6;
                g.drawLine(20, y, 280, y);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Writes a plain Guitar Pro 3 file: 4/4, a guitar melody track (one note a quarter, 0 a rest)
     * and a bass track holding each bar's first note two octaves down.
     */
    static final class GuitarPro3 {
        private static final int[] GUITAR = {64, 59, 55, 50, 45, 40};
        private static final int[] BASS = {43, 38, 33, 28};
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        static byte[] write(String title, String artist, int tempo, int[] melody) {
            GuitarPro3 w = new GuitarPro3();
            w.byteString("FICHIER GUITAR PRO v3.00", 30);
            for (String s : new String[]{title, "", artist, "", "", "", "", ""}) {
                w.intByteString(s);
            }
            w.integer(0);
            w.out.write(0);
            w.integer(tempo);
            w.integer(0);
            for (int i = 0; i < 64; i++) {
                w.integer(i == 0 ? 25 : i == 1 ? 33 : 0);
                w.out.write(13);
                w.out.write(new byte[7], 0, 7);
            }
            int measures = (melody.length + 3) / 4;
            w.integer(measures);
            w.integer(2);
            for (int m = 0; m < measures; m++) {
                if (m == 0) {
                    w.out.write(0x03);
                    w.out.write(4);
                    w.out.write(4);
                } else {
                    w.out.write(0);
                }
            }
            w.track("Melody", GUITAR, 1);
            w.track("Bass", BASS, 2);
            for (int m = 0; m < measures; m++) {
                w.integer(4);
                for (int b = 0; b < 4; b++) {
                    int i = m * 4 + b;
                    w.beat(0, i < melody.length ? melody[i] : 0, GUITAR);
                }
                w.integer(1);
                w.beat(-2, melody[m * 4] == 0 ? 0 : melody[m * 4] - 24, BASS);
            }
            return w.out.toByteArray();
        }

        private void track(String name, int[] strings, int channel) {
            out.write(0);
            byteString(name, 40);
            integer(strings.length);
            for (int i = 0; i < 7; i++) {
                integer(i < strings.length ? strings[i] : 0);
            }
            integer(1);
            integer(channel);
            integer(channel);
            integer(24);
            integer(0);
            out.write(new byte[4], 0, 4);
        }

        /** A beat of the duration (0 quarter, -2 whole) with the pitch on the highest string that has it, or a rest. */
        private void beat(int duration, int pitch, int[] strings) {
            int string = -1;
            for (int s = 0; s < strings.length && pitch > 0; s++) {
                if (pitch >= strings[s] && pitch - strings[s] <= 12) {
                    string = s;
                    break;
                }
            }
            out.write(string < 0 ? 0x40 : 0);
            if (string < 0) {
                out.write(0x02);
            }
            out.write(duration);
            if (string < 0) {
                out.write(0);
                return;
            }
            out.write(1 << (6 - string));
            out.write(0x20);
            out.write(1);
            out.write(pitch - strings[string]);
        }

        private void integer(int v) {
            out.write(v & 0xff);
            out.write((v >> 8) & 0xff);
            out.write((v >> 16) & 0xff);
            out.write((v >> 24) & 0xff);
        }

        private void byteString(String s, int size) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            int n = Math.min(b.length, size);
            out.write(n);
            out.write(b, 0, n);
            out.write(new byte[size - n], 0, size - n);
        }

        private void intByteString(String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            integer(b.length + 1);
            out.write(b.length);
            out.write(b, 0, b.length);
        }
    }
}
