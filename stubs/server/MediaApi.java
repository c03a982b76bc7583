// Part of the backend stand-in (see LocalServer): uploaded files and short videos. An upload takes a
// token for a file path (POST .../upload/tokens), then the upload SDKs post the file as a multipart
// form (token, key = that path, file) to /upload/form (the storage SDK to the root, its up host), which keeps the bytes under a key; the path is
// the address GET /upload/files/{key} serves them back at, and what the app stores in posts.
// Short videos: the waterfall and the full-screen list, detail, praise and play counts.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MediaApi implements Module {
    /** One stored upload. */
    public static final class StoredFile {
        public final String key;
        public final long userId;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        /** MD5 of the bytes, as the app fingerprints a file before asking for a token (FileHashUtils). */
        public final String hash;

        StoredFile(String key, long userId, String fileName, String contentType, byte[] bytes) {
            this.key = key;
            this.userId = userId;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.hash = md5(bytes);
        }
    }

    private static final class Grant {
        final String key;
        final String path;
        final long userId;
        final String fileName;
        final String fileHash;

        Grant(String key, String path, long userId, String fileName, String fileHash) {
            this.key = key;
            this.path = path;
            this.userId = userId;
            this.fileName = fileName;
            this.fileHash = fileHash;
        }
    }

    private static final class ShortVideo {
        final long id;
        final long ownerId;
        final String title;
        final String videoUrl;
        final String cover;
        final String screenRate;
        long playCount;
        long forwardCount;
        final Set<Long> praisers = new LinkedHashSet<>();

        ShortVideo(long id, long ownerId, String title, String videoUrl, String cover, String screenRate) {
            this.id = id;
            this.ownerId = ownerId;
            this.title = title;
            this.videoUrl = videoUrl;
            this.cover = cover;
            this.screenRate = screenRate;
        }
    }

    private final Users users;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Grant> grants = new LinkedHashMap<>();
    private final Map<Long, ShortVideo> videos = new LinkedHashMap<>();
    private long nextKey = 1;
    private long nextVideoId = 1;

    public MediaApi(Users users) {
        this.users = users;
    }

    @Override
    public void register(Routes routes) {
        routes.post("/api/v1.0/users/{userId}/upload/tokens", this::tokens);
        routes.post("/upload/form", this::formUpload);
        // the storage's own address (its root), where the storage SDK posts the same form
        routes.post("/", this::formUpload);
        routes.get("/upload/files/{key}", this::download);

        routes.get("/api/v1.0/smallVideo/getSmallVideoResponseList", call -> videoPage(call, null));
        routes.get("/api/v1.0/smallVideo/getSmallVideoResponseListByDetail",
                call -> videoPage(call, call.longParam("smallVideoId", -1)));
        routes.get("/api/v1.0/smallVideo/play/{id}", call -> {
            synchronized (this) {
                video(call.id("id")).playCount++;
            }
            return null;
        });
        routes.get("/api/v1.0/smallVideo/{id}", call -> {
            synchronized (this) {
                return dto(video(call.id("id")), call.longParam("userId", 0));
            }
        });
        routes.get("/api/v1.0/users/{userId}/smallVideo/praise/{id}", call -> praise(call, true));
        routes.get("/api/v1.0/users/{userId}/smallVideo/cancelPraise/{id}", call -> praise(call, false));
    }

    // ---- uploads ----

    /** Grants one key and token per requested file; a file the server already has (same hash) is not sent again. */
    private synchronized Object tokens(Call call) {
        long userId = sessionUser(call);
        JSONArray requests = call.body == null || !call.body.trim().startsWith("[") ? null : JSON.parseArray(call.body);
        if (requests == null || requests.isEmpty()) {
            throw new ApiError(400, "no files");
        }
        List<JSONObject> answer = new ArrayList<>();
        for (int i = 0; i < requests.size(); i++) {
            JSONObject request = requests.getJSONObject(i);
            String fileHash = request.getString("fileHash");
            JSONObject token = new JSONObject(true);
            token.put("fileHash", fileHash);
            StoredFile existing = fileHash == null ? null : byHash(fileHash);
            if (existing != null) {
                token.put("isExist", 1);
                token.put("filePath", fileUrl(baseUrl(call), existing.key));
            } else {
                String fileName = request.getString("fileName");
                String key = "f" + (nextKey++) + "-" + safeName(fileName == null ? "file" : fileName);
                String path = fileUrl(baseUrl(call), key);
                // an upload token as the storage SDK reads it: access key, signature, put policy
                JSONObject policy = new JSONObject(true);
                policy.put("scope", "solo:" + key);
                policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
                String secret = "solo:" + UUID.randomUUID().toString().replace("-", "") + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
                grants.put(secret, new Grant(key, path, userId, fileName, fileHash));
                token.put("isExist", 0);
                token.put("filePath", path);
                token.put("fileToken", secret);
            }
            answer.add(token);
        }
        return answer;
    }

    /** The storage's form upload: answers {"key","hash"} like the storage does, not in the app's envelope. */
    private Object formUpload(Call call) {
        Map<String, Part> parts = Part.parse(call.header("Content-Type"), call.raw());
        Part tokenPart = parts.get("token");
        Part file = parts.get("file");
        String key = parts.containsKey("key") ? parts.get("key").text() : null;
        synchronized (this) {
            Grant grant = tokenPart == null ? null : grants.get(tokenPart.text());
            if (grant == null) {
                return storageError(401, "bad token");
            }
            if (key != null && !key.equals(grant.path)) {
                return storageError(403, "key doesn't match token");
            }
            if (file == null) {
                return storageError(400, "no file");
            }
            grants.remove(tokenPart.text());
            StoredFile stored = new StoredFile(grant.key, grant.userId,
                    file.fileName != null ? file.fileName : grant.fileName, file.contentType, file.bytes);
            files.put(stored.key, stored);
            JSONObject answer = new JSONObject(true);
            answer.put("key", grant.path);
            answer.put("hash", stored.hash);
            return Reply.json(200, answer);
        }
    }

    private Object download(Call call) {
        StoredFile file;
        synchronized (this) {
            file = files.get(call.param("key"));
        }
        if (file == null) {
            return Reply.json(404, Envelope.fail(404, "no file " + call.param("key")));
        }
        return Reply.bytes(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
    }

    private static Reply storageError(int code, String error) {
        JSONObject answer = new JSONObject(true);
        answer.put("error", error);
        return Reply.json(code, answer);
    }

    /** Keeps a file the user uploaded earlier; returns its key. */
    public synchronized String store(long userId, String fileName, byte[] bytes) {
        String key = "f" + (nextKey++) + "-" + safeName(fileName);
        files.put(key, new StoredFile(key, userId, fileName, null, bytes));
        return key;
    }

    /** The upload stored under a key, or null. */
    public synchronized StoredFile file(String key) {
        return files.get(key);
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    private static String baseUrl(Call call) {
        return "http://" + call.header("Host");
    }

    /** The key of a file path the server gave out, or null for another address. */
    public static String keyOf(String filePath) {
        int at = filePath == null ? -1 : filePath.indexOf("/upload/files/");
        return at < 0 ? null : filePath.substring(at + "/upload/files/".length());
    }

    /** Where a stored key is served, on the server at the given base URL. */
    public static String fileUrl(String baseUrl, String key) {
        return baseUrl + "/upload/files/" + key;
    }

    private StoredFile byHash(String hash) {
        for (StoredFile file : files.values()) {
            if (hash.equals(file.hash)) {
                return file;
            }
        }
        return null;
    }

    private static String safeName(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // ---- short videos ----

    /** Publishes a short video of a user; screenRate is "width:height". Returns its id. */
    public synchronized long addShortVideo(long ownerId, String title, String videoUrl, String cover, String screenRate) {
        users.profile(ownerId);
        long id = nextVideoId++;
        videos.put(id, new ShortVideo(id, ownerId, title, videoUrl, cover, screenRate));
        return id;
    }

    /** The newest short videos, at most count, as the hot page's cards show them. */
    public synchronized List<JSONObject> newestShortVideos(int count) {
        List<ShortVideo> ordered = new ArrayList<>(videos.values());
        java.util.Collections.reverse(ordered);
        List<JSONObject> cards = new ArrayList<>();
        for (ShortVideo video : ordered.subList(0, Math.min(count, ordered.size()))) {
            JSONObject card = new JSONObject(true);
            card.put("videoId", video.id);
            card.put("title", video.title);
            card.put("iconPath", video.cover);
            card.put("playCount", video.playCount);
            cards.add(card);
        }
        return cards;
    }

    public synchronized long playCount(long videoId) {
        return video(videoId).playCount;
    }

    public synchronized Set<Long> praisers(long videoId) {
        return new LinkedHashSet<>(video(videoId).praisers);
    }

    /** Newest first; the detail list starts at the video asked for. */
    private synchronized Object videoPage(Call call, Long firstId) {
        long viewer = call.longParam("userId", 0);
        List<ShortVideo> ordered = new ArrayList<>(videos.values());
        java.util.Collections.reverse(ordered);
        if (firstId != null && firstId != -1) {
            ShortVideo first = video(firstId);
            ordered.remove(first);
            ordered.add(0, first);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (ShortVideo video : ordered) {
            rows.add(dto(video, viewer));
        }
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    private synchronized Object praise(Call call, boolean praise) {
        long userId = sessionUser(call);
        ShortVideo video = video(call.id("id"));
        if (praise ? !video.praisers.add(userId) : !video.praisers.remove(userId)) {
            throw new ApiError(400, praise ? "已经赞过了" : "还没有赞过");
        }
        return video.praisers.size();
    }

    private ShortVideo video(long id) {
        ShortVideo video = videos.get(id);
        if (video == null) {
            throw new ApiError(404, "no short video " + id);
        }
        return video;
    }

    private JSONObject dto(ShortVideo video, long viewer) {
        JSONObject smallVideo = new JSONObject(true);
        smallVideo.put("id", video.id);
        smallVideo.put("videoTitle", video.title);
        smallVideo.put("videoUrl", video.videoUrl);
        smallVideo.put("videoCover", video.cover);
        smallVideo.put("screenRate", video.screenRate);
        JSONObject profile = users.profile(video.ownerId);
        JSONObject user = new JSONObject(true);
        user.put("userId", video.ownerId);
        user.put("userNick", profile.getString("nick"));
        user.put("iconPath", profile.getString("iconPath"));
        JSONObject dto = new JSONObject(true);
        dto.put("smallVideo", smallVideo);
        dto.put("user", user);
        dto.put("praiseCount", video.praisers.size());
        dto.put("praiseStatus", video.praisers.contains(viewer) ? 1 : 0);
        dto.put("forwardCount", video.forwardCount);
        dto.put("playCount", video.playCount);
        dto.put("followStatus", viewer != 0 && users.follows(viewer, video.ownerId) ? 1 : 0);
        return dto;
    }

    /** The signed-in user, who must be the user the path names. */
    private static long sessionUser(Call call) {
        long userId = call.requireUser();
        if (call.id("userId") != userId) {
            throw new ApiError(403, "not your account");
        }
        return userId;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One field of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new LinkedHashMap<>();
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, start);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                String name = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        part.fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                part.bytes = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                if (name != null) {
                    parts.put(name, part);
                }
                pos = next;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) {
                    return p.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
