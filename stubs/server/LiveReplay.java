// Part of the backend stand-in (see LocalServer), beside LiveApi: the replays of live classes. A class
// that was held is recorded (the video cloud keeps its stream as a file, served at /files/live/record/{id}.mp4:
// the lessons' clip here) and so is its chat: the IM service calls the server after each message
// said in a class's chat room while the class is live, and the replay plays those messages back at the
// time they were said. A course's replay class group (skuType 2) plays the recordings of the class group
// its teacher chose (recordSku); each user's place in a replay is kept. An entertainment live (LiveApi's
// chat rooms) is recorded the same way, its chat kept while it is on; anyone signed in may watch it again.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.LocalImGroups;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LiveReplay {
    private static final int PAGE = 10;

    private final LiveApi live;

    public LiveReplay(LiveApi live) {
        this.live = live;
    }

    void register(Routes r) {
        LocalImGroups.afterSend(this::said);
        r.get("/api/v1.0/users/{me}/courseRecord", this::record);
        // a page of a replay's chat: the app's URL names the offset classType and the page size startTime
        r.get("/api/v1.0/users/{me}/courseMsg", call -> {
            synchronized (live) {
                List<JSONObject> chat = chatOf(watchable(call));
                int from = (int) Math.min(call.longParam("classType", 0), chat.size());
                return new ArrayList<>(chat.subList(from, (int) Math.min(from + call.longParam("startTime", PAGE), chat.size())));
            }
        });
        // after a seek: classType is the time into the class
        r.get("/api/v1.0/users/{me}/courseMsgSeparation", this::chatFrom);
        r.post("/api/v1.0/saveUserVideoBeginTime", this::savePlace);
        r.get("/api/v1.0/users/{me}/enterCourseRecord", this::enterRecord);
        // after a seek in an entertainment replay: classType names the live, courseId the time into it
        r.get("/api/v1.0/users/{me}/enterCourseMsgSeparation", call -> {
            synchronized (live) {
                call.requireUser();
                long id = call.id("classType");
                return separation(chatIn(endedLive(id)), call.longParam("courseId", 0), id, id);
            }
        });
        // a page of an entertainment replay's chat: classType names the live, courseId the offset, startTime the page size
        r.get("/api/v1.0/users/{me}/enterCourseMsg", call -> {
            synchronized (live) {
                call.requireUser();
                List<JSONObject> chat = chatIn(endedLive(call.id("classType")));
                int from = (int) Math.min(call.longParam("courseId", 0), chat.size());
                return new ArrayList<>(chat.subList(from, (int) Math.min(from + call.longParam("startTime", PAGE), chat.size())));
            }
        });
        r.get("/api/v1.0/users/{me}/singleReplayEntry", this::lessonConsole);
        r.get("/api/v1.0/users/{me}/soldOutItemSku", call -> {
            synchronized (live) {
                JSONObject c = ownCourse(call);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : live.skusOf(c)) {
                    if (s.getIntValue("skuType") != 2) {
                        list.add(recordChoice(c, s));
                    }
                }
                return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
            }
        });
        r.post("/api/v1.0/soldSku/set", this::setRecordSku);
        r.get("/files/live/record/{file}", call -> {
            String file = call.param("file");
            long id = file.matches("\\d+\\.mp4") ? Long.parseLong(file.substring(0, file.length() - 4)) : -1;
            synchronized (live) {
                JSONObject sc = live.schedules.get(id);
                if (sc != null ? recordedClass(live, sc) != sc : !live.enterLives.containsKey(id) || endedLive(id) == null) {
                    throw new ApiError(404, "no file " + file);
                }
            }
            return Reply.bytes("video/mp4", TrainingApi.lessonVideo());
        });
    }

    /** Adds a replay class group to a course: one lesson per lesson of its live class group, no live class of its own. */
    public JSONObject addReplaySku(long courseItemId, String name, double price) {
        synchronized (live) {
            int lessons = live.sku(live.skusOf(courseItemId).get(0)).getJSONArray("scheduleIds").size();
            JSONObject s = live.sku(live.addSku(courseItemId, name, price, 1000, lessons, System.currentTimeMillis()));
            s.put("skuType", 2);
            for (JSONObject lesson : live.schedulesOf(s)) {
                lesson.put("liveStatus", 2);
            }
            return s;
        }
    }

    /** The IM service's callback after a message said in a group: kept when the group is a class or an entertainment live that is on. */
    private void said(String groupId, TIMMessage msg) {
        synchronized (live) {
            JSONObject sc;
            boolean on;
            try {
                sc = live.schedules.get(Long.parseLong(groupId));
                on = sc != null ? sc.getIntValue("liveStatus") == 1
                        : (sc = live.enterLives.get(Long.parseLong(groupId))) != null && sc.getIntValue("status") == 1;
            } catch (NumberFormatException e) {
                return;
            }
            if (!on) {
                return;
            }
            JSONArray body = new JSONArray();
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                JSONObject content = new JSONObject(true);
                JSONObject part = new JSONObject(true);
                if (elem instanceof TIMTextElem) {
                    content.put("text", ((TIMTextElem) elem).getText());
                    part.put("msgType", "TIMTextElem");
                } else if (elem instanceof TIMCustomElem) {
                    content.put("data", new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                    part.put("msgType", "TIMCustomElem");
                } else {
                    continue;
                }
                part.put("msgContentList", new JSONArray(java.util.Collections.singletonList(content)));
                body.add(part);
            }
            if (body.isEmpty()) {
                return;
            }
            String nick = msg.getSender();
            try {
                nick = live.users.profile(Long.parseLong(msg.getSender())).getString("nick");
            } catch (RuntimeException e) {
                // not one of the app's users (the server speaking): its IM name is shown
            }
            JSONArray chat = sc.getJSONArray("chat");
            if (chat == null) {
                chat = new JSONArray();
                sc.put("chat", chat);
            }
            JSONObject row = new JSONObject(true);
            row.put("msgId", msg.getMsgId());
            row.put("fromUserId", msg.getSender());
            row.put("fromUserNick", nick);
            row.put("msgBody", body.toJSONString());
            row.put("msgTime", msg.timestamp() * 1000);
            row.put("liveInterval", Math.max(0, msg.timestamp() * 1000 - sc.getLongValue("startTime")));
            chat.add(row);
        }
    }

    /** The held class whose recording a class plays: itself once held and over; for a lesson of a replay group, the class of the same sequence in the group its teacher chose. */
    static JSONObject recordedClass(LiveApi live, JSONObject sc) {
        synchronized (live) {
            if (live.sku(sc.getLongValue("skuId")).getIntValue("skuType") == 2) {
                Long chosen = live.course(sc.getLongValue("courseItemId")).getLong("recordSkuId");
                JSONObject held = null;
                for (JSONObject other : chosen == null ? new ArrayList<JSONObject>() : live.schedulesOf(live.sku(chosen))) {
                    if (other.getIntValue("sequence") == sc.getIntValue("sequence")) {
                        held = other;
                    }
                }
                sc = held;
            }
            return sc != null && sc.getIntValue("liveStatus") == 2 && sc.getLong("startTime") != null ? sc : null;
        }
    }

    /** The class of the request (sceduleId), which the user may watch again: its teacher, or one who signed up for its class group. */
    private JSONObject watchable(Call call) {
        long me = call.requireUser();
        JSONObject sc = live.schedule(call.id("sceduleId"));
        if (sc.getLongValue("teacherId") != me && !live.isStudent(me, sc.getLongValue("skuId"))) {
            throw new ApiError(1, "报名后才能观看回放");
        }
        return sc;
    }

    private List<JSONObject> chatOf(JSONObject sc) {
        return chatIn(recordedClass(live, sc));
    }

    /** The chat kept of a held class or live (none of none). */
    private static List<JSONObject> chatIn(JSONObject held) {
        JSONArray chat = held == null ? null : held.getJSONArray("chat");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; chat != null && i < chat.size(); i++) {
            list.add(chat.getJSONObject(i));
        }
        return list;
    }

    /** A class's replay (LiveRecordResponse), or none while it has no recording. */
    private Object record(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject sc = watchable(call);
            JSONObject held = recordedClass(live, sc);
            if (held == null) {
                return null;
            }
            String file = "http://" + call.header("Host") + "/files/live/record/" + held.getLong("scheduleId") + ".mp4";
            JSONObject o = new JSONObject(true);
            o.put("liveId", sc.getLong("scheduleId"));
            o.put("scheduleId", sc.getLong("scheduleId"));
            o.put("courseId", sc.getLong("courseItemId"));
            o.put("userOutlineResponse", live.userOutline(sc.getLongValue("teacherId")));
            o.put("liveFilePath", file);
            JSONObject rates = new JSONObject(true);
            rates.put("default", file);
            o.put("multiRatePath", rates);
            // the replay carries its whole chat; the pages below serve the player after a seek
            o.put("liveChatMsgResponseList", chatOf(sc));
            o.put("totalHotScore", live.hotScore.applyAsLong(sc.getLongValue("scheduleId")));
            o.put("isEvaluated", live.evaluationOf(me, sc.getLongValue("scheduleId")) != null ? 1 : 0);
            o.put("extMap", placeOf(sc, me));
            return o;
        }
    }

    /** Where the user left the replay of a class or live, as its extMap (userVideoEndTime), if anywhere. */
    private static JSONObject placeOf(JSONObject held, long me) {
        JSONObject places = held.getJSONObject("replayPlaces");
        JSONObject ext = new JSONObject(true);
        if (places != null && places.containsKey(String.valueOf(me))) {
            ext.put("userVideoEndTime", places.getString(String.valueOf(me)));
        }
        return ext;
    }

    /** An entertainment live once it ended, or null while it has no recording. */
    private JSONObject endedLive(long liveId) {
        JSONObject l = live.enterLive(liveId);
        return l.getIntValue("status") == 2 && l.getLong("startTime") != null ? l : null;
    }

    /** An entertainment live's replay (LiveRecordResponse), or none while it has no recording. */
    private Object enterRecord(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject l = endedLive(call.id("sceduleId"));
            if (l == null) {
                return null;
            }
            String file = "http://" + call.header("Host") + "/files/live/record/" + l.getLong("liveId") + ".mp4";
            JSONObject o = new JSONObject(true);
            o.put("liveId", l.getLong("liveId"));
            o.put("scheduleId", l.getLong("liveId"));
            o.put("courseId", l.getLong("liveId"));
            o.put("userOutlineResponse", live.userOutline(l.getLongValue("userId")));
            o.put("liveFilePath", file);
            o.put("liveChatMsgResponseList", chatIn(l));
            o.put("totalHotScore", live.hotScore.applyAsLong(l.getLongValue("liveId")));
            o.put("extMap", placeOf(l, me));
            return o;
        }
    }

    /** The console of one lesson watched as a replay (StudentCourseItemCommonConsoleResponse). */
    private Object lessonConsole(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject sc = live.schedule(call.id("scheduleId"));
            if (sc.getLongValue("courseItemId") != call.id("courseItemId")) {
                throw new ApiError(1, "课次不存在");
            }
            JSONObject o = live.classInfo(sc);
            boolean bought = live.isStudent(me, sc.getLongValue("skuId"));
            o.put("isBuyCourseItem", bought ? 1 : 0);
            o.put("isCanWatchReplay", bought && recordedClass(live, sc) != null ? 1 : 0);
            if (sc.getIntValue("liveStatus") == 2 && bought) {
                JSONObject mine = live.evaluationOf(me, sc.getLongValue("scheduleId"));
                o.put("isCanEvaluate", mine == null ? 1 : 2);
                if (mine != null) {
                    o.put("evaluationId", mine.getLong("evaluationId"));
                }
            }
            JSONObject ext = new JSONObject(true);
            ext.put("relationCourseItemId", String.valueOf(sc.getLongValue("courseItemId")));
            o.put("extendInfo", ext);
            return o;
        }
    }

    /** The chat of a replay from a time on (ms into the class), after a seek (LiveChatSeparationResponse). */
    private Object chatFrom(Call call) {
        synchronized (live) {
            JSONObject sc = watchable(call);
            return separation(chatOf(sc), call.longParam("classType", 0), sc.getLong("scheduleId"), sc.getLong("courseItemId"));
        }
    }

    /** The chat said from a time on (LiveChatSeparationResponse), a page of it. */
    private static JSONObject separation(List<JSONObject> chat, long time, long liveId, long courseId) {
        int from = 0;
        while (from < chat.size() && chat.get(from).getLongValue("liveInterval") < time) {
            from++;
        }
        int to = Math.min(from + PAGE, chat.size());
        JSONObject o = new JSONObject(true);
        o.put("liveId", liveId);
        o.put("courseId", courseId);
        o.put("separationLiveChatMsgResponses", chat.subList(from, to));
        o.put("startCursor", from);
        o.put("currentCursor", from);
        o.put("endCursor", to);
        o.put("intervalTime", time);
        o.put("msgIsEnd", to >= chat.size() ? 1 : 0);
        return o;
    }

    /** Where the user left a replay (seconds into it), where it goes on next time. */
    private Object savePlace(Call call) {
        synchronized (live) {
            long me = call.requireUser();
            JSONObject body = call.json();
            // bizType 1: an entertainment live's replay
            JSONObject sc = body.getIntValue("bizType") == 1 ? live.enterLive(body.getLongValue("scheduleId"))
                    : live.schedule(body.getLongValue("scheduleId"));
            JSONObject places = sc.getJSONObject("replayPlaces");
            if (places == null) {
                places = new JSONObject(true);
                sc.put("replayPlaces", places);
            }
            places.put(String.valueOf(me), body.getLongValue("endTime"));
            return 1;
        }
    }

    private JSONObject ownCourse(Call call) {
        long me = call.requireUser();
        JSONObject c = live.course(call.id("courseItemId"));
        if (c.getLongValue("userId") != me) {
            throw new ApiError(1, "这不是你的课程");
        }
        return c;
    }

    /** Every class of the group was held: its recordings make a whole replay. */
    private boolean allRecorded(JSONObject s) {
        for (JSONObject sc : live.schedulesOf(s)) {
            if (recordedClass(live, sc) == null) {
                return false;
            }
        }
        return true;
    }

    /** A live class group as a choice of the replay's recordings (CourseItemSkuResponse). */
    private JSONObject recordChoice(JSONObject c, JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("skuId", s.getLong("skuId"));
        o.put("courseItemId", c.getLong("courseItemId"));
        o.put("skuType", 1);
        o.put("status", s.getIntValue("status"));
        o.put("scheduleName", s.getString("name"));
        o.put("scheduleSequenceDesc", "共" + s.getJSONArray("scheduleIds").size() + "节");
        o.put("price", LiveApi.money(s.getDoubleValue("price")));
        o.put("umpPrice", LiveApi.money(s.getDoubleValue("price")));
        o.put("soldOutQuantity", s.getJSONArray("students").size());
        o.put("limitQuantity", s.getIntValue("quota"));
        o.put("isCanSetRecordSku", allRecorded(s) ? 1 : 0);
        o.put("isAlreadyRecordSku", s.getLong("skuId").equals(c.getLong("recordSkuId")) ? 1 : 0);
        return o;
    }

    /** The teacher chooses the class group whose recordings the course's replay plays. */
    private Object setRecordSku(Call call) {
        synchronized (live) {
            JSONObject c = ownCourse(call);
            JSONObject s = live.sku(call.json().getLongValue("skuId"));
            if (s.getLongValue("courseItemId") != c.getLongValue("courseItemId") || s.getIntValue("skuType") == 2) {
                throw new ApiError(1, "班次不存在");
            }
            if (!allRecorded(s)) {
                throw new ApiError(1, "该班次的课程尚未全部结束，不能设为回放");
            }
            c.put("recordSkuId", s.getLong("skuId"));
            return null;
        }
    }
}
