// Part of the backend stand-in (see LocalServer), beside LiveApi: applying to teach with the older
// one-page form (real name, phone, introduction and a video: one of the user's video posts or an
// uploaded video with its cover), and the teacher status the course lists read (1 a teacher, 0 an
// application under review, -3 never applied). Only a user who passed the real-name check
// (AccountApi) may apply, under the certified name; the operators' review is not part of this build,
// so an application stays under review. The newer form (the instruments to teach and a phone) takes a
// certified user in as a teacher at once, as its success screen tells.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LiveCertify {
    private final LiveApi live;

    LiveCertify(LiveApi live) {
        this.live = live;
    }

    void register(Routes r) {
        r.get("/api/v1.0/users/{me}/teacherStatus", call -> status(call.requireUser()));
        r.post("/api/v1.0/users/{me}/teacherCertify", this::apply);
        r.get("/api/v1.1/users/{me}/teacher/verify/init", call -> verifyInit(call.requireUser()));
        r.post("/api/v1.1/users/{me}/teacher/create", this::create);
        r.get("/api/v1.0/users/{me}/teacherCount/check", this::checkMobile);
    }

    /** The newer form's start (TeacherVerifyInitResponse): the instruments to teach, and those the user applied for. */
    private Object verifyInit(long me) {
        synchronized (live) {
            JSONObject application = live.applications.get(me);
            JSONObject o = new JSONObject(true);
            o.put("courseCategoryResponseList", live.categoryGroups());
            o.put("teacherVerifyMiniResponseList", application == null || application.getJSONArray("teacherVerifyList") == null
                    ? new JSONArray() : application.getJSONArray("teacherVerifyList"));
            return o;
        }
    }

    /** A phone number another user applied to teach with is not taken again. */
    private Object checkMobile(Call call) {
        long me = call.requireUser();
        synchronized (live) {
            for (JSONObject application : live.applications.values()) {
                if (application.getLongValue("userId") != me && call.param("name", "").equals(application.getString("mobile"))) {
                    throw new ApiError(1, "该手机号已被其他讲师使用");
                }
            }
            return null;
        }
    }

    /**
     * The newer form (CreateTeacherV1Request: mobile, otherInfo, the instruments): a user who passed the
     * real-name check is taken in as a teacher of those instruments at once (the app then offers to
     * publish a course).
     */
    private Object create(Call call) {
        long me = call.requireUser();
        JSONObject body = call.json();
        if (body == null) {
            throw new ApiError(400, "no application");
        }
        JSONObject profile = live.users.profile(me);
        if (!profile.getBooleanValue("certified")) {
            throw new ApiError(1, "请先完成实名认证");
        }
        String mobile = String.valueOf(body.getString("mobile")).replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        synchronized (live) {
            JSONArray taught = new JSONArray();
            JSONArray asked = body.getJSONArray("teacherVerifyList");
            for (int i = 0; asked != null && i < asked.size(); i++) {
                Long category = asked.getJSONObject(i).getLong("courseCategoryId");
                if (!live.categories.containsKey(category)) {
                    throw new ApiError(1, "请选择教学乐器");
                }
                JSONObject mini = new JSONObject(true);
                mini.put("courseCategoryId", category);
                mini.put("courseCategoryName", live.categories.get(category));
                taught.add(mini);
            }
            if (taught.isEmpty()) {
                throw new ApiError(1, "请选择教学乐器");
            }
            if (status(me) == 1) {
                throw new ApiError(1, "你已经是讲师了");
            }
            JSONObject application = new JSONObject(true);
            application.put("userId", me);
            application.put("realName", profile.getString("realName"));
            application.put("mobile", mobile);
            application.put("otherInfo", body.getString("otherInfo"));
            application.put("teacherVerifyList", taught);
            application.put("status", 1);
            application.put("created", System.currentTimeMillis());
            live.applications.put(me, application);
            live.makeTeacher(me);
            return null;
        }
    }

    int status(long userId) {
        synchronized (live) {
            JSONObject teacher = live.teachers.get(userId);
            if (teacher != null) {
                return teacher.getIntValue("status");
            }
            JSONObject application = live.applications.get(userId);
            return application == null ? -3 : application.getIntValue("status");
        }
    }

    private Object apply(Call call) {
        long me = call.requireUser();
        JSONObject body = call.json();
        JSONObject profile = live.users.profile(me);
        if (body == null) {
            throw new ApiError(400, "no application");
        }
        if (!profile.getBooleanValue("certified")) {
            throw new ApiError(1, "请先完成实名认证");
        }
        if (!String.valueOf(body.getString("realName")).trim().equals(profile.getString("realName"))) {
            throw new ApiError(1, "姓名与实名认证的姓名不一致");
        }
        String mobile = String.valueOf(body.getString("mobile")).replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1, "请输入正确的手机号");
        }
        if (blank(body.getString("introduction"))) {
            throw new ApiError(1, "基本简介不能为空");
        }
        if (body.getLong("ownPostsId") == null && (blank(body.getString("videoShow")) || blank(body.getString("cover")))) {
            throw new ApiError(1, "请上传你的作品");
        }
        synchronized (live) {
            int status = status(me);
            if (status == 1 || status == 0) {
                throw new ApiError(1, status == 1 ? "你已经是讲师了" : "你的讲师资格正在审核中");
            }
            JSONObject application = new JSONObject(true);
            application.put("userId", me);
            application.put("realName", profile.getString("realName"));
            application.put("mobile", mobile);
            application.put("introduction", body.getString("introduction"));
            for (String key : new String[]{"ownPostsId", "videoShow", "cover", "proportion"}) {
                application.put(key, body.get(key));
            }
            application.put("status", 0);
            application.put("created", System.currentTimeMillis());
            live.applications.put(me, application);
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
