// Part of the backend stand-in (see LocalServer): the community. Posts and their comments, likes
// and favourites, the feeds built from them (hot, newest, following, a user's events), forums,
// topics, search, categories and recommended users. Posts and comments share one id sequence, as
// the like endpoint takes either id.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FeedApi implements Module {
    /** Content types of a post's parts, as the app reads them. */
    static final int VIDEO = 0, AUDIO = 1, PICTURE = 2, TEXT = 3;
    /** The sub forum ids the community feeds ask for: every post, and the feed of followed users. */
    static final long NEWEST_FORUM = 9, FOLLOWING_FORUM = 10, KNOWLEDGE_FORUM = 40;
    static final int PUBLIC = 1, PRIVATE = -3;

    static final class Post {
        long id, userId, created, modified;
        String title;
        int status = PUBLIC;
        boolean deleted;
        long forwards, plays;
        List<JSONObject> contents = new ArrayList<>();
        List<Long> forums = new ArrayList<>();
        List<String> hashtags = new ArrayList<>();
        Set<Long> praisers = new LinkedHashSet<>();
        Set<Long> favoriters = new LinkedHashSet<>();
    }

    static final class Comment {
        long id, postId, userId, fatherId, created;
        String text;
        boolean deleted;
        List<String> pics = new ArrayList<>();
        Set<Long> praisers = new LinkedHashSet<>();
    }

    /** Something a user did that the people following them see. */
    static final class Event {
        long userId, postId, commentId, created;
        int type;
        String desc;
    }

    private final Users users;
    private final MediaApi media;
    /** viewer -> the posts their hot page has held */
    private final Map<Long, Set<Long>> hotHeld = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<Long, JSONObject> forums = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> columns = new LinkedHashMap<>();
    private final Map<Integer, List<Long>> columnForums = new LinkedHashMap<>();
    /** hashtag -> its id, in the order the tags were first used */
    private final Map<String, Long> tagIds = new LinkedHashMap<>();
    /** userId -> {lat, lng}: where each user was when they last looked for people near them */
    private final Map<Long, double[]> places = new LinkedHashMap<>();
    /** How far off a user still counts as near, in km. */
    static final double NEAR_KM = 100;
    private long nextId = 1;
    /** The base URL the app reaches this server at, for the addresses of web pages. */
    private volatile String host = "";
    private long clock;

    public FeedApi(Users users, MediaApi media) {
        this.users = users;
        this.media = media;
        forum(1, "吉他", 0, 0);
        forum(2, "尤克里里", 0, 0);
        forum(3, "钢琴", 0, 0);
        forum(NEWEST_FORUM, "最新", 0, 0);
        forum(11, "弹唱", 1, 0);
        forum(12, "指弹", 1, 0);
        forum(21, "入门", 2, 0);
        forum(31, "古典", 3, 0);
        forum(KNOWLEDGE_FORUM, "知识分享", 0, 0);
        forum(101, "我的第一首歌", 0, 1);
        forum(102, "每日练习打卡", 0, 1);
        column(1, "吉他入门", 1L, 11L, 12L);
        column(2, "尤克里里课堂", 2L, 21L);
        column(3, "钢琴时光", 3L, 31L);
    }

    /** A forum (type 0) or a topic (type 1, shown as a web page); a child names its father forum. */
    private void forum(long id, String name, long fatherId, int type) {
        JSONObject forum = new JSONObject(true);
        forum.put("forumId", id);
        forum.put("forumName", name);
        forum.put("forumType", type);
        forum.put("fatherId", fatherId);
        if (fatherId != 0) {
            forum.put("fatherForumName", forums.get(fatherId).getString("forumName"));
        }
        forum.put("orderType", 0);
        forums.put(id, forum);
    }

    /** A column (nav tab) gathers the posts of some forums. */
    private void column(int type, String name, Long... forumIds) {
        JSONObject column = new JSONObject(true);
        column.put("tabName", name);
        column.put("tabType", type);
        column.put("orderType", 0);
        column.put("officialType", 1);
        column.put("desc", "精选" + name + "的帖子");
        columns.put(type, column);
        columnForums.put(type, java.util.Arrays.asList(forumIds));
    }

    /** A strictly growing time, so that posts made in one millisecond still have an order. */
    private synchronized long now() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    @Override
    public void register(Routes routes) {
        // posts
        on(routes, "POST", "/api/v1.0/users/{userId}/post/add", call -> addPost(call, null));
        on(routes, "POST", "/api/v1.0/users/{userId}/posts/update", call -> addPost(call, call.id("postId")));
        on(routes, "DELETE", "/api/v1.0/users/{userId}/post/delete", this::deletePost);
        on(routes, "GET", "/api/v1.0/users/{userId}/postDetailById", this::postDetail);
        on(routes, "GET", "/api/v1.0/users/{userId}/postDetailByIdFromRec", this::postDetail);
        // the caller's own posts that hold a video (a teacher application shows one of them)
        on(routes, "GET", "/api/v1.0/users/{userId}/videoPosts", call -> Envelope.page(postsBy(call.requireUser(), call.requireUser()).stream().filter(p -> ((List<?>) p.getJSONObject("postsInfoResponse").get("postsContents")).stream().anyMatch(c -> ((JSONObject) c).getIntValue("contentType") == VIDEO)).collect(java.util.stream.Collectors.toList()), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        // the post editor: hashtags to offer, and whether the teacher's course button shows
        on(routes, "GET", "/api/v1.0/users/{userId}/relatedHashTags", this::relatedHashTags);
        on(routes, "GET", "/api/v1.0/users/{userId}/isTeacherLogin", call -> users.profile(call.requireUser()).getBooleanValue("certified"));
        on(routes, "POST", "/api/v1.0/users/{userId}/praiseToPost/send", call -> praise(call, true));
        on(routes, "DELETE", "/api/v1.0/users/{userId}/praiseToPost/cancel", call -> praise(call, false));
        on(routes, "POST", "/api/v1.0/users/{userId}/post/collect", call -> favourite(call, true));
        on(routes, "DELETE", "/api/v1.0/users/{userId}/collectPost/cancel", call -> favourite(call, false));
        // comments
        on(routes, "GET", "/api/v1.0/postDetailComment", this::commentPage);
        on(routes, "POST", "/api/v1.0/users/{userId}/postDetailSendComment", this::addComment);
        on(routes, "DELETE", "/api/v1.0/users/{userId}/postDetailCancelComment", this::deleteComment);
        // feeds
        on(routes, "POST", "/api/v1.0/services/hot", call -> hotPage(call, call.intParam("initial", 0) == 1, false));
        on(routes, "POST", "/api/v1.0/services/hot/randomnew", call -> hotPage(call, true, true));
        on(routes, "GET", "/api/v1.0/postWaterfall", this::postWaterfall);
        on(routes, "GET", "/api/v1.0/forumList", call -> forumList());
        on(routes, "GET", "/api/v1.0/users/{userId}/newPostWaterfall", this::followingFeed);
        on(routes, "GET", "/api/v1.0/userEventWaterfall", this::eventFeed);
        // forums, topics, columns, free knowledge
        on(routes, "GET", "/api/v1.0/users/{userId}/forumDetail", this::forumDetail);
        on(routes, "GET", "/api/v1.0/users/{userId}/forumLatestPostList", call -> forumPosts(call, false));
        on(routes, "GET", "/api/v1.0/users/{userId}/forumRecommendList", call -> forumPosts(call, true));
        on(routes, "GET", "/api/v1.0/forumRecommendBanner", call -> new ArrayList<>());
        on(routes, "GET", "/h5/topic/{forumId}", this::topicPage);
        on(routes, "GET", "/api/v1.0/users/{userId}/tagInfo", this::tagInfo);
        on(routes, "GET", "/api/v1.0/users/{userId}/postsWaterfallByTopic", this::tagPosts);
        on(routes, "GET", "/api/v1.0/tags/search", this::searchTags);
        on(routes, "GET", "/api/v1.0/postNavTab", this::columnList);
        on(routes, "GET", "/api/v1.0/postRecommendedByTypeTopPage", this::columnPage);
        on(routes, "GET", "/api/v1.0/postRecommendedByType", this::columnPosts);
        on(routes, "GET", "/api/v1.0/freeknowledges", this::freeKnowledge);
        // categories: the instruments one can choose to learn
        on(routes, "GET", "/api/v1.2/services/musicalPreferences", call -> instruments());
        // search
        on(routes, "GET", "/api/v1.0/generalSearchHint", this::searchHint);
        on(routes, "GET", "/api/v1.0/generalSearchKeyWords", this::hotWords);
        on(routes, "POST", "/api/v1.0/generalSearch", this::generalSearch);
        on(routes, "POST", "/api/v1.0/generalSearchPostClick", call -> null);
        on(routes, "GET", "/api/v1.0/users/search", this::searchUsers);
        on(routes, "GET", "/api/v1.0/users/{userId}/posts/search", this::searchPosts);
        on(routes, "GET", "/api/v1.0/suggest/search", this::suggest);
        on(routes, "POST", "/api/v1.0/users/{userId}/courseItemPlazaList", this::searchCourses);
        // people
        on(routes, "GET", "/api/v1.0/rankingList/top", this::ranking);
        on(routes, "GET", "/api/v1.0/userDetailDlg/top", this::rankingDetail);
        on(routes, "GET", "/api/v1.3/recommendUsers", this::recommendUsers);
        // after a follow on a user's page: the users recommended to the viewer, without the one just followed
        on(routes, "GET", "/api/v1.0/recommendUserAfterFollow", call -> {
            List<Object> rows = new ArrayList<>(recommendUsers(call).getJSONArray("pageData"));
            rows.removeIf(row -> ((JSONObject) row).getLongValue("userId") == call.longParam("followeeId", 0));
            return rows;
        });
        on(routes, "GET", "/api/v1.1/services/search/users/near", this::nearUsers);
        on(routes, "POST", "/api/v1.0/users/{userId}/following/{followingId}", call -> follow(call, true));
        on(routes, "DELETE", "/api/v1.0/users/{userId}/following/{followingId}", call -> follow(call, false));
    }

    /** Registers a handler that first notes the address the app reaches this server at. */
    private void on(Routes routes, String method, String pattern, Routes.Handler handler) {
        routes.on(method, pattern, call -> {
            String hostHeader = call.header("Host");
            if (hostHeader != null) {
                host = "http://" + hostHeader;
            }
            return handler.handle(call);
        });
    }

    // ------------------------------------------------------------------ posts

    /** Writes a new post (postId null) or changes the caller's own; answers the post's id. */
    private synchronized Long addPost(Call call, Long postId) {
        long me = call.requireUser();
        JSONObject body = call.json();
        if (body == null) {
            throw new ApiError(400, "no post");
        }
        Post post;
        if (postId == null) {
            post = new Post();
            post.id = nextId++;
            post.userId = me;
            post.created = now();
        } else {
            post = ownPost(postId, me);
        }
        if (body.containsKey("postsTitle")) {
            post.title = body.getString("postsTitle");
        }
        if (body.getInteger("status") != null) {
            post.status = body.getInteger("status");
        }
        JSONArray contents = body.getJSONArray("postsContents");
        if (contents != null) {
            post.contents.clear();
            for (int i = 0; i < contents.size(); i++) {
                JSONObject in = contents.getJSONObject(i);
                JSONObject content = new JSONObject(true);
                content.put("contentType", in.getIntValue("contentType"));
                content.put("content", in.getString("content"));
                content.put("contentPath", in.getString("contentPath"));
                content.put("contentCover", in.getString("contentCover"));
                content.put("sequence", in.getInteger("sequence") == null ? i : in.getInteger("sequence"));
                if (in.get("extMap") != null) {
                    content.put("extMap", in.get("extMap"));
                }
                post.contents.add(content);
            }
        }
        List<Long> forumIds = new ArrayList<>();
        for (String key : new String[]{"forums", "subForums"}) {
            JSONArray ids = body.getJSONArray(key);
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    if (forums.containsKey(ids.getLong(i)) && !forumIds.contains(ids.getLong(i))) {
                        forumIds.add(ids.getLong(i));
                    }
                }
            }
        }
        if (!forumIds.isEmpty() || postId == null) {
            post.forums = forumIds;
        }
        JSONArray tags = body.getJSONArray("hashtags");
        if (tags != null) {
            post.hashtags = tags.toJavaList(String.class);
            for (String tag : post.hashtags) {
                tagIds.putIfAbsent(tag, tagIds.size() + 1L);
            }
        }
        boolean empty = (post.title == null || post.title.trim().isEmpty()) && post.contents.isEmpty();
        if (empty) {
            throw new ApiError(400, "帖子内容不能为空");
        }
        post.modified = now();
        if (postId == null) {
            posts.put(post.id, post);
            event(me, 0, "发布了帖子", post.id, 0);
        }
        return post.id;
    }

    /** Removes the caller's own post; answers 1 when it is gone. */
    private synchronized Integer deletePost(Call call) {
        long me = call.requireUser();
        Post post = ownPost(call.id("postId"), me);
        post.deleted = true;
        return 1;
    }

    private Post ownPost(long postId, long me) {
        Post post = livePost(postId);
        if (post.userId != me) {
            throw new ApiError(403, "不是你的帖子");
        }
        return post;
    }

    private Post livePost(long postId) {
        Post post = posts.get(postId);
        if (post == null || post.deleted) {
            throw new ApiError(404, "该贴子已删除");
        }
        return post;
    }

    /** Whether the viewer may see the post: public, or their own. */
    private boolean visible(Post post, long viewer) {
        return !post.deleted && (post.status != PRIVATE || post.userId == viewer);
    }

    private synchronized JSONObject postDetail(Call call) {
        long viewer = call.userId();
        Post post = posts.get(call.id("itemId"));
        if (post == null || !visible(post, viewer)) {
            // The screen takes an empty answer as a deleted post.
            return null;
        }
        post.plays++;
        JSONObject detail = postJson(post, viewer);
        int pageSize = call.intParam("pageSize", 20);
        List<Comment> all = commentsOf(post.id);
        List<JSONObject> rows = new ArrayList<>();
        for (Comment comment : all.subList(0, Math.min(pageSize, all.size()))) {
            rows.add(commentJson(comment, viewer));
        }
        JSONObject page = Envelope.page(rows, 1, pageSize);
        page.getJSONObject("pagination").put("totalCount", all.size());
        page.getJSONObject("pagination").put("totalPage", (all.size() + pageSize - 1) / pageSize);
        detail.put("postsComments", page);
        List<JSONObject> hot = new ArrayList<>();
        for (Comment comment : all) {
            if (comment.praisers.size() >= 2) {
                hot.add(commentJson(comment, viewer));
            }
        }
        if (!hot.isEmpty()) {
            detail.put("hotComments", Envelope.page(hot, 1, 3));
        }
        detail.put("moreCommentCount", 0);
        detail.put("recommendResponseList", recommendations(post, viewer));
        return detail;
    }

    /** Up to three other posts of the same forums, else the newest ones, as recommendations. */
    private List<JSONObject> recommendations(Post post, long viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Post other : newestFirst(viewer)) {
            if (out.size() == 3) {
                break;
            }
            if (other.id == post.id || (!post.forums.isEmpty() && Collections.disjoint(other.forums, post.forums))) {
                continue;
            }
            JSONObject rec = new JSONObject(true);
            rec.put("recommendBizId", other.id);
            rec.put("recommendBizType", 1);
            rec.put("traceId", "rec-" + post.id);
            rec.put("title", other.title);
            rec.put("cover", cover(other));
            rec.put("user", outline(other.userId, viewer));
            rec.put("postsCounter", counter(other));
            rec.put("forums", idNames(other.forums));
            out.add(rec);
        }
        // Then up to two live courses on sale of the instruments of the post's forums.
        Set<String> instruments = new LinkedHashSet<>();
        for (Long forumId : post.forums) {
            JSONObject forum = forums.get(forumId);
            instruments.add(forum.getString(forum.getLongValue("fatherId") != 0 ? "fatherForumName" : "forumName"));
        }
        int courses = 0;
        for (JSONObject course : LiveApi.current().coursesOnSale(null, null)) {
            if (courses < 2 && instruments.contains(course.getString("courseCategoryName"))) {
                JSONObject rec = new JSONObject(true);
                rec.put("recommendBizId", course.get("courseItemId"));
                rec.put("recommendBizType", 2);
                rec.put("traceId", "rec-" + post.id);
                rec.put("title", course.get("name"));
                rec.put("cover", course.get("cover"));
                rec.put("user", outline(course.getLongValue("userId"), viewer));
                rec.put("courseCategoryName", course.get("courseCategoryName"));
                rec.put("praiseUserCount", 0);
                out.add(rec);
                courses++;
            }
        }
        return out;
    }

    private synchronized Object praise(Call call, boolean on) {
        long me = call.requireUser();
        long id = call.id("commentId");
        Set<Long> praisers;
        if (posts.containsKey(id)) {
            Post post = livePost(id);
            praisers = post.praisers;
            if (on && !praisers.contains(me)) {
                event(me, 1, "赞了帖子", id, 0);
            }
        } else {
            Comment comment = comments.get(id);
            if (comment == null || comment.deleted) {
                throw new ApiError(404, "评论已删除");
            }
            praisers = comment.praisers;
        }
        if (on) {
            praisers.add(me);
        } else {
            praisers.remove(me);
        }
        return null;
    }

    private synchronized Object favourite(Call call, boolean on) {
        long me = call.requireUser();
        Post post = livePost(call.id("itemId"));
        if (on) {
            post.favoriters.add(me);
        } else {
            post.favoriters.remove(me);
        }
        return null;
    }

    // ------------------------------------------------------------------ comments

    private List<Comment> commentsOf(long postId) {
        List<Comment> out = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.postId == postId && !comment.deleted) {
                out.add(comment);
            }
        }
        // newest first
        Collections.reverse(out);
        return out;
    }

    private synchronized JSONObject commentPage(Call call) {
        long viewer = call.userId();
        Post post = livePost(call.id("postId"));
        long before = call.longParam("lastGmtCreated", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Comment comment : commentsOf(post.id)) {
            if (before <= 0 || comment.created < before) {
                rows.add(commentJson(comment, viewer));
            }
        }
        if (before > 0) {
            return cursorPage(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        }
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    private synchronized JSONObject addComment(Call call) {
        long me = call.requireUser();
        Post post = livePost(call.id("postId"));
        JSONObject body = call.json();
        String text = body == null ? null : body.getString("comment");
        JSONArray pics = body == null ? null : body.getJSONArray("pics");
        if ((text == null || text.trim().isEmpty()) && (pics == null || pics.isEmpty())) {
            throw new ApiError(400, "评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.id = nextId++;
        comment.postId = post.id;
        comment.userId = me;
        comment.text = text;
        comment.created = now();
        if (pics != null) {
            comment.pics = pics.toJavaList(String.class);
        }
        Long fatherId = body.getLong("fatherId");
        if (fatherId != null && fatherId > 0) {
            Comment father = comments.get(fatherId);
            if (father == null || father.deleted || father.postId != post.id) {
                throw new ApiError(404, "回复的评论已删除");
            }
            comment.fatherId = fatherId;
        }
        comments.put(comment.id, comment);
        post.modified = comment.created;
        event(me, 3, "评论了帖子", post.id, comment.id);
        return commentJson(comment, me);
    }

    /** Removes a comment; its writer or the post's author may. */
    private synchronized Object deleteComment(Call call) {
        long me = call.requireUser();
        Comment comment = comments.get(call.id("commentId"));
        if (comment == null || comment.deleted) {
            throw new ApiError(404, "评论已删除");
        }
        Post post = posts.get(comment.postId);
        if (comment.userId != me && (post == null || post.userId != me)) {
            throw new ApiError(403, "不能删除别人的评论");
        }
        comment.deleted = true;
        return null;
    }

    private JSONObject commentJson(Comment comment, long viewer) {
        JSONObject json = new JSONObject(true);
        json.put("id", comment.id);
        json.put("postsId", comment.postId);
        json.put("userId", comment.userId);
        JSONObject user = outline(comment.userId, viewer);
        json.put("userNick", user.getString("userNick"));
        json.put("iconPath", user.getString("iconPath"));
        json.put("user", user);
        json.put("comment", comment.text);
        json.put("gmtCreate", comment.created);
        json.put("gmtModified", comment.created);
        json.put("praiseCount", comment.praisers.size());
        json.put("isPraise", comment.praisers.contains(viewer));
        json.put("relationPics", comment.pics);
        if (comment.fatherId != 0) {
            Comment father = comments.get(comment.fatherId);
            if (father != null && !father.deleted) {
                json.put("fatherPostsComment", commentJson(father, viewer));
            }
        }
        return json;
    }

    /** The hashtags the editor offers: the caller's own of their newest posts first, then those of everyone's newest posts; at most 10. */
    private synchronized List<JSONObject> relatedHashTags(Call call) {
        long me = call.requireUser();
        Set<String> names = new LinkedHashSet<>();
        List<Post> newest = newestFirst(me);
        for (Post post : newest) {
            if (post.userId == me) {
                names.addAll(post.hashtags);
            }
        }
        for (Post post : newest) {
            names.addAll(post.hashtags);
        }
        List<JSONObject> tags = new ArrayList<>();
        for (String name : names) {
            if (tags.size() == 10) {
                break;
            }
            JSONObject tag = new JSONObject(true);
            tag.put("tagName", name);
            tags.add(tag);
        }
        return tags;
    }

    // ------------------------------------------------------------------ feeds

    /** The posts the viewer may see, the newest first. */
    private List<Post> newestFirst(long viewer) {
        List<Post> out = new ArrayList<>();
        for (Post post : posts.values()) {
            if (visible(post, viewer) && post.status != PRIVATE) {
                out.add(post);
            }
        }
        out.sort(Comparator.comparingLong((Post p) -> p.created).reversed());
        return out;
    }

    /** How hot a post is: likes, comments and favourites. */
    private int heat(Post post) {
        return post.praisers.size() * 2 + commentsOf(post.id).size() * 3 + post.favoriters.size() * 2;
    }

    /**
     * The hot page: on the first load the navigation, then the hottest posts with the newest ones in a
     * tile and the newest short videos; each later page the next hottest posts that the viewer's list
     * does not hold yet. Fresh (a pull-down, which replaces the list): the newest posts that the list
     * did not hold.
     */
    private synchronized JSONObject hotPage(Call call, boolean initial, boolean fresh) {
        long viewer = call.userId();
        JSONObject page = new JSONObject(true);
        List<Post> hot = newestFirst(viewer);
        Set<Long> held = hotHeld.computeIfAbsent(viewer, v -> new LinkedHashSet<>());
        if (!fresh) {
            hot.sort(Comparator.comparingInt(this::heat).reversed());
            if (initial) {
                held.clear();
            }
        }
        hot.removeIf(post -> held.contains(post.id));
        if (fresh) {
            held.clear();
        }
        int pageSize = call.intParam("pageSize", 20);
        int from = 0;
        if (initial) {
            List<JSONObject> menus = new ArrayList<>();
            menus.add(menu(1, "专栏", "solo://app/discover/column_list"));
            menus.add(menu(2, "免费知识", "solo://app/forum/free_knowledge"));
            menus.add(menu(3, "找朋友", "solo://app/discover/friend_recommendation"));
            page.put("navigationMenuResponses", menus);
        }
        List<JSONObject> layouts = new ArrayList<>();
        if (initial) {
            List<JSONObject> newest = new ArrayList<>();
            for (Post post : newestFirst(viewer)) {
                if (newest.size() == 4) {
                    break;
                }
                JSONObject item = new JSONObject(true);
                item.put("postsId", post.id);
                item.put("coverPath", cover(post));
                item.put("gmtCreate", post.created);
                newest.add(item);
            }
            if (!newest.isEmpty()) {
                JSONObject layout = new JSONObject(true);
                layout.put("dataType", 17);
                layout.put("contentType", 3);
                layout.put("title", "最新");
                layout.put("dataList", JSON.toJSONString(newest));
                layouts.add(layout);
            }
            for (JSONObject video : media.newestShortVideos(4)) {
                JSONObject layout = new JSONObject(true);
                layout.put("dataType", 17);
                layout.put("contentType", 2);
                layout.put("title", video.remove("title"));
                layout.put("iconPath", video.remove("iconPath"));
                layout.put("data", video.toJSONString());
                layouts.add(layout);
            }
        }
        for (Post post : hot.subList(from, Math.min(from + pageSize, hot.size()))) {
            held.add(post.id);
            JSONObject layout = new JSONObject(true);
            layout.put("dataType", 4);
            layout.put("data", JSON.toJSONString(postJson(post, viewer)));
            layouts.add(layout);
        }
        page.put("baseLayoutResponses", layouts);
        return page;
    }

    private static JSONObject menu(int id, String title, String target) {
        JSONObject menu = new JSONObject(true);
        menu.put("id", id);
        menu.put("title", title);
        menu.put("target", target);
        menu.put("hasUpdate", 0);
        return menu;
    }

    /** A forum's posts (or every post for the newest forum): order 0 by last reply, else by time of posting. */
    private synchronized JSONObject postWaterfall(Call call) {
        long viewer = call.userId();
        long forumId = call.longParam("subForumId", NEWEST_FORUM);
        final boolean byReply = call.longParam("orderType", 0) == 0;
        List<Post> list = new ArrayList<>();
        for (Post post : newestFirst(viewer)) {
            if (forumId == NEWEST_FORUM || post.forums.contains(forumId) || childOf(post, forumId)) {
                list.add(post);
            }
        }
        if (byReply) {
            list.sort(Comparator.comparingLong((Post p) -> p.modified).reversed());
        }
        long before = call.longParam("lastGmtModified", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Post post : list) {
            long key = byReply ? post.modified : post.created;
            if (before <= 0 || key < before) {
                rows.add(postJson(post, viewer));
            }
        }
        return before > 0 ? cursorPage(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20))
                : Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    private boolean childOf(Post post, long fatherId) {
        for (Long id : post.forums) {
            JSONObject forum = forums.get(id);
            if (forum != null && forum.getLongValue("fatherId") == fatherId) {
                return true;
            }
        }
        return false;
    }

    /** The posts of the people the user follows, the newest first, as feed items. */
    private synchronized JSONObject followingFeed(Call call) {
        long me = call.userId();
        long before = call.longParam("lastGmtCreated", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Post post : newestFirst(me)) {
            if (users.follows(me, post.userId) && (before <= 0 || post.created < before)) {
                JSONObject mini = postJson(post, me);
                mini.put("isPraise", mini.remove("praise"));
                mini.put("isFavorite", mini.remove("favorite"));
                JSONObject item = new JSONObject(true);
                item.put("feedType", 0);
                item.put("postsWaterfallMiniResponse", mini);
                item.put("gmtCreate", post.created);
                rows.add(item);
            }
        }
        return cursorPage(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    private void event(long userId, int type, String desc, long postId, long commentId) {
        Event event = new Event();
        event.userId = userId;
        event.type = type;
        event.desc = desc;
        event.postId = postId;
        event.commentId = commentId;
        event.created = now();
        events.add(event);
    }

    /** What the people the user follows did (posted, liked, commented), the newest first. */
    private synchronized JSONObject eventFeed(Call call) {
        long me = call.requireUser();
        long before = call.longParam("lastGmtCreated", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event event = events.get(i);
            Post post = posts.get(event.postId);
            if (!users.follows(me, event.userId) || post == null || !visible(post, me) || post.status == PRIVATE
                    || (before > 0 && event.created >= before)) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("dataType", event.type);
            item.put("desc", event.desc);
            item.put("gmtCreate", event.created);
            item.put("userOutlineResponse", outline(event.userId, me));
            List<JSONObject> dataList = new ArrayList<>();
            dataList.add(postJson(post, me));
            item.put("dataList", dataList);
            if (event.commentId != 0) {
                Comment comment = comments.get(event.commentId);
                if (comment == null || comment.deleted) {
                    continue;
                }
                item.put("data", commentJson(comment, me));
            }
            rows.add(item);
        }
        return cursorPage(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** One page of rows that already start after the client's cursor. */
    static JSONObject cursorPage(List<JSONObject> rows, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int index = Math.max(pageIndex, 1);
        List<JSONObject> page = rows.subList(0, Math.min(size, rows.size()));
        JSONObject pagination = new JSONObject(true);
        pagination.put("pageIndex", index);
        pagination.put("pageSize", size);
        pagination.put("totalCount", rows.size());
        pagination.put("currentPageCount", page.size());
        pagination.put("totalPage", rows.size() > size ? index + 1 : index);
        JSONObject out = new JSONObject(true);
        out.put("pagination", pagination);
        out.put("pageData", new ArrayList<>(page));
        return out;
    }


    // ------------------------------------------------------------------ forums, topics, columns

    private JSONObject forumOf(long forumId) {
        JSONObject forum = forums.get(forumId);
        if (forum == null) {
            throw new ApiError(404, "没有这个版块");
        }
        return forum;
    }

    /** The posts of a forum (and of its child forums), the newest first. */
    private List<Post> forumPosts(long forumId, long viewer) {
        List<Post> list = new ArrayList<>();
        for (Post post : newestFirst(viewer)) {
            if (post.forums.contains(forumId) || childOf(post, forumId)) {
                list.add(post);
            }
        }
        return list;
    }

    private List<Post> hottest(List<Post> list, int max) {
        List<Post> hot = new ArrayList<>();
        for (Post post : list) {
            if (heat(post) > 0) {
                hot.add(post);
            }
        }
        hot.sort(Comparator.comparingInt(this::heat).reversed());
        return hot.subList(0, Math.min(max, hot.size()));
    }

    private List<JSONObject> json(List<Post> list, long viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Post post : list) {
            out.add(postJson(post, viewer));
        }
        return out;
    }

    /** A forum's page: the forum, its hottest posts and the first page of its newest ones. */
    private synchronized JSONObject forumDetail(Call call) {
        long viewer = call.userId();
        JSONObject forum = forumOf(call.id("forumId"));
        List<Post> list = forumPosts(forum.getLongValue("forumId"), viewer);
        JSONObject detail = new JSONObject(true);
        detail.put("defaultForum", forum);
        detail.put("bannerInfos", new ArrayList<>());
        detail.put("recommendPosts", json(hottest(list, 4), viewer));
        detail.put("newestPosts", json(list.subList(0, Math.min(20, list.size())), viewer));
        return detail;
    }

    private synchronized JSONObject forumPosts(Call call, boolean hot) {
        long viewer = call.userId();
        JSONObject forum = forumOf(call.id("bizId"));
        List<Post> list = forumPosts(forum.getLongValue("forumId"), viewer);
        if (hot) {
            list = hottest(list, list.size());
        }
        return Envelope.page(json(list, viewer), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** A topic's web page: its name and its posts, the newest first. */
    private synchronized Reply topicPage(Call call) {
        long viewer = call.userId();
        JSONObject topic = forumOf(call.id("forumId"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(topic.getString("forumName"))).append("</title></head><body><h1>#")
                .append(escape(topic.getString("forumName"))).append("</h1><ul>");
        for (Post post : forumPosts(topic.getLongValue("forumId"), viewer)) {
            html.append("<li><a href=\"solo://app/forum/post_detail?postId=").append(post.id).append("\">")
                    .append(escape(post.title)).append("</a> ").append(escape(users.exists(post.userId) ? users.profile(post.userId).getString("nick") : "")).append("</li>");
        }
        html.append("</ul></body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The posts the viewer may see that carry the hashtag, the last changed first. */
    private List<Post> taggedPosts(String tagName, long viewer) {
        List<Post> list = new ArrayList<>();
        for (Post post : newestFirst(viewer)) {
            if (post.hashtags.contains(tagName)) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingLong((Post p) -> p.modified).reversed());
        return list;
    }

    /** A hashtag's page head (TagInfo): its name and id, how many posts carry it, their cover, who first used it; a plain (not featured) topic. */
    private synchronized JSONObject tagInfo(Call call) {
        String name = call.param("tagName", "");
        List<Post> list = taggedPosts(name, call.userId());
        JSONObject info = new JSONObject(true);
        info.put("tagName", name);
        JSONObject count = new JSONObject(true);
        count.put("opusCount", list.size());
        info.put("tagCount", count);
        info.put("featured", false);
        info.put("tagId", tagIds.get(name));
        for (Post post : posts.values()) {
            if (post.hashtags.contains(name)) {
                info.put("userId", post.userId);
                info.put("creatorInfo", outline(post.userId, call.userId()));
                info.put("gmtCreate", post.created);
                break;
            }
        }
        for (Post post : list) {
            if (cover(post) != null) {
                info.put("coverPath", cover(post));
                break;
            }
        }
        if (!list.isEmpty()) {
            info.put("gmtModified", list.get(0).modified);
        }
        return info;
    }

    /** A page of a hashtag's posts; after the first page the client sends the last one's change time. */
    private synchronized JSONObject tagPosts(Call call) {
        long viewer = call.userId();
        long before = call.longParam("lastGmtModified", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (Post post : taggedPosts(call.param("tagName", ""), viewer)) {
            if (before <= 0 || post.modified < before) {
                rows.add(postJson(post, viewer));
            }
        }
        return before > 0 ? cursorPage(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20))
                : Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The hashtags whose name has the keyword (TagInfo: name, id, how many posts the viewer may see carry it). */
    private synchronized JSONObject searchTags(Call call) {
        String word = keyword(call.param("keywords"));
        List<JSONObject> found = new ArrayList<>();
        for (Map.Entry<String, Long> tag : tagIds.entrySet()) {
            if (matches(tag.getKey(), word)) {
                JSONObject info = new JSONObject(true);
                info.put("tagName", tag.getKey());
                info.put("tagId", tag.getValue());
                JSONObject count = new JSONObject(true);
                count.put("opusCount", taggedPosts(tag.getKey(), call.userId()).size());
                info.put("tagCount", count);
                found.add(info);
            }
        }
        return searchPage(found, call);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Where a topic's page lives on this server. */
    private String topicAddress(long forumId) {
        return "/h5/topic/" + forumId;
    }

    private Integer columnOf(Post post) {
        for (Map.Entry<Integer, List<Long>> entry : columnForums.entrySet()) {
            if (!Collections.disjoint(entry.getValue(), post.forums)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private List<Post> columnPosts(int type, long viewer, boolean oldestFirst) {
        List<Long> ids = columnForums.get(type);
        if (ids == null) {
            throw new ApiError(404, "没有这个专栏");
        }
        List<Post> list = new ArrayList<>();
        for (Post post : newestFirst(viewer)) {
            if (!Collections.disjoint(ids, post.forums)) {
                list.add(post);
            }
        }
        if (oldestFirst) {
            Collections.reverse(list);
        }
        return list;
    }

    private synchronized JSONObject columnList(Call call) {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JSONObject> entry : columns.entrySet()) {
            JSONObject column = new JSONObject(true);
            column.putAll(entry.getValue());
            JSONObject counter = new JSONObject(true);
            counter.put("postsCount", columnPosts(entry.getKey(), call.userId(), false).size());
            column.put("columnCounter", counter);
            column.put("coverPath", host + "/img/column/" + entry.getKey() + ".png");
            list.add(column);
        }
        return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** A column's page: what it is about, how many posts it has and the first of them (order 1: oldest first). */
    private synchronized JSONObject columnPage(Call call) {
        long viewer = call.userId();
        int type = call.intParam("type", 1);
        List<Post> list = columnPosts(type, viewer, call.intParam("orderType", 0) == 1);
        int pageSize = call.intParam("pageSize", 20);
        JSONObject about = new JSONObject(true);
        about.put("des", columns.get(type).getString("tabName"));
        about.put("newBanner", host + "/img/column/" + type + ".png");
        JSONObject counter = new JSONObject(true);
        counter.put("postsCount", list.size());
        JSONObject page = new JSONObject(true);
        page.put("postsExtendTypeResponse", about);
        page.put("columnCounter", counter);
        page.put("postsWaterfallResponseList", json(list.subList(0, Math.min(pageSize, list.size())), viewer));
        return page;
    }

    private synchronized JSONObject columnPosts(Call call) {
        long viewer = call.userId();
        List<Post> list = columnPosts(call.intParam("type", 1), viewer, call.intParam("orderType", 0) == 1);
        return Envelope.page(json(list, viewer), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The knowledge forum's posts, as the free knowledge list shows them (style 1: with a picture, 0: text). */
    private synchronized JSONObject freeKnowledge(Call call) {
        long viewer = call.userId();
        List<JSONObject> list = new ArrayList<>();
        for (Post post : forumPosts(KNOWLEDGE_FORUM, viewer)) {
            JSONObject item = new JSONObject(true);
            item.put("postId", post.id);
            item.put("postTitle", post.title);
            String cover = cover(post);
            item.put("postCover", cover);
            item.put("firstLocationCover", cover);
            item.put("style", cover == null ? 0 : 1);
            item.put("gmtImport", post.created);
            item.put("postsCounter", counter(post));
            for (JSONObject content : post.contents) {
                if (content.getIntValue("contentType") == TEXT) {
                    item.put("textContent", content);
                    break;
                }
            }
            list.add(item);
        }
        return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }



    // ------------------------------------------------------------------ categories

    /** The instruments on offer (the category ids the courses and VIP packages use). */
    private JSONObject instruments() {
        List<JSONObject> list = new ArrayList<>();
        list.add(instrument(1, "吉他", "民谣吉他 弹唱指弹"));
        list.add(instrument(2, "尤克里里", "四根弦 上手快"));
        list.add(instrument(3, "钢琴", "古典 流行"));
        list.add(instrument(4, "架子鼓", "节奏感 从零开始"));
        JSONObject resp = new JSONObject(true);
        resp.put("musicalPreferencesList", list);
        return resp;
    }

    /** The catalog's instrument of the id, or null. */
    JSONObject instrumentOf(long id) {
        for (Object item : instruments().getJSONArray("musicalPreferencesList")) {
            if (((JSONObject) item).getLongValue("id") == id) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The name of the instrument of a category on offer, or null. */
    String instrumentName(long categoryId) {
        for (Object item : instruments().getJSONArray("musicalPreferencesList")) {
            if (((JSONObject) item).getLongValue("categoryId") == categoryId) {
                return ((JSONObject) item).getString("name");
            }
        }
        return null;
    }

    private JSONObject instrument(long id, String name, String subName) {
        JSONObject item = new JSONObject(true);
        item.put("id", id);
        item.put("categoryId", id);
        item.put("name", name);
        item.put("subName", subName);
        item.put("coverPath", host + "/img/instrument/" + id + ".png");
        item.put("spec", "1");
        item.put("vip", false);
        return item;
    }

    // ------------------------------------------------------------------ search

    /** How often each keyword was searched; the hot words are the most searched ones. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    {
        for (String word : new String[]{"吉他", "尤克里里", "钢琴", "弹唱", "指弹", "入门"}) {
            searches.put(word, 0);
        }
    }

    private List<String> hotWordList(int max) {
        List<String> words = new ArrayList<>(searches.keySet());
        words.sort(Comparator.comparingInt((String w) -> searches.get(w)).reversed());
        return words.subList(0, Math.min(max, words.size()));
    }

    private synchronized String searchHint(Call call) {
        return hotWordList(1).get(0);
    }

    private synchronized JSONObject hotWords(Call call) {
        List<JSONObject> words = new ArrayList<>();
        for (String word : hotWordList(8)) {
            JSONObject item = new JSONObject(true);
            item.put("keyword", word);
            words.add(item);
        }
        JSONObject info = new JSONObject(true);
        info.put("searchTopWords", words);
        return info;
    }

    private static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** The posts whose title or text has the keyword, the newest first. */
    private List<Post> postsMatching(String keyword, long viewer) {
        List<Post> out = new ArrayList<>();
        for (Post post : newestFirst(viewer)) {
            boolean hit = matches(post.title, keyword);
            for (JSONObject content : post.contents) {
                hit |= content.getIntValue("contentType") == TEXT && matches(content.getString("content"), keyword);
            }
            if (hit) {
                out.add(post);
            }
        }
        return out;
    }

    /** The users whose nick has the keyword. */
    private List<JSONObject> usersMatching(String keyword, long viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Long id : users.ids()) {
            if (matches(users.profile(id).getString("nick"), keyword)) {
                out.add(outline(id, viewer));
            }
        }
        return out;
    }

    private static String keyword(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            throw new ApiError(400, "搜索内容不能为空");
        }
        return raw.trim();
    }

    private static JSONObject section(int type, List<?> details, int count) {
        JSONObject section = new JSONObject(true);
        section.put("type", type);
        section.put("count", count);
        section.put("details", details);
        return section;
    }

    /** The composite tab: a few live courses, video courses, posts and users for the keyword; with none, the hot posts instead. */
    private synchronized JSONObject generalSearch(Call call) {
        long viewer = call.userId();
        String word = keyword(call.param("keywords"));
        searches.merge(word, 1, Integer::sum);
        List<Post> posts = postsMatching(word, viewer);
        List<JSONObject> people = usersMatching(word, viewer);
        List<JSONObject> courses = coursesMatching(word, null);
        List<JSONObject> videoCourses = videoCoursesMatching(word, viewer);
        List<JSONObject> sections = new ArrayList<>();
        JSONObject result = new JSONObject(true);
        if (posts.isEmpty() && people.isEmpty() && courses.isEmpty() && videoCourses.isEmpty()) {
            result.put("queryNoResult", true);
            List<Post> hot = newestFirst(viewer);
            hot.sort(Comparator.comparingInt(this::heat).reversed());
            if (!hot.isEmpty()) {
                sections.add(section(4, json(hot.subList(0, Math.min(3, hot.size())), viewer), hot.size()));
            }
        } else {
            if (!courses.isEmpty()) {
                sections.add(section(0, courses.subList(0, Math.min(3, courses.size())), courses.size()));
            }
            if (!videoCourses.isEmpty()) {
                sections.add(section(1, videoCourses.subList(0, Math.min(3, videoCourses.size())), videoCourses.size()));
            }
            if (!posts.isEmpty()) {
                sections.add(section(4, json(posts.subList(0, Math.min(3, posts.size())), viewer), posts.size()));
            }
            if (!people.isEmpty()) {
                sections.add(section(3, people.subList(0, Math.min(3, people.size())), people.size()));
            }
        }
        result.put("searchResults", sections);
        return result;
    }

    /** One batch of a search list: offset items from cursor on. */
    private static JSONObject searchPage(List<?> all, Call call) {
        int cursor = Math.max(0, call.intParam("cursor", 0));
        int size = call.intParam("offset", 20);
        size = size <= 0 ? 20 : size;
        JSONObject result = new JSONObject(true);
        result.put("count", all.size());
        result.put("details", new ArrayList<>(all.subList(Math.min(cursor, all.size()), Math.min(cursor + size, all.size()))));
        return result;
    }

    private synchronized JSONObject searchUsers(Call call) {
        return searchPage(usersMatching(keyword(call.param("keywords")), call.userId()), call);
    }

    private synchronized JSONObject searchPosts(Call call) {
        long viewer = call.userId();
        return searchPage(json(postsMatching(keyword(call.param("keywords")), viewer), viewer), call);
    }

    /** The live-course tab of the search: the courses on sale whose name has the keyword, a page at a time. */
    private Object searchCourses(Call call) {
        JSONObject term = call.json() == null ? null : call.json().getJSONObject("courseItemTerm");
        // A special area's page (channelId) lists only the area's courses, and needs no keyword.
        Long channel = call.json() == null ? null : call.json().getLong("channelId");
        String word = channel != null && (term == null || term.getString("keyWords") == null) ? "" : keyword(term == null ? null : term.getString("keyWords"));
        Long category = term == null ? null : term.getLong("courseCategoryId");
        // Category 1 is the search drawer's "all instruments".
        List<JSONObject> found = coursesMatching(word, category != null && category == 1 ? null : category);
        if (channel != null) found.removeIf(c -> !LiveApi.current().inChannel(channel, c.getLongValue("courseItemId")));
        return Envelope.page(found, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The live courses on sale (of one instrument, or of all when null) whose name has the keyword. */
    private static List<JSONObject> coursesMatching(String word, Long category) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject course : LiveApi.current().coursesOnSale(category, null)) {
            if (matches(course.getString("name"), word)) {
                found.add(course);
            }
        }
        return found;
    }

    /** The video course sets whose name has the keyword, as lists show them to the viewer. */
    private static List<JSONObject> videoCoursesMatching(String word, long viewer) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject set : TrainingApi.current().allSets(viewer)) {
            if (matches(set.getString("name"), word)) {
                found.add(set);
            }
        }
        return found;
    }

    /** Words to complete the typed text: searched words, post titles and nicks that have it. */
    private synchronized List<String> suggest(Call call) {
        String typed = call.param("query", "").trim();
        int size = call.intParam("size", 10);
        Set<String> out = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            for (String word : hotWordList(searches.size())) {
                if (matches(word, typed)) {
                    out.add(word);
                }
            }
            for (Post post : postsMatching(typed, call.userId())) {
                if (matches(post.title, typed)) {
                    out.add(post.title);
                }
            }
            for (JSONObject user : usersMatching(typed, call.userId())) {
                out.add(user.getString("userNick"));
            }
        }
        return new ArrayList<>(out).subList(0, Math.min(size, out.size()));
    }

    // ------------------------------------------------------------------ people

    private Object follow(Call call, boolean on) {
        long me = call.requireUser();
        long other = call.id("followingId");
        if (other == me) {
            throw new ApiError(400, "不能关注自己");
        }
        if (!users.exists(other)) {
            throw new ApiError(404, "用户不存在");
        }
        if (on) {
            users.follow(me, other);
        } else {
            users.unfollow(me, other);
        }
        return null;
    }


    /** People to follow: everyone the viewer doesn't follow yet, the most followed and most active first, with their latest posts. */
    static final long WEEK = 7L * 24 * 3600 * 1000;

    /**
     * The rankings: type 2 the most active people of the past week (two points a post, one a
     * comment), type 3 the most practice of the past week and type 4 of this week (minutes, from the
     * training records). Answers the caller's own place and a page of the list.
     */
    private synchronized JSONObject ranking(Call call) {
        int type = call.intParam("type", 2);
        long viewer = call.userId();
        long since = rankingSince(type);
        Map<Long, Long> scores = new LinkedHashMap<>();
        if (type == 2) {
            for (Post post : posts.values()) {
                if (!post.deleted && post.created >= since) {
                    scores.merge(post.userId, 2L, Long::sum);
                }
            }
            for (Comment comment : comments.values()) {
                if (!comment.deleted && comment.created >= since) {
                    scores.merge(comment.userId, 1L, Long::sum);
                }
            }
        } else {
            TrainingApi training = TrainingApi.current();
            synchronized (training) {
                for (Map.Entry<String, JSONObject> record : training.progress.entrySet()) {
                    java.util.Date last = record.getValue().getDate("lastTime");
                    if (last != null && last.getTime() >= since) {
                        scores.merge(Long.parseLong(record.getKey().split("/")[0]), record.getValue().getLongValue("trainingTime") / 60000, Long::sum);
                    }
                }
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(scores.entrySet());
        order.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        List<JSONObject> list = new ArrayList<>();
        JSONObject mine = null;
        for (Map.Entry<Long, Long> entry : order) {
            JSONObject row = outline(entry.getKey(), viewer);
            row.put("rank", list.size() + 1);
            row.put("score", entry.getValue());
            list.add(row);
            mine = entry.getKey() == viewer ? row : mine;
        }
        if (mine == null && viewer != 0) {
            mine = outline(viewer, viewer);
            mine.put("score", 0);
        }
        JSONObject result = new JSONObject(true);
        result.put("type", type);
        result.put("rules", type == 2 ? "发帖得2分，评论得1分" : "练习时长（分钟）");
        result.put("topUserResponse", mine);
        result.put("topUserResponseList", Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        return result;
    }

    /** Since when a ranking counts: the past seven days, for type 4 this week from Monday. */
    private static long rankingSince(int type) {
        if (type != 4) {
            return System.currentTimeMillis() - WEEK;
        }
        java.util.Calendar monday = java.util.Calendar.getInstance();
        monday.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        monday.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        monday.set(java.util.Calendar.HOUR_OF_DAY, 0);
        monday.set(java.util.Calendar.MINUTE, 0);
        monday.set(java.util.Calendar.SECOND, 0);
        return monday.getTimeInMillis();
    }

    /** A ranked user's pop-up: what they did in the ranking's week (posts and comments, or minutes per practised chapter). */
    private synchronized List<String> rankingDetail(Call call) {
        int type = call.intParam("type", 2);
        long userId = call.longParam("userId", 0);
        long since = rankingSince(type);
        List<String> labels = new ArrayList<>();
        if (type == 2) {
            int posted = 0, commented = 0;
            for (Post post : posts.values()) {
                if (post.userId == userId && !post.deleted && post.created >= since) {
                    posted++;
                }
            }
            for (Comment comment : comments.values()) {
                if (comment.userId == userId && !comment.deleted && comment.created >= since) {
                    commented++;
                }
            }
            labels.add("发帖" + posted + "篇");
            labels.add("评论" + commented + "条");
            return labels;
        }
        TrainingApi training = TrainingApi.current();
        synchronized (training) {
            for (Map.Entry<String, JSONObject> record : training.progress.entrySet()) {
                String[] key = record.getKey().split("/");
                java.util.Date last = record.getValue().getDate("lastTime");
                if (Long.parseLong(key[0]) == userId && last != null && last.getTime() >= since) {
                    labels.add(training.chapters.get(Long.parseLong(key[1])).getString("name") + " "
                            + record.getValue().getLongValue("trainingTime") / 60000 + "分钟");
                }
            }
        }
        return labels;
    }

    private synchronized JSONObject recommendUsers(Call call) {
        long viewer = call.userId();
        boolean needPosts = call.intParam("needPosts", 1) == 1;
        List<Long> ids = new ArrayList<>();
        final Map<Long, List<Post>> postsBy = new LinkedHashMap<>();
        for (Long id : users.ids()) {
            if (id == viewer || users.follows(viewer, id)) {
                continue;
            }
            List<Post> theirs = new ArrayList<>();
            for (Post post : newestFirst(viewer)) {
                if (post.userId == id) {
                    theirs.add(post);
                }
            }
            ids.add(id);
            postsBy.put(id, theirs);
        }
        ids.sort(Comparator.comparingInt((Long id) -> users.relations(id, 1).size() * 10 + postsBy.get(id).size()).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (Long id : ids) {
            JSONObject user = outline(id, viewer);
            int fans = users.relations(id, 1).size();
            int count = postsBy.get(id).size();
            user.put("recommendReason", fans > 0 ? fans + "人关注了TA" : count > 0 ? "发布了" + count + "篇帖子" : "新来的琴友");
            user.put("recommendType", fans > 0 ? "popular" : "active");
            if (needPosts) {
                List<Post> latest = postsBy.get(id);
                user.put("postsInfos", json(latest.subList(0, Math.min(3, latest.size())), viewer));
            }
            rows.add(user);
        }
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /**
     * The users near the caller, nearest first, with their distance in km; the caller's position
     * (lat, lng of this request) is kept for the others' requests. sex and hasPost filter them.
     */
    private synchronized JSONObject nearUsers(Call call) {
        long viewer = call.userId();
        double lat = Double.parseDouble(call.param("lat", "0")), lng = Double.parseDouble(call.param("lng", "0"));
        if (viewer != 0) {
            places.put(viewer, new double[]{lat, lng});
        }
        int sex = call.intParam("sex", -1);
        boolean hasPost = call.intParam("hasPost", 0) == 1;
        List<Post> visible = newestFirst(viewer);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, double[]> place : places.entrySet()) {
            long id = place.getKey();
            double km = distanceKm(lat, lng, place.getValue()[0], place.getValue()[1]);
            Integer theirSex = users.exists(id) ? users.profile(id).getInteger("sex") : null;
            List<Post> theirs = new ArrayList<>();
            for (Post post : visible) {
                if (post.userId == id) {
                    theirs.add(post);
                }
            }
            if (id == viewer || !users.exists(id) || km > NEAR_KM || (sex != -1 && !Integer.valueOf(sex).equals(theirSex)) || (hasPost && theirs.isEmpty())) {
                continue;
            }
            JSONObject user = outline(id, viewer);
            user.put("sex", theirSex);
            user.put("distance", km);
            user.put("postsInfos", json(theirs.subList(0, Math.min(3, theirs.size())), viewer));
            rows.add(user);
        }
        rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("distance")));
        return Envelope.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The great-circle distance between two places, in km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** How the viewer and a user follow each other, by the app's relationship names. */
    String relationship(long viewer, long userId) {
        if (viewer == userId) {
            return "ONESELF";
        }
        boolean following = viewer != 0 && users.follows(viewer, userId);
        boolean follower = viewer != 0 && users.follows(userId, viewer);
        return following && follower ? "BOTH" : following ? "FOLLOWING" : follower ? "FOLLOWER" : "NONE";
    }

    /** A user as lists show them (UserOutlineResponse). */
    JSONObject outline(long userId, long viewer) {
        JSONObject profile = users.exists(userId) ? users.profile(userId) : new JSONObject();
        JSONObject json = new JSONObject(true);
        json.put("userId", userId);
        json.put("userNick", profile.getString("nick"));
        json.put("iconPath", profile.getString("iconPath"));
        json.put("userDesc", profile.getString("userDesc"));
        json.put("relationship", relationship(viewer, userId));
        JSONObject level = profile.getJSONObject("levelResponse");
        if (level == null) {
            level = new JSONObject(true);
            level.put("id", 1);
            level.put("name", "Lv1");
            level.put("iconPath", "");
            level.put("amount", 0);
        }
        json.put("levelResponse", level);
        return json;
    }

    // ------------------------------------------------------------------ json

    private static JSONObject counter(long comments, long praises, long favourites, long forwards, long plays) {
        JSONObject counter = new JSONObject(true);
        counter.put("commentNum", comments);
        counter.put("forwardNum", forwards);
        counter.put("praiseNum", praises);
        counter.put("favoritesNum", favourites);
        counter.put("playNum", plays);
        counter.put("playScore", 0);
        return counter;
    }

    private JSONObject counter(Post post) {
        return counter(commentsOf(post.id).size(), post.praisers.size(), post.favoriters.size(), post.forwards, post.plays);
    }

    private String cover(Post post) {
        for (JSONObject content : post.contents) {
            int type = content.getIntValue("contentType");
            if (type == PICTURE && content.getString("contentPath") != null) {
                return content.getString("contentPath");
            }
            if ((type == VIDEO || type == AUDIO) && content.getString("contentCover") != null) {
                return content.getString("contentCover");
            }
        }
        return null;
    }

    private List<JSONObject> idNames(List<Long> ids) {
        List<JSONObject> out = new ArrayList<>();
        for (Long id : ids) {
            JSONObject pair = new JSONObject(true);
            pair.put("id", id);
            pair.put("name", forums.get(id).getString("forumName"));
            out.add(pair);
        }
        return out;
    }

    /** A post as lists and the detail page show it (PostWaterfallResponse). */
    JSONObject postJson(Post post, long viewer) {
        JSONObject info = new JSONObject(true);
        info.put("postsId", post.id);
        info.put("postsTitle", post.title);
        info.put("gmtCreate", post.created);
        info.put("gmtModified", post.modified);
        info.put("status", post.status);
        info.put("postsType", 0);
        info.put("isDelete", post.deleted ? 1 : 0);
        info.put("isTop", 0);
        info.put("isFeatured", 0);
        info.put("coverType", 0);
        info.put("hashtags", post.hashtags);
        List<JSONObject> contents = new ArrayList<>();
        List<JSONObject> shortcuts = new ArrayList<>();
        for (JSONObject content : post.contents) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(content);
            copy.put("postsId", post.id);
            contents.add(copy);
            int type = content.getIntValue("contentType");
            if (type == PICTURE || type == VIDEO || type == AUDIO) {
                JSONObject shortcut = new JSONObject(true);
                shortcut.putAll(copy);
                if (shortcut.getString("contentCover") == null) {
                    shortcut.put("contentCover", content.getString("contentPath"));
                }
                shortcuts.add(shortcut);
            }
        }
        info.put("postsContents", contents);
        info.put("postsCounter", counter(post));
        List<JSONObject> forumList = new ArrayList<>();
        for (Long id : post.forums) {
            JSONObject forum = new JSONObject(true);
            forum.putAll(forums.get(id));
            if (forum.getIntValue("forumType") == 1) {
                forum.put("forumDetailAddress", host + topicAddress(id));
            }
            forumList.add(forum);
        }
        info.put("forumResponses", forumList);
        info.put("subForumResponses", forumList);
        info.put("forums", idNames(post.forums));
        info.put("subForums", idNames(post.forums));
        JSONObject json = new JSONObject(true);
        json.put("praise", post.praisers.contains(viewer));
        json.put("favorite", post.favoriters.contains(viewer));
        json.put("hasMusic", 0);
        json.put("user", outline(post.userId, viewer));
        json.put("postsInfoResponse", info);
        json.put("postsShotcut", shortcuts);
        Integer column = columnOf(post);
        if (column != null) {
            json.put("postsNavTabsResponse", columns.get(column));
        }
        List<Comment> list = commentsOf(post.id);
        if (!list.isEmpty()) {
            json.put("lastCommentTime", list.get(0).created);
        }
        return json;
    }

    // ------------------------------------------------------------------ read by the user pages (UserPagesApi)

    /** A user's posts as the viewer may see them (PostWaterfallResponse), the newest first. */
    synchronized List<JSONObject> postsBy(long userId, long viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.userId == userId && visible(post, viewer) && (post.status != PRIVATE || viewer == userId)) {
                out.add(0, postJson(post, viewer));
            }
        }
        return out;
    }

    /** What a user did (posted, liked, commented), as the event feed shows it, the newest first. */
    synchronized List<JSONObject> eventsBy(long userId, long viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            Event event = events.get(i);
            Post post = posts.get(event.postId);
            Comment comment = event.commentId == 0 ? null : comments.get(event.commentId);
            if (event.userId != userId || post == null || !visible(post, viewer) || post.status == PRIVATE
                    || (event.commentId != 0 && (comment == null || comment.deleted))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("dataType", event.type);
            item.put("desc", event.desc);
            item.put("gmtCreate", event.created);
            item.put("userOutlineResponse", outline(event.userId, viewer));
            List<JSONObject> dataList = new ArrayList<>();
            dataList.add(postJson(post, viewer));
            item.put("dataList", dataList);
            if (comment != null) {
                item.put("data", commentJson(comment, viewer));
            }
            out.add(item);
        }
        return out;
    }

    /** The posts a user keeps as favourites (PostsStreamResponse), the newest post first. */
    synchronized List<JSONObject> favouritesOf(long userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Post post : newestFirst(userId)) {
            if (post.favoriters.contains(userId)) {
                JSONObject item = new JSONObject(true);
                item.put("postsId", post.id);
                item.put("title", post.title);
                for (JSONObject content : post.contents) {
                    if (item.get("cover") == null && content.getIntValue("contentType") == PICTURE) {
                        item.put("cover", content.getString("contentPath"));
                    }
                }
                item.put("isAspect", 0);
                item.put("gmtCreate", post.created);
                JSONObject author = outline(post.userId, userId);
                item.put("userNick", author.getString("userNick"));
                item.put("user", author);
                out.add(item);
            }
        }
        return out;
    }

    /** Likes of all of a user's posts. */
    synchronized long praisesOf(long userId) {
        long count = 0;
        for (Post post : posts.values()) {
            if (post.userId == userId && !post.deleted) {
                count += post.praisers.size();
            }
        }
        return count;
    }

    /**
     * Likes and comments others gave a user's posts after a time, oldest first: each is
     * {kind 0 like / 1 comment, fromUserId, postId, commentId, created, text, comment (as the post shows it)}.
     */
    synchronized List<JSONObject> activityOn(long userId, long after) {
        List<JSONObject> out = new ArrayList<>();
        for (Event event : events) {
            Post post = posts.get(event.postId);
            if (event.created <= after || post == null || post.userId != userId || event.userId == userId
                    || (event.type != 1 && event.type != 3)) {
                continue;
            }
            Comment comment = event.commentId == 0 ? null : comments.get(event.commentId);
            JSONObject item = new JSONObject(true);
            item.put("kind", event.type == 1 ? 0 : 1);
            item.put("fromUserId", event.userId);
            item.put("postId", post.id);
            item.put("commentId", event.commentId);
            item.put("created", event.created);
            item.put("text", comment == null ? post.title : comment.text);
            if (comment != null) {
                item.put("comment", commentJson(comment, userId));
            }
            out.add(item);
        }
        return out;
    }

    /** The forums a post can be published to, grouped under their father forums (the publish screens' forum choice). */
    private synchronized List<JSONObject> forumList() {
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject father : forums.values()) {
            if (father.getLongValue("fatherId") != 0) {
                continue;
            }
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject forum : forums.values()) {
                if (forum.getLongValue("fatherId") == father.getLongValue("forumId")) {
                    JSONObject item = new JSONObject(true);
                    item.put("father", idName(father));
                    item.put("forum", idName(forum));
                    children.add(item);
                }
            }
            if (!children.isEmpty()) {
                JSONObject group = new JSONObject(true);
                group.put("contentName", father.getString("forumName"));
                group.put("contentRows", 2);
                group.put("contentTypeForumResponseList", children);
                groups.add(group);
            }
        }
        return groups;
    }

    private static JSONObject idName(JSONObject forum) {
        JSONObject pair = new JSONObject(true);
        pair.put("id", forum.getLongValue("forumId"));
        pair.put("name", forum.getString("forumName"));
        return pair;
    }
}
