// Part of the backend stand-in (see LocalServer): live courses and live rooms. Teachers, course items
// with their class groups (skus) and classes (schedules), the live square and course lists, sign-up
// orders (a payable order stays unpaid: payment is a vendor service this build doesn't have; an
// order with nothing to pay is settled at once), coupons, evaluations, the teacher centre, earnings
// and withdrawals, and the rooms' state (live or not, members, mic links, chat history).
package server;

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
        r.post("/api/v1.3/course/item/live/teach", this::squareFirstPage);
        r.post("/api/v1.1/course/item/list", this::squareMorePages);
        r.get("/api/v1.0/users/{me}/courseItemDetail", this::courseItemDetail);
        r.get("/api/v1.0/courseItemSku", this::courseItemSpecs);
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
    private Object squareFirstPage(Call call) {
        JSONObject body = call.json();
        Long categoryId = categoryOf(body);
        List<JSONObject> found = coursesOnSale(categoryId, keyWordsOf(body));
        List<JSONObject> list = new ArrayList<>();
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
        list.add(layout(101, "全部课程", found.subList(0, Math.min(SQUARE_PAGE, found.size())), found.size()));
        return list;
    }

    /** Later pages of the square's course list, as pages of one course-list layout each. */
    private Object squareMorePages(Call call) {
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

    // ---------------------------------------------------------------- course detail

    private Object courseItemDetail(Call call) {
        JSONObject c = course(call.id("courseItemId"));
        long me = call.userId();
        if (c.getIntValue("status") != 1 && c.getLongValue("userId") != me) {
            throw new ApiError(1, "课程已下架");
        }
        JSONObject o = courseInfo(c);
        o.put("subName", c.getString("description"));
        o.put("userOutlineResponse", userOutline(c.getLongValue("userId")));
        long sold = o.getLongValue("soldOutPeriod");
        o.put("scheduleCount", sold);
        JSONArray outline = new JSONArray();
        for (JSONObject s : skusOf(c)) {
            for (JSONObject sc : schedulesOf(s)) {
                JSONObject line = new JSONObject(true);
                line.put("name", sc.getString("name"));
                line.put("planningStartTime", sc.getLong("planningStartTime"));
                outline.add(line);
            }
            break;
        }
        o.put("courseItemContentRecordOutlineResponseList", outline);
        JSONObject summary = new JSONObject(true);
        summary.put("userOutlineResponse", userOutline(c.getLongValue("userId")));
        summary.put("tags", teachers.get(c.getLongValue("userId")).getJSONArray("tags"));
        JSONObject withTitle = new JSONObject(true);
        withTitle.put("title", "讲师介绍");
        withTitle.put("courseItemTeacherSummaryResponse", summary);
        o.put("courseItemTeacherSummaryWithTitleResponse", withTitle);
        return o;
    }

    /** The class groups a student can sign up for. */
    private Object courseItemSpecs(Call call) {
        JSONObject c = course(call.id("courseItemId"));
        if (c.getIntValue("status") != 1) {
            throw new ApiError(1, "课程已下架");
        }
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
}
