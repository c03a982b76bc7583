// Part of the backend stand-in (see LocalServer): the rest of what the app asks for. The course
// tab's template page (per instrument category: the "today's good course" picks, each one a live
// course of the live part) with its second-level list, the course tab's category name and search
// hint, the Weex pages it holds and the organization whose map it opens; signing in on a computer
// or TV by scanning its QR code.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RestApi implements Module {
    /** The layout module of the course tab that shows the day's good course, and its data type. */
    public static final long TODAY_GOOD_LAYOUT = 303001;
    static final int TODAY_GOOD = 303;
    static final int WEEX = 111;
    static final int ORGANIZATION = 106;

    private final Users users;
    /** category -> the good courses picked for it, newest day first */
    private final Map<Long, List<JSONObject>> todayGood = new LinkedHashMap<>();
    private final Map<Long, String> categoryNames = new LinkedHashMap<>();
    /** category -> Weex modules of the course tab: {url, height (dp)} */
    private final Map<Long, List<JSONObject>> weexModules = new LinkedHashMap<>();
    /** category -> the organization (city station) its course tab shows: {organizationMapPic} */
    private final Map<Long, JSONObject> organizations = new LinkedHashMap<>();

    /** computers and TVs a user signed in on by scanning the QR code they show: device id -> user */
    private final Map<String, Long> devices = new LinkedHashMap<>();

    public RestApi(Users users) {
        this.users = users;
        categoryNames.put(1L, "吉他");
    }

    private static LiveApi live() {
        return LiveApi.current();
    }

    // ---- what tests set up ----------------------------------------------------------------------

    /** Names an instrument category as the course tab shows it. */
    public synchronized void nameCategory(long categoryId, String name) {
        categoryNames.put(categoryId, name);
    }

    /** Picks a live course as the good course of a day for a category, with why it was picked. */
    public synchronized void pickTodayGood(long categoryId, long courseId, long day, String reason) {
        JSONObject pick = new JSONObject(true);
        pick.put("courseId", courseId);
        pick.put("validDate", day);
        pick.put("reason", reason);
        List<JSONObject> picks = todayGood.get(categoryId);
        if (picks == null) {
            picks = new ArrayList<>();
            todayGood.put(categoryId, picks);
        }
        picks.add(pick);
        picks.sort((a, b) -> Long.compare(b.getLongValue("validDate"), a.getLongValue("validDate")));
    }

    /** Adds a Weex page to the course tab of a category, the given height (dp) tall. */
    public synchronized void addWeexModule(long categoryId, String url, int height) {
        JSONObject module = new JSONObject(true);
        module.put("url", url);
        module.put("height", height);
        module.put("extendInfo", new JSONObject());
        List<JSONObject> modules = weexModules.get(categoryId);
        if (modules == null) {
            modules = new ArrayList<>();
            weexModules.put(categoryId, modules);
        }
        modules.add(module);
    }

    /** Shows an organization on the course tab of a category: its map picture, which opens the map. */
    public synchronized void addOrganization(long categoryId, long organizationId) {
        JSONObject organization = new JSONObject(true);
        organization.put("organizationMapPic", "http://127.0.0.1/organization/" + organizationId + ".png");
        organizations.put(categoryId, organization);
    }

    /** The user signed in on a device (a computer or a TV) by scanning its code, or null. */
    public synchronized Long signedInOn(String deviceId) {
        return devices.get(deviceId);
    }

    private synchronized long signInDevice(Call call) {
        long me = call.requireUser();
        JSONObject body = call.json();
        String device = body == null ? null : body.getString("deviceId");
        if (device == null || device.isEmpty()) {
            throw new ApiError(1, "二维码已失效");
        }
        devices.put(device, me);
        return me;
    }

    // ---- renderings -------------------------------------------------------------------------------

    /** A pick as the course tab and its list show it (CoursePageTodayGoodCourseResponse). */
    private static JSONObject todayGoodCourse(JSONObject pick) {
        JSONObject course = live().course(pick.getLongValue("courseId"));
        JSONObject res = new JSONObject(true);
        res.put("courseName", course.getString("name"));
        res.put("coverPath", course.getString("cover"));
        res.put("descKey", "推荐理由");
        res.put("descValue", pick.getString("reason"));
        int students = 0;
        for (JSONObject sku : live().skusOf(course)) {
            students += sku.getJSONArray("students").size();
        }
        res.put("studyCount", students);
        res.put("subDesc", course.getString("courseCategoryName") == null ? "零基础" : course.getString("courseCategoryName") + "零基础");
        res.put("linkUrl", "/live/teach_shop_detail?courseId=" + course.getLongValue("courseItemId"));
        res.put("resourceType", 0);
        res.put("validDate", pick.getLongValue("validDate"));
        res.put("userOutlineResponse", live().userOutline(course.getLongValue("userId")));
        return res;
    }

    private synchronized List<JSONObject> picks(long categoryId) {
        List<JSONObject> picks = todayGood.get(categoryId);
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (picks != null) {
            for (JSONObject pick : picks) {
                // a pick shows from its day on
                if (pick.getLongValue("validDate") <= now) {
                    list.add(todayGoodCourse(pick));
                }
            }
        }
        return list;
    }

    // ---- endpoints ----------------------------------------------------------------------------------

    @Override
    public void register(Routes routes) {
        // the phone signs the user in on the computer (web live) or TV whose QR code it scanned
        routes.post("/api/v1.0/users/{me}/qrcodeLogin", call -> {
            signInDevice(call);
            return null;
        });
        routes.post("/api/v1.0/users/{me}/fingerTvScan", call -> {
            JSONObject res = new JSONObject(true);
            res.put("userId", signInDevice(call));
            res.put("pointModified", 0);
            return res;
        });
        // the course tab: its modules for the chosen instrument, one page at a time
        routes.get("/api/v1.1/services/templatePage/courseCategoryId/{categoryId}", call -> {
            List<JSONObject> layouts = new ArrayList<>();
            List<JSONObject> picks = picks(call.id("categoryId"));
            if (!picks.isEmpty()) {
                JSONObject layout = new JSONObject(true);
                layout.put("layoutConfId", TODAY_GOOD_LAYOUT);
                layout.put("dataType", TODAY_GOOD);
                layout.put("title", "今日好课");
                layout.put("desc", "每天一节好课");
                layout.put("data", picks.get(0).toJSONString());
                layouts.add(layout);
            }
            synchronized (this) {
                List<JSONObject> modules = weexModules.get(call.id("categoryId"));
                if (modules != null) {
                    for (JSONObject module : modules) {
                        JSONObject layout = new JSONObject(true);
                        layout.put("dataType", WEEX);
                        layout.put("data", module.toJSONString());
                        layouts.add(layout);
                    }
                }
                JSONObject organization = organizations.get(call.id("categoryId"));
                if (organization != null) {
                    JSONObject layout = new JSONObject(true);
                    layout.put("dataType", ORGANIZATION);
                    layout.put("data", organization.toJSONString());
                    layouts.add(layout);
                }
            }
            return Envelope.page(layouts, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        });
        // a module's own list (the good courses of every day so far)
        routes.post("/api/v1.0/services/getSubLayoutConfResponseList", call -> {
            if (call.intParam("dataType", 0) != TODAY_GOOD || call.longParam("layoutConfId", 0) != TODAY_GOOD_LAYOUT) {
                throw new ApiError(404, "no such module");
            }
            return Envelope.page(picks(call.id("categoryId")), call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        });
        routes.get("/api/v1.0/users/{userId}/coursePage/category", call -> {
            long categoryId = call.longParam("categoryId", 1);
            JSONObject res = new JSONObject(true);
            res.put("categoryId", categoryId);
            synchronized (this) {
                String name = categoryNames.get(categoryId);
                if (name == null && live() != null) {
                    name = live().categories.get(categoryId);
                }
                res.put("categoryName", name);
                res.put("hint", name == null ? "搜索课程" : "搜索" + name + "课程");
            }
            return res;
        });
    }
}
