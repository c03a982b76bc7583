// Part of the backend stand-in (see LocalServer): the training side of learning. The video course
// sets (PGC) with their chapters and lessons, who joined which set, the practice records that mark
// chapters done, completion notes, offline-download packages, the quick-know short lessons with
// their watch counts, and the learn-music home's course part (my courses: the sets joined and the live
// class groups signed up for; quick know, course tags),
// and the homework courses (a value-added service: paid only by the provider's notice, markHomeworkCoursePaid)
// with their daily contents, the hand-ins and the teacher's reviews.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrainingApi implements Module {
    private static volatile TrainingApi current;

    final Users users;
    private long nextId = 9000;
    /** setId -> {id, name, subTitle, pic, categoryId, categoryName, difficultLevel, difficultStage, description, chapters [chapterId]} */
    final Map<Long, JSONObject> sets = new LinkedHashMap<>();
    /** chapterId -> {id, setId, name, description, coursePic, categoryId, totalTime, lessons [...]} */
    final Map<Long, JSONObject> chapters = new LinkedHashMap<>();
    /** "userId/setId" of the sets users joined, in joining order */
    final Set<String> joined = new LinkedHashSet<>();
    /** "userId/chapterId" -> {trainingTime (ms), finished, lastTime} */
    final Map<String, JSONObject> progress = new LinkedHashMap<>();
    /** completion notes ("训练动态"), newest last */
    final List<JSONObject> feedbacks = new ArrayList<>();
    /** categoryId -> classes of quick-know lessons, each {title, resources [resourceId]} */
    final Map<Long, List<JSONObject>> quickKnowClasses = new LinkedHashMap<>();
    /** resourceId -> {id, title, cover, type, path, watches} */
    final Map<Long, JSONObject> quickKnow = new LinkedHashMap<>();
    /** "userId/categoryId" -> index of the quick-know class the user sees */
    final Map<String, Integer> shownClass = new LinkedHashMap<>();
    /** homework courses (a value-added service): id -> {homeworkCourseId, name, description, cover, days, contents [{contentId, sequence, name, content, requirement}]} */
    final Map<Long, JSONObject> homeworkCourses = new LinkedHashMap<>();
    /** "userId/homeworkCourseId" -> {boughtTime, expireTime} of the homework courses users paid for */
    final Map<String, JSONObject> boughtHomeworkCourses = new LinkedHashMap<>();
    /** userHomeworkCourseContentId -> {userId, homeworkCourseId, contentId, submit, reviews, readStatus}, made at purchase */
    final Map<Long, JSONObject> userHomework = new LinkedHashMap<>();

    /** The server's own address: the lessons' videos, the sets' previews and the quick-know lessons are served at
     *  /files/training/lesson{id}.mp4, preview{setId}.mp4 and quickknow{id}.mp4 on it. */
    private final String url;
    /** The lessons' video, made when first asked for. */
    private static byte[] lessonVideo;

    public TrainingApi(Users users, String url) {
        this.users = users;
        this.url = url;
        set(201, 1, "吉他", "吉他弹唱入门", "三周学会第一首弹唱", 1, "入门", new String[]{"认识吉他", "C和弦与G和弦", "第一首弹唱"});
        set(202, 1, "吉他", "指弹进阶", "从分解和弦到完整指弹曲", 3, "进阶", new String[]{"分解和弦", "拇指交替低音"});
        set(203, 2, "尤克里里", "尤克里里入门", "四个和弦弹遍流行歌", 1, "入门", new String[]{"持琴与调音", "四和弦"});
        quickKnowClass(1, "吉他小知识", new String[]{"怎么换新琴弦", "调音器怎么用", "拨片的拿法"});
        quickKnowClass(1, "乐理一分钟", new String[]{"什么是大三和弦", "节拍与拍号"});
        quickKnowClass(2, "尤克里里小知识", new String[]{"尤克里里有几种尺寸"});
        homeworkCourse(301, "吉他弹唱作业点评课", "每天一份作业，老师逐条点评", 90, new String[]{"C和弦弹唱", "G和弦换C和弦", "第一首完整弹唱"});
        current = this;
    }

    /** The training backend of the server that was set up last (tests use it to look at state). */
    public static TrainingApi current() {
        return current;
    }

    synchronized long newId() {
        return nextId++;
    }

    private void set(long id, long categoryId, String categoryName, String name, String subTitle, int level, String stage, String[] chapterNames) {
        JSONObject s = new JSONObject(true);
        s.put("id", id);
        s.put("name", name);
        s.put("subTitle", subTitle);
        s.put("pic", "http://img.example/training/set" + id + ".jpg");
        s.put("categoryId", categoryId);
        s.put("categoryName", categoryName);
        s.put("difficultLevel", level);
        s.put("difficultLevelDescription", stage);
        s.put("difficultStage", stage);
        s.put("description", name + "：" + subTitle + "。每节课配示范视频和跟练。");
        s.put("cycleDescription", "每天15分钟");
        JSONArray ids = new JSONArray();
        for (int i = 0; i < chapterNames.length; i++) {
            long chapterId = id * 10 + i + 1;
            JSONObject c = new JSONObject(true);
            c.put("id", chapterId);
            c.put("setId", id);
            c.put("sequence", i + 1);
            c.put("name", "第" + (i + 1) + "课 " + chapterNames[i]);
            c.put("description", chapterNames[i] + "，跟着示范一起练。");
            c.put("coursePic", "http://img.example/training/chapter" + chapterId + ".jpg");
            c.put("categoryId", categoryId);
            c.put("categoryName", categoryName);
            c.put("difficultLevel", level);
            JSONArray lessons = new JSONArray();
            long total = 0;
            for (int k = 1; k <= 2; k++) {
                long lessonId = chapterId * 10 + k;
                long time = 60000L * k;
                JSONObject l = new JSONObject(true);
                l.put("id", lessonId);
                l.put("name", k == 1 ? "示范" : "跟练");
                l.put("sequence", k);
                l.put("totalTime", time);
                JSONObject piece = new JSONObject(true);
                piece.put("id", lessonId * 10 + 1);
                piece.put("totalTime", time);
                JSONObject action = new JSONObject(true);
                action.put("resourceId", "r" + lessonId);
                action.put("bizType", 1);
                action.put("type", 1);
                action.put("location", url + "/files/training/lesson" + lessonId + ".mp4");
                action.put("isMultimediaResource", true);
                JSONObject video = new JSONObject(true);
                video.put("videoPath", url + "/files/training/lesson" + lessonId + ".mp4");
                video.put("coverPath", c.getString("coursePic"));
                video.put("resourceId", "r" + lessonId);
                action.put("videoDataSource", video);
                JSONObject ext = new JSONObject(true);
                ext.put("time", String.valueOf(time));
                action.put("extendInfo", ext);
                piece.put("actionResource", action);
                l.put("trainingPieceInfoList", JSONArray.parseArray("[" + piece.toJSONString() + "]"));
                l.put("textKeyPointList", JSONArray.parseArray("[\"手腕放松\",\"节奏均匀\"]"));
                l.put("keyPointResourceCollectionList", new JSONArray());
                lessons.add(l);
                total += time;
            }
            c.put("lessons", lessons);
            c.put("totalTime", total);
            chapters.put(chapterId, c);
            ids.add(chapterId);
        }
        s.put("chapters", ids);
        sets.put(id, s);
    }

    private void quickKnowClass(long categoryId, String title, String[] titles) {
        JSONObject cls = new JSONObject(true);
        cls.put("title", title);
        JSONArray ids = new JSONArray();
        for (String t : titles) {
            long id = 700 + quickKnow.size() + 1;
            JSONObject r = new JSONObject(true);
            r.put("id", id);
            r.put("title", t);
            r.put("cover", "http://img.example/quickknow/" + id + ".jpg");
            r.put("type", 1);
            r.put("path", url + "/files/training/quickknow" + id + ".mp4");
            r.put("watches", 0);
            quickKnow.put(id, r);
            ids.add(id);
        }
        cls.put("resources", ids);
        List<JSONObject> list = quickKnowClasses.get(categoryId);
        if (list == null) {
            list = new ArrayList<>();
            quickKnowClasses.put(categoryId, list);
        }
        list.add(cls);
    }

    // ---- what tests look at ------------------------------------------------------------------------

    public synchronized boolean hasJoined(long userId, long setId) {
        return joined.contains(userId + "/" + setId);
    }

    public synchronized JSONObject progressOf(long userId, long chapterId) {
        return progress.get(userId + "/" + chapterId);
    }

    public synchronized int watches(long quickKnowId) {
        return quickKnow.get(quickKnowId).getIntValue("watches");
    }

    private void homeworkCourse(long id, String name, String description, int days, String[] contentNames) {
        JSONObject c = new JSONObject(true);
        c.put("homeworkCourseId", id);
        c.put("name", name);
        c.put("description", description);
        c.put("cover", "http://img.example/training/homework" + id + ".jpg");
        c.put("days", days);
        JSONArray contents = new JSONArray();
        for (int i = 0; i < contentNames.length; i++) {
            JSONObject content = new JSONObject(true);
            content.put("contentId", id * 10 + i + 1);
            content.put("sequence", i + 1);
            content.put("name", "第" + (i + 1) + "天 " + contentNames[i]);
            content.put("content", "跟着示范练习" + contentNames[i] + "，录下一遍完整的弹唱。");
            content.put("requirement", "节奏稳定，和弦干净");
            contents.add(content);
        }
        c.put("contents", contents);
        homeworkCourses.put(id, c);
    }

    /** The payment provider's notice that the user paid for a homework course: its contents open a day apart from now. */
    public synchronized void markHomeworkCoursePaid(long userId, long homeworkCourseId) {
        JSONObject course = homeworkCourses.get(homeworkCourseId);
        JSONObject bought = new JSONObject(true);
        bought.put("boughtTime", new Date());
        bought.put("expireTime", new Date(System.currentTimeMillis() + course.getIntValue("days") * 24L * 3600 * 1000));
        boughtHomeworkCourses.put(userId + "/" + homeworkCourseId, bought);
        for (Object o : course.getJSONArray("contents")) {
            JSONObject uc = new JSONObject(true);
            uc.put("userId", userId);
            uc.put("homeworkCourseId", homeworkCourseId);
            uc.put("contentId", ((JSONObject) o).getLongValue("contentId"));
            uc.put("readStatus", 1);
            uc.put("reviews", new JSONArray());
            userHomework.put(newId(), uc);
        }
    }

    /** The class teacher reviews a handed-in homework: a level (stars) and a comment. */
    public synchronized void reviewHomework(long userHomeworkCourseContentId, int level, String comment) {
        JSONObject uc = userHomework.get(userHomeworkCourseContentId);
        JSONObject submit = uc.getJSONObject("submit");
        submit.put("reviewd", true);
        submit.put("reviewLevel", level);
        submit.put("reviewTime", new Date());
        JSONObject review = new JSONObject(true);
        review.put("content", comment);
        review.put("contentType", 1);
        review.put("sequence", uc.getJSONArray("reviews").size() + 1);
        uc.getJSONArray("reviews").add(review);
        uc.put("readStatus", 2);
    }

    /** The contents of a user's homework courses, by id. */
    public synchronized List<Long> userHomeworkOf(long userId, long homeworkCourseId) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, JSONObject> e : userHomework.entrySet()) {
            if (e.getValue().getLongValue("userId") == userId && e.getValue().getLongValue("homeworkCourseId") == homeworkCourseId) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    public synchronized JSONObject userHomework(long userHomeworkCourseContentId) {
        return userHomework.get(userHomeworkCourseContentId);
    }

    private JSONObject homeworkContent(JSONObject uc) {
        for (Object o : homeworkCourses.get(uc.getLongValue("homeworkCourseId")).getJSONArray("contents")) {
            if (((JSONObject) o).getLongValue("contentId") == uc.getLongValue("contentId")) {
                return (JSONObject) o;
            }
        }
        throw new ApiError(404, "作业不存在");
    }

    /** A content opens (sequence - 1) days after the purchase. */
    private Date unlockTime(JSONObject uc) {
        JSONObject bought = boughtHomeworkCourses.get(uc.getLongValue("userId") + "/" + uc.getLongValue("homeworkCourseId"));
        return new Date(bought.getDate("boughtTime").getTime() + (homeworkContent(uc).getIntValue("sequence") - 1) * 24L * 3600 * 1000);
    }

    private boolean homeworkExpired(long userId, long homeworkCourseId) {
        return boughtHomeworkCourses.get(userId + "/" + homeworkCourseId).getDate("expireTime").getTime() < System.currentTimeMillis();
    }

    private JSONObject ownHomework(long userId, long userHomeworkCourseContentId) {
        JSONObject uc = userHomework.get(userHomeworkCourseContentId);
        if (uc == null || uc.getLongValue("userId") != userId) {
            throw new ApiError(404, "作业不存在");
        }
        return uc;
    }

    private static int homeworkStatus(JSONObject uc) {
        JSONObject submit = uc.getJSONObject("submit");
        return submit == null ? 0 : submit.getBooleanValue("reviewd") ? 2 : 1;
    }

    /** The learn tab's entries of the homework courses the user paid for. */
    private JSONArray valueAddedServices(long userId) {
        JSONArray list = new JSONArray();
        for (JSONObject course : homeworkCourses.values()) {
            long id = course.getLongValue("homeworkCourseId");
            if (boughtHomeworkCourses.containsKey(userId + "/" + id)) {
                int fresh = 0;
                for (Long ucId : userHomeworkOf(userId, id)) {
                    JSONObject uc = userHomework.get(ucId);
                    if (uc.getIntValue("readStatus") != 0 && !unlockTime(uc).after(new Date())) {
                        fresh = 1;
                    }
                }
                JSONObject order = new JSONObject(true);
                order.put("cover", course.getString("cover"));
                order.put("name", course.getString("name"));
                order.put("description", course.getString("description"));
                order.put("extendInfo", new JSONObject(true));
                order.put("servicesType", 0);
                order.put("status", fresh);
                order.put("routeUrl", "");
                list.add(order);
            }
        }
        return list;
    }

    private void registerHomework(Routes r) {
        r.get("/api/v1.0/valueAddedServices/myHomeworkCourseList", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                JSONArray list = new JSONArray();
                for (JSONObject course : homeworkCourses.values()) {
                    long id = course.getLongValue("homeworkCourseId");
                    if (boughtHomeworkCourses.containsKey(userId + "/" + id)) {
                        JSONObject c = new JSONObject(true);
                        c.put("homeworkCourseId", id);
                        c.put("name", course.getString("name"));
                        c.put("status", homeworkExpired(userId, id) ? 0 : 1);
                        list.add(c);
                    }
                }
                return list;
            }
        });
        r.get("/api/v1.0/valueAddedServices/homeworkCourseInfo/{homeworkCourseId}", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                long id = call.id("homeworkCourseId");
                JSONObject course = homeworkCourses.get(id);
                JSONObject bought = boughtHomeworkCourses.get(userId + "/" + id);
                if (course == null || bought == null) {
                    throw new ApiError(404, "没有购买该作业课");
                }
                JSONArray contents = new JSONArray();
                int opened = 0;
                for (Long ucId : userHomeworkOf(userId, id)) {
                    JSONObject uc = userHomework.get(ucId);
                    boolean locked = unlockTime(uc).after(new Date());
                    opened += locked ? 0 : 1;
                    JSONObject c = new JSONObject(true);
                    c.put("userHomeworkCourseContentId", ucId);
                    c.put("name", homeworkContent(uc).getString("name"));
                    c.put("sequence", homeworkContent(uc).getIntValue("sequence"));
                    c.put("locked", locked);
                    c.put("unlockTime", unlockTime(uc));
                    c.put("homeworkStatus", homeworkStatus(uc));
                    c.put("readStatus", uc.getIntValue("readStatus"));
                    contents.add(c);
                }
                JSONObject res = new JSONObject(true);
                res.put("name", course.getString("name"));
                res.put("description", course.getString("description"));
                res.put("updatedCount", opened);
                res.put("totalCount", contents.size());
                res.put("expire", homeworkExpired(userId, id));
                res.put("expireTime", bought.getDate("expireTime"));
                res.put("userHomeworkCourseContentList", contents);
                return res;
            }
        });
        r.get("/api/v1.0/valueAddedServices/myHomeworkInfo/{userHomeworkCourseContentId}", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                JSONObject uc = ownHomework(userId, call.id("userHomeworkCourseContentId"));
                if (unlockTime(uc).after(new Date())) {
                    throw new ApiError(403, "课程还没有到解锁时间哦");
                }
                uc.put("readStatus", 0);
                JSONObject content = homeworkContent(uc);
                JSONObject extra = new JSONObject(true);
                extra.put("name", content.getString("name"));
                extra.put("content", content.getString("content"));
                extra.put("requirement", content.getString("requirement"));
                extra.put("allowAudio", true);
                extra.put("expired", homeworkExpired(userId, uc.getLongValue("homeworkCourseId")));
                extra.put("attachmentList", new JSONArray());
                extra.put("videoDemoList", new JSONArray());
                JSONObject res = new JSONObject(true);
                res.put("homeworkInfoExtraContent", extra);
                res.put("homeworkInfoReviewContentList", uc.getJSONArray("reviews"));
                res.put("homeworkInfoSubmit", uc.getJSONObject("submit"));
                return res;
            }
        });
        // hand in (or again) the homework of an open content, before the course expires
        r.post("/api/v1.0/valueAddedServices/uploadHomework", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                JSONObject uc = ownHomework(userId, call.id("userHomeworkCourseContentId"));
                if (unlockTime(uc).after(new Date())) {
                    throw new ApiError(403, "课程还没有到解锁时间哦");
                }
                if (homeworkExpired(userId, uc.getLongValue("homeworkCourseId"))) {
                    throw new ApiError(1, "作业课已过期");
                }
                String path = call.param("contentPath", "");
                if (path.isEmpty()) {
                    throw new ApiError(400, "作业内容不能为空");
                }
                JSONObject submit = new JSONObject(true);
                submit.put("contentCover", call.param("contentCover"));
                submit.put("contentPath", path);
                submit.put("contentType", call.intParam("contentType", 0));
                submit.put("reviewd", false);
                submit.put("reviewLevel", 0);
                submit.put("submitTime", new Date());
                submit.put("extendInfo", call.json() == null ? null : call.json().getJSONObject("extendInfo"));
                uc.put("submit", submit);
                return true;
            }
        });
        // has the homework of a content been handed in
        r.get("/api/v1.0/valueAddedServices/uploadHomework/{userHomeworkCourseContentId}", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                return ownHomework(userId, call.id("userHomeworkCourseContentId")).getJSONObject("submit") != null;
            }
        });
    }

    // ---- rules -------------------------------------------------------------------------------------

    private JSONObject set(long setId) {
        JSONObject s = sets.get(setId);
        if (s == null) {
            throw new ApiError(404, "课程不存在");
        }
        return s;
    }

    /** Who teaches the chapters of a set: the player shows the teacher, and gifts given in it go to the teacher. */
    public synchronized void setTeacher(long setId, long teacherId) {
        for (Object id : set(setId).getJSONArray("chapters")) {
            chapter(((Number) id).longValue()).put("teacherId", teacherId);
        }
    }

    /** The teacher of a chapter, or 0 for none. */
    public synchronized long teacherOf(long chapterId) {
        return chapter(chapterId).getLongValue("teacherId");
    }

    private JSONObject chapter(long chapterId) {
        JSONObject c = chapters.get(chapterId);
        if (c == null) {
            throw new ApiError(404, "当前课程不存在");
        }
        return c;
    }

    private boolean finished(long userId, long chapterId) {
        JSONObject p = progress.get(userId + "/" + chapterId);
        return p != null && p.getBooleanValue("finished");
    }

    private int finishedChapters(long userId, JSONObject set) {
        int n = 0;
        for (Object id : set.getJSONArray("chapters")) {
            if (finished(userId, ((Number) id).longValue())) {
                n++;
            }
        }
        return n;
    }

    private int participants(long setId) {
        int n = 0;
        for (String key : joined) {
            if (key.endsWith("/" + setId)) {
                n++;
            }
        }
        return n;
    }

    /** A set as lists show it, for the viewer (0: nobody signed in). */
    private JSONObject miniSet(JSONObject s, long userId) {
        JSONObject m = new JSONObject(true);
        for (String k : new String[]{"id", "name", "subTitle", "pic", "categoryName", "description", "cycleDescription",
                "difficultLevel", "difficultLevelDescription", "difficultStage"}) {
            m.put(k, s.get(k));
        }
        m.put("totalChapter", s.getJSONArray("chapters").size());
        m.put("finishedChapter", userId == 0 ? 0 : finishedChapters(userId, s));
        m.put("participateUsers", participants(s.getLongValue("id")));
        boolean in = userId != 0 && joined.contains(userId + "/" + s.getLongValue("id"));
        m.put("participateStatus", in ? 1 : 0);
        m.put("isParticipate", in);
        return m;
    }

    /** Every set as lists show it to the viewer (the general search looks in their names). */
    synchronized List<JSONObject> allSets(long userId) {
        return setsOf(0, userId);
    }

    private List<JSONObject> setsOf(long categoryId, long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : sets.values()) {
            if (categoryId == 0 || s.getLongValue("categoryId") == categoryId) {
                list.add(miniSet(s, userId));
            }
        }
        return list;
    }

    private List<JSONObject> joinedSets(long userId) {
        List<JSONObject> list = new ArrayList<>();
        List<String> keys = new ArrayList<>(joined);
        for (int i = keys.size() - 1; i >= 0; i--) {
            String[] parts = keys.get(i).split("/");
            if (Long.parseLong(parts[0]) == userId) {
                list.add(sets.get(Long.parseLong(parts[1])));
            }
        }
        return list;
    }

    private static String time(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    private void requireSelf(Call call, String var) {
        if (call.requireUser() != call.id(var)) {
            throw new ApiError(403, "不能查看别人的数据");
        }
    }

    // ---- endpoints -----------------------------------------------------------------------------

    @Override
    public void register(Routes r) {
        registerHome(r);
        registerSets(r);
        registerPractice(r);
        registerQuickKnow(r);
        registerHomework(r);
    }

    private void registerHome(Routes r) {
        // the learn-music home's courses: my courses (the live class groups I signed up for, the sets I joined;
        // the app's row holds three and a 更多 tile), quick know, course tags
        r.get("/api/v1.2/learning/home/course", call -> {
            synchronized (this) {
                long userId = call.longParam("userId", 0);
                if (userId != 0 && userId != call.userId()) {
                    userId = 0;
                }
                long categoryId = call.longParam("categoryId", 0);
                JSONObject res = new JSONObject(true);
                if (userId != 0) {
                    res.put("valueAddedServicesOrderResponseList", valueAddedServices(userId));
                    List<JSONObject> mine = joinedSets(userId);
                    List<JSONObject> lessons = LiveApi.current().myCourseGoods(userId);
                    res.put("courseCount", lessons.size() + mine.size());
                    JSONArray courses = new JSONArray();
                    courses.addAll(lessons);
                    for (JSONObject s : mine) {
                        JSONObject goods = new JSONObject(true);
                        goods.put("itemId", s.getLongValue("id"));
                        goods.put("goodsType", 2);
                        goods.put("name", s.getString("name"));
                        goods.put("coverPath", s.getString("pic"));
                        JSONObject perform = new JSONObject(true);
                        perform.put("finishedPerformCount", finishedChapters(userId, s));
                        perform.put("totalPerformCount", s.getJSONArray("chapters").size());
                        Date last = null;
                        for (Object id : s.getJSONArray("chapters")) {
                            JSONObject p = progress.get(userId + "/" + id);
                            if (p != null && (last == null || p.getDate("lastTime").after(last))) {
                                last = p.getDate("lastTime");
                            }
                        }
                        perform.put("recentPerformTime", last == null ? "还没开始练习" : "上次练习 " + time(last));
                        perform.put("performStatus", last == null ? 1 : 2);
                        goods.put("goodsPerformRecord", perform);
                        courses.add(goods);
                    }
                    res.put("courseList", new JSONArray(courses.subList(0, Math.min(3, courses.size()))));
                } else {
                    res.put("courseCount", 0);
                }
                res.put("quickKnowClass", quickKnowClass(userId, categoryId, false));
                JSONArray tags = new JSONArray();
                JSONObject tag = new JSONObject(true);
                tag.put("title", "视频课程");
                tag.put("linkDesc", "全部");
                tag.put("link", "/training/course_market");
                JSONArray cells = new JSONArray();
                for (JSONObject s : sets.values()) {
                    if (categoryId == 0 || s.getLongValue("categoryId") == categoryId) {
                        JSONObject cell = new JSONObject(true);
                        cell.put("title", s.getString("name"));
                        cell.put("subTitle", s.getString("subTitle"));
                        cell.put("coverPath", s.getString("pic"));
                        cell.put("link", "/training/chapter_plan_list?trainingCourseId=" + s.getLongValue("id"));
                        cells.add(cell);
                    }
                }
                tag.put("tagResponseList", cells);
                tags.add(tag);
                res.put("tagList", tags);
                return res;
            }
        });
    }

    /** The set a join names: the set itself (sourceFrom 1), or the set of a chapter (sourceFrom 2, from the player). */
    private JSONObject joinTarget(Call call) {
        if (call.intParam("sourceFrom", 1) == 2) {
            return set(chapter(call.id("bizId")).getLongValue("setId"));
        }
        return set(call.id("bizId"));
    }

    private void registerSets(Routes r) {
        // the course market: the sets of an instrument, page by page (0: every instrument)
        r.get("/api/v1.0/systemTraining", call -> {
            synchronized (this) {
                long userId = call.longParam("userId", 0);
                if (userId != call.userId()) {
                    userId = 0;
                }
                return Envelope.page(setsOf(call.longParam("categoryId", 0), userId), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
            }
        });
        r.get("/api/v1.0/systemTrainingWithoutLogin", call -> {
            synchronized (this) {
                return Envelope.page(setsOf(call.longParam("categoryId", 0), 0), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
            }
        });
        r.get("/api/v1.0/users/{userId}/newSetDetail", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject s = set(call.id("courseId"));
                JSONObject res = new JSONObject(true);
                res.put("trainingMiniSetResponse", miniSet(s, userId));
                JSONObject category = new JSONObject(true);
                category.put("id", s.getLongValue("categoryId"));
                category.put("name", s.getString("categoryName"));
                res.put("trainingCategoryMiniResponse", category);
                res.put("participateStatus", joined.contains(userId + "/" + s.getLongValue("id")) ? 1 : 0);
                JSONObject preview = new JSONObject(true);
                preview.put("id", s.getLongValue("id"));
                preview.put("name", s.getString("name") + " 预告");
                preview.put("remoteLocation", url + "/files/training/preview" + s.getLongValue("id") + ".mp4");
                preview.put("remoteCoverPath", s.getString("pic"));
                res.put("bigTrainingPreviewResponse", preview);
                JSONObject stage = new JSONObject(true);
                stage.put("stageName", s.getString("difficultStage") + "阶段");
                stage.put("courseCategoryName", s.getString("categoryName"));
                JSONArray list = new JSONArray();
                for (Object id : s.getJSONArray("chapters")) {
                    JSONObject c = chapters.get(((Number) id).longValue());
                    JSONObject item = new JSONObject(true);
                    item.put("id", c.getLongValue("id"));
                    item.put("name", c.getString("name"));
                    item.put("description", c.getString("description"));
                    item.put("coursePic", c.getString("coursePic"));
                    item.put("status", finished(userId, c.getLongValue("id")) ? 2 : 0);
                    item.put("difficultLevel", c.getIntValue("difficultLevel"));
                    item.put("skillLevel", 0);
                    item.put("maxSkillLevel", 3);
                    item.put("fullSkillLevel", 3);
                    list.add(item);
                }
                stage.put("trainingSpecialChapterResponseList", list);
                res.put("trainingStageChapterResponseList", JSONArray.parseArray("[" + stage.toJSONString() + "]"));
                // The live courses of the set's instrument, leading to that instrument's category page.
                Long liveCategory = LiveApi.current().categoryIdOf(s.getString("categoryName"));
                res.put("recommendCourseList", liveCategory == null ? new JSONArray() : LiveApi.current().coursesOnSale(liveCategory, null));
                res.put("courseCategoryId", liveCategory);
                res.put("pageTitle", s.getString("categoryName"));
                return res;
            }
        });
        // join a set: it shows on the learn-music home under my courses
        r.post("/api/v1.0/users/{userId}/userTrainingParticipate/add", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject s = joinTarget(call);
                String key = userId + "/" + s.getLongValue("id");
                if (joined.contains(key)) {
                    throw new ApiError(1, "你已经参与了本课程");
                }
                joined.add(key);
                return s.getLongValue("id");
            }
        });
        r.post("/api/v1.0/users/{userId}/userTrainingParticipate/cancel", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject s = joinTarget(call);
                if (!joined.remove(userId + "/" + s.getLongValue("id"))) {
                    throw new ApiError(1, "你还没有参与本课程");
                }
                return s.getLongValue("id");
            }
        });
        // my courses: the sets I joined
        r.get("/api/v1.0/users/{userId}/getUserTrainingParticipate", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONArray list = new JSONArray();
                for (JSONObject s : joinedSets(userId)) {
                    list.add(miniSet(s, userId));
                }
                JSONObject res = new JSONObject(true);
                res.put("trainingMiniSetResponseList", list);
                return res;
            }
        });
    }

    private JSONObject chapterInfo(JSONObject c, long userId) {
        JSONObject s = sets.get(c.getLongValue("setId"));
        JSONObject res = new JSONObject(true);
        for (String k : new String[]{"id", "name", "description", "coursePic", "categoryId", "categoryName", "totalTime"}) {
            res.put(k, c.get(k));
        }
        res.put("level", c.getIntValue("difficultLevel"));
        res.put("chatRoomId", c.getLongValue("id"));
        JSONObject room = new JSONObject(true);
        room.put("groupId", "training-" + c.getLongValue("id"));
        res.put("chatRoomResponse", room);
        int count = 0;
        for (JSONObject f : feedbacks) {
            if (f.getLongValue("trainingLevelTypeId") == c.getLongValue("id")) {
                count++;
            }
        }
        res.put("feedBackCount", count);
        res.put("participateStatus", userId != 0 && joined.contains(userId + "/" + s.getLongValue("id")) ? 1 : 0);
        JSONObject category = new JSONObject(true);
        category.put("id", c.getLongValue("categoryId"));
        category.put("name", c.getString("categoryName"));
        res.put("trainingCategoryMiniResponse", category);
        res.put("trainingLessonInfoList", c.getJSONArray("lessons"));
        res.put("trainingItemDeviceResponseList", new JSONArray());
        // the teacher, when the set has one (no list: the player shows no teacher)
        if (c.getLongValue("teacherId") != 0) {
            JSONObject teacher = new JSONObject(true);
            teacher.put("userId", c.getLongValue("teacherId"));
            teacher.put("userNick", users.profile(c.getLongValue("teacherId")).getString("nick"));
            teacher.put("iconPath", users.profile(c.getLongValue("teacherId")).getString("iconPath"));
            JSONArray teachers = new JSONArray();
            teachers.add(teacher);
            res.put("teacherOutlineResponseList", teachers);
        }
        return res;
    }

    /** What the chapter page reads besides the player's part: the set, the chapter's place in it, whether it opens, who practised it, its previews. */
    private void chapterPage(JSONObject res, JSONObject c, long userId, JSONObject query) {
        JSONObject s = sets.get(c.getLongValue("setId"));
        JSONArray ids = s.getJSONArray("chapters");
        int at = ids.indexOf(c.getLongValue("id"));
        boolean in = userId != 0 && joined.contains(userId + "/" + s.getLongValue("id"));
        res.put("sequence", c.getIntValue("sequence"));
        res.put("setId", s.getLongValue("id"));
        res.put("setName", s.getString("name"));
        // 0 not started, 1 practising, 2 done
        res.put("status", finished(userId, c.getLongValue("id")) ? 2 : progress.containsKey(userId + "/" + c.getLongValue("id")) ? 1 : 0);
        // a chapter opens to those in the set once the one before it is done
        res.put("canUnlock", in && (at == 0 || finished(userId, ids.getLongValue(at - 1))) ? 1 : 0);
        JSONObject set = new JSONObject(true);
        set.put("id", s.getLongValue("id"));
        set.put("name", s.getString("name"));
        set.put("isParticipate", in);
        set.put("totalChapter", ids.size());
        JSONObject category = new JSONObject(true);
        category.put("id", s.getLongValue("categoryId"));
        category.put("name", s.getString("categoryName"));
        set.put("trainingCategory", category);
        res.put("trainingSetResponse", set);
        if (query != null && query.getBooleanValue("isQueryFeedback")) {
            // the completion notes of the chapter, and who wrote them, newest first
            int count = 0;
            Set<Long> seen = new LinkedHashSet<>();
            JSONArray icons = new JSONArray();
            for (int i = feedbacks.size() - 1; i >= 0; i--) {
                JSONObject f = feedbacks.get(i);
                if (f.getLongValue("trainingLevelTypeId") == c.getLongValue("id")) {
                    count++;
                    if (seen.add(f.getLongValue("userId"))) {
                        JSONObject icon = new JSONObject(true);
                        icon.put("userId", f.getLongValue("userId"));
                        icon.put("userNick", users.profile(f.getLongValue("userId")).getString("nick"));
                        icon.put("iconPath", users.profile(f.getLongValue("userId")).getString("iconPath"));
                        icons.add(icon);
                    }
                }
            }
            res.put("feedBackTotalCount", count);
            res.put("latestTrainingUserIconResponseList", icons);
        }
        if (query != null && query.getBooleanValue("isQueryPreview")) {
            // the lessons' videos
            JSONArray previews = new JSONArray();
            for (Object o : c.getJSONArray("lessons")) {
                JSONObject l = (JSONObject) o;
                JSONObject p = new JSONObject(true);
                p.put("id", l.getLongValue("id"));
                p.put("name", l.getString("name"));
                p.put("remoteLocation", l.getJSONArray("trainingPieceInfoList").getJSONObject(0).getJSONObject("actionResource").getString("location"));
                p.put("remoteCoverPath", c.getString("coursePic"));
                previews.add(p);
            }
            res.put("trainingPreviewResponseList", previews);
        }
    }

    private void registerPractice(Routes r) {
        r.post("/api/v1.0/singleChapterDetail", call -> {
            synchronized (this) {
                JSONObject c = chapter(call.id("chapterId"));
                JSONObject res = chapterInfo(c, call.userId());
                chapterPage(res, c, call.userId(), call.json());
                return res;
            }
        });
        // the offline package of a chapter, and whether the one the app holds is out of date
        r.post("/api/v1.0/users/{userId}/download/pre", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject c = chapter(call.id("trainingLevelTypeId"));
                String unique = "chapter-" + c.getLongValue("id") + "-v1";
                JSONObject res = new JSONObject(true);
                res.put("id", c.getLongValue("id"));
                res.put("categoryId", c.getLongValue("categoryId"));
                res.put("downloadUrl", "http://" + call.header("Host") + "/files/training/" + unique + ".zip");
                res.put("fileSize", 1024);
                res.put("fileUniqueId", unique);
                res.put("fileUpdate", !unique.equals(call.param("uniqueId", "")));
                res.put("participateStatus", joined.contains(userId + "/" + c.getLongValue("setId")) ? 1 : 0);
                JSONObject room = new JSONObject(true);
                room.put("groupId", "training-" + c.getLongValue("id"));
                res.put("chatRoomResponse", room);
                return res;
            }
        });
        // the offline package: the chapter as the player reads it, in chapter_<id>/training_chapter_info.json;
        // and a lesson's video (lesson<id>.mp4), a set's preview (preview<setId>.mp4), a quick-know lesson (quickknow<id>.mp4)
        r.get("/files/training/{name}", call -> {
            String name = call.param("name");
            JSONObject c;
            if (name.matches("(lesson|preview|quickknow)\\d+\\.mp4")) {
                long id = Long.parseLong(name.replaceAll("\\D+(\\d+)\\.mp4", "$1"));
                synchronized (this) {
                    c = name.startsWith("lesson") ? chapters.get(id / 10) : name.startsWith("preview") ? sets.get(id) : quickKnow.get(id);
                }
                if (c == null) {
                    throw new ApiError(404, "no file " + name);
                }
                return Reply.bytes("video/mp4", lessonVideo());
            }
            synchronized (this) {
                c = name.startsWith("chapter-") && name.endsWith("-v1.zip")
                        ? chapters.get(Long.parseLong(name.substring(8, name.length() - 7))) : null;
                if (c == null) {
                    throw new ApiError(404, "no file " + name);
                }
                c = chapterInfo(c, 0);
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("chapter_" + c.getLongValue("id") + "/training_chapter_info.json"));
                zip.write(c.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return Reply.bytes("application/zip", out.toByteArray());
        });
        // practice records: time on each lesson; a finished lesson's chapter is done once all its lessons are
        r.post("/api/v1.0/users/{userId}/trainingProgerss/upload", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONArray records = JSON.parseArray(call.body);
                long total = 0;
                for (int i = 0; i < records.size(); i++) {
                    JSONObject rec = records.getJSONObject(i);
                    long lessonId = rec.getLongValue("levelTypeId");
                    JSONObject c = chapters.get(lessonId / 10);
                    if (c == null) {
                        throw new ApiError(400, "没有这节课");
                    }
                    String key = userId + "/" + c.getLongValue("id");
                    JSONObject p = progress.get(key);
                    if (p == null) {
                        p = new JSONObject(true);
                        p.put("trainingTime", 0L);
                        p.put("finishedLessons", new JSONArray());
                        p.put("finished", false);
                        progress.put(key, p);
                    }
                    long ms = Math.max(0, rec.getLongValue("totalTime"));
                    p.put("trainingTime", p.getLongValue("trainingTime") + ms);
                    p.put("lastTime", new Date());
                    total += ms;
                    if (rec.getIntValue("isFinished") == 1 && !p.getJSONArray("finishedLessons").contains(lessonId)) {
                        p.getJSONArray("finishedLessons").add(lessonId);
                    }
                    p.put("finished", p.getJSONArray("finishedLessons").size() >= c.getJSONArray("lessons").size());
                }
                return total;
            }
        });
        // the share texts of a set (level type 1) or a chapter (level type 2), one per channel
        r.post("/api/v1.0/forwardText", call -> {
            synchronized (this) {
                JSONObject level = call.intParam("levelType", 0) == 1 ? set(call.id("levelTypeId")) : chapter(call.id("levelTypeId"));
                String pic = level.containsKey("pic") ? level.getString("pic") : level.getString("coursePic");
                JSONArray list = new JSONArray();
                for (int type = 0; type <= 5; type++) {
                    JSONObject t = new JSONObject(true);
                    t.put("type", type);
                    t.put("title", level.getString("categoryName") + "训练：" + level.getString("name"));
                    t.put("text", "我在练习「" + level.getString("name") + "」，一起来练吧");
                    t.put("pic", pic);
                    list.add(t);
                }
                return list;
            }
        });
        // the completion page: the chapter done, and what comes next in its set
        r.post("/api/v1.0/trainingCompleteInfo", call -> {
            long userId = call.requireUser();
            synchronized (this) {
                JSONObject c = chapter(call.id("levelTypeId"));
                JSONObject note = new JSONObject(true);
                note.put("id", newId());
                note.put("userId", userId);
                note.put("userNick", users.profile(userId).getString("nick"));
                note.put("content", "完成了" + c.getString("name"));
                note.put("categoryName", c.getString("categoryName"));
                note.put("finishTime", new Date());
                note.put("trainingLevelType", 2);
                note.put("trainingLevelTypeId", c.getLongValue("id"));
                note.put("trainingLevelTypeName", c.getString("name"));
                note.put("trainingLevelTypeSequence", c.getIntValue("sequence"));
                note.put("praiseCount", 0);
                feedbacks.add(note);
                JSONObject res = new JSONObject(true);
                res.put("chapterName", c.getString("name"));
                res.put("categoryIcon", "http://img.example/training/category" + c.getLongValue("categoryId") + ".png");
                res.put("tips", finished(userId, c.getLongValue("id")) ? "本课已全部完成，继续加油！" : "本课还有没练完的部分，下次接着练");
                JSONArray ids = sets.get(c.getLongValue("setId")).getJSONArray("chapters");
                int at = ids.indexOf(c.getLongValue("id"));
                if (at + 1 < ids.size()) {
                    res.put("nextChapterId", ids.getLongValue(at + 1));
                }
                res.put("recommendResponseList", new JSONArray());
                return res;
            }
        });
        // the completion notes of a chapter, newest first
        r.get("/api/v1.0/users/{userId}/myTrainingFeedBacks", call -> {
            call.requireUser();
            synchronized (this) {
                long chapterId = call.longParam("trainingId", 0);
                List<JSONObject> list = new ArrayList<>();
                for (int i = feedbacks.size() - 1; i >= 0; i--) {
                    if (feedbacks.get(i).getLongValue("trainingLevelTypeId") == chapterId) {
                        list.add(feedbacks.get(i));
                    }
                }
                return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
            }
        });
    }

    /** A lesson's video: a clip of a few seconds, made once by Debian's ffmpeg. */
    static synchronized byte[] lessonVideo() {
        if (lessonVideo == null) {
            try {
                java.io.File file = java.io.File.createTempFile("lesson", ".mp4");
                Process make = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i",
                        "testsrc2=duration=3:size=160x90:rate=25", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                        "-movflags", "+faststart", file.getPath()).inheritIO().start();
                if (make.waitFor() != 0) {
                    throw new IllegalStateException("ffmpeg could not make a lesson video");
                }
                lessonVideo = java.nio.file.Files.readAllBytes(file.toPath());
                file.delete();
            } catch (java.io.IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return lessonVideo;
    }

    private JSONObject quickKnowClass(long userId, long categoryId, boolean next) {
        List<JSONObject> classes = quickKnowClasses.get(categoryId);
        if (classes == null || classes.isEmpty()) {
            return null;
        }
        String key = userId + "/" + categoryId;
        int index = shownClass.containsKey(key) ? shownClass.get(key) : 0;
        if (next) {
            index = (index + 1) % classes.size();
            shownClass.put(key, index);
        }
        JSONObject cls = classes.get(index);
        JSONObject res = new JSONObject(true);
        res.put("title", cls.getString("title"));
        res.put("link", "");
        res.put("showResourceTitle", 1); // ShowTitleState: 0 hides the titles, 1 shows them
        JSONArray list = new JSONArray();
        for (Object id : cls.getJSONArray("resources")) {
            list.add(resource(quickKnow.get(((Number) id).longValue())));
        }
        res.put("quickKnowResourceList", list);
        return res;
    }

    private static JSONObject resource(JSONObject r) {
        JSONObject res = new JSONObject(true);
        res.put("id", r.getLongValue("id"));
        res.put("title", r.getString("title"));
        res.put("cover", r.getString("cover"));
        res.put("type", r.getLongValue("type"));
        res.put("watchCountDes", r.getIntValue("watches") + "人看过");
        return res;
    }

    private void registerQuickKnow(Routes r) {
        r.get("/api/v1.0/learning/home/quick/know/classes", call -> {
            synchronized (this) {
                return quickKnowClass(call.userId(), call.longParam("categoryId", 0), false);
            }
        });
        // another class of the same instrument, in turn
        r.get("/api/v1.0/learning/home/quick/know/class/change", call -> {
            synchronized (this) {
                return quickKnowClass(call.userId(), call.longParam("categoryId", 0), true);
            }
        });
        // one short lesson: its video, and a watch more on its count
        r.get("/api/v1.0/learning/home/quick/know/class/info", call -> {
            synchronized (this) {
                JSONObject q = quickKnow.get(call.id("id"));
                if (q == null) {
                    throw new ApiError(404, "内容不存在");
                }
                q.put("watches", q.getIntValue("watches") + 1);
                JSONObject res = new JSONObject(true);
                res.put("path", q.getString("path"));
                res.put("gradingCount", q.getIntValue("watches"));
                res.put("buttonTitle", "看完整课程");
                res.put("buttonDes", q.getIntValue("watches") + "人看过");
                res.put("buttonLink", "/training/course_market");
                JSONObject next = null;
                for (JSONObject other : quickKnow.values()) {
                    if (other.getLongValue("id") > q.getLongValue("id")) {
                        next = other;
                        break;
                    }
                }
                if (next != null) {
                    res.put("recommendQuickKnowResourceResponse", resource(next));
                }
                return res;
            }
        });
    }
}
