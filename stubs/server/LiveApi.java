// Part of the backend stand-in (see LocalServer): live courses and live rooms. Teachers, course items
// with their class groups (skus) and classes (schedules), the live square and course lists, sign-up
// orders (a payable order stays unpaid: payment is a vendor service this build doesn't have; an
// order with nothing to pay is settled at once), coupons, evaluations, the teacher centre, the teacher-recruit page and the help and agreement pages, earnings
// and withdrawals, and the rooms' state (live or not, members, mic links, chat history).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveApi implements Module {
    private static volatile LiveApi current;

    public static final long DAY = 24L * 3600 * 1000;

    final Users users;
    private long nextId = 1;
    /** courseCategoryId -> name; the square's first level. */
    final Map<Long, String> categories = new LinkedHashMap<>();
    final Map<Long, JSONObject> teachers = new LinkedHashMap<>();
    final Map<Long, JSONObject> courses = new LinkedHashMap<>();
    final Map<Long, JSONObject> skus = new LinkedHashMap<>();
    final Map<Long, JSONObject> schedules = new LinkedHashMap<>();
    final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    /** Coupons teachers give out: couponId -> coupon. */
    final Map<Long, JSONObject> coupons = new LinkedHashMap<>();
    /** Coupons users hold: id -> {id, couponId, userId, status 0 unused / 1 used, expireDate}. */
    final Map<Long, JSONObject> userCoupons = new LinkedHashMap<>();
    final List<JSONObject> evaluations = new ArrayList<>();
    /** Special areas the operators set up: channelId -> {channelId, title, courseItemIds}. */
    final Map<Long, JSONObject> channels = new LinkedHashMap<>();
    /** The banners atop the live square (BannerDO: type and value say what a tap opens). */
    final List<JSONObject> squareBanners = new ArrayList<>();
    /** The hot score a class or chat-room live earned from its paid gifts (the money part keeps the gifts). */
    public java.util.function.LongUnaryOperator hotScore = classId -> 0;
    /** A class's paid gifts for its end summary (rewardAmount, earning, rewardCount, rewardTopThree), from the money part. */
    public java.util.function.LongFunction<JSONObject> classRewards = classId -> new JSONObject();
    /** A withdrawal from a user's purse (the money part's): its answer, or null when the request is none. */
    public java.util.function.Function<Call, Object> purseWithdraw = call -> null;
    /** Cancels an unpaid order of the money part's (goods) by its code for its buyer: false when it holds none such. */
    public java.util.function.BiPredicate<Long, String> cancelGoods = (userId, code) -> false;
    /** A user's counts as the user's page shows them (followers, following, visitors), from the user pages part. */
    public java.util.function.LongFunction<JSONObject> userCounter = userId -> new JSONObject();
    /** Each user's change purse, in yuan. */
    final Map<Long, Double> purses = new LinkedHashMap<>();
    /** Applications to teach (under review, or taken in by the newer form): userId -> the application (LiveCertify). */
    final Map<Long, JSONObject> applications = new LinkedHashMap<>();

    public LiveApi(Users users) {
        this.users = users;
        categories.put(4L, "吉他");
        categories.put(5L, "尤克里里");
        categories.put(6L, "钢琴");
        current = this;
    }

    /** The live backend of the server that was set up last (tests use it to prepare state). */
    public static LiveApi current() {
        return current;
    }

    synchronized long newId() {
        return nextId++;
    }

    @Override
    public void register(Routes r) {
        com.tencent.imsdk.LocalImGroups.afterQuit(this::left);
        r.post("/api/v1.3/course/item/live/teach", this::squareFirstPage);
        r.post("/api/v1.1/course/item/list", this::squareMorePages);
        r.get("/api/v1.0/course/item/live/ing", call -> Envelope.page(livingNow(call.id("courseCategoryId")), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/users/{me}/courseItemDetail", this::courseItemDetail);
        r.get("/api/v1.0/courseItemSku", this::courseItemSpecs);
        r.get("/api/v1.0/course/item/schedules", this::skuTimetable);
        r.post("/api/v1.0/users/{me}/signUp", this::signUp);
        r.post("/api/v1.0/users/{me}/signUpCheck", this::signUpCheck);
        r.post("/api/v1.0/users/{me}/order/cancel", this::cancelOrder);
        r.get("/api/v1.0/users/{me}/couponCanReceiveList", this::couponsToReceive);
        r.post("/api/v1.0/users/{me}/coupon/receive", this::receiveCoupon);
        r.get("/api/v1.0/users/{me}/coupons", this::myCoupons);
        r.get("/api/v1.3/course/item/category", call -> categoryList());
        r.get("/api/v1.0/courseSearchInit", this::searchInit);
        // No course carries filter options here, so the filter drawers have none to offer.
        r.get("/api/v1.0/newPlazaFilterInit", call -> new JSONArray());
        r.get("/api/v1.0/services/templatePage/{pageId}", this::categoryPage);
        r.get("/api/v1.0/services/layout/relationCourse", call -> Envelope.page(relationCourses(call.longParam("channelId", 0), call.param("params", "")),
                call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.post("/api/v1.0/course/item/auditionCoupon/list", this::auditionCourses);
        r.get("/api/v1.0/users/{me}/couponDetail", this::couponDetail);
        r.get("/api/v1.0/users/{me}/teacherLiveEntry", this::teacherConsole);
        r.get("/api/v1.0/users/{me}/studentLiveEntry", this::studentConsole);
        // a replay class group's lesson (the app's console for sku type 2) has the same console
        r.get("/api/v1.0/users/{me}/recordStudentLiveEntry", this::studentConsole);
        r.get("/api/v1.0/users/{me}/isComputerLiving", this::chooseDevice);
        r.get("/api/v1.0/users/{me}/evaluationByTypeFirstPage", this::evaluationsFirstPage);
        r.get("/api/v1.0/users/{me}/evaluationByType", call -> Envelope.page(evaluationRows(call), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/users/{me}/teacherStoreTop", this::teacherStoreTop);
        r.get("/api/v1.0/users/{me}/teacherCourseItem", this::teacherCourses);
        r.get("/api/v1.0/users/{me}/postTeacherLiveCourse", this::postTeacherCourses);
        r.post("/api/v1.0/users/{me}/scheduleTime/adjust", this::adjustClass);
        r.get("/api/v1.0/users/{me}/liveInit", call -> liveInfo(call, call.id("liveId")));
        r.get("/api/v1.0/users/{me}/liveInfo", call -> liveInfo(call, call.id("scheduleId")));
        r.post("/api/v1.0/users/{me}/hostStartLive", this::hostStart);
        r.post("/api/v1.0/users/{me}/hostCloseLive", this::hostClose);
        r.post("/api/v1.0/users/{me}/liveHeartBeat", this::heartBeat);
        r.post("/api/v1.0/users/{me}/liveCallingHeartBeat", this::heartBeat);
        r.get("/api/v1.0/users/{me}/currentLink", call -> System.currentTimeMillis());
        r.get("/api/v1.0/users/{me}/studentCloseLiveInfo", this::studentClosed);
        r.put("/api/v1.0/users/{me}/liveForbidden", call -> mute(call, true));
        r.delete("/api/v1.0/users/{me}/liveLifted", call -> mute(call, false));
        r.get("/api/v1.0/users/{me}/liveOtherUserInfo", this::memberInfo);
        r.post("/api/v1.0/users/{me}/liveLinkRequest", call -> callTeacher(call.id("scheduleId"), call.requireUser(), true));
        r.delete("/api/v1.0/users/{me}/liveLinkRequest", call -> callTeacher(call.id("scheduleId"), call.requireUser(), false));
        r.get("/api/v1.0/users/{me}/liveCallings", this::callings);
        r.post("/api/v1.0/users/{me}/calling/accept", this::acceptCalling);
        r.get("/api/v1.0/courseItemForwardText", this::forwardText);
        new LiveDeploy(this).register(r);
        new LiveCertify(this).register(r);
        r.post("/api/v1.0/users/{me}/itemPurchaseSuccess", this::purchaseSuccess);
        new LiveReplay(this).register(r);
        r.post("/api/v1.0/users/{me}/reportTeacherNetwork", call -> true);
        r.get("/api/v1.0/users/{me}/commentTag", this::evaluationForm);
        r.post("/api/v1.0/users/{me}/liveComment/set", this::evaluate);
        r.get("/api/v1.0/users/{me}/evaluationSingleReplayPre", this::replayEvaluationForm);
        r.post("/api/v1.0/users/{me}/evaluationSingleReplay", this::evaluateReplay);
        r.get("/api/v1.0/users/{me}/teacherBalanceManage", this::teacherBalance);
        r.get("/api/v1.0/users/{me}/studentBalanceManage", this::studentBalance);
        r.get("/api/v1.0/users/{me}/teacherPurseOrders", this::teacherPurseOrders);
        r.get("/api/v1.0/users/{me}/teacherEarningDetails", this::teacherEarningDetail);
        r.get("/api/v1.0/users/{me}/teacherWithdrawDetails", this::preWithdraw);
        // the same endpoint takes a withdrawal from the purse, with a token of the money part's
        r.post("/api/v1.0/users/{me}/teacherWithdraw", call -> {
            Object fromPurse = purseWithdraw.apply(call);
            return fromPurse != null ? fromPurse : withdraw(call);
        });
        // entertainment lives (chat rooms a certified user opens)
        r.post("/api/v1.0/users/{me}/enterCreate/check", this::enterCheck);
        r.get("/api/v1.0/users/{me}/enterLiveCover", call -> users.profile(call.requireUser()).getString("iconPath"));
        r.post("/api/v1.0/users/{me}/entertainRequest/create", this::enterCreate);
        r.get("/api/v1.0/users/{me}/entertainLiveInfo", call -> enterInfo(call.requireUser(), call.id("bizId")));
        r.post("/api/v1.0/users/{me}/entertainHostStartLive", this::enterHostStart);
        r.post("/api/v1.0/users/{me}/entertainHostCloseLive", this::enterHostClose);
        r.get("/api/v1.0/users/{me}/entertainHostCloseLive", this::enterViewerClosed);
        r.post("/api/v1.0/users/{me}/entertainLiveHeartBeat", this::enterHeartBeat);
        // a viewer asks to join the anchor's video (or takes it back), she takes one in, and the viewer's app asks whom she took
        r.post("/api/v1.0/users/{me}/entertainLiveLinkRequest", call -> enterCall(call.id("scheduleId"), call.requireUser(), true));
        r.delete("/api/v1.0/users/{me}/entertainLiveLinkRequest", call -> enterCall(call.id("scheduleId"), call.requireUser(), false));
        r.post("/api/v1.0/users/{me}/acceptCalling/enter", this::enterAccept);
        r.get("/api/v1.0/users/{me}/entertainCurrentLink", call -> enterLive(call.id("bizId")).getLong("linked"));
        r.post("/api/v1.0/users/{me}/enterLinkSuccess/accept", this::enterLinkPublished);
        // the LIVE entrance's list (the lives on now) and a user's own lives
        r.get("/api/v1.0/users/{me}/entertainLiveSquareList", call -> Envelope.page(enterRows(call.requireUser(), false), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/users/{me}/myEntertainLives", call -> Envelope.page(enterRows(call.requireUser(), true), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/teacherDetail", this::teacherCentre);
        r.get("/api/v1.0/teacherCenter", this::teacherConsoleHome);
        // the user tab's teacher-recruit row opens this page: a teacher's way to the console and the centre, anyone else's to apply
        r.get("/activity/teacher-recruit/index.html", this::teacherRecruitPage);
        // the help pages of the course form and the agreements of teaching live, each a plain page with its title
        r.get("/h5/help/deploy/{page}", this::h5Page);
        r.get("/h5/agreement/{page}", this::h5Page);
        r.get("/api/v1.0/users/{me}/teacherCourseTable", call -> Envelope.page(courseTable(call.requireUser(), true, call.intParam("bizType", -1)), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/users/{me}/studentCourseTable", call -> Envelope.page(courseTable(call.requireUser(), false, call.intParam("bizType", -1)), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.post("/api/v1.1/users/{me}/student/course/init", this::myCoursesInit);
        r.post("/api/v1.1/users/{me}/student/course", call -> myCourses(call.requireUser(), call.json()));
        r.get("/api/v1.0/courseItemManage", this::managedCourses);
        r.get("/api/v1.0/courseStatus/change", this::changeCourseStatus);
        // may the user go on to apply as a teacher? 1 once the identity check (AccountApi) was passed
        r.get("/api/v1.0/users/{me}/teacher/valid", call -> users.profile(call.requireUser()).getBooleanValue("certified") ? 1 : 0);
        r.get("/api/v1.0/users/{me}/teacher/introduce", this::teacherProfile);
        r.get("/api/v1.0/users/{me}/teacherIntroduce", this::teacherProfile);
        r.get("/api/v1.0/users/{me}/teacherStoreAbout", this::teacherStoreAbout);
        r.post("/api/v1.0/users/{me}/teacherMajorField/edit", this::editTeacherProfile);
        r.post("/api/v1.0/users/{me}/teacherInfo/edit", this::editTeacherProfile);
        r.get("/api/v1.0/tagSuggest", this::tagSuggest);
        r.post("/api/v1.0/users/{me}/teacherExperience/edit", call -> saveTeacherList(call, "experiences", "content", "pics"));
        r.post("/api/v1.0/users/{me}/teacherStudent/edit", call -> saveTeacherList(call, "students", "introduce", "picsPath"));
        r.get("/api/v1.0/teacherCourse", this::teacherCentreCourses);
        r.get("/api/v1.0/courseList", this::courseList);
        r.put("/api/v1.0/users/{me}/teacherInfo/update", this::updateTeacherCentre);
        r.get("/api/v1.0/users/{me}/teacherSkuEarnings", call -> Envelope.page(skuEarnings(call.requireUser()), call.intParam("pageIndex", 1), call.intParam("pageSize", 10)));
        r.get("/api/v1.0/users/{me}/teacherSkuEarningDetail", call -> skuEarningDetail(call.requireUser(), call.id("objId")));
        r.get("/api/v1.0/users/{me}/teacherSkuEarningList", call -> Envelope.page(classEarnings(call.requireUser(), call.id("skuId")), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
        r.get("/api/v1.0/users/{me}/teacherSkuEarningLogs", call -> Envelope.page(earningLogs(call.requireUser(), call.id("skuId")), call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    // ---------------------------------------------------------------- state a test or a screen makes

    /** Makes a user a verified live teacher. */
    public synchronized JSONObject makeTeacher(long userId) {
        JSONObject t = teachers.get(userId);
        if (t == null) {
            t = new JSONObject(true);
            t.put("userId", userId);
            t.put("status", 1);
            t.put("majorField", "");
            t.put("introduce", "");
            t.put("tags", new JSONArray());
            teachers.put(userId, t);
        }
        return t;
    }

    /**
     * Publishes a live course of a teacher with one class group of the given classes, the first one
     * starting at firstStart and one a day after it; price in yuan. Returns the course item id.
     */
    public synchronized long publishCourse(long teacherId, String name, long categoryId, double price, int classes, long firstStart) {
        makeTeacher(teacherId);
        long courseItemId = newId();
        JSONObject c = new JSONObject(true);
        c.put("courseItemId", courseItemId);
        c.put("userId", teacherId);
        c.put("name", name);
        c.put("cover", "");
        c.put("courseCategoryId", categoryId);
        c.put("courseCategoryName", categories.get(categoryId));
        c.put("status", 1);
        c.put("type", 1);
        c.put("price", price);
        c.put("description", name + "：从零开始，每节课一个目标。");
        c.put("skuIds", new JSONArray());
        c.put("created", System.currentTimeMillis());
        courses.put(courseItemId, c);
        addSku(courseItemId, "第1期", price, 30, classes, firstStart);
        return courseItemId;
    }

    /** Adds a class group (sku) of a course; returns the sku id. */
    public synchronized long addSku(long courseItemId, String name, double price, int quota, int classes, long firstStart) {
        JSONObject c = course(courseItemId);
        long skuId = newId();
        JSONObject s = new JSONObject(true);
        s.put("skuId", skuId);
        s.put("courseItemId", courseItemId);
        s.put("name", name);
        s.put("price", price);
        s.put("quota", quota);
        s.put("status", 1);
        s.put("students", new JSONArray());
        JSONArray ids = new JSONArray();
        for (int i = 0; i < classes; i++) {
            long scheduleId = newId();
            JSONObject sc = new JSONObject(true);
            sc.put("scheduleId", scheduleId);
            sc.put("skuId", skuId);
            sc.put("courseItemId", courseItemId);
            sc.put("teacherId", c.getLongValue("userId"));
            sc.put("sequence", i + 1);
            sc.put("name", "第" + (i + 1) + "课");
            sc.put("planningStartTime", firstStart + i * DAY);
            sc.put("planningEndTime", firstStart + i * DAY + 3600 * 1000);
            sc.put("liveStatus", 0);
            schedules.put(scheduleId, sc);
            ids.add(scheduleId);
        }
        s.put("scheduleIds", ids);
        skus.put(skuId, s);
        c.getJSONArray("skuIds").add(skuId);
        return skuId;
    }

    synchronized JSONObject course(long courseItemId) {
        JSONObject c = courses.get(courseItemId);
        if (c == null) {
            throw new ApiError(404, "课程不存在");
        }
        return c;
    }

    synchronized JSONObject sku(long skuId) {
        JSONObject s = skus.get(skuId);
        if (s == null) {
            throw new ApiError(404, "课程规格不存在");
        }
        return s;
    }

    synchronized JSONObject schedule(long scheduleId) {
        JSONObject s = schedules.get(scheduleId);
        if (s == null) {
            throw new ApiError(404, "课次不存在");
        }
        return s;
    }

    /** The class group ids of a course. */
    public synchronized List<Long> skusOf(long courseItemId) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject s : skusOf(course(courseItemId))) {
            ids.add(s.getLong("skuId"));
        }
        return ids;
    }

    List<JSONObject> skusOf(JSONObject course) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : course.getJSONArray("skuIds")) {
            list.add(skus.get(((Number) id).longValue()));
        }
        return list;
    }

    List<JSONObject> schedulesOf(JSONObject sku) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : sku.getJSONArray("scheduleIds")) {
            list.add(schedules.get(((Number) id).longValue()));
        }
        return list;
    }

    // ---------------------------------------------------------------- renderings in the app's DTO shapes

    static JSONObject money(double yuan) {
        JSONObject m = new JSONObject(true);
        m.put("value", Math.round(yuan * 100));
        JSONObject measure = new JSONObject(true);
        measure.put("rateToMax", 100);
        measure.put("typeName", "\u00a5");
        measure.put("measureType", 1);
        m.put("measure", measure);
        return m;
    }

    JSONObject userOutline(long userId) {
        JSONObject p = users.profile(userId);
        JSONObject o = new JSONObject(true);
        o.put("userId", userId);
        o.put("userNick", p.getString("nick"));
        o.put("iconPath", p.getString("iconPath"));
        return o;
    }

    /** A course as CourseItemInfoResponse (cards in lists). */
    synchronized JSONObject courseInfo(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("userId", c.getLong("userId"));
        o.put("name", c.getString("name"));
        o.put("cover", c.getString("cover"));
        o.put("courseCategoryName", c.getString("courseCategoryName"));
        o.put("price", money(c.getDoubleValue("price")));
        o.put("umpPrice", money(c.getDoubleValue("price")));
        o.put("status", c.getInteger("status"));
        o.put("type", c.getInteger("type"));
        int sold = 0;
        int classes = 0;
        Long next = null;
        for (JSONObject s : skusOf(c)) {
            sold += s.getJSONArray("students").size();
            for (JSONObject sc : schedulesOf(s)) {
                classes++;
                if (sc.getIntValue("liveStatus") != 2 && (next == null || sc.getLongValue("planningStartTime") < next)) {
                    next = sc.getLongValue("planningStartTime");
                }
            }
        }
        o.put("soldOutPeriod", sold);
        o.put("courseItemContentCount", classes);
        o.put("liveStatus", liveStatusOf(c));
        o.put("skuCount", c.getJSONArray("skuIds").size());
        if (next != null) {
            o.put("recentLiveTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(next)));
        }
        JSONObject teacher = new JSONObject(true);
        JSONObject outline = userOutline(c.getLongValue("userId"));
        teacher.put("userId", outline.get("userId"));
        teacher.put("userNick", outline.get("userNick"));
        teacher.put("iconPath", outline.get("iconPath"));
        o.put("teacherUserMiniResponse", teacher);
        return o;
    }

    /** 1 while one of the course's classes is live, else 0. */
    int liveStatusOf(JSONObject c) {
        for (JSONObject s : skusOf(c)) {
            for (JSONObject sc : schedulesOf(s)) {
                if (sc.getIntValue("liveStatus") == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /** "12-18 20:00开课，共3节" */
    String readableSchedule(JSONObject sku) {
        List<JSONObject> list = schedulesOf(sku);
        if (list.isEmpty()) {
            return "";
        }
        return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(list.get(0).getLongValue("planningStartTime")))
                + "开课，共" + list.size() + "节";
    }

    // ---------------------------------------------------------------- square and lists

    /** Courses on sale in a category (its id, or all when null) whose name holds the key words. */
    synchronized List<JSONObject> coursesOnSale(Long categoryId, String keyWords) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : courses.values()) {
            if (c.getIntValue("status") != 1) {
                continue;
            }
            if (categoryId != null && categoryId != 0 && c.getLongValue("courseCategoryId") != categoryId) {
                continue;
            }
            if (keyWords != null && !keyWords.isEmpty() && !c.getString("name").contains(keyWords)) {
                continue;
            }
            list.add(courseInfo(c));
        }
        return list;
    }

    private static Long categoryOf(JSONObject body) {
        JSONObject term = body == null ? null : body.getJSONObject("courseItemTerm");
        return term == null ? null : term.getLong("courseCategoryId");
    }

    private static String keyWordsOf(JSONObject body) {
        JSONObject term = body == null ? null : body.getJSONObject("courseItemTerm");
        return term == null ? null : term.getString("keyWords");
    }

    static final int SQUARE_PAGE = 10;

    JSONObject layout(int dataType, String title, Object dataList, int count) {
        JSONObject l = new JSONObject(true);
        l.put("dataType", dataType);
        l.put("title", title);
        l.put("dataList", dataList == null ? null : JSONArray.toJSONString(dataList));
        l.put("count", count);
        return l;
    }

    /** The square's first page: the category filter, then the first courses of the category. */
    private synchronized Object squareFirstPage(Call call) {
        JSONObject body = call.json();
        Long categoryId = categoryOf(body);
        List<JSONObject> found = coursesOnSale(categoryId, keyWordsOf(body));
        List<JSONObject> list = new ArrayList<>();
        if (!squareBanners.isEmpty()) {
            list.add(layout(2, null, squareBanners, squareBanners.size()));
        }
        if (body != null && body.getIntValue("needCourseCategoryOption") == 1) {
            JSONArray cats = new JSONArray();
            for (Map.Entry<Long, String> e : categories.entrySet()) {
                JSONObject cat = new JSONObject(true);
                cat.put("courseCategoryId", e.getKey());
                cat.put("name", e.getValue());
                cat.put("isSelected", e.getKey().equals(categoryId));
                cat.put("count", coursesOnSale(e.getKey(), null).size());
                cat.put("courseItemOptionResponseList", new JSONArray());
                cats.add(cat);
            }
            list.add(layout(102, null, cats, cats.size()));
        }
        List<JSONObject> living = livingNow(categoryId);
        if (!living.isEmpty()) {
            JSONObject l = layout(100, "正在直播", living, living.size());
            JSONObject extend = new JSONObject(true);
            extend.put("courseCategoryId", String.valueOf(categoryId == null ? 0 : categoryId));
            l.put("extendInfo", extend);
            list.add(l);
        }
        list.add(layout(101, "全部课程", found.subList(0, Math.min(SQUARE_PAGE, found.size())), found.size()));
        return list;
    }

    /** The courses on sale of the category (0: all) that have a class live now. */
    synchronized List<JSONObject> livingNow(Long categoryId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : coursesOnSale(categoryId, null)) {
            if (c.getIntValue("liveStatus") == 1) {
                list.add(c);
            }
        }
        return list;
    }

    /** Later pages of the square's course list, as pages of one course-list layout each. */
    private synchronized Object squareMorePages(Call call) {
        JSONObject body = call.json();
        List<JSONObject> found = coursesOnSale(categoryOf(body), keyWordsOf(body));
        int pageIndex = call.intParam("pageIndex", 2);
        int pageSize = call.intParam("pageSize", SQUARE_PAGE);
        int from = Math.min((pageIndex - 1) * pageSize, found.size());
        List<JSONObject> rows = found.subList(from, Math.min(from + pageSize, found.size()));
        List<JSONObject> layouts = new ArrayList<>();
        if (!rows.isEmpty()) {
            layouts.add(layout(101, null, rows, rows.size()));
        }
        JSONObject page = Envelope.page(layouts, 1, 1);
        page.getJSONObject("pagination").put("pageIndex", pageIndex);
        page.getJSONObject("pagination").put("totalPage", (found.size() + pageSize - 1) / pageSize);
        return page;
    }

    // ---------------------------------------------------------------- a teacher's shop

    /** The head of a teacher's shop (CourseItemTeacherSummaryResponse). */
    private synchronized Object teacherStoreTop(Call call) {
        long teacherId = call.id("teacherId");
        JSONObject t = teachers.get(teacherId);
        if (t == null) {
            throw new ApiError(1, "该用户还不是老师");
        }
        JSONObject o = teacherSummary(teacherId);
        // how the viewer follows the teacher, for the shop's follow button
        o.getJSONObject("userOutlineResponse").put("relationship", users.relation(call.userId(), teacherId));
        return o;
    }

    /** A teacher as CourseItemTeacherSummaryResponse: the classes sold and given, and the ratings of each kind. */
    synchronized JSONObject teacherSummary(long teacherId) {
        JSONObject o = new JSONObject(true);
        o.put("userOutlineResponse", userOutline(teacherId));
        o.put("tags", teachers.get(teacherId).getJSONArray("tags"));
        long sold = 0;
        long seconds = 0;
        for (JSONObject c : courses.values()) {
            if (c.getLongValue("userId") == teacherId) {
                for (JSONObject s : skusOf(c)) {
                    sold += (long) s.getJSONArray("students").size() * s.getJSONArray("scheduleIds").size();
                    for (JSONObject sc : schedulesOf(s)) {
                        if (sc.getIntValue("liveStatus") == 2) {
                            seconds += (sc.getLongValue("endTime") - sc.getLongValue("startTime")) / 1000;
                        }
                    }
                }
            }
        }
        o.put("totalSoldOutPeriod", sold);
        o.put("totalCourseTime", seconds);
        JSONArray dsrList = new JSONArray();
        dsrList.add(dsr(teacherId, 1, "教学态度", "teachAttitudeGrade"));
        dsrList.add(dsr(teacherId, 2, "描述相符", "desAccordGrade"));
        dsrList.add(dsr(teacherId, 3, "时间观念", "timeConceptGrade"));
        o.put("dsrList", dsrList);
        o.put("teacherLevel", teacherLevel(dsrList));
        return o;
    }

    /** A teacher's level (TeacherLevelResponse): one icon per point of the mean of the ratings; no number while unrated. */
    private static JSONObject teacherLevel(JSONArray dsrList) {
        double sum = 0;
        for (Object dsr : dsrList) {
            sum += ((JSONObject) dsr).getFloatValue("score");
        }
        JSONObject level = new JSONObject(true);
        level.put("iconNumber", sum == 0 ? null : Math.round(sum / dsrList.size()));
        level.put("iconPath", "http://127.0.0.1/teacher/level.png");
        return level;
    }

    /** One kind of rating of a teacher (DSR): the mean of the students' first evaluations, and how it compares with all teachers'. */
    private JSONObject dsr(long teacherId, int type, String name, String grade) {
        double own = 0, all = 0;
        int ownCount = 0, allCount = 0;
        for (JSONObject e : evaluations) {
            if (e.getLong("relationEvaluationId") == null && e.getInteger(grade) != null) {
                all += e.getIntValue(grade);
                allCount++;
                if (e.getLongValue("teacherId") == teacherId) {
                    own += e.getIntValue(grade);
                    ownCount++;
                }
            }
        }
        float score = ownCount == 0 ? 0 : (float) (own / ownCount);
        float mean = allCount == 0 ? 0 : (float) (all / allCount);
        float compare = mean == 0 ? 0 : (score - mean) / mean * 100;
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("name", name);
        o.put("score", score);
        o.put("compareValue", compare);
        o.put("scoreColor", compare < 0 ? "#2DB87D" : "#FF5A5F");
        o.put("levelText", ownCount == 0 ? "暂无评价" : compare > 0 ? "高于同行" : compare < 0 ? "低于同行" : "持平同行");
        return o;
    }

    /** The courses a teacher has on sale, newest first, one page at a time. */
    private synchronized Object teacherCourses(Call call) {
        long teacherId = call.id("teacherId");
        return Envelope.page(newestOnSale(c -> c.getLongValue("userId") == teacherId, this::courseInfo),
                call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The own courses on sale a teacher may add to a post: one page of them in a layout, its count all of them. */
    private synchronized Object postTeacherCourses(Call call) {
        long me = call.requireUser();
        List<JSONObject> all = newestOnSale(c -> c.getLongValue("userId") == me, this::courseInfo);
        JSONObject page = Envelope.page(all, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        page.put("pageData", layout(0, null, page.get("pageData"), all.size()));
        return page;
    }

    /** The courses on sale that pass the test, newest first, each as the row makes it. */
    private List<JSONObject> newestOnSale(java.util.function.Predicate<JSONObject> which,
                                          java.util.function.UnaryOperator<JSONObject> row) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : courses.values()) {
            if (c.getIntValue("status") == 1 && which.test(c)) {
                found.add(0, row.apply(c));
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- course detail

    private synchronized Object courseItemDetail(Call call) {
        JSONObject c = course(call.id("courseItemId"));
        long me = call.userId();
        if (c.getIntValue("status") != 1 && c.getLongValue("userId") != me) {
            throw new ApiError(1, "课程已下架");
        }
        return detail(c, me);
    }

    /** A course as its detail page shows it (CourseItemDetailNewResponse). */
    synchronized JSONObject detail(JSONObject c, long me) {
        JSONObject o = courseInfo(c);
        o.put("subName", c.getString("description"));
        o.put("userOutlineResponse", userOutline(c.getLongValue("userId")));
        long groups = 0;
        for (JSONObject s : skusOf(c)) {
            groups += s.getIntValue("status") == 1 ? 1 : 0;
        }
        o.put("scheduleCount", groups);
        JSONArray outline = new JSONArray();
        for (JSONObject s : skusOf(c)) {
            for (JSONObject sc : schedulesOf(s)) {
                JSONObject line = new JSONObject(true);
                line.put("name", sc.getString("name"));
                line.put("courseItemId", c.getLong("courseItemId"));
                line.put("skuId", s.getLong("skuId"));
                line.put("sequence", sc.getInteger("sequence"));
                line.put("basicDesc", sc.getString("name"));
                line.put("cover", c.getString("cover"));
                line.put("planningStartTime", sc.getLong("planningStartTime"));
                outline.add(line);
            }
            break;
        }
        o.put("courseItemContentRecordOutlineResponseList", outline);
        // how many are in the room of the class that is live now, and that room (its audition)
        o.put("watchCount", 0);
        for (JSONObject s : skusOf(c)) {
            for (JSONObject sc : schedulesOf(s)) {
                if (sc.getIntValue("liveStatus") == 1) {
                    o.put("watchCount", sc.getJSONArray("members") == null ? 0 : sc.getJSONArray("members").size());
                    o.put("liveScheduleId", sc.getLong("scheduleId"));
                }
            }
        }
        JSONObject summary = teacherSummary(c.getLongValue("userId"));
        JSONObject withTitle = new JSONObject(true);
        withTitle.put("title", "讲师介绍");
        withTitle.put("courseItemTeacherSummaryResponse", summary);
        o.put("courseItemTeacherSummaryWithTitleResponse", withTitle);
        // the section of the class groups on sale (template data source 6), each with its timetable
        JSONArray groupsOnSale = new JSONArray();
        for (JSONObject s : skusOf(c)) {
            if (s.getIntValue("status") == 1) {
                groupsOnSale.add(skuSummary(c, s));
            }
        }
        JSONObject groupRows = new JSONObject(true);
        groupRows.put("templateDataSource", 6);
        groupRows.put("childCourseItemDataList", groupsOnSale);
        JSONObject section = new JSONObject(true);
        section.put("templateId", 6L);
        section.put("templateName", "开课班次");
        section.put("childCourseItemDataList", new JSONArray(java.util.Collections.singletonList(groupRows)));
        o.put("courseItemShowTemplateDataResponseList", new JSONArray(java.util.Collections.singletonList(section)));
        for (JSONObject cp : coupons.values()) {
            if (fits(cp, c)) {
                o.put("couponDesc", couponInfo(cp, me).getString("moreThanMoneyDes") + "减" + couponInfo(cp, me).getString("amountDisplay"));
                break;
            }
        }
        return o;
    }

    /** A class group as the detail page and the timetable show it (CourseItemScheduleResponse). */
    synchronized JSONObject skuSummary(JSONObject c, JSONObject s) {
        JSONObject sku = new JSONObject(true);
        sku.put("skuId", s.getLong("skuId"));
        sku.put("courseItemId", c.getLong("courseItemId"));
        sku.put("skuType", 1);
        sku.put("scheduleName", s.getString("name"));
        sku.put("scheduleAliasName", s.getString("name"));
        sku.put("scheduleReadableName", readableSchedule(s));
        sku.put("price", money(s.getDoubleValue("price")));
        sku.put("umpPrice", money(s.getDoubleValue("price")));
        sku.put("soldOutQuantity", s.getJSONArray("students").size());
        sku.put("limitQuantity", s.getIntValue("quota"));
        return sku;
    }

    /** A class group's timetable: its classes, one date group per class. */
    private synchronized Object skuTimetable(Call call) {
        JSONObject c = course(call.id("courseItemId"));
        JSONObject s = sku(call.id("skuId"));
        if (s.getLongValue("courseItemId") != c.getLongValue("courseItemId")) {
            throw new ApiError(1, "班次不存在");
        }
        JSONArray days = new JSONArray();
        for (JSONObject sc : schedulesOf(s)) {
            JSONObject row = new JSONObject(true);
            row.put("scheduleId", sc.getLong("scheduleId"));
            row.put("courseItemId", c.getLong("courseItemId"));
            row.put("skuId", s.getLong("skuId"));
            row.put("name", sc.getString("name"));
            row.put("basicDesc", sc.getString("name"));
            row.put("planningStartTime", sc.getLong("planningStartTime"));
            row.put("planningEndTime", sc.getLong("planningEndTime"));
            row.put("status", sc.getIntValue("liveStatus"));
            row.put("sequence", sc.getInteger("sequence"));
            JSONObject day = new JSONObject(true);
            day.put("scheduleDate", sc.getLong("planningStartTime"));
            day.put("courseItemBaseContentSkuScheduleResponseList", new JSONArray(java.util.Collections.singletonList(row)));
            days.add(day);
        }
        JSONObject o = new JSONObject(true);
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("skuId", s.getLong("skuId"));
        o.put("title", c.getString("name"));
        o.put("courseItemSkuResponse", skuSummary(c, s));
        o.put("courseItemSkuScheduleWithDateResponseList", days);
        return o;
    }

    /** The class groups a student can sign up for. */
    private synchronized Object courseItemSpecs(Call call) {
        JSONObject c = course(call.id("courseItemId"));
        if (c.getIntValue("status") != 1) {
            throw new ApiError(1, "课程已下架");
        }
        return specs(c);
    }

    /** A course's class groups on sale as the sign-up choices show them (CourseItemSpecsResponse). */
    synchronized JSONObject specs(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("name", c.getString("name"));
        o.put("cover", c.getString("cover"));
        o.put("courseItemType", c.getInteger("type"));
        JSONArray list = new JSONArray();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JSONObject s : skusOf(c)) {
            if (s.getIntValue("status") != 1) {
                continue;
            }
            JSONObject sku = new JSONObject(true);
            sku.put("skuId", s.getLong("skuId"));
            sku.put("courseItemId", c.getLong("courseItemId"));
            sku.put("specNames", s.getString("name"));
            sku.put("scheduleName", s.getString("name"));
            sku.put("price", money(s.getDoubleValue("price")));
            sku.put("umpPrice", money(s.getDoubleValue("price")));
            sku.put("scheduleAliasName", s.getString("name"));
            sku.put("scheduleReadableName", readableSchedule(s));
            sku.put("contentCount", s.getJSONArray("scheduleIds").size());
            sku.put("soldOutQuantity", s.getJSONArray("students").size());
            sku.put("limitQuantity", s.getIntValue("quota"));
            sku.put("isSoldOut", s.getJSONArray("students").size() >= s.getIntValue("quota"));
            list.add(sku);
            min = Math.min(min, s.getDoubleValue("price"));
            max = Math.max(max, s.getDoubleValue("price"));
        }
        o.put("itemSkuList", list);
        o.put("contentCount", list.size());
        o.put("minPrice", money(list.isEmpty() ? 0 : min));
        o.put("maxPrice", money(max));
        return o;
    }

    // ---------------------------------------------------------------- sign-up orders

    /** Is the user signed up for (paid for) the class group? */
    public synchronized boolean isStudent(long userId, long skuId) {
        return sku(skuId).getJSONArray("students").contains(userId);
    }

    /** Gives a user change in the purse (yuan). */
    public synchronized void setPurse(long userId, double yuan) {
        purses.put(userId, yuan);
    }

    public synchronized double purse(long userId) {
        return purses.getOrDefault(userId, 0.0);
    }

    /** The user's orders, newest last. */
    public synchronized List<JSONObject> ordersOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getLongValue("userId") == userId) {
                list.add(o);
            }
        }
        return list;
    }

    /** Marks an order paid, as the payment service's notice would: the student joins the class group. */
    public synchronized void settle(long orderId) {
        JSONObject o = orders.get(orderId);
        if (o.getIntValue("status") == 1) {
            return;
        }
        o.put("status", 1);
        o.put("paidTime", System.currentTimeMillis());
        JSONArray students = sku(o.getLongValue("skuId")).getJSONArray("students");
        if (!students.contains(o.getLong("userId"))) {
            students.add(o.getLong("userId"));
        }
        Long userCouponId = o.getLong("userCouponId");
        if (userCouponId != null) {
            userCoupons.get(userCouponId).put("status", 1);
        }
        if (o.getDoubleValue("purseUsed") > 0) {
            purses.put(o.getLongValue("userId"), purse(o.getLongValue("userId")) - o.getDoubleValue("purseUsed"));
        }
        JSONObject c = course(o.getLongValue("courseItemId"));
        addEarning(c.getLongValue("userId"), o);
    }

    /** A teacher's share of a paid order (kept for the earnings pages). */
    void addEarning(long teacherId, JSONObject order) {
        JSONObject t = makeTeacher(teacherId);
        JSONArray list = t.getJSONArray("earnings");
        if (list == null) {
            list = new JSONArray();
            t.put("earnings", list);
        }
        JSONObject e = new JSONObject(true);
        e.put("id", newId());
        e.put("orderId", order.getLong("orderId"));
        e.put("skuId", order.getLong("skuId"));
        e.put("courseItemId", order.getLong("courseItemId"));
        e.put("payerId", order.getLong("userId"));
        e.put("amount", order.getDoubleValue("price"));
        e.put("time", System.currentTimeMillis());
        list.add(e);
        t.put("balance", t.getDoubleValue("balance") + order.getDoubleValue("price"));
    }

    /** Coupons of a user that fit an order of this course at this price. */
    synchronized List<JSONObject> usableCoupons(long userId, JSONObject course, double price) {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject uc : userCoupons.values()) {
            if (uc.getLongValue("userId") != userId || uc.getIntValue("status") != 0 || uc.getLongValue("expireDate") < now) {
                continue;
            }
            JSONObject cp = coupons.get(uc.getLongValue("couponId"));
            if (fits(cp, course) && price >= cp.getDoubleValue("minApplyPrice") / 100) {
                list.add(uc);
            }
        }
        return list;
    }

    static boolean fits(JSONObject coupon, JSONObject course) {
        long subject = coupon.getLongValue("bizSubjectId");
        switch (coupon.getIntValue("bizType")) {
            case 1:
                return subject == course.getLongValue("courseItemId");
            case 2:
                return subject == course.getLongValue("userId");
            case 30:
                return false;
            default:
                return true;
        }
    }

    private Object signUp(Call call) {
        long me = call.requireUser();
        synchronized (this) {
            JSONObject body = call.json();
            JSONObject c = course(body.getLongValue("courseItemId"));
            JSONObject s = sku(body.getLongValue("skuId"));
            if (s.getLongValue("courseItemId") != c.getLongValue("courseItemId")) {
                throw new ApiError(1, "课程规格不存在");
            }
            if (c.getLongValue("userId") == me) {
                throw new ApiError(1, "不能报名自己的课程");
            }
            if (c.getIntValue("status") != 1 || s.getIntValue("status") != 1) {
                throw new ApiError(1, "课程已下架");
            }
            if (isStudent(me, s.getLongValue("skuId"))) {
                throw new ApiError(1, "你已报名该课程");
            }
            if (s.getJSONArray("students").size() >= s.getIntValue("quota")) {
                throw new ApiError(1, "名额已满");
            }
            JSONObject o = null;
            for (JSONObject old : ordersOf(me)) {
                if (old.getLongValue("skuId") == s.getLongValue("skuId") && old.getIntValue("status") == 0) {
                    o = old;
                }
            }
            if (o == null) {
                long orderId = newId();
                o = new JSONObject(true);
                o.put("orderId", orderId);
                o.put("orderCode", "LC" + (100000 + orderId));
                o.put("userId", me);
                o.put("courseItemId", c.getLong("courseItemId"));
                o.put("skuId", s.getLong("skuId"));
                o.put("price", s.getDoubleValue("price"));
                o.put("status", 0);
                o.put("created", System.currentTimeMillis());
                orders.put(orderId, o);
            }
            JSONObject pre = new JSONObject(true);
            pre.put("orderId", o.getLong("orderId"));
            pre.put("orderCode", o.getString("orderCode"));
            pre.put("amount", money(o.getDoubleValue("price")));
            pre.put("purseAmount", money(purse(me)));
            JSONArray usable = new JSONArray();
            for (JSONObject uc : usableCoupons(me, c, o.getDoubleValue("price"))) {
                usable.add(userCouponInfo(uc));
            }
            pre.put("couponInfos", usable);
            JSONObject item = new JSONObject(true);
            item.put("coverPath", c.getString("cover"));
            item.put("title", c.getString("name"));
            item.put("des", s.getString("name") + " 共" + s.getJSONArray("scheduleIds").size() + "节");
            JSONArray items = new JSONArray();
            items.add(item);
            pre.put("orderItemInfoList", items);
            JSONArray desc = new JSONArray();
            JSONObject total = new JSONObject(true);
            total.put("label", "课程总价");
            total.put("value", "\u00a5" + money(o.getDoubleValue("price")).getLongValue("value") / 100.0);
            desc.add(total);
            pre.put("orderDescList", desc);
            return pre;
        }
    }

    /** The pay ways of WeChat Pay and JD Pay. */
    static final int WECHAT_PAY = 2, JD_PAY = 200;

    /**
     * Confirms an order with the chosen coupon and purse: what is left to pay goes to the payment
     * service (status 0, the order stays unpaid until it answers); nothing left settles it (status 1).
     */
    private Object signUpCheck(Call call) {
        long me = call.requireUser();
        synchronized (this) {
            JSONObject body = call.json();
            JSONObject o = orders.get(body.getLongValue("orderId"));
            if (o == null || o.getLongValue("userId") != me) {
                throw new ApiError(1, "订单不存在");
            }
            if (o.getIntValue("status") != 0) {
                throw new ApiError(1, o.getIntValue("status") == 1 ? "订单已支付" : "订单已取消");
            }
            double left = o.getDoubleValue("price");
            o.remove("userCouponId");
            Long userCouponId = body.getLong("userCouponId");
            if (userCouponId != null) {
                JSONObject uc = userCoupons.get(userCouponId);
                JSONObject c = course(o.getLongValue("courseItemId"));
                if (uc == null || !usableCoupons(me, c, left).contains(uc)) {
                    throw new ApiError(1, "优惠券不可用");
                }
                left = Math.max(0, left - coupons.get(uc.getLongValue("couponId")).getDoubleValue("amount"));
                o.put("userCouponId", userCouponId);
            }
            double purseUsed = 0;
            if (body.getBooleanValue("usePurse")) {
                purseUsed = Math.min(left, purse(me));
                left -= purseUsed;
            }
            o.put("purseUsed", purseUsed);
            o.put("toPay", left);
            o.put("payWay", body.getInteger("payWay"));
            JSONObject answer = new JSONObject(true);
            answer.put("orderNo", o.getString("orderCode"));
            answer.put("payWay", body.getInteger("payWay"));
            if (left <= 0) {
                settle(o.getLongValue("orderId"));
                answer.put("status", 1);
            } else {
                answer.put("status", 0);
                answer.put("alipayRequestParam", "orderNo=" + o.getString("orderCode") + "&amount=" + left);
                if (body.getIntValue("payWay") == JD_PAY) {
                    // JD Pay takes its order and the data to sign from here
                    JSONObject jd = new JSONObject(true);
                    jd.put("JDOrderId", o.getString("orderCode"));
                    jd.put("JDSignData", "orderId=" + o.getString("orderCode") + "&amount=" + Math.round(left * 100));
                    answer.put("extendInfo", jd);
                } else if (body.getIntValue("payWay") == WECHAT_PAY) {
                    // WeChat takes the prepaid order made here for it, as for a top-up
                    answer.put("appId", "wx-local");
                    answer.put("partnerId", "local");
                    answer.put("prepayId", "prepay-" + o.getString("orderCode"));
                    answer.put("packageValue", "Sign=WXPay");
                    answer.put("nonceStr", o.getString("orderCode"));
                    answer.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    answer.put("sign", "unsigned");
                }
            }
            return answer;
        }
    }

    /** A user's application to teach, or null. */
    public synchronized JSONObject applicationOf(long userId) {
        return applications.get(userId);
    }

    /**
     * What the page after a paid sign-up shows (PurchaseSuccessInfoResponse): the phone the class
     * reminders go to, whether this was the user's first paid sign-up, and other courses on sale
     * in the same instruments. Only for courses the user has paid for.
     */
    private Object purchaseSuccess(Call call) {
        long me = call.requireUser();
        JSONArray ids = JSONArray.parseArray(call.body);
        JSONObject phone = users.account(me, Users.PHONE);
        synchronized (this) {
            int paid = 0;
            List<Long> categoryIds = new ArrayList<>();
            for (JSONObject o : ordersOf(me)) {
                if (o.getIntValue("status") == 1) {
                    paid++;
                }
            }
            for (int i = 0; ids != null && i < ids.size(); i++) {
                boolean bought = false;
                for (JSONObject o : ordersOf(me)) {
                    bought |= o.getIntValue("status") == 1 && o.getLongValue("courseItemId") == ids.getLongValue(i);
                }
                if (!bought) {
                    throw new ApiError(1, "订单未支付");
                }
                categoryIds.add(course(ids.getLongValue(i)).getLongValue("courseCategoryId"));
            }
            JSONObject answer = new JSONObject(true);
            if (phone != null) {
                JSONObject account = new JSONObject(true);
                account.put("loginAccount", phone.getBooleanValue("loginAccount"));
                account.put("type", phone.getString("accountType"));
                account.put("userId", me);
                account.put("userNick", phone.getString("userNick"));
                account.put("accountNo", phone.getString("accountNo"));
                answer.put("phoneAccount", account);
            }
            answer.put("firstSignUp", paid == 1 ? 1 : 0);
            JSONArray recommended = new JSONArray();
            for (JSONObject c : courses.values()) {
                if (recommended.size() < 4 && c.getIntValue("status") == 1 && c.getLongValue("userId") != me
                        && categoryIds.contains(c.getLongValue("courseCategoryId")) && !ids.toJavaList(Long.class).contains(c.getLong("courseItemId"))) {
                    recommended.add(courseInfo(c));
                }
            }
            answer.put("recommendCourseItemList", recommended);
            return answer;
        }
    }

    private Object cancelOrder(Call call) {
        long me = call.requireUser();
        String code = call.param("orderCode");
        if (cancelGoods.test(me, code)) {
            return null;
        }
        synchronized (this) {
            for (JSONObject o : ordersOf(me)) {
                if (o.getString("orderCode").equals(code)) {
                    if (o.getIntValue("status") == 0) {
                        o.put("status", 2);
                        o.put("closeReason", call.param("closeReason"));
                        return null;
                    }
                    throw new ApiError(1, "只能取消待支付的订单");
                }
            }
            throw new ApiError(1, "订单不存在");
        }
    }

    // ---------------------------------------------------------------- coupons

    /**
     * A teacher's coupon for one course item (bizType 1) or all of the teacher's courses (bizType 2):
     * amount yuan off orders of at least minPrice yuan; each user may take one. Returns its id.
     */
    public synchronized long addCoupon(long teacherId, Long courseItemId, String name, double amount, double minPrice, int count) {
        long couponId = newId();
        JSONObject cp = new JSONObject(true);
        cp.put("couponId", couponId);
        cp.put("name", name);
        cp.put("type", 0);
        cp.put("amount", amount);
        cp.put("minApplyPrice", minPrice * 100);
        cp.put("bizType", courseItemId == null ? 2 : 1);
        cp.put("bizSubjectId", courseItemId == null ? teacherId : courseItemId);
        cp.put("teacherId", teacherId);
        cp.put("maxCount", count);
        cp.put("maxGetCount", 1);
        cp.put("validLimit", 30 * DAY);
        cp.put("status", 1);
        coupons.put(couponId, cp);
        return couponId;
    }

    /** An audition (trial) coupon (type 2) usable on any of the teacher's courses. */
    public synchronized long addAuditionCoupon(long teacherId, String name) {
        long couponId = addCoupon(teacherId, null, name, 0, 0, 10);
        coupons.get(couponId).put("type", 2);
        return couponId;
    }

    /** The course categories, as tabs. */
    // ---------------------------------------------------------------- search, special areas, category pages

    /** Puts a banner atop the live square; type and value say what a tap opens (extendInfo may be null). */
    public synchronized void addSquareBanner(int type, String title, String value, Map<String, String> extendInfo) {
        JSONObject b = new JSONObject(true);
        b.put("id", newId());
        b.put("type", type);
        b.put("title", title);
        b.put("bannerBizNo", value);
        b.put("bannerImageUrl", "");
        b.put("extendInfo", extendInfo);
        squareBanners.add(b);
    }

    /** Sets up a special area (channel) of the given courses; returns its id. */
    public synchronized long openChannel(String title, long... courseItemIds) {
        long channelId = newId();
        JSONObject ch = new JSONObject(true);
        ch.put("channelId", channelId);
        ch.put("title", title);
        JSONArray ids = new JSONArray();
        for (long id : courseItemIds) {
            ids.add(id);
        }
        ch.put("courseItemIds", ids);
        channels.put(channelId, ch);
        return channelId;
    }

    /** The id of the category with this name, or null. */
    public synchronized Long categoryIdOf(String name) {
        for (Map.Entry<Long, String> e : categories.entrySet()) {
            if (e.getValue().equals(name)) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Whether the course is in the special area. */
    public synchronized boolean inChannel(long channelId, long courseItemId) {
        JSONObject ch = channels.get(channelId);
        if (ch == null) {
            throw new ApiError(404, "专区不存在");
        }
        return ch.getJSONArray("courseItemIds").contains(courseItemId);
    }

    /** The instruments the server holds, as the one group of CourseCategoryResponse the app lists them in. */
    synchronized JSONArray categoryGroups() {
        JSONArray all = new JSONArray();
        for (Map.Entry<Long, String> e : categories.entrySet()) {
            JSONObject pair = new JSONObject(true);
            pair.put("id", e.getKey());
            pair.put("name", e.getValue());
            all.add(pair);
        }
        JSONObject instruments = new JSONObject(true);
        instruments.put("fatherCategoryName", "乐器");
        instruments.put("childCategoryList", all);
        JSONArray groups = new JSONArray();
        groups.add(instruments);
        return groups;
    }

    /** The course search's start: the instruments to search in and words to search for (the courses' names). */
    private synchronized Object searchInit(Call call) {
        JSONObject o = new JSONObject(true);
        o.put("courseCategoryResponseList", categoryGroups());
        List<String> words = new ArrayList<>();
        for (JSONObject c : coursesOnSale(null, null)) {
            if (words.size() < call.intParam("pageSize", 20)) {
                words.add(c.getString("name"));
            }
        }
        o.put("liveKeyWords", words);
        return o;
    }

    /** A category's page (pageId: the category): its courses on sale, then a link to the whole list. */
    private synchronized Object categoryPage(Call call) {
        long categoryId = call.id("pageId");
        String name = categories.get(categoryId);
        if (name == null) {
            throw new ApiError(404, "分类不存在");
        }
        List<JSONObject> found = coursesOnSale(categoryId, null);
        List<JSONObject> layouts = new ArrayList<>();
        layouts.add(layout(100, name + "课程", found.subList(0, Math.min(SQUARE_PAGE, found.size())), found.size()));
        JSONObject more = new JSONObject(true);
        more.put("title", "查看全部" + name + "课程");
        more.put("link", "/live/common_course?params=" + categoryId + "&pageTitle=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8));
        JSONObject l = layout(120, null, null, 0);
        l.put("data", more.toJSONString());
        layouts.add(l);
        return Envelope.page(layouts, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** The courses on sale of a special area (channelId 0: all) and of a category (params: its id, or empty). */
    synchronized List<JSONObject> relationCourses(long channelId, String params) {
        List<JSONObject> found = coursesOnSale(params.isEmpty() ? null : Long.valueOf(params), null);
        if (channelId != 0) {
            found.removeIf(c -> !inChannel(channelId, c.getLongValue("courseItemId")));
        }
        return found;
    }

    private synchronized Object categoryList() {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Long, String> e : categories.entrySet()) {
            JSONObject cat = new JSONObject(true);
            cat.put("courseCategoryId", e.getKey());
            cat.put("name", e.getValue());
            list.add(cat);
        }
        return list;
    }

    /** Courses of one category that an audition coupon can be used on. */
    private Object auditionCourses(Call call) {
        JSONObject body = call.json();
        synchronized (this) {
            JSONObject cp = coupons.get(body.getLongValue("couponId"));
            if (cp == null) {
                throw new ApiError(1, "优惠券不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : courses.values()) {
                if (c.getIntValue("status") == 1 && c.getLongValue("courseCategoryId") == body.getLongValue("courseCategoryId") && fits(cp, c)) {
                    list.add(courseInfo(c));
                }
            }
            return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        }
    }

    /** Gives a user a coupon; returns the user's coupon id. */
    public synchronized long giveCoupon(long userId, long couponId, long expireDate) {
        long id = newId();
        JSONObject uc = new JSONObject(true);
        uc.put("id", id);
        uc.put("couponId", couponId);
        uc.put("userId", userId);
        uc.put("status", 0);
        uc.put("expireDate", expireDate);
        userCoupons.put(id, uc);
        return id;
    }

    /** The coupons a user holds. */
    public synchronized List<JSONObject> couponsOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject uc : userCoupons.values()) {
            if (uc.getLongValue("userId") == userId) {
                list.add(uc);
            }
        }
        return list;
    }

    synchronized JSONObject couponInfo(JSONObject cp, long userId) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"couponId", "name", "type", "amount", "bizType", "bizSubjectId", "minApplyPrice", "maxCount", "maxGetCount", "validLimit", "status", "categoryIds", "color"}) {
            o.put(key, cp.get(key));
        }
        int taken = 0;
        int mine = 0;
        for (JSONObject uc : userCoupons.values()) {
            if (uc.getLongValue("couponId") == cp.getLongValue("couponId")) {
                taken++;
                if (uc.getLongValue("userId") == userId) {
                    mine++;
                }
            }
        }
        o.put("leftCount", cp.getIntValue("maxCount") - taken);
        o.put("personalLeftGetCount", Math.max(0, cp.getIntValue("maxGetCount") - mine));
        o.put("amountDisplay", new java.text.DecimalFormat("0.##").format(cp.getDoubleValue("amount")));
        o.put("moreThanMoneyDes", "满" + new java.text.DecimalFormat("0.##").format(cp.getDoubleValue("minApplyPrice") / 100) + "元可用");
        o.put("useRangeDes", cp.getIntValue("bizType") == 30 ? cp.getString("useRangeDes") : cp.getIntValue("bizType") == 1 ? "限" + courses.get(cp.getLongValue("bizSubjectId")).getString("name") + "可用"
                : "限" + users.profile(cp.getLongValue("teacherId")).getString("nick") + "的课程可用");
        o.put("userInfo", cp.containsKey("teacherId") ? userOutline(cp.getLongValue("teacherId")) : null);
        o.put("description", o.getString("useRangeDes"));
        return o;
    }

    synchronized JSONObject userCouponInfo(JSONObject uc) {
        JSONObject cp = coupons.get(uc.getLongValue("couponId"));
        JSONObject o = new JSONObject(true);
        o.put("id", uc.getLong("id"));
        o.put("couponInfo", couponInfo(cp, uc.getLongValue("userId")));
        o.put("amount", money(cp.getDoubleValue("amount")));
        boolean expired = uc.getIntValue("status") == 0 && uc.getLongValue("expireDate") < System.currentTimeMillis();
        o.put("status", expired ? -1 : uc.getInteger("status"));
        o.put("expireDate", uc.getLong("expireDate"));
        o.put("router", cp.getIntValue("type") == 2 ? "/live/audition_coupon_course?couponId=" + cp.getLong("couponId")
                : "/live/coupon_detail?couponId=" + uc.getLong("id"));
        return o;
    }

    /** The coupons of a course's teacher that the user can still take. */
    private Object couponsToReceive(Call call) {
        long me = call.userId();
        synchronized (this) {
            JSONObject c = course(call.id("scheduleLinkId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject cp : coupons.values()) {
                if (fits(cp, c)) {
                    list.add(couponInfo(cp, me));
                }
            }
            return list;
        }
    }

    private Object receiveCoupon(Call call) {
        long me = call.requireUser();
        synchronized (this) {
            JSONObject cp = coupons.get(call.json().getLongValue("couponId"));
            if (cp == null) {
                throw new ApiError(1, "优惠券不存在");
            }
            JSONObject info = couponInfo(cp, me);
            if (info.getIntValue("personalLeftGetCount") <= 0) {
                throw new ApiError(1, "你已领取过该优惠券");
            }
            if (info.getIntValue("leftCount") <= 0) {
                throw new ApiError(1, "优惠券已领完");
            }
            giveCoupon(me, cp.getLongValue("couponId"), System.currentTimeMillis() + cp.getLongValue("validLimit"));
            JSONObject after = couponInfo(cp, me);
            JSONObject answer = new JSONObject(true);
            answer.put("couponId", cp.getLong("couponId"));
            answer.put("leftCount", after.getInteger("leftCount"));
            answer.put("personalLeftGetCount", after.getInteger("personalLeftGetCount"));
            return answer;
        }
    }

    /** type 0: coupons still usable; 1: used or expired. */
    private Object myCoupons(Call call) {
        long me = call.requireUser();
        int type = call.intParam("type", 0);
        long now = System.currentTimeMillis();
        synchronized (this) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject uc : couponsOf(me)) {
                boolean usable = uc.getIntValue("status") == 0 && uc.getLongValue("expireDate") >= now;
                if (usable == (type == 0)) {
                    list.add(userCouponInfo(uc));
                }
            }
            return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        }
    }

    /** A held coupon and the courses it can be used on. */
    private Object couponDetail(Call call) {
        long me = call.requireUser();
        synchronized (this) {
            JSONObject uc = userCoupons.get(call.id("couponId"));
            if (uc == null || uc.getLongValue("userId") != me) {
                throw new ApiError(1, "优惠券不存在");
            }
            JSONObject cp = coupons.get(uc.getLongValue("couponId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : courses.values()) {
                if (c.getIntValue("status") == 1 && fits(cp, c)) {
                    list.add(courseInfo(c));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("userCouponInfo", userCouponInfo(uc));
            answer.put("courseItemInfoResponseList", list);
            return answer;
        }
    }

    // ---------------------------------------------------------------- consoles and live rooms

    /** Signs a user up for a class group as a settled order would (for a test's own set-up). */
    public synchronized void settleFree(long userId, long skuId) {
        JSONObject s = sku(skuId);
        long orderId = newId();
        JSONObject o = new JSONObject(true);
        o.put("orderId", orderId);
        o.put("orderCode", "LC" + (100000 + orderId));
        o.put("userId", userId);
        o.put("courseItemId", s.getLong("courseItemId"));
        o.put("skuId", skuId);
        o.put("price", s.getDoubleValue("price"));
        o.put("status", 0);
        o.put("created", System.currentTimeMillis());
        orders.put(orderId, o);
        settle(orderId);
    }

    /** The teacher's phone starts the class, as the room does when the teacher enters it. */
    public synchronized void startClass(long scheduleId) {
        JSONObject sc = schedule(scheduleId);
        sc.put("liveStatus", 1);
        sc.put("startTime", System.currentTimeMillis());
        sc.put("liveDevice", 1);
        sc.put("screenDirection", 1);
    }

    /** The class is over, as when its teacher ended it. */
    public synchronized void endClass(long scheduleId) {
        JSONObject sc = schedule(scheduleId);
        if (sc.getLong("startTime") == null) {
            sc.put("startTime", System.currentTimeMillis() - 3600 * 1000);
        }
        sc.put("liveStatus", 2);
        sc.put("endTime", System.currentTimeMillis());
    }

    /** Moves a class's start (tests use it to bring a class near). */
    public synchronized void moveClass(long scheduleId, long start) {
        JSONObject sc = schedule(scheduleId);
        sc.put("planningStartTime", start);
        sc.put("planningEndTime", start + 3600 * 1000);
    }

    /** The classes of a course's first class group. */
    public synchronized List<Long> classesOf(long courseItemId) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject sc : schedulesOf(sku(skusOf(courseItemId).get(0)))) {
            ids.add(sc.getLong("scheduleId"));
        }
        return ids;
    }

    public synchronized JSONObject classState(long scheduleId) {
        return schedule(scheduleId);
    }

    public synchronized JSONObject courseState(long courseItemId) {
        return course(courseItemId);
    }

    static final long OPEN_BEFORE = 15 * 60 * 1000;

    /** The class fields every console and room answer share (CourseItemBaseContentSkuScheduleResponse). */
    synchronized JSONObject classInfo(JSONObject sc) {
        JSONObject c = course(sc.getLongValue("courseItemId"));
        JSONObject s = sku(sc.getLongValue("skuId"));
        JSONObject o = new JSONObject(true);
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("skuId", s.getLong("skuId"));
        o.put("skuType", s.getIntValue("skuType"));
        o.put("scheduleId", sc.getLong("scheduleId"));
        o.put("courseItemContentId", sc.getLong("scheduleId"));
        o.put("userId", c.getLong("userId"));
        o.put("name", c.getString("name"));
        o.put("scheduleName", sc.getString("name"));
        o.put("content", sc.getString("name"));
        o.put("basicDesc", s.getString("name") + " 第" + sc.getIntValue("sequence") + "/" + s.getJSONArray("scheduleIds").size() + "节");
        o.put("sequence", sc.getInteger("sequence"));
        o.put("courseItemContentCount", s.getJSONArray("scheduleIds").size());
        o.put("planningStartTime", sc.getLong("planningStartTime"));
        o.put("planningEndTime", sc.getLong("planningEndTime"));
        o.put("planningTime", (sc.getLongValue("planningEndTime") - sc.getLongValue("planningStartTime")) / 1000);
        o.put("isAdjusted", sc.getIntValue("adjusted"));
        o.put("soldOutQuantity", s.getJSONArray("students").size());
        o.put("instrumentType", c.getString("courseCategoryName"));
        o.put("price", money(s.getDoubleValue("price")));
        o.put("umpPrice", money(s.getDoubleValue("price")));
        o.put("cover", c.getString("cover"));
        o.put("status", sc.getIntValue("liveStatus"));
        o.put("screenDirection", sc.getIntValue("screenDirection"));
        o.put("attachmentCount", 0);
        o.put("evaluationCount", evaluationsOf(sc.getLongValue("scheduleId")).size());
        JSONArray others = new JSONArray();
        for (JSONObject other : schedulesOf(s)) {
            JSONObject pair = new JSONObject(true);
            pair.put("id", other.getLong("scheduleId"));
            pair.put("name", other.getString("name"));
            pair.put("isEnd", other.getIntValue("liveStatus") == 2 ? 1 : 0);
            others.add(pair);
        }
        o.put("liveList", others);
        o.put("userOutlineResponse", userOutline(c.getLongValue("userId")));
        return o;
    }

    synchronized JSONObject ownClass(long me, long scheduleId) {
        JSONObject sc = schedule(scheduleId);
        if (sc.getLongValue("teacherId") != me) {
            throw new ApiError(1, "这不是你的课程");
        }
        return sc;
    }

    private synchronized Object teacherConsole(Call call) {
        long me = call.requireUser();
        JSONObject sc = ownClass(me, call.id("scheduleId"));
        JSONObject o = classInfo(sc);
        int status = sc.getIntValue("liveStatus");
        boolean near = System.currentTimeMillis() >= sc.getLongValue("planningStartTime") - OPEN_BEFORE;
        o.put("isCanStart", status == 0 && near ? 1 : 0);
        o.put("isCanAdjust", status == 0 && !near ? 1 : 0);
        o.put("isCanWatchReplay", LiveReplay.recordedClass(this, sc) != null ? 1 : 0);
        // 0: no device chosen yet
        o.put("liveDevice", sc.containsKey("liveDevice") ? sc.getIntValue("liveDevice") : 0);
        o.put("earning", money(0));
        return o;
    }

    private synchronized Object studentConsole(Call call) {
        long me = call.requireUser();
        JSONObject sc = schedule(call.id("scheduleId"));
        JSONObject o = classInfo(sc);
        boolean bought = isStudent(me, sc.getLongValue("skuId"));
        o.put("isBuyCourseItem", bought ? 1 : 0);
        o.put("isCanWatchReplay", bought && LiveReplay.recordedClass(this, sc) != null ? 1 : 0);
        int status = sc.getIntValue("liveStatus");
        if (status == 2 && bought) {
            JSONObject mine = evaluationOf(me, sc.getLongValue("scheduleId"));
            o.put("isCanEvaluate", mine == null ? 1 : 2);
            if (mine != null) {
                o.put("evaluationId", mine.getLong("evaluationId"));
            }
        }
        return o;
    }

    /** The teacher chooses the phone (level 1) or a computer to teach from; only once the class may start. */
    private synchronized Object chooseDevice(Call call) {
        long me = call.requireUser();
        JSONObject sc = ownClass(me, call.id("uid"));
        if (sc.getIntValue("liveStatus") == 2) {
            throw new ApiError(1, "本节课已结束");
        }
        if (System.currentTimeMillis() < sc.getLongValue("planningStartTime") - OPEN_BEFORE) {
            throw new ApiError(1, "开课前15分钟内可以开启直播间");
        }
        sc.put("liveDevice", call.intParam("level", 1));
        return null;
    }

    /** The teacher moves a class that has not begun to a later time, before its room may open; the class keeps its id and length. */
    private synchronized Object adjustClass(Call call) {
        long me = call.requireUser();
        JSONObject body = call.json();
        JSONObject sc = ownClass(me, body.getLongValue("scheduleId"));
        long now = System.currentTimeMillis();
        if (sc.getIntValue("liveStatus") != 0 || now >= sc.getLongValue("planningStartTime") - OPEN_BEFORE) {
            throw new ApiError(1, "开课前15分钟内不能调整上课时间");
        }
        long start = body.getLongValue("adjustedStartTime");
        if (start <= now + OPEN_BEFORE) {
            throw new ApiError(1, "新的上课时间需在15分钟之后");
        }
        long length = sc.getLongValue("planningEndTime") - sc.getLongValue("planningStartTime");
        sc.put("planningStartTime", start);
        sc.put("planningEndTime", start + length);
        return sc.getLongValue("scheduleId");
    }

    /** A room as LiveInfoResponse, for its teacher or a student (who may only listen in a while without signing up). */
    synchronized JSONObject room(long me, JSONObject sc) {
        JSONObject c = course(sc.getLongValue("courseItemId"));
        JSONObject o = new JSONObject(true);
        o.put("liveId", sc.getLong("scheduleId"));
        o.put("scheduleId", sc.getLong("scheduleId"));
        o.put("courseId", sc.getLong("scheduleId"));
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("skuId", sc.getLong("skuId"));
        o.put("userId", c.getLong("userId"));
        o.put("userOutlineResponse", userOutline(c.getLongValue("userId")));
        o.put("courseTitle", c.getString("name") + " " + sc.getString("name"));
        o.put("planningStartTime", sc.getLong("planningStartTime"));
        o.put("planningEndTime", sc.getLong("planningEndTime"));
        o.put("startTime", sc.getLong("startTime"));
        o.put("systemTime", System.currentTimeMillis());
        o.put("avRoomId", String.valueOf(sc.getLong("scheduleId")));
        o.put("chatRoomId", String.valueOf(sc.getLong("scheduleId")));
        o.put("hostStreamId", sc.getLong("scheduleId") * 10);
        o.put("screenDirection", sc.getIntValue("screenDirection"));
        o.put("liveDevice", sc.getInteger("liveDevice"));
        o.put("status", sc.getIntValue("liveStatus"));
        JSONArray members = sc.getJSONArray("members");
        o.put("watchCount", members == null ? 0 : members.size());
        o.put("totalHotScore", hotScore.applyAsLong(sc.getLongValue("scheduleId")));
        boolean signed = isStudent(me, sc.getLongValue("skuId")) || c.getLongValue("userId") == me;
        o.put("isSignuped", signed ? 1 : 0);
        o.put("leftAuditionTime", signed ? 0 : 300);
        JSONArray muted = sc.getJSONArray("muted");
        o.put("isForbidden", muted != null && muted.contains(me) ? 1 : 0);
        JSONObject common = new JSONObject(true);
        JSONArray notices = new JSONArray();
        JSONObject notice = new JSONObject(true);
        notice.put("type", 1);
        notice.put("content", "欢迎来到直播间，请文明发言");
        notices.add(notice);
        common.put("liveCommonMessageResponseList", notices);
        o.put("liveCommonResponse", common);
        return o;
    }

    private synchronized Object liveInfo(Call call, long scheduleId) {
        long me = call.requireUser();
        JSONObject sc = schedule(scheduleId);
        if (sc.getLongValue("teacherId") != me) {
            if (sc.getIntValue("liveStatus") == 0) {
                throw new ApiError(1, "讲师尚未开启直播间");
            }
            if (sc.getIntValue("liveStatus") == 2) {
                throw new ApiError(1, "直播已结束");
            }
            JSONArray members = sc.getJSONArray("members");
            if (members == null) {
                members = new JSONArray();
                sc.put("members", members);
            }
            if (!members.contains(me)) {
                members.add(me);
            }
        }
        return room(me, sc);
    }

    /** A member quit the group of a class's room (left the room): no longer among the class's members. */
    private synchronized void left(String groupId, String user) {
        JSONObject sc = groupId.matches("\\d+") ? schedules.get(Long.valueOf(groupId)) : null;
        if (sc != null && sc.getJSONArray("members") != null) {
            sc.getJSONArray("members").remove(Long.valueOf(user));
        }
    }

    private synchronized Object hostStart(Call call) {
        long me = call.requireUser();
        JSONObject sc = ownClass(me, call.id("scheduleId"));
        if (sc.getIntValue("liveStatus") == 2) {
            throw new ApiError(1, "本节课已结束");
        }
        if (System.currentTimeMillis() < sc.getLongValue("planningStartTime") - OPEN_BEFORE) {
            throw new ApiError(1, "开课前15分钟内可以开启直播间");
        }
        JSONObject body = call.json();
        if (body != null && body.getInteger("screenDirection") != null) {
            sc.put("screenDirection", body.getInteger("screenDirection"));
        }
        if (sc.getIntValue("liveStatus") == 0) {
            sc.put("liveStatus", 1);
            sc.put("startTime", System.currentTimeMillis());
        }
        return room(me, sc);
    }

    /** The teacher ends the class: what it came to; the class's group hears it (cmd 264), and its students' apps show the end. */
    private Object hostClose(Call call) {
        long me = call.requireUser();
        JSONObject o = new JSONObject(true);
        JSONObject command = new JSONObject(true);
        synchronized (this) {
            JSONObject sc = ownClass(me, call.id("scheduleId"));
            if (sc.getIntValue("liveStatus") != 1) {
                throw new ApiError(1, "直播未开始");
            }
            JSONObject request = call.json();
            if (request == null || request.getIntValue("isAfterWarningConfirmClose") != 1) {
                // The teacher is asked to confirm first: a class that ends can't be opened again.
                throw new ApiError(7528, "结束后本节课将无法再次开播，确定结束直播吗？");
            }
            sc.put("liveStatus", 2);
            sc.put("endTime", System.currentTimeMillis());
            JSONObject c = course(sc.getLongValue("courseItemId"));
            o.put("liveId", sc.getLong("scheduleId"));
            o.put("scheduleId", sc.getLong("scheduleId"));
            o.put("courseId", sc.getLong("scheduleId"));
            o.put("teacherUserOutlineResponse", userOutline(me));
            o.put("instrumentType", c.getString("courseCategoryName"));
            JSONArray members = sc.getJSONArray("members");
            o.put("watchCount", members == null ? 0 : members.size());
            o.put("timeSpan", (sc.getLongValue("endTime") - sc.getLongValue("startTime")) / 1000);
            o.put("rewardAmount", money(0));
            o.put("earning", money(0));
            o.put("rewardCount", 0);
            o.put("rewardTopThree", new JSONArray());
            o.putAll(classRewards.apply(sc.getLongValue("scheduleId")));
            o.put("closeReasonType", 0);
            command.put("userAction", 264);
            command.put("actionParam", o.toJSONString());
        }
        com.tencent.imsdk.LocalImGroups.postCustom(String.valueOf(me), String.valueOf(o.getLongValue("scheduleId")), command.toJSONString());
        return o;
    }

    private synchronized Object heartBeat(Call call) {
        call.requireUser();
        JSONObject sc = schedule(call.id("scheduleId"));
        if (sc.getIntValue("liveStatus") == 2) {
            throw new ApiError(1, "直播已结束");
        }
        return System.currentTimeMillis();
    }

    private synchronized Object studentClosed(Call call) {
        long me = call.requireUser();
        JSONObject sc = schedule(call.id("scheduleId"));
        JSONObject c = course(sc.getLongValue("courseItemId"));
        JSONObject o = new JSONObject(true);
        o.put("liveId", sc.getLong("scheduleId"));
        o.put("scheduleId", sc.getLong("scheduleId"));
        o.put("courseId", sc.getLong("scheduleId"));
        o.put("teacherUserOutlineResponse", userOutline(c.getLongValue("userId")));
        o.put("instrumentType", c.getString("courseCategoryName"));
        JSONArray members = sc.getJSONArray("members");
        o.put("watchCount", members == null ? 0 : members.size());
        o.put("timeSpan", sc.getIntValue("liveStatus") == 2 ? (sc.getLongValue("endTime") - sc.getLongValue("startTime")) / 1000 : 0);
        o.put("closeReasonType", sc.getIntValue("liveStatus") == 2 ? 0 : null);
        if (!isStudent(me, sc.getLongValue("skuId"))) {
            o.put("closedStudentTip", "试听已结束，报名后可继续上课");
        }
        return o;
    }

    /** A member of a live class asks to join the teacher's video (or takes the request back). */
    public synchronized Object callTeacher(long scheduleId, long user, boolean on) {
        JSONObject sc = schedule(scheduleId);
        if (sc.getIntValue("liveStatus") != 1) {
            throw new ApiError(1, "直播未开始");
        }
        JSONArray members = sc.getJSONArray("members");
        if (members == null || !members.contains(user)) {
            throw new ApiError(1, "你不在直播间");
        }
        JSONArray calling = sc.getJSONArray("calling");
        if (calling == null) {
            calling = new JSONArray();
            sc.put("calling", calling);
        }
        calling.remove(user);
        if (on) {
            calling.add(user);
        } else if (Long.valueOf(user).equals(sc.getLong("linked"))) {
            sc.remove("linked");
        }
        return null;
    }

    /** The members asking to join the video, in the order they asked. */
    private synchronized Object callings(Call call) {
        call.requireUser();
        JSONObject sc = schedule(call.id("courseId"));
        JSONArray list = new JSONArray();
        JSONArray calling = sc.getJSONArray("calling");
        if (calling != null) {
            for (Object user : calling) {
                list.add(userOutline(((Number) user).longValue()));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("liveId", sc.getLong("scheduleId"));
        o.put("userOutlineResponseList", list);
        return o;
    }

    /** The teacher takes one of the members asking into the video. */
    private synchronized Object acceptCalling(Call call) {
        JSONObject sc = ownClass(call.requireUser(), call.id("courseId"));
        Long user = call.id("activeScheduleUserId");
        JSONArray calling = sc.getJSONArray("calling");
        if (calling == null || !calling.contains(user)) {
            throw new ApiError(1, "该用户已取消连麦");
        }
        sc.put("linked", user);
        return null;
    }

    /** The teacher mutes (or lets speak again) a member of the room. */
    private synchronized Object mute(Call call, boolean on) {
        long me = call.requireUser();
        JSONObject sc = ownClass(me, call.id("scheduleId"));
        JSONArray muted = sc.getJSONArray("muted");
        if (muted == null) {
            muted = new JSONArray();
            sc.put("muted", muted);
        }
        Long user = call.id("userId");
        if (on && !muted.contains(user)) {
            muted.add(user);
        } else if (!on) {
            muted.remove(user);
        }
        return null;
    }

    private synchronized Object memberInfo(Call call) {
        long me = call.requireUser();
        long user = call.id("userId");
        JSONObject l = enterLives.get(call.id("scheduleId"));
        if (l != null) {
            // an entertainment live: the card of its anchor, or of a viewer
            JSONObject outline = userOutline(user);
            outline.put("relationship", users.relation(me, user));
            JSONObject role = new JSONObject(true);
            role.put("userId", user);
            JSONObject o = new JSONObject(true);
            o.put("liveUserOutlineResponse", outline);
            o.put(l.getLongValue("userId") == user ? "userTeacherResponse" : "userStudentResponse", role);
            return o;
        }
        JSONObject sc = schedule(call.id("scheduleId"));
        JSONObject outline = userOutline(user);
        JSONArray muted = sc.getJSONArray("muted");
        outline.put("isForbidden", muted != null && muted.contains(user) ? 1 : 0);
        outline.put("relationship", users.relation(me, user));
        JSONObject o = new JSONObject(true);
        o.put("liveUserOutlineResponse", outline);
        if (course(sc.getLongValue("courseItemId")).getLongValue("userId") == user) {
            o.put("userTeacherResponse", new JSONObject(true));
        } else {
            JSONObject student = new JSONObject(true);
            student.put("signUpCourseCount", isStudent(user, sc.getLongValue("skuId")) ? 1 : 0);
            student.put("rewardTeacherCount", 0);
            student.put("isForbiddenInGroup", outline.getIntValue("isForbidden"));
            JSONArray calling = sc.getJSONArray("calling");
            student.put("isCallingTeacherInGroup", calling != null && calling.contains(user) ? 1 : 0);
            o.put("userStudentResponse", student);
        }
        return o;
    }

    private synchronized Object forwardText(Call call) {
        JSONObject c = courses.get(call.id("bizId"));
        JSONObject o = new JSONObject(true);
        String name = c != null ? c.getString("name") : "直播课";
        o.put("title", name);
        o.put("text", "我在学「" + name + "」，一起来上课吧");
        o.put("url", "/h5/share/courseItem?courseItemId=" + call.id("bizId"));
        return o;
    }

    // ---------------------------------------------------------------- entertainment lives (chat rooms)

    /** Entertainment lives: id -> {liveId, userId, title, coverPath, screenDirection, status 0 made / 1 live / 2 ended, startTime, endTime, watchers, calling, linked}. */
    final Map<Long, JSONObject> enterLives = new LinkedHashMap<>();

    /** The user's live that has not ended, or null. */
    private synchronized JSONObject runningEnterLive(long userId) {
        for (JSONObject l : enterLives.values()) {
            if (l.getLongValue("userId") == userId && l.getIntValue("status") != 2) {
                return l;
            }
        }
        return null;
    }

    /** State of an entertainment live (tests look at it). */
    public synchronized JSONObject enterLive(long liveId) {
        JSONObject l = enterLives.get(liveId);
        if (l == null) {
            throw new ApiError(1, "直播不存在");
        }
        return l;
    }

    /** May the user open a live? Only once the identity check (AccountApi) was passed; a live not ended is entered again. */
    private synchronized Object enterCheck(Call call) {
        long me = call.requireUser();
        JSONObject o = new JSONObject(true);
        JSONObject running = runningEnterLive(me);
        if (!users.profile(me).getBooleanValue("certified")) {
            o.put("status", 7543);
        } else if (running != null) {
            o.put("status", 7545);
            o.put("bizId", running.getLong("liveId"));
        } else {
            o.put("status", 0);
        }
        return o;
    }

    /** A certified user makes a live with a cover and a title (at most 20 characters). */
    private synchronized Object enterCreate(Call call) {
        long me = call.requireUser();
        if (!users.profile(me).getBooleanValue("certified")) {
            throw new ApiError(7543, "需要实名认证后才能开播");
        }
        if (runningEnterLive(me) != null) {
            throw new ApiError(7545, "您的直播正在进行中");
        }
        JSONObject body = call.json();
        String cover = body == null ? null : body.getString("coverPath");
        if (cover == null || cover.isEmpty()) {
            throw new ApiError(1, "请选择封面");
        }
        String title = body.getString("title") == null ? "" : body.getString("title");
        if (title.length() > 20) {
            throw new ApiError(1, "标题字数应该在20个之内");
        }
        JSONObject l = new JSONObject(true);
        long id = newId();
        l.put("liveId", id);
        l.put("userId", me);
        l.put("title", title);
        l.put("coverPath", cover);
        l.put("screenDirection", body.getIntValue("screenDirection"));
        l.put("status", 0);
        l.put("watchers", new JSONArray());
        enterLives.put(id, l);
        return enterRoom(me, l);
    }

    /** A live as LiveBaseResponse; its course, class and chat room share its id. */
    private synchronized JSONObject enterRoom(long me, JSONObject l) {
        long id = l.getLongValue("liveId");
        JSONObject o = new JSONObject(true);
        o.put("liveId", id);
        o.put("courseId", id);
        o.put("scheduleId", id);
        o.put("userId", l.getLong("userId"));
        o.put("userOutlineResponse", userOutline(l.getLongValue("userId")));
        o.put("avRoomId", String.valueOf(id));
        o.put("chatRoomId", String.valueOf(id));
        o.put("hostStreamId", id * 10);
        o.put("screenDirection", l.getIntValue("screenDirection"));
        o.put("liveDevice", 1);
        o.put("status", l.getIntValue("status"));
        o.put("watchCount", l.getJSONArray("watchers").size());
        o.put("totalHotScore", hotScore.applyAsLong(id));
        o.put("isForbidden", 0);
        JSONObject common = new JSONObject(true);
        JSONArray notices = new JSONArray();
        JSONObject notice = new JSONObject(true);
        notice.put("type", 1);
        notice.put("content", "欢迎来到直播间，请文明发言");
        notices.add(notice);
        common.put("liveCommonMessageResponseList", notices);
        o.put("liveCommonResponse", common);
        return o;
    }

    /** A live for its anchor, or for a viewer, who joins its watchers while it is on. */
    private synchronized Object enterInfo(long me, long liveId) {
        JSONObject l = enterLive(liveId);
        if (l.getLongValue("userId") != me) {
            if (l.getIntValue("status") == 2) {
                throw new ApiError(1, "直播已结束");
            }
            if (l.getIntValue("status") == 0) {
                throw new ApiError(1, "主播尚未开播");
            }
            if (!l.getJSONArray("watchers").contains(me)) {
                l.getJSONArray("watchers").add(me);
            }
        }
        return enterRoom(me, l);
    }

    private synchronized JSONObject ownEnterLive(long me, long liveId) {
        JSONObject l = enterLive(liveId);
        if (l.getLongValue("userId") != me) {
            throw new ApiError(403, "不是你的直播");
        }
        return l;
    }

    /** The anchor's room goes live. */
    private synchronized Object enterHostStart(Call call) {
        long me = call.requireUser();
        JSONObject l = ownEnterLive(me, call.json().getLongValue("courseId"));
        if (l.getIntValue("status") == 2) {
            throw new ApiError(1, "直播已结束");
        }
        if (l.getIntValue("status") == 0) {
            l.put("status", 1);
            l.put("startTime", System.currentTimeMillis());
        }
        return enterRoom(me, l);
    }

    /** The anchor ends the live: what it came to; the room hears it (cmd 264), and its viewers' apps show the end. */
    private Object enterHostClose(Call call) {
        long me = call.requireUser();
        JSONObject o;
        JSONObject command = new JSONObject(true);
        synchronized (this) {
            JSONObject l = ownEnterLive(me, call.id("scheduleId"));
            if (l.getIntValue("status") == 2) {
                throw new ApiError(1, "直播已结束");
            }
            long now = System.currentTimeMillis();
            l.put("status", 2);
            l.put("endTime", now);
            command.put("userAction", 264);
            command.put("actionParam", enterClosed(l).toJSONString());
            o = enterClosed(l);
        }
        com.tencent.imsdk.LocalImGroups.postCustom(String.valueOf(me), String.valueOf(o.getLongValue("liveId")), command.toJSONString());
        // the gifts paid in it (a live's gifts are kept as its class's)
        o.putAll(classRewards.apply(o.getLongValue("liveId")));
        return o;
    }

    /** What a viewer sees of a live that ended. */
    private synchronized Object enterViewerClosed(Call call) {
        call.requireUser();
        return enterClosed(enterLive(call.id("scheduleId")));
    }

    private JSONObject enterClosed(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("liveId", l.getLong("liveId"));
        o.put("courseId", l.getLong("liveId"));
        o.put("scheduleId", l.getLong("liveId"));
        o.put("teacherUserOutlineResponse", userOutline(l.getLongValue("userId")));
        o.put("watchCount", l.getJSONArray("watchers").size());
        boolean ended = l.getIntValue("status") == 2;
        o.put("timeSpan", ended && l.getLong("startTime") != null ? (l.getLongValue("endTime") - l.getLongValue("startTime")) / 1000 : 0);
        o.put("closeReasonType", ended ? 0 : null);
        return o;
    }

    /** The lives on now, or all of the user's own, newest first, as EntertainmentCourseResponse. */
    private synchronized List<JSONObject> enterRows(long me, boolean own) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : enterLives.values()) {
            if (own ? l.getLongValue("userId") != me : l.getIntValue("status") != 1) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("courseId", l.getLong("liveId"));
            o.put("title", l.getString("title"));
            o.put("coverPath", l.getString("coverPath"));
            o.put("status", l.getIntValue("status"));
            o.put("screenDirection", l.getIntValue("screenDirection"));
            o.put("watchCount", l.getJSONArray("watchers").size());
            o.put("gmtCreate", l.getLong("startTime"));
            o.put("anchorInfo", userOutline(l.getLongValue("userId")));
            rows.add(0, o);
        }
        return rows;
    }

    /** A viewer of a live on now asks to join the anchor's video (or takes the request back, or leaves the video). */
    private synchronized Object enterCall(long liveId, long user, boolean on) {
        JSONObject l = enterLive(liveId);
        if (l.getIntValue("status") != 1 || !l.getJSONArray("watchers").contains(user)) {
            throw new ApiError(1, "你不在直播间");
        }
        JSONArray calling = l.getJSONArray("calling");
        if (calling == null) {
            calling = new JSONArray();
            l.put("calling", calling);
        }
        calling.remove(user);
        if (on) {
            calling.add(user);
        } else if (Long.valueOf(user).equals(l.getLong("linked"))) {
            l.remove("linked");
        }
        return null;
    }

    /** The anchor takes a viewer asking into her video: the room hears it (cmd 2063) with the stream the viewer is to publish. */
    private Object enterAccept(Call call) {
        long me = call.requireUser();
        long liveId = call.id("liveId");
        Long user = call.id("requestId");
        JSONObject command = new JSONObject(true);
        synchronized (this) {
            JSONObject l = ownEnterLive(me, liveId);
            JSONArray calling = l.getJSONArray("calling");
            if (calling == null || !calling.contains(user)) {
                throw new ApiError(1, "该用户已取消连麦");
            }
            l.put("linked", user);
            JSONObject notice = new JSONObject(true);
            notice.put("user", userOutline(user));
            notice.put("streamId", liveId * 10 + 1);
            command.put("userAction", 2063);
            command.put("actionParam", notice.toJSONString());
        }
        com.tencent.imsdk.LocalImGroups.postCustom(String.valueOf(me), String.valueOf(liveId), command.toJSONString());
        return null;
    }

    /** The taken-in viewer's phone says it publishes into her video. */
    private synchronized Object enterLinkPublished(Call call) {
        if (!Long.valueOf(call.requireUser()).equals(enterLive(call.id("liveId")).getLong("linked"))) {
            throw new ApiError(1, "连麦已结束");
        }
        return null;
    }

    /** Her heartbeat and her linked viewer's: both hear whom she has taken in (null: nobody), the viewer's phone leaves her video when it isn't him. */
    private synchronized Object enterHeartBeat(Call call) {
        call.requireUser();
        JSONObject l = enterLive(call.id("liveId"));
        if (l.getIntValue("status") == 2) {
            throw new ApiError(10402, "直播已结束");
        }
        return l.getLong("linked");
    }

    // ---------------------------------------------------------------- evaluations

    synchronized List<JSONObject> evaluationsOf(long scheduleId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : evaluations) {
            if (e.getLongValue("scheduleId") == scheduleId) {
                list.add(e);
            }
        }
        return list;
    }

    synchronized JSONObject evaluationOf(long userId, long scheduleId) {
        for (JSONObject e : evaluationsOf(scheduleId)) {
            if (e.getLongValue("userId") == userId && e.getLong("relationEvaluationId") == null) {
                return e;
            }
        }
        return null;
    }

    /** The evaluations students wrote, newest first. */
    public synchronized List<JSONObject> evaluations() {
        List<JSONObject> list = new ArrayList<>(evaluations);
        java.util.Collections.reverse(list);
        return list;
    }

    /** The first evaluations of a class (type 3) or a course (type 2), newest first, as EvaluationResponse; appended ones go with the first. */
    private synchronized List<JSONObject> evaluationRows(Call call) {
        int type = call.intParam("type", 0);
        long id = call.longParam("itemId", 0);
        String key = type == 3 ? "scheduleId" : type == 2 ? "courseItemId" : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : evaluations()) {
            if (key == null || e.getLongValue(key) != id || e.getLong("relationEvaluationId") != null) {
                continue;
            }
            JSONObject o = evaluationRow(e);
            for (JSONObject more : evaluations) {
                if (more.getLongValue("relationEvaluationId") == e.getLongValue("evaluationId")) {
                    o.put("additionalEvaluation", evaluationRow(more));
                }
            }
            rows.add(o);
        }
        return rows;
    }

    private JSONObject evaluationRow(JSONObject e) {
        JSONObject o = new JSONObject(true);
        o.put("evaluationId", e.getLong("evaluationId"));
        o.put("userIconResponse", userOutline(e.getLongValue("userId")));
        o.put("grade", e.getInteger("wholeLevel"));
        o.put("content", e.getString("content"));
        o.put("gmtCreate", e.getLong("created"));
        JSONArray tags = e.getJSONArray("tags");
        o.put("tagDesc", tags == null ? null : String.join(" ", tags.toJavaList(String.class)));
        return o;
    }

    /** The first page of evaluations with how often each tag was given (CommonEvaluationDefaultResponse). */
    private synchronized Object evaluationsFirstPage(Call call) {
        List<JSONObject> rows = evaluationRows(call);
        JSONArray tags = new JSONArray();
        for (String t : TAGS) {
            int count = 0;
            for (JSONObject row : rows) {
                if (row.getString("tagDesc") != null && row.getString("tagDesc").contains(t)) {
                    count++;
                }
            }
            if (count > 0) {
                JSONObject tag = new JSONObject(true);
                tag.put("tag", t);
                tag.put("count", count);
                tags.add(tag);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("commonEvaluationResponseList", rows.subList(0, Math.min(rows.size(), call.intParam("pageSize", 20))));
        o.put("commonEvaluationTagResponseList", tags);
        o.put("totalCount", rows.size());
        return o;
    }

    static final String[] TAGS = {"讲解清晰", "耐心细致", "互动很多", "干货满满"};

    private synchronized Object evaluationForm(Call call) {
        call.requireUser();
        schedule(call.id("scheduleId"));
        return evaluationForm();
    }

    /** The form for rating a course item's replay, for one who bought one of its class groups. */
    private synchronized Object replayEvaluationForm(Call call) {
        long me = call.requireUser();
        for (JSONObject s : skusOf(course(call.id("courseId")))) {
            if (isStudent(me, s.getLongValue("skuId"))) {
                return evaluationForm();
            }
        }
        throw new ApiError(1, "报名后才能评价");
    }

    /** The grades and tags of the evaluation form (CourseEvaluationPreCreateResponse). */
    private JSONObject evaluationForm() {
        JSONObject o = new JSONObject(true);
        JSONArray grades = new JSONArray();
        String[] names = {"很差", "较差", "一般", "满意", "非常满意"};
        for (int i = 0; i < names.length; i++) {
            JSONObject g = new JSONObject(true);
            g.put("grade", i + 1);
            g.put("desc", names[i]);
            grades.add(g);
        }
        o.put("courseGradeCommonResponseList", grades);
        JSONArray tags = new JSONArray();
        for (String t : TAGS) {
            JSONObject tag = new JSONObject(true);
            tag.put("tag", t);
            tag.put("count", 0);
            tag.put("isSelected", 0);
            tags.add(tag);
        }
        o.put("teacherEvaluationTagResponseList", tags);
        return o;
    }

    /** A student who took part in an ended class rates it once (and may append to that later). */
    private synchronized Object evaluate(Call call) {
        long me = call.requireUser();
        JSONObject sc = schedule(call.id("scheduleId"));
        JSONObject body = call.json();
        if (!isStudent(me, sc.getLongValue("skuId"))) {
            throw new ApiError(1, "报名后才能评价");
        }
        if (sc.getIntValue("liveStatus") != 2) {
            throw new ApiError(1, "课程结束后才能评价");
        }
        Long relation = body.getLong("relationEvaluationId");
        if (relation != null && relation == 0) {
            relation = null;
        }
        JSONObject first = evaluationOf(me, sc.getLongValue("scheduleId"));
        if (relation == null && first != null) {
            throw new ApiError(1, "你已评价过本节课");
        }
        if (relation != null && (first == null || first.getLongValue("evaluationId") != relation)) {
            throw new ApiError(1, "评价不存在");
        }
        if (relation == null && (body.getInteger("wholeLevel") == null || body.getIntValue("wholeLevel") < 1)) {
            throw new ApiError(1, "请给课程打分");
        }
        JSONObject e = new JSONObject(true);
        e.put("evaluationId", newId());
        e.put("userId", me);
        e.put("scheduleId", sc.getLong("scheduleId"));
        e.put("skuId", sc.getLong("skuId"));
        e.put("courseItemId", sc.getLong("courseItemId"));
        e.put("teacherId", sc.getLong("teacherId"));
        e.put("content", body.getString("content"));
        e.put("wholeLevel", relation == null ? body.getInteger("wholeLevel") : first.getInteger("wholeLevel"));
        e.put("tags", body.getJSONArray("tags"));
        for (String grade : new String[]{"teachAttitudeGrade", "desAccordGrade", "timeConceptGrade"}) {
            e.put(grade, relation == null ? body.getInteger(grade) : first.getInteger(grade));
        }
        e.put("relationEvaluationId", relation);
        e.put("created", System.currentTimeMillis());
        evaluations.add(e);
        return null;
    }

    /** A lesson of a course item's replay rated (or added to) by its buyer; the app's callback takes no data (Void). */
    private synchronized Object evaluateReplay(Call call) {
        if (schedule(call.id("scheduleId")).getLongValue("courseItemId") != call.id("courseId")) {
            throw new ApiError(1, "课次不存在");
        }
        return evaluate(call);
    }

    // ---------------------------------------------------------------- earnings and withdrawals

    /** An earning is in the account once every class of its class group is over. */
    synchronized boolean inAccount(JSONObject earning) {
        for (JSONObject sc : schedulesOf(sku(earning.getLongValue("skuId")))) {
            if (sc.getIntValue("liveStatus") != 2) {
                return false;
            }
        }
        return true;
    }

    synchronized List<JSONObject> earningsOf(long teacherId) {
        JSONObject t = teachers.get(teacherId);
        List<JSONObject> list = new ArrayList<>();
        if (t != null && t.getJSONArray("earnings") != null) {
            for (Object e : t.getJSONArray("earnings")) {
                list.add((JSONObject) e);
            }
        }
        return list;
    }

    public synchronized List<JSONObject> withdrawalsOf(long teacherId) {
        JSONObject t = teachers.get(teacherId);
        List<JSONObject> list = new ArrayList<>();
        if (t != null && t.getJSONArray("withdrawals") != null) {
            for (Object w : t.getJSONArray("withdrawals")) {
                list.add((JSONObject) w);
            }
        }
        return list;
    }

    /** {all earnings, not yet in the account, withdrawable} in yuan. */
    synchronized double[] balance(long teacherId) {
        double all = 0;
        double pending = 0;
        for (JSONObject e : earningsOf(teacherId)) {
            all += e.getDoubleValue("amount");
            if (!inAccount(e)) {
                pending += e.getDoubleValue("amount");
            }
        }
        double out = 0;
        for (JSONObject w : withdrawalsOf(teacherId)) {
            out += w.getDoubleValue("amount");
        }
        return new double[]{all - out, pending, all - pending - out};
    }

    synchronized JSONObject ownTeacher(long me) {
        JSONObject t = teachers.get(me);
        if (t == null || t.getIntValue("status") != 1) {
            throw new ApiError(1, "你还不是讲师");
        }
        return t;
    }

    private synchronized Object teacherBalance(Call call) {
        long me = call.requireUser();
        ownTeacher(me);
        double[] b = balance(me);
        JSONObject o = new JSONObject(true);
        o.put("amount", money(b[0]));
        o.put("noInAccountAmount", money(b[1]));
        o.put("canWithdrawAmount", money(b[2]));
        return o;
    }

    private synchronized Object studentBalance(Call call) {
        long me = call.requireUser();
        JSONObject o = new JSONObject(true);
        o.put("amount", money(purse(me)));
        o.put("noInAccountAmount", money(0));
        o.put("canWithdrawAmount", money(purse(me)));
        return o;
    }

    /**
     * A teacher's money records, newest first: sign-up earnings (+, kind 1) and withdrawals (-, kind 2),
     * each with the balance after it.
     */
    private synchronized List<JSONObject> purseRecords(long me) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : earningsOf(me)) {
            JSONObject o = new JSONObject(true);
            o.put("orderId", e.getLong("orderId"));
            o.put("kind", 1);
            o.put("bizName", course(e.getLongValue("courseItemId")).getString("name"));
            o.put("unifiedTypeTitle", "报名收入：" + o.getString("bizName"));
            o.put("tradeChannel", 0); // the sign-up's price, paid to the teacher within the app (站内支付)
            o.put("yuan", e.getDoubleValue("amount"));
            o.put("payTime", e.getLong("time"));
            list.add(o);
        }
        for (JSONObject w : withdrawalsOf(me)) {
            JSONObject o = new JSONObject(true);
            o.put("orderId", w.getLong("id"));
            o.put("kind", 2);
            o.put("bizName", "微信");
            o.put("unifiedTypeTitle", "提现到微信");
            o.put("tradeChannel", 2); // to the teacher's bound WeChat account (微信支付)
            o.put("yuan", -w.getDoubleValue("amount"));
            o.put("payTime", w.getLong("time"));
            list.add(o);
        }
        list.sort((a, b) -> Long.compare(a.getLongValue("payTime"), b.getLongValue("payTime")));
        double after = 0;
        for (JSONObject o : list) {
            after += o.getDoubleValue("yuan");
            o.put("amount", money(o.getDoubleValue("yuan")));
            o.put("amountAfter", money(after));
        }
        java.util.Collections.reverse(list);
        return list;
    }

    /** A teacher's money records of a kind (type 1 earnings, 2 withdrawals, else all), newest first. */
    private synchronized Object teacherPurseOrders(Call call) {
        long me = call.requireUser();
        ownTeacher(me);
        int type = call.intParam("type", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : purseRecords(me)) {
            if (type != 1 && type != 2 || o.getIntValue("kind") == type) {
                list.add(o);
            }
        }
        return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** One of the teacher's money records (TeacherPurseOrderDetailResponse). */
    private synchronized Object teacherEarningDetail(Call call) {
        long me = call.requireUser();
        ownTeacher(me);
        long id = call.id("payeeId");
        for (JSONObject o : purseRecords(me)) {
            if (o.getLongValue("orderId") == id) {
                return o;
            }
        }
        throw new ApiError(1, "记录不存在");
    }

    static final double MIN_WITHDRAW = 1;

    private synchronized Object preWithdraw(Call call) {
        long me = call.requireUser();
        JSONObject t = ownTeacher(me);
        String token = java.util.UUID.randomUUID().toString();
        t.put("withdrawToken", token);
        JSONObject o = new JSONObject(true);
        o.put("canWithdrawAmount", money(balance(me)[2]));
        o.put("withdrawRuleText", "提现规则：课程全部上完后收入入账，每次至少提现1元");
        o.put("token", token);
        return o;
    }

    /** Withdraws to the teacher's bound WeChat account: amount in fen, at most what is withdrawable. */
    private synchronized Object withdraw(Call call) {
        long me = call.requireUser();
        JSONObject t = ownTeacher(me);
        JSONObject body = call.json();
        if (body == null || t.getString("withdrawToken") == null || !t.getString("withdrawToken").equals(body.getString("token"))) {
            throw new ApiError(1, "请刷新后重试");
        }
        if (users.account(me, 2) == null) {
            throw new ApiError(1, "请先绑定微信");
        }
        double amount = body.getLongValue("amount") / 100.0;
        if (amount < MIN_WITHDRAW) {
            throw new ApiError(1, "每次至少提现1元");
        }
        if (amount > balance(me)[2] + 1e-9) {
            throw new ApiError(1, "超出可提现金额");
        }
        JSONArray list = t.getJSONArray("withdrawals");
        if (list == null) {
            list = new JSONArray();
            t.put("withdrawals", list);
        }
        JSONObject w = new JSONObject(true);
        w.put("id", newId());
        w.put("amount", amount);
        w.put("time", System.currentTimeMillis());
        list.add(w);
        t.remove("withdrawToken");
        JSONObject o = new JSONObject(true);
        o.put("canWithdrawAmount", money(balance(me)[2]));
        o.put("minAmount", money(MIN_WITHDRAW));
        o.put("cashStatus", 1);
        o.put("withdrawMsg", "提现申请已提交，预计1-3个工作日到账");
        return o;
    }

    // ---- the teacher centre: the teacher, the courses on sale, the teacher's own edit of the introduction

    private synchronized JSONObject teacherOf(long teacherId) {
        JSONObject t = teachers.get(teacherId);
        if (t == null || t.getIntValue("status") != 1) {
            throw new ApiError(1, "该用户还不是老师");
        }
        return t;
    }

    /** A teacher as TeacherDetailResponse. */
    private synchronized Object teacherCentre(Call call) {
        long teacherId = call.id("userId");
        JSONObject t = teacherOf(teacherId);
        JSONObject o = new JSONObject(true);
        o.put("teacherId", teacherId);
        o.put("userId", teacherId);
        JSONObject outline = userOutline(teacherId);
        outline.put("relationship", users.relation(call.userId(), teacherId));
        o.put("userOutlineResponse", outline);
        o.put("introduction", t.getString("introduce"));
        o.put("cover", t.getString("cover"));
        o.put("videoShow", t.getString("videoShow"));
        o.put("ownPostsId", t.getLong("ownPostsId"));
        long classes = 0;
        long students = 0;
        for (JSONObject c : courses.values()) {
            if (c.getLongValue("userId") == teacherId) {
                for (JSONObject s : skusOf(c)) {
                    students += s.getJSONArray("students").size();
                    for (JSONObject sc : schedulesOf(s)) {
                        classes += sc.getIntValue("liveStatus") == 2 ? 1 : 0;
                    }
                }
            }
        }
        o.put("liveHistoryCount", classes);
        o.put("historySignUpTotalUser", students);
        return o;
    }

    /** The teacher's own console (LiveTeacherCenterResponse): the summary, the balance, the classes still to give and the next of them. */
    /**
     * The teacher-recruit page. The page carries no sign-in: it first asks the app's JS bridge for the
     * user's id and loads itself again with it; then a teacher gets links to the console and to the
     * teacher centre, anyone else the apply entry, each a route of the app's scheme.
     */
    private synchronized Reply teacherRecruitPage(Call call) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>讲师招募</title></head><body>");
        String userId = call.param("userId");
        if (userId == null) {
            html.append("<script>location.replace(location.href + (location.search ? '&' : '?') + 'userId=' + FingerH5Ctrl.getUserId());</script>");
        } else {
            long me = Long.parseLong(userId);
            JSONObject teacher = teachers.get(me);
            if (teacher != null && teacher.getIntValue("status") == 1) {
                html.append("<p><a href=\"solo://sl/user/teach_center\">讲师控制台</a></p>")
                        .append("<p><a href=\"solo://sl/live/teacher_center?teacherId=").append(me).append("\">讲师中心</a></p>");
            } else {
                html.append("<p><a href=\"solo://sl/live/certification_lecturer\">成为讲师</a></p>");
            }
        }
        html.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static final Map<String, String> H5_TITLES = new LinkedHashMap<>();

    static {
        H5_TITLES.put("description", "课程描述说明");
        H5_TITLES.put("fitPeople", "适合人群说明");
        H5_TITLES.put("outline", "课程大纲说明");
        H5_TITLES.put("periodSetting", "课时设置说明");
        H5_TITLES.put("qa", "常见问题");
        H5_TITLES.put("price", "价格说明");
        H5_TITLES.put("enterLive", "直播入驻协议");
        H5_TITLES.put("live", "直播服务协议");
    }

    private Object h5Page(Call call) {
        String title = H5_TITLES.get(call.param("page"));
        if (title == null) {
            throw new ApiError(404, "页面不存在");
        }
        return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private synchronized Object teacherConsoleHome(Call call) {
        long me = call.requireUser();
        if (call.id("userId") != me) {
            throw new ApiError(1, "只能查看自己的讲师控制台");
        }
        ownTeacher(me);
        JSONObject o = new JSONObject(true);
        o.put("courseItemTeacherSummaryResponse", teacherSummary(me));
        JSONObject counter = userCounter.apply(me);
        JSONObject mini = new JSONObject(true);
        mini.put("followerCount", counter.getLong("followerCount"));
        mini.put("followingCount", counter.getLong("followingCount"));
        mini.put("visitorCount", counter.getLong("visitorCount"));
        o.put("userTeacherMiniCounter", mini);
        int managed = 0;
        int toGive = 0;
        JSONObject next = null;
        for (JSONObject c : courses.values()) {
            if (c.getLongValue("userId") == me) {
                managed++;
                for (JSONObject s : skusOf(c)) {
                    for (JSONObject sc : schedulesOf(s)) {
                        if (sc.getIntValue("liveStatus") != 2) {
                            toGive++;
                            if (next == null || sc.getLongValue("planningStartTime") < next.getLongValue("planningStartTime")) {
                                next = sc;
                            }
                        }
                    }
                }
            }
        }
        o.put("courseManageCount", managed);
        o.put("shouldLiveCourseCount", toGive);
        if (next != null) {
            JSONObject recent = new JSONObject(true);
            recent.put("scheduleId", next.getLong("scheduleId"));
            recent.put("name", course(next.getLongValue("courseItemId")).getString("name"));
            recent.put("basicDesc", next.getString("name"));
            recent.put("planningStartTime", next.getLong("planningStartTime"));
            recent.put("soldOutQuantity", (long) sku(next.getLongValue("skuId")).getJSONArray("students").size());
            o.put("courseItemBaseContentSkuScheduleResponse", recent);
        }
        o.put("balance", money(balance(me)[0]));
        return o;
    }

    /**
     * A teacher's classes to teach, or a student's classes of the class groups signed up for, by day
     * (CourseTableListModel): bizType 0 those not over yet, the soonest first; 1 those over, the
     * latest first; else all, the soonest first.
     */
    private synchronized List<JSONObject> courseTable(long me, boolean asTeacher, int bizType) {
        List<JSONObject> classes = new ArrayList<>();
        for (JSONObject sc : schedules.values()) {
            boolean mine = asTeacher ? sc.getLongValue("teacherId") == me : isStudent(me, sc.getLongValue("skuId"));
            boolean over = sc.getIntValue("liveStatus") == 2;
            if (mine && (bizType == 0 ? !over : bizType != 1 || over)) {
                classes.add(sc);
            }
        }
        classes.sort((a, b) -> Long.compare(a.getLongValue("planningStartTime"), b.getLongValue("planningStartTime")));
        if (bizType == 1) {
            java.util.Collections.reverse(classes);
        }
        List<JSONObject> days = new ArrayList<>();
        JSONObject day = null;
        for (JSONObject sc : classes) {
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.setTimeInMillis(sc.getLongValue("planningStartTime"));
            start.set(java.util.Calendar.HOUR_OF_DAY, 0);
            start.set(java.util.Calendar.MINUTE, 0);
            start.set(java.util.Calendar.SECOND, 0);
            start.set(java.util.Calendar.MILLISECOND, 0);
            if (day == null || day.getLongValue("scheduleDate") != start.getTimeInMillis()) {
                day = new JSONObject(true);
                day.put("scheduleDate", start.getTimeInMillis());
                day.put("courseItemBaseContentSkuScheduleResponseList", new JSONArray());
                days.add(day);
            }
            JSONObject c = course(sc.getLongValue("courseItemId"));
            JSONObject s = sku(sc.getLongValue("skuId"));
            JSONObject row = new JSONObject(true);
            row.put("scheduleId", sc.getLong("scheduleId"));
            row.put("courseItemId", c.getLong("courseItemId"));
            row.put("skuId", s.getLong("skuId"));
            row.put("userId", c.getLong("userId"));
            row.put("name", c.getString("name"));
            row.put("cover", c.getString("cover"));
            row.put("courseItemContentCount", s.getJSONArray("scheduleIds").size());
            row.put("sequence", sc.getInteger("sequence"));
            row.put("basicDesc", sc.getString("name"));
            row.put("scheduleName", sc.getString("name"));
            row.put("planningStartTime", sc.getLong("planningStartTime"));
            row.put("planningEndTime", sc.getLong("planningEndTime"));
            row.put("planningTime", (sc.getLongValue("planningEndTime") - sc.getLongValue("planningStartTime")) / 1000);
            row.put("status", sc.getInteger("liveStatus"));
            row.put("soldOutQuantity", s.getJSONArray("students").size());
            row.put("skuType", 1);
            day.getJSONArray("courseItemBaseContentSkuScheduleResponseList").add(row);
        }
        return days;
    }

    /** My live lessons' first page (CourseDetailInitBO): the categories of the courses I signed up for, and the first page of them. */
    private synchronized Object myCoursesInit(Call call) {
        long me = call.requireUser();
        JSONArray categoryList = new JSONArray();
        java.util.Set<Long> seen = new java.util.HashSet<>();
        for (JSONObject o : orders.values()) {
            JSONObject c = course(o.getLongValue("courseItemId"));
            if (o.getLongValue("userId") == me && o.getIntValue("status") == 1 && seen.add(c.getLong("courseCategoryId"))) {
                JSONObject category = new JSONObject(true);
                category.put("categoryId", c.getLong("courseCategoryId"));
                category.put("categoryName", c.getString("courseCategoryName"));
                categoryList.add(category);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("category", categoryList);
        o.put("course", myCourses(me, call.json()));
        return o;
    }

    /**
     * The class groups I signed up for (settled), one page of them as CourseDetailBO, filtered by the
     * query's category, keyword and kind (bizTagType 1 Pro Q&A lessons, which no live course is; 2
     * live courses); sort 1 the latest sign-up first, 2 the earliest.
     */
    private synchronized List<JSONObject> myCourses(long me, JSONObject query) {
        JSONObject q = query == null ? new JSONObject() : query;
        Long categoryId = q.getLong("categoryId");
        String keyword = q.getString("keyword");
        Integer kind = q.getInteger("bizTagType");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getLongValue("userId") != me || o.getIntValue("status") != 1) {
                continue;
            }
            JSONObject c = course(o.getLongValue("courseItemId"));
            if ((categoryId != null && categoryId != c.getLongValue("courseCategoryId"))
                    || (keyword != null && !keyword.isEmpty() && !c.getString("name").contains(keyword))
                    || (kind != null && kind == 1)) {
                continue;
            }
            JSONObject s = sku(o.getLongValue("skuId"));
            int finished = 0;
            JSONObject next = null;
            JSONObject last = null;
            for (JSONObject sc : schedulesOf(s)) {
                last = sc;
                if (sc.getIntValue("liveStatus") == 2) {
                    finished++;
                } else if (next == null) {
                    next = sc;
                }
            }
            boolean live = next != null && next.getIntValue("liveStatus") == 1;
            JSONObject teacher = userOutline(c.getLongValue("userId"));
            JSONObject b = new JSONObject(true);
            b.put("courseItemId", c.getLong("courseItemId"));
            b.put("name", c.getString("name"));
            b.put("cover", c.getString("cover"));
            b.put("teacherInfo", teacher);
            b.put("tags", new JSONArray(java.util.Collections.singletonList(c.getString("courseCategoryName"))));
            b.put("finishedScheduleCount", finished);
            b.put("totalScheduleCount", s.getJSONArray("scheduleIds").size());
            b.put("scheduleIng", live);
            b.put("recentLessonTime", live ? "正在上课" : next == null ? "已结课"
                    : new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(next.getLongValue("planningStartTime"))) + " 开课");
            b.put("lastScheduleId", (next == null ? last : next).getLong("scheduleId"));
            b.put("courseItemLevel", 2);
            b.put("courseItemSkuType", s.getIntValue("skuType") == 2 ? 2 : 1);
            b.put("paidTime", o.getLongValue("paidTime"));
            found.add(b);
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("paidTime"), a.getLongValue("paidTime")));
        if (q.getIntValue("sort") == 2) {
            java.util.Collections.reverse(found);
        }
        int size = q.getIntValue("pageSize") > 0 ? q.getIntValue("pageSize") : 20;
        int from = Math.max(0, (Math.max(1, q.getIntValue("pageIndex")) - 1) * size);
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
    }

    /** The class groups I signed up for as the learn-music home's 我的课程 lists them (GoodsInfoDetailResponse), the latest sign-up first. */
    synchronized List<JSONObject> myCourseGoods(long me) {
        JSONObject all = new JSONObject();
        all.put("pageSize", orders.size() + 1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : myCourses(me, all)) {
            JSONObject goods = new JSONObject(true);
            goods.put("itemId", b.getLong("courseItemId"));
            goods.put("goodsType", 1);
            goods.put("goodsLevel", b.getInteger("courseItemLevel"));
            goods.put("name", b.getString("name"));
            goods.put("coverPath", b.getString("cover"));
            JSONObject perform = new JSONObject(true);
            perform.put("finishedPerformCount", b.getInteger("finishedScheduleCount"));
            perform.put("totalPerformCount", b.getInteger("totalScheduleCount"));
            perform.put("recentPerformTime", b.getString("recentLessonTime"));
            perform.put("performStatus", b.getBooleanValue("scheduleIng") ? 2 : 1);
            perform.put("lastScheduleId", b.getLong("lastScheduleId"));
            perform.put("skuType", b.getInteger("courseItemSkuType"));
            goods.put("goodsPerformRecord", perform);
            list.add(goods);
        }
        return list;
    }

    /** The teacher's courses on sale, newest first, as CourseDetailResponse. */
    private synchronized Object teacherCentreCourses(Call call) {
        long teacherId = call.id("id");
        teacherOf(teacherId);
        return Envelope.page(newestOnSale(c -> c.getLongValue("userId") == teacherId, this::courseDetail),
                call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /**
     * The courses on sale of a kind, newest first, as CourseDetailResponse: type 1 the one-yuan
     * courses (1元课堂), status 1 the courses live now, else all.
     */
    private synchronized Object courseList(Call call) {
        int type = call.intParam("type", 0);
        int status = call.intParam("status", 0);
        List<JSONObject> found = newestOnSale(c -> (type != 1 || c.getDoubleValue("price") == 1)
                && (status != 1 || liveStatusOf(c) == 1), this::courseDetail);
        return Envelope.page(found, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    /** A course as CourseDetailResponse: the course, its students and first class, and its teacher. */
    private JSONObject courseDetail(JSONObject c) {
        long teacherId = c.getLongValue("userId");
        JSONObject teacher = new JSONObject(true);
        teacher.put("userId", teacherId);
        teacher.put("userOutlineResponse", userOutline(teacherId));
        JSONObject course = new JSONObject(true);
        course.put("courseId", c.getLong("courseItemId"));
        course.put("userId", teacherId);
        course.put("title", c.getString("name"));
        course.put("introduction", c.getString("description"));
        course.put("cover", c.getString("cover"));
        course.put("instrumentType", c.getString("courseCategoryName"));
        course.put("price", money(c.getDoubleValue("price")));
        // as CourseResponse reads it: 1 a class is live now, 0 a class still to come, 2 all classes given
        int status = liveStatusOf(c) == 1 ? 1 : 2;
        long students = 0;
        Long first = null;
        for (JSONObject s : skusOf(c)) {
            students += s.getJSONArray("students").size();
            for (JSONObject sc : schedulesOf(s)) {
                if (first == null || sc.getLongValue("planningStartTime") < first) {
                    first = sc.getLong("planningStartTime");
                }
                if (status == 2 && sc.getIntValue("liveStatus") == 0) {
                    status = 0;
                }
            }
        }
        course.put("status", status);
        course.put("signUpTotalUser", students);
        course.put("planningStartTime", first);
        course.put("planningTotalTime", 3600);
        JSONObject o = new JSONObject(true);
        o.put("courseResponse", course);
        o.put("teacherDetailResponse", teacher);
        return o;
    }

    /** The teacher's own introduction and showcase (a video or one of the teacher's posts). */
    private synchronized Object updateTeacherCentre(Call call) {
        long me = call.requireUser();
        JSONObject t = ownTeacher(me);
        JSONObject body = call.json();
        String introduction = body == null ? null : body.getString("introduction");
        if (introduction == null || introduction.trim().isEmpty()) {
            throw new ApiError(1, "个人介绍不能为空");
        }
        t.put("introduce", introduction);
        t.put("cover", body.getString("cover"));
        t.put("videoShow", body.getString("videoShow"));
        t.put("ownPostsId", body.getLong("ownPostsId"));
        return null;
    }

    /** The teacher's own profile as TeacherIntroduceResponse: major field, self-labels, the instruments taught. */
    private synchronized Object teacherProfile(Call call) {
        long me = call.requireUser();
        return teacherIntroduce(me, ownTeacher(me));
    }

    /** A teacher's profile on their shop's 关于讲师 tab (teacherId in the query): the shop's counts and the profile. */
    private synchronized Object teacherStoreAbout(Call call) {
        long teacherId = call.id("teacherId");
        JSONObject t = teachers.get(teacherId);
        if (t == null) {
            throw new ApiError(1, "该用户还不是老师");
        }
        JSONObject o = teacherSummary(teacherId);
        o.putAll(teacherIntroduce(teacherId, t));
        return o;
    }

    private JSONObject teacherIntroduce(long me, JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.put("userId", me);
        o.put("majorField", t.getString("majorField"));
        o.put("teacherTag", t.getJSONArray("tags"));
        JSONArray taught = new JSONArray();
        List<Long> seen = new ArrayList<>();
        for (JSONObject c : courses.values()) {
            long category = c.getLongValue("courseCategoryId");
            if (c.getLongValue("userId") == me && !seen.contains(category)) {
                seen.add(category);
                JSONObject mini = new JSONObject(true);
                mini.put("courseCategoryId", category);
                mini.put("courseCategoryName", categories.get(category));
                taught.add(mini);
            }
        }
        o.put("teacherVerifyMiniList", taught);
        o.put("courseCategoryResponseList", categoryGroups());
        o.put("teacherExcellentStudentList", t.getJSONArray("students") == null ? new JSONArray() : t.getJSONArray("students"));
        o.put("teacherExperienceList", t.getJSONArray("experiences") == null ? new JSONArray() : t.getJSONArray("experiences"));
        return o;
    }

    /**
     * The teacher saves the whole list of experiences (TeacherExperienceRequest: expTime, content,
     * pics) or of star students (TeacherExcellentStudentRequest: introduce, picsPath); it replaces
     * what was kept, and the profile answers it.
     */
    private synchronized Object saveTeacherList(Call call, String key, String text, String pics) {
        long me = call.requireUser();
        JSONObject t = ownTeacher(me);
        JSONArray sent = call.body == null || !call.body.trim().startsWith("[") ? null : JSON.parseArray(call.body);
        if (sent == null) {
            throw new ApiError(400, "no list");
        }
        JSONArray kept = new JSONArray();
        for (Object item : sent) {
            JSONObject in = (JSONObject) item;
            if (in.getString(text) == null || in.getString(text).trim().isEmpty()) {
                throw new ApiError(1, "请填写内容");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", newId());
            row.put("userId", me);
            if (in.containsKey("expTime")) {
                row.put("expTime", in.get("expTime"));
            }
            row.put(text, in.getString(text));
            row.put(pics, in.getJSONArray(pics) == null ? new JSONArray() : in.getJSONArray(pics));
            row.put("picWithRateList", in.getJSONArray("picWithRateList") == null ? new JSONArray() : in.getJSONArray("picWithRateList"));
            kept.add(row);
        }
        t.put(key, kept);
        return null;
    }

    /** The teacher edits the major field or the self-labels (EditTeacherInfoRequest: what is sent changes). */
    private synchronized Object editTeacherProfile(Call call) {
        long me = call.requireUser();
        JSONObject t = ownTeacher(me);
        JSONObject body = call.json();
        if (body == null) {
            throw new ApiError(400, "no body");
        }
        if (body.containsKey("majorField")) {
            String field = body.getString("majorField");
            if (field == null || field.trim().isEmpty()) {
                throw new ApiError(1, "擅长领域不能为空");
            }
            t.put("majorField", field);
        }
        if (body.containsKey("teacherTag")) {
            t.put("tags", body.getJSONArray("teacherTag") == null ? new JSONArray() : body.getJSONArray("teacherTag"));
        }
        return null;
    }

    /** Labels already in use (teachers' self-labels, then courses' labels) that contain the name typed, at most condition of them. */
    private synchronized Object tagSuggest(Call call) {
        String name = call.param("name", "");
        int most = call.intParam("condition", 20);
        java.util.Set<String> found = new java.util.LinkedHashSet<>();
        List<JSONObject> owners = new ArrayList<>(teachers.values());
        owners.addAll(courses.values());
        for (JSONObject o : owners) {
            JSONArray tags = o.getJSONArray("tags");
            for (int i = 0; tags != null && i < tags.size() && found.size() < most; i++) {
                if (!name.isEmpty() && tags.getString(i).contains(name)) {
                    found.add(tags.getString(i));
                }
            }
        }
        return new ArrayList<>(found);
    }

    /** The teacher's own courses on sale (status 1) or not (0), newest first (CourseItemInfoModel). */
    private synchronized Object managedCourses(Call call) {
        long me = call.requireUser();
        if (call.id("userId") != me) {
            throw new ApiError(403, "forbidden");
        }
        int status = call.intParam("status", 1);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : courses.values()) {
            if (c.getLongValue("userId") == me && c.getIntValue("status") == status) {
                found.add(0, courseInfo(c));
            }
        }
        return Envelope.page(found, call.intParam("pageIndex", 1), call.intParam("pageSize", 5));
    }

    /** The teacher takes an own course off sale (status 0) or puts it on sale (1); answers its id. */
    private synchronized Object changeCourseStatus(Call call) {
        long me = call.requireUser();
        JSONObject c = course(call.id("courseItemId"));
        if (c.getLongValue("userId") != me) {
            throw new ApiError(1, "只能管理自己的课程");
        }
        int status = call.intParam("status", -1);
        if (status != 0 && status != 1) {
            throw new ApiError(400, "status");
        }
        c.put("status", status);
        return c.getLong("courseItemId");
    }

    // ---- earnings by class group: the sold class groups, one group's detail, its classes and its sign-ups

    /** The teacher's sign-up earnings of one class group, oldest first. */
    private synchronized List<JSONObject> earningsOfSku(long me, long skuId) {
        if (course(sku(skuId).getLongValue("courseItemId")).getLongValue("userId") != me) {
            throw new ApiError(404, "班次不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : earningsOf(me)) {
            if (e.getLongValue("skuId") == skuId) {
                list.add(e);
            }
        }
        return list;
    }

    /** A sold class group with its sign-ups and earnings (TeacherCourseItemSkuEarningResponse). */
    private synchronized JSONObject skuEarning(long me, long skuId) {
        List<JSONObject> list = earningsOfSku(me, skuId);
        JSONObject sku = sku(skuId);
        JSONObject c = course(sku.getLongValue("courseItemId"));
        double total = 0;
        JSONArray icons = new JSONArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            total += list.get(i).getDoubleValue("amount");
            if (icons.size() < 3) {
                icons.add(userOutline(list.get(i).getLongValue("payerId")));
            }
        }
        boolean in = !list.isEmpty() && inAccount(list.get(0));
        JSONObject o = new JSONObject(true);
        o.put("skuId", skuId);
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("cover", c.getString("cover"));
        o.put("name", c.getString("name"));
        o.put("scheduleName", sku.getString("name"));
        o.put("skuType", 1);
        o.put("courseItemLevel", 0);
        o.put("soldOutQuantity", list.size());
        o.put("studentUserIconList", icons);
        if (!list.isEmpty()) {
            JSONObject latest = list.get(list.size() - 1);
            o.put("latestUserNick", users.profile(latest.getLongValue("payerId")).getString("nick"));
            o.put("gmtModified", latest.getLong("time"));
        }
        o.put("signupAmount", money(total));
        o.put("earningAmount", money(total));
        o.put("estimatedAmount", money(total));
        o.put("inAccountAmount", money(in ? total : 0));
        return o;
    }

    private synchronized List<JSONObject> skuEarnings(long me) {
        ownTeacher(me);
        List<Long> skuIds = new ArrayList<>();
        List<JSONObject> earnings = earningsOf(me);
        for (int i = earnings.size() - 1; i >= 0; i--) {
            if (!skuIds.contains(earnings.get(i).getLong("skuId"))) {
                skuIds.add(earnings.get(i).getLong("skuId"));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (long skuId : skuIds) {
            list.add(skuEarning(me, skuId));
        }
        return list;
    }

    /** Each class of a sold group with its share of the group's earnings (TeacherCourseItemSkuMixEarningResponse). */
    private synchronized List<JSONObject> classEarnings(long me, long skuId) {
        List<JSONObject> list = earningsOfSku(me, skuId);
        double total = 0;
        for (JSONObject e : list) {
            total += e.getDoubleValue("amount");
        }
        boolean in = !list.isEmpty() && inAccount(list.get(0));
        List<JSONObject> classes = schedulesOf(sku(skuId));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sc : classes) {
            JSONObject o = new JSONObject(true);
            o.put("liveDesc", sc.getString("name"));
            o.put("startTime", sc.getLong("planningStartTime"));
            o.put("hasEarning", 1);
            o.put("signupAmount", money(total / classes.size()));
            if (in) {
                o.put("inAccountAmount", money(total / classes.size()));
            }
            o.put("earningDesc", in ? "报名收入" : "课程全部上完后入账");
            o.put("earningType", 1);
            rows.add(o);
        }
        return rows;
    }

    private synchronized JSONObject skuEarningDetail(long me, long skuId) {
        JSONObject o = skuEarning(me, skuId);
        JSONArray all = new JSONArray();
        JSONArray ended = new JSONArray();
        for (JSONObject sc : schedulesOf(sku(skuId))) {
            JSONObject s = new JSONObject(true);
            s.put("scheduleId", sc.getLong("scheduleId"));
            s.put("planningStartTime", sc.getLong("planningStartTime"));
            s.put("status", sc.getIntValue("liveStatus"));
            all.add(s);
            if (sc.getIntValue("liveStatus") == 2) {
                ended.add(s);
            }
        }
        o.put("scheduleList", all);
        o.put("endScheduleList", ended);
        o.put("exceptionScheduleList", new JSONArray());
        double pending = o.getJSONObject("signupAmount").getLongValue("value") - o.getJSONObject("inAccountAmount").getLongValue("value");
        o.put("signupInAccountAmount", money(pending / 100));
        List<JSONObject> rows = classEarnings(me, skuId);
        o.put("teacherCourseItemSkuMixEarningResponseList", rows);
        o.put("totalCount", rows.size());
        return o;
    }

    /** The sign-ups of a sold class group, newest first (TeacherCourseItemSkuEarningLogResponse). */
    private synchronized List<JSONObject> earningLogs(long me, long skuId) {
        List<JSONObject> list = earningsOfSku(me, skuId);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject e = list.get(i);
            JSONObject o = new JSONObject(true);
            o.put("userIconResponse", userOutline(e.getLongValue("payerId")));
            o.put("userId", e.getLong("payerId"));
            o.put("gmtCreate", e.getLong("time"));
            o.put("earningType", 1);
            o.put("amount", money(e.getDoubleValue("amount")));
            o.put("orderId", e.getLong("orderId"));
            o.put("skuId", skuId);
            o.put("courseItemId", e.getLong("courseItemId"));
            rows.add(o);
        }
        return rows;
    }
}
