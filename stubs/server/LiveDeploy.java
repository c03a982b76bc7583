// Part of the backend stand-in (see LocalServer), beside LiveApi: a teacher publishing a live course.
// The form's choices (instruments with their tags, course types, who the course is for), the check of
// a class group's times against the teacher's other classes, the preview of a course not yet created
// (shown as its detail page and its class choices would show it), the creation (a course with one
// class group per class the teacher added: on sale when published, kept off sale when only saved), the
// teacher's edit of an own course (served to the same form with its lessons and class groups, and saved
// back with the groups added, changed or deleted) and whether the teacher's profile is complete enough
// to share the course.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class LiveDeploy {
    private final LiveApi live;

    LiveDeploy(LiveApi live) {
        this.live = live;
    }

    void register(Routes r) {
        r.get("/api/v1.0/users/{me}/deployFormInit", this::formInit);
        r.post("/api/v1.0/users/{me}/schedule/validate", this::validate);
        r.post("/api/v1.0/users/{me}/previewTransform/deploy", call -> preview(call, true));
        r.post("/api/v1.0/users/{me}/courseItemPreviewSpecs", call -> preview(call, false));
        r.post("/api/v1.0/users/{me}/itemRequest/create", this::create);
        r.get("/api/v1.0/courseItemManageDetail", this::offSaleGroups);
        // complete once the teacher wrote an introduction
        r.post("/api/v1.0/users/{me}/teacher/info/check", call -> {
            String introduce = live.ownTeacher(call.requireUser()).getString("introduce");
            return introduce != null && !introduce.isEmpty();
        });
    }

    /** The choices of the form (CourseItemFormInitResponse), with the course when the teacher edits an own one. */
    private Object formInit(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            live.ownTeacher(me);
            JSONArray instruments = new JSONArray();
            for (java.util.Map.Entry<Long, String> category : live.categories.entrySet()) {
                JSONObject o = new JSONObject(true);
                o.put("courseCategoryId", category.getKey());
                o.put("courseCategoryName", category.getValue());
                o.put("studyDirectionList", new JSONArray());
                o.put("needEquipmentList", new JSONArray());
                o.put("courseTagList", JSONArray.parseArray("[\"零基础\",\"弹唱\",\"乐理\",\"技巧提升\"]"));
                instruments.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("courseTypeDesList", JSONArray.parseArray("[\"小班课\",\"大班课\"]"));
            o.put("targetPeopleList", JSONArray.parseArray("[\"零基础\",\"初级\",\"进阶\"]"));
            o.put("equipmentReactList", instruments);
            o.put("teacherQAList", new JSONArray());
            o.put("isAllowNotAddSchedule", 0);
            // the app's URL names the course to edit teacherId
            if (call.longParam("teacherId", 0) != 0) {
                o.put("courseItemResponse", editForm(own(me, call.longParam("teacherId", 0))));
            }
            return o;
        }
    }

    /** The lessons of the request that are kept (operate type 2 deletes). */
    private static List<JSONObject> lessons(JSONObject body) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = body.getJSONArray("courseItemContentList");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getIntValue("operateType") != 2) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    /** The class groups of the request (single or periodic), deletions left out. */
    private static List<JSONObject> groups(JSONObject body) {
        List<JSONObject> list = new ArrayList<>();
        for (String key : new String[]{"courseItemSingleScheduleOperateList", "courseItemPeriodScheduleOperateList"}) {
            JSONArray all = body.getJSONArray(key);
            for (int i = 0; all != null && i < all.size(); i++) {
                if (all.getJSONObject(i).getIntValue("operateType") != 2) {
                    list.add(all.getJSONObject(i));
                }
            }
        }
        return list;
    }

    /** The start of each lesson of a class group: the single date, or the first batch of a periodic one. */
    private static List<Long> starts(JSONObject group, int lessons) {
        List<Long> list = new ArrayList<>();
        JSONArray batch = group.getJSONArray("firstBatchScheduleDates");
        for (int i = 0; i < lessons; i++) {
            if (group.getLong("scheduleDate") != null) {
                list.add(group.getLongValue("scheduleDate") + i * LiveApi.DAY);
            } else if (batch != null && i < batch.size()) {
                list.add(batch.getLongValue(i));
            } else {
                list.add(group.getLongValue("startCalculateDate") + i * LiveApi.DAY);
            }
        }
        return list;
    }

    private static JSONObject body(Call call) {
        JSONObject body = call.json();
        if (body == null) {
            throw new ApiError(400, "no body");
        }
        return body;
    }

    /** The lessons of the class groups that overlap another class of the teacher (ScheduleDateConflictResponse). */
    private Object validate(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            live.ownTeacher(me);
            JSONObject body = body(call);
            List<JSONObject> lessons = lessons(body);
            JSONArray conflicts = new JSONArray();
            for (JSONObject group : groups(body)) {
                List<Long> starts = starts(group, lessons.size());
                for (int i = 0; i < lessons.size(); i++) {
                    long start = starts.get(i);
                    long end = start + lessons.get(i).getLongValue("planningTime") * 1000;
                    for (JSONObject other : live.schedules.values()) {
                        if (other.getLongValue("teacherId") == me && other.getIntValue("liveStatus") != 2
                                && other.getLongValue("skuId") != group.getLongValue("skuId")
                                && other.getLongValue("planningStartTime") < end && start < other.getLongValue("planningEndTime")) {
                            JSONObject conflict = new JSONObject(true);
                            conflict.put("sequence", i + 1);
                            conflict.put("conflictDesc", "与「" + live.course(other.getLongValue("courseItemId")).getString("name") + "」" + other.getString("name") + "时间冲突了");
                            conflicts.add(conflict);
                            break;
                        }
                    }
                }
            }
            return conflicts;
        }
    }

    private JSONObject own(long me, long courseItemId) {
        JSONObject c = live.course(courseItemId);
        if (c.getLongValue("userId") != me) {
            throw new ApiError(1, "只能编辑自己的课程");
        }
        return c;
    }

    /** The lessons of a course: as the teacher wrote them, else those of its first class group. */
    private List<JSONObject> lessonsOf(JSONObject c) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray lessons = c.getJSONArray("lessons");
        for (int i = 0; lessons != null && i < lessons.size(); i++) {
            list.add(lessons.getJSONObject(i));
        }
        if (lessons == null && !live.skusOf(c).isEmpty()) {
            for (JSONObject sc : live.schedulesOf(live.skusOf(c).get(0))) {
                JSONObject l = new JSONObject(true);
                l.put("basicDesc", sc.getString("name"));
                l.put("planningTime", (sc.getLongValue("planningEndTime") - sc.getLongValue("planningStartTime")) / 1000);
                list.add(l);
            }
        }
        return list;
    }

    /** An own course as the form edits it (CourseItemResponse), with its lessons and its class groups on sale. */
    private JSONObject editForm(JSONObject c) {
        List<JSONObject> lessons = lessonsOf(c);
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"courseItemId", "userId", "name", "cover", "video", "courseCategoryId", "courseCategoryName",
                "status", "courseTypeDes", "stageTitle", "tags", "keyNote"}) {
            o.put(key, c.get(key));
        }
        o.put("studyTarget", c.getString("description"));
        // the classes of the class groups follow the lessons one to one
        o.put("addOrDeleteCourseItemContent", live.skusOf(c).isEmpty());
        o.put("canAdjustSequence", true);
        JSONArray contents = new JSONArray();
        for (int i = 0; i < lessons.size(); i++) {
            JSONObject l = new JSONObject(true);
            l.putAll(lessons.get(i));
            l.put("id", i + 1);
            l.put("sequence", i + 1);
            contents.add(l);
        }
        o.put("courseItemContentList", contents);
        // one lesson makes single classes, more a period, as the form sends them
        int type = lessons.size() == 1 ? 1 : 2;
        o.put("type", type);
        JSONArray groups = new JSONArray();
        for (JSONObject s : live.skusOf(c)) {
            if (s.getIntValue("status") != 1) {
                continue;
            }
            JSONObject g = new JSONObject(true);
            g.put("skuId", s.getLong("skuId"));
            g.put("skuType", s.getIntValue("skuType") == 2 ? 2 : 1);
            g.put("courseItemId", c.getLong("courseItemId"));
            g.put("userId", c.getLong("userId"));
            g.put("scheduleName", s.getString("name"));
            g.put("price", Math.round(s.getDoubleValue("price") * 100));
            g.put("umpPrice", Math.round(s.getDoubleValue("price") * 100));
            g.put("limitQuantity", s.getIntValue("quota"));
            g.put("soldOutQuantity", s.getJSONArray("students").size());
            g.put("skuNotEditFields", s.getJSONArray("students").isEmpty() ? new JSONArray() : JSONArray.parseArray("[\"canDelete\"]"));
            JSONArray starts = new JSONArray();
            for (JSONObject sc : live.schedulesOf(s)) {
                starts.add(sc.getLong("planningStartTime"));
            }
            g.put(type == 1 ? "scheduleDate" : "startCalculateDate", starts.get(0));
            g.put("firstBatchScheduleDates", starts);
            groups.add(g);
        }
        o.put(type == 1 ? "courseItemSingleScheduleOperateList" : "courseItemPeriodScheduleOperateList", groups);
        return o;
    }

    /**
     * Stores the course the request describes, with a class group per class; status 1 on sale, 0 kept.
     * Given an own course (an edit), that course takes the request: its groups of the request are
     * changed, the new ones added and those the request deletes (none that has students) taken out.
     */
    private JSONObject build(long me, JSONObject body, int status, JSONObject c) {
        live.ownTeacher(me);
        String name = body.getString("name") == null ? "" : body.getString("name").trim();
        if (name.length() < 4 || name.length() > 30) {
            throw new ApiError(1, "标题字数应为4-30个字");
        }
        if (body.getString("cover") == null || body.getString("cover").isEmpty()) {
            throw new ApiError(1, "请选择封面");
        }
        Long categoryId = body.getLong("courseCategoryId");
        if (categoryId == null || !live.categories.containsKey(categoryId)) {
            throw new ApiError(1, "请选择乐器");
        }
        List<JSONObject> lessons = lessons(body);
        if (lessons.isEmpty()) {
            throw new ApiError(1, "请填写课程大纲");
        }
        List<JSONObject> groups = groups(body);
        if (groups.isEmpty() && status == 1) {
            throw new ApiError(1, "请添加班次");
        }
        List<JSONObject> dropped = new ArrayList<>();
        if (c == null) {
            c = new JSONObject(true);
            c.put("courseItemId", live.newId());
            c.put("userId", me);
            c.put("skuIds", new JSONArray());
            c.put("created", System.currentTimeMillis());
        } else {
            if (!live.skusOf(c).isEmpty() && lessons.size() != lessonsOf(c).size()) {
                throw new ApiError(1, "已开班的课程不能增减课时");
            }
            for (String key : new String[]{"courseItemSingleScheduleOperateList", "courseItemPeriodScheduleOperateList"}) {
                JSONArray all = body.getJSONArray(key);
                for (int i = 0; all != null && i < all.size(); i++) {
                    JSONObject s = all.getJSONObject(i).getIntValue("operateType") == 2 ? ownSku(c, all.getJSONObject(i)) : null;
                    if (s != null && !s.getJSONArray("students").isEmpty()) {
                        throw new ApiError(1, "已有学员报名的班次不能删除");
                    } else if (s != null) {
                        dropped.add(s);
                    }
                }
            }
        }
        long courseItemId = c.getLongValue("courseItemId");
        c.put("name", name);
        c.put("cover", body.getString("cover"));
        c.put("video", body.getString("video"));
        c.put("courseCategoryId", categoryId);
        c.put("courseCategoryName", live.categories.get(categoryId));
        c.put("status", status);
        c.put("type", body.getIntValue("type"));
        c.put("price", 0.0);
        c.put("description", body.getString("studyTarget"));
        c.put("courseTypeDes", body.getString("courseTypeDes"));
        c.put("stageTitle", body.getString("stageTitle"));
        c.put("tags", body.getJSONArray("tags"));
        c.put("keyNote", body.getString("keyNote"));
        c.put("lessons", new JSONArray(new ArrayList<Object>(lessons)));
        live.courses.put(courseItemId, c);
        for (JSONObject s : dropped) {
            dropSku(c, s);
        }
        for (int g = 0; g < groups.size(); g++) {
            JSONObject group = groups.get(g);
            String groupName = group.getString("scheduleName") != null ? group.getString("scheduleName") : "第" + (g + 1) + "期";
            double price = group.getLongValue("umpPrice") / 100.0;
            JSONObject s = group.getLong("skuId") != null && c.getJSONArray("skuIds").contains(group.getLong("skuId"))
                    ? live.sku(group.getLongValue("skuId")) : null;
            if (s != null) {
                // a group of the course: its name, price and places change, its classes keep their times
                s.put("name", groupName);
                s.put("price", price);
                s.put("quota", group.getIntValue("limitQuantity"));
                List<JSONObject> classes = live.schedulesOf(s);
                for (int i = 0; i < classes.size(); i++) {
                    classes.get(i).put("name", lessons.get(i).getString("basicDesc"));
                }
            } else {
                List<Long> starts = starts(group, lessons.size());
                long skuId = live.addSku(courseItemId, groupName, price, group.getIntValue("limitQuantity"), lessons.size(), starts.get(0));
                List<JSONObject> classes = live.schedulesOf(live.sku(skuId));
                for (int i = 0; i < classes.size(); i++) {
                    classes.get(i).put("name", lessons.get(i).getString("basicDesc"));
                    classes.get(i).put("planningStartTime", starts.get(i));
                    classes.get(i).put("planningEndTime", starts.get(i) + lessons.get(i).getLongValue("planningTime") * 1000);
                }
            }
            c.put("price", g == 0 ? price : Math.min(price, c.getDoubleValue("price")));
        }
        return c;
    }

    /** The group a request entry names (skuId), which must be one of the course's. */
    private JSONObject ownSku(JSONObject c, JSONObject entry) {
        if (!c.getJSONArray("skuIds").contains(entry.getLong("skuId"))) {
            throw new ApiError(1, "班次不存在");
        }
        return live.sku(entry.getLongValue("skuId"));
    }

    private void dropSku(JSONObject c, JSONObject s) {
        for (Object id : s.getJSONArray("scheduleIds")) {
            live.schedules.remove(((Number) id).longValue());
        }
        live.skus.remove(s.getLong("skuId"));
        c.getJSONArray("skuIds").remove(s.getLong("skuId"));
    }

    /** Takes a course out again, with its class groups and classes. */
    private void drop(JSONObject c) {
        for (JSONObject s : live.skusOf(c)) {
            dropSku(c, s);
        }
        live.courses.remove(c.getLong("courseItemId"));
    }

    /** The course the request describes as its detail page or its class choices would show it; nothing is kept. */
    private Object preview(Call call, boolean detail) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject c = build(me, body(call), 1, null);
            try {
                return detail ? live.detail(c, me) : live.specs(c);
            } finally {
                drop(c);
            }
        }
    }

    /**
     * Creates the course, or saves the edit of an own one (courseItemId): published (isPublish 1) it
     * goes on sale, else it waits off sale; answers its id.
     */
    private Object create(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject body = body(call);
            JSONObject c = body.getLong("courseItemId") == null ? null : own(me, body.getLongValue("courseItemId"));
            return build(me, body, body.getIntValue("isPublish") == 1 ? 1 : 0, c).getLong("courseItemId");
        }
    }

    /** The class groups of an own course taken off sale (CourseItemSkuResponse), for the class groups screen. */
    private Object offSaleGroups(Call call) {
        synchronized (live) {
            JSONObject c = own(call.requireUser(), call.id("courseItemId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : live.skusOf(c)) {
                if (s.getIntValue("status") != 1) {
                    JSONObject o = new JSONObject(true);
                    o.put("skuId", s.getLong("skuId"));
                    o.put("courseItemId", c.getLong("courseItemId"));
                    o.put("skuType", s.getIntValue("skuType") == 2 ? 2 : 1);
                    o.put("status", s.getIntValue("status"));
                    o.put("scheduleName", s.getString("name"));
                    o.put("price", LiveApi.money(s.getDoubleValue("price")));
                    o.put("soldOutQuantity", s.getJSONArray("students").size());
                    o.put("limitQuantity", s.getIntValue("quota"));
                    list.add(o);
                }
            }
            return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
        }
    }
}
