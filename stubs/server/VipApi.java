// Part of the backend stand-in (see LocalServer): the VIP ("pro") courses. The VIP categories with
// their goods and skus, orders (a payable order stays unpaid: payment is a vendor service this build
// doesn't have, and only the provider's notice, markPaid, settles it; a VIP renewal coupon, kept among LiveApi's
// coupons, is taken off what is left to pay), what each user bought and until when,
// the level tests (free chances, question bundle, results), the study plan made at purchase (chapters
// unlocked by study time, lessons, knowledge cards, courseware, homework and the teacher's comments),
// daily study time and check-in, and the learn-music home's statistics.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class VipApi implements Module {
    private static volatile VipApi current;

    public static final long DAY = 24L * 3600 * 1000;
    /** Free level tests a user has per category. */
    public static final int FREE_TESTS = 3;
    /** The knowledge card of each chapter (by sequence): its title and its text. */
    static final String[][] KNOWLEDGE = {
            {"认识六线谱", "六线谱的六条横线，从上到下依次是一弦到六弦。"},
            {"认识和弦图", "和弦图的竖线是琴弦，横线是品丝，圆点是按弦的位置。"},
            {"节拍与拍号", "四四拍以四分音符为一拍，每小节四拍，强、弱、次强、弱。"}};
    /** What the app's question bundle is at. */
    public static final String QUESTION_VERSION = "3";

    final Users users;
    private long nextId = 500;
    /** categoryId -> {categoryId, categoryName, categoryDes, cover, video, goodsId} */
    final Map<Long, JSONObject> categories = new LinkedHashMap<>();
    /** skuId -> {skuId, goodsId, categoryId, name, priceFen, days, trial} */
    final Map<Long, JSONObject> skus = new LinkedHashMap<>();
    /** chapterId -> {chapterId, categoryId, sequence, title, des, needStudyDuration (ms), lessons, attachments, homework} */
    final Map<Long, JSONObject> chapters = new LinkedHashMap<>();
    /** lessonId -> lesson; knowledge cards are lessons of bizType 4 */
    final Map<Long, JSONObject> lessons = new LinkedHashMap<>();
    final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    /** "userId/categoryId" -> purchase {categoryId, skuId, goodsId, status, authorityInvalidTime, planId, trial} */
    final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    /** planId -> {planId, userId, categoryId, chapterDuration {chapterId: ms}, days {yyyy-MM-dd: ms}, clocks [day], trial} */
    final Map<Long, JSONObject> plans = new LinkedHashMap<>();
    /** "userId/categoryId" -> free tests used */
    final Map<String, Integer> testsUsed = new LinkedHashMap<>();
    /** level test results, newest last */
    final List<JSONObject> gradings = new ArrayList<>();
    /** "userId/chapterId" -> the user's homework of the chapter */
    final Map<String, JSONObject> homework = new LinkedHashMap<>();
    final List<JSONObject> questions = new ArrayList<>();

    /** The server's own address: the lessons' media are served at /files/vip/lesson{id}.mp4 (.mp3) on it. */
    private final String url;
    /** The audio lessons' mp3, made when first asked for. */
    private static byte[] lessonAudio;

    public VipApi(Users users, String url) {
        this.users = users;
        this.url = url;
        category(1, "吉他", "民谣吉他从零开始，量身定制学习计划");
        category(2, "尤克里里", "四根弦的快乐，三个月弹唱一首歌");
        question(1, 1, 1, "节奏", "听音频，选出正确的节奏型");
        question(2, 1, 1, "音准", "听音频，选出正确的和弦");
        question(3, 1, 2, "节奏", "跟着节拍器弹奏下面的节奏");
        question(4, 2, 1, "节奏", "听音频，选出尤克里里的扫弦节奏");
        current = this;
    }

    /** The VIP backend of the server that was set up last (tests use it to prepare state). */
    public static VipApi current() {
        return current;
    }

    synchronized long newId() {
        return nextId++;
    }

    private void category(long id, String name, String des) {
        JSONObject c = new JSONObject(true);
        c.put("categoryId", id);
        c.put("categoryName", name);
        c.put("categoryDes", des);
        c.put("cover", "http://img.example/vip/category" + id + ".jpg");
        c.put("video", "");
        c.put("goodsId", 100 + id);
        categories.put(id, c);
        sku(id, 1000 + id * 10 + 1, name + "VIP年卡", 199900, 365, false);
        sku(id, 1000 + id * 10 + 2, name + "VIP永久会员", 299900, 36500, false);
        for (int seq = 1; seq <= 3; seq++) {
            long chapterId = id * 100 + seq;
            JSONObject ch = new JSONObject(true);
            ch.put("chapterId", chapterId);
            ch.put("categoryId", id);
            ch.put("sequence", seq);
            ch.put("title", name + "第" + seq + "乐章");
            ch.put("des", seq == 1 ? "认识你的" + name + "，找到正确的姿势" : "第" + seq + "乐章：节奏与和弦");
            ch.put("needStudyDuration", 10 * 60 * 1000L);
            JSONArray ids = new JSONArray();
            ids.add(lesson(chapterId, 1, 1, "视频课：" + name + "的基本姿势"));
            ids.add(lesson(chapterId, 2, 2, "视频练习：右手节奏"));
            ids.add(lesson(chapterId, 3, 3, "音频练习：听音辨和弦"));
            ids.add(lesson(chapterId, 4, 4, "知识卡片：" + KNOWLEDGE[seq - 1][0]));
            lessons.get(chapterId * 10 + 4).put("knowledge", KNOWLEDGE[seq - 1][1]);
            ids.add(lesson(chapterId, 5, 7, "练习：C和弦换G和弦"));
            ch.put("lessons", ids);
            JSONArray attachments = new JSONArray();
            JSONObject a = new JSONObject(true);
            a.put("id", chapterId * 10 + 8);
            a.put("chapterId", chapterId);
            a.put("bizType", 1);
            a.put("type", 1);
            a.put("title", "第" + seq + "乐章课件");
            a.put("des", "本乐章用到的谱例");
            a.put("icon", "http://img.example/vip/courseware.png");
            a.put("contents", JSONArray.parseArray("[\"http://img.example/vip/courseware" + chapterId + "-1.jpg\",\"http://img.example/vip/courseware" + chapterId + "-2.jpg\"]"));
            a.put("studyDurationDes", "约5分钟");
            attachments.add(a);
            ch.put("attachments", attachments);
            JSONObject hw = new JSONObject(true);
            hw.put("id", chapterId * 10 + 9);
            hw.put("title", "第" + seq + "乐章作业");
            hw.put("des", "录一段C和弦到G和弦的转换，交给老师点评");
            hw.put("type", 3);
            hw.put("content", "");
            hw.put("cover", "");
            hw.put("backgroundPic", "");
            ch.put("homework", hw);
            chapters.put(chapterId, ch);
        }
    }

    private void sku(long categoryId, long skuId, String name, long priceFen, int days, boolean trial) {
        JSONObject s = new JSONObject(true);
        s.put("skuId", skuId);
        s.put("goodsId", 100 + categoryId);
        s.put("categoryId", categoryId);
        s.put("name", name);
        s.put("priceFen", priceFen);
        s.put("days", days);
        s.put("trial", trial);
        skus.put(skuId, s);
    }

    private long lesson(long chapterId, int k, int bizType, String title) {
        long lessonId = chapterId * 10 + k;
        JSONObject l = new JSONObject(true);
        l.put("id", lessonId);
        l.put("chapterId", chapterId);
        l.put("bizType", bizType);
        l.put("title", title);
        l.put("des", title + "。跟着老师一步一步来，每天练习十分钟。");
        l.put("contentCover", "http://img.example/vip/lesson" + lessonId + ".jpg");
        l.put("bizContent", url + "/files/vip/lesson" + lessonId + (bizType == 3 ? ".mp3" : ".mp4"));
        lessons.put(lessonId, l);
        return lessonId;
    }

    private void question(long id, long categoryId, int level, String dimension, String title) {
        JSONObject q = new JSONObject(true);
        q.put("id", id);
        q.put("categoryId", categoryId);
        q.put("questionLevel", level);
        q.put("abilityDimensions", JSONArray.parseArray("[" + ("节奏".equals(dimension) ? 1 : 2) + "]"));
        q.put("title", title);
        q.put("content", "{\"dimension\":\"" + dimension + "\"}");
        questions.add(q);
    }

    // ---- what tests set up (the parts of the backend no screen of the app drives) -----------------

    /** A level test the user finished in the H5 page (the page's last step): it uses a free chance and leaves a result. */
    synchronized JSONObject finishLevelTest(long userId, long categoryId, int level, String levelName) {
        String key = userId + "/" + categoryId;
        testsUsed.put(key, testsLeft(userId, categoryId) > 0 ? testsUsed(userId, categoryId) + 1 : testsUsed(userId, categoryId));
        JSONObject g = new JSONObject(true);
        g.put("userId", userId);
        g.put("categoryId", categoryId);
        g.put("categoryName", category(categoryId).getString("categoryName"));
        g.put("level", level);
        g.put("levelName", levelName);
        g.put("evaluation", evaluation(level));
        g.put("gradingNo", "G" + newId());
        g.put("gmtCreate", new Date());
        gradings.add(g);
        return g;
    }

    /** redeem code -> {code, skuId, usedBy (0 while unused)} */
    final Map<String, JSONObject> redeemCodes = new LinkedHashMap<>();

    /** The shop issues a redeem code of a sku (sold or given away outside the app); returns the code. */
    public synchronized String issueRedeemCode(long skuId) {
        if (!skus.containsKey(skuId)) {
            throw new IllegalArgumentException("no VIP sku " + skuId);
        }
        JSONObject c = new JSONObject(true);
        c.put("code", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        c.put("skuId", skuId);
        c.put("usedBy", 0L);
        redeemCodes.put(c.getString("code"), c);
        return c.getString("code");
    }

    /** The payment provider's notice that a VIP order was paid: the user gets the sku and its plan. */
    public synchronized JSONObject markPaid(String orderCode) {
        for (JSONObject order : orders.values()) {
            if (order.getString("orderCode").equals(orderCode) && order.getIntValue("status") == 0) {
                order.put("status", 3);
                useCoupon(order);
                return createPurchase(order.getLongValue("userId"), skus.get(order.getLongValue("skuId")));
            }
        }
        throw new IllegalStateException("no unpaid VIP order " + orderCode);
    }

    /**
     * The operator issues a VIP renewal coupon (bizType 30) of a category to a user: amount yuan off an
     * order of that category's VIP, for 30 days. The coupons are the live backend's; returns the user's coupon id.
     */
    public synchronized long giveRenewalCoupon(long userId, long categoryId, double amount) {
        LiveApi live = LiveApi.current();
        synchronized (live) {
            JSONObject cp = new JSONObject(true);
            long couponId = live.newId();
            cp.put("couponId", couponId);
            cp.put("name", category(categoryId).getString("categoryName") + "VIP续购券");
            cp.put("type", 0);
            cp.put("amount", amount);
            cp.put("minApplyPrice", 0);
            cp.put("bizType", 30);
            cp.put("bizSubjectId", categoryId);
            cp.put("categoryIds", list(categoryId));
            cp.put("color", "#F5A623");
            cp.put("useRangeDes", "限" + category(categoryId).getString("categoryName") + "VIP私教课可用");
            cp.put("maxCount", 1);
            cp.put("maxGetCount", 1);
            cp.put("validLimit", 30 * DAY);
            cp.put("status", 1);
            live.coupons.put(couponId, cp);
            return live.giveCoupon(userId, couponId, System.currentTimeMillis() + 30 * DAY);
        }
    }

    /** The user's unused, unexpired VIP renewal coupons of a category. */
    List<JSONObject> renewalCoupons(long userId, long categoryId) {
        LiveApi live = LiveApi.current();
        synchronized (live) {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject uc : live.couponsOf(userId)) {
                JSONObject cp = live.coupons.get(uc.getLongValue("couponId"));
                if (uc.getIntValue("status") == 0 && uc.getLongValue("expireDate") >= System.currentTimeMillis()
                        && cp.getIntValue("bizType") == 30 && cp.getJSONArray("categoryIds").contains(categoryId)) {
                    mine.add(uc);
                }
            }
            return mine;
        }
    }

    /** A settled order's coupon is used. */
    void useCoupon(JSONObject order) {
        Long userCouponId = order.getLong("userCouponId");
        if (userCouponId != null) {
            LiveApi live = LiveApi.current();
            synchronized (live) {
                live.userCoupons.get(userCouponId).put("status", 1);
            }
        }
    }

    /** The teachers' word on a level test's result, by the level reached. */
    static String evaluation(int level) {
        if (level <= 1) {
            return "刚刚起步，先把持琴姿势和基本节奏练稳";
        } else if (level == 2) {
            return "节奏感不错，和弦转换还需要多练";
        }
        return "基础扎实，可以开始练习完整的弹唱曲目";
    }

    /** The newest level-test result of each category the user was tested in (the profile and the history list). */
    public synchronized JSONArray levelResults(long userId) {
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            long categoryId = c.getLongValue("categoryId");
            JSONObject g = lastGrading(userId, categoryId);
            if (g != null) {
                JSONObject item = new JSONObject(true);
                item.putAll(g);
                item.put("canTestTimes", testsLeft(userId, categoryId));
                item.put("isVip", isVip(userId, categoryId) ? 1 : 0);
                item.put("hasCustomCourse", purchases.containsKey(userId + "/" + categoryId) ? 1 : 0);
                list.add(item);
            }
        }
        return list;
    }

    /** The class teacher comments on the user's homework of a chapter. */
    public synchronized void commentHomework(long userId, long chapterId, float score, String comment) {
        JSONObject hw = homework.get(userId + "/" + chapterId);
        if (hw == null) {
            throw new IllegalStateException("no homework of " + userId + " in chapter " + chapterId);
        }
        hw.put("evaluationStatus", 3);
        hw.put("evaluationScore", score);
        hw.put("evaluationDes", comment);
        hw.put("abilityEvaluationTags", JSONArray.parseArray("[\"节奏稳定\",\"换和弦流畅\"]"));
        hw.put("evaluationResources", new JSONArray());
    }

    /** How long until a user with no test chances left gets new ones, as the tips tell it. */
    private String restNeedTimeDes = "30天";

    public synchronized void setRestNeedTimeDes(String des) {
        restNeedTimeDes = des;
    }

    /** How long one must study a chapter before the next opens (the teachers set it per chapter). */
    public synchronized void setNeedStudyDuration(long chapterId, long ms) {
        chapters.get(chapterId).put("needStudyDuration", ms);
    }

    /** The user's purchase of a category ends (the validity ran out). */
    public synchronized void expire(long userId, long categoryId) {
        JSONObject p = purchases.get(userId + "/" + categoryId);
        if (p != null) {
            p.put("authorityInvalidTime", new Date(System.currentTimeMillis() - DAY));
        }
    }

    public synchronized JSONObject purchase(long userId, long categoryId) {
        return purchases.get(userId + "/" + categoryId);
    }

    public synchronized JSONObject plan(long planId) {
        return plans.get(planId);
    }

    public synchronized List<JSONObject> ordersOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getLongValue("userId") == userId) {
                list.add(o);
            }
        }
        return list;
    }

    public synchronized JSONObject homeworkOf(long userId, long chapterId) {
        return homework.get(userId + "/" + chapterId);
    }

    // ---- rules -------------------------------------------------------------------------------------

    JSONObject category(long categoryId) {
        JSONObject c = categories.get(categoryId);
        if (c == null) {
            throw new ApiError(404, "没有这个VIP分类");
        }
        return c;
    }

    private int testsUsed(long userId, long categoryId) {
        Integer used = testsUsed.get(userId + "/" + categoryId);
        return used == null ? 0 : used;
    }

    int testsLeft(long userId, long categoryId) {
        return Math.max(0, FREE_TESTS - testsUsed(userId, categoryId));
    }

    /** A purchase still in force: bought and not past its validity. */
    boolean active(JSONObject purchase) {
        return purchase != null && purchase.getDate("authorityInvalidTime").getTime() > System.currentTimeMillis();
    }

    boolean isVip(long userId, long categoryId) {
        JSONObject p = purchases.get(userId + "/" + categoryId);
        return active(p) && !p.getBooleanValue("trial");
    }

    private JSONObject lastGrading(long userId, long categoryId) {
        JSONObject last = null;
        for (JSONObject g : gradings) {
            if (g.getLongValue("userId") == userId && g.getLongValue("categoryId") == categoryId) {
                last = g;
            }
        }
        return last;
    }

    /** The user's plan; the request must come from its owner. */
    private JSONObject ownPlan(long userId, long planId) {
        JSONObject plan = plans.get(planId);
        if (plan == null || plan.getLongValue("userId") != userId) {
            throw new ApiError(404, "学习计划不存在");
        }
        return plan;
    }

    private JSONObject planOfChapter(long userId, long chapterId) {
        JSONObject ch = chapters.get(chapterId);
        if (ch == null) {
            throw new ApiError(404, "乐章不存在");
        }
        JSONObject p = purchases.get(userId + "/" + ch.getLongValue("categoryId"));
        if (p == null) {
            throw new ApiError(403, "购买VIP后才能学习本乐章");
        }
        return plans.get(p.getLongValue("planId"));
    }

    private List<JSONObject> chaptersOf(long categoryId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ch : chapters.values()) {
            if (ch.getLongValue("categoryId") == categoryId) {
                list.add(ch);
            }
        }
        return list;
    }

    private long chapterDuration(JSONObject plan, long chapterId) {
        return plan.getJSONObject("chapterDuration").getLongValue(String.valueOf(chapterId));
    }

    /** The first chapter is open; each next one opens once the one before has its study time. */
    boolean unlocked(JSONObject plan, JSONObject chapter) {
        int seq = chapter.getIntValue("sequence");
        if (seq == 1) {
            return true;
        }
        JSONObject before = chapters.get(chapter.getLongValue("chapterId") - 1);
        return chapterDuration(plan, before.getLongValue("chapterId")) >= before.getLongValue("needStudyDuration");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private long todayDuration(JSONObject plan) {
        return plan.getJSONObject("days").getLongValue(today());
    }

    private long totalDuration(JSONObject plan) {
        long sum = 0;
        for (Object v : plan.getJSONObject("days").values()) {
            sum += ((Number) v).longValue();
        }
        return sum;
    }

    /** The plan is locked while the purchase it came from has run out. */
    private boolean locked(JSONObject plan) {
        return !active(purchases.get(plan.getLongValue("userId") + "/" + plan.getLongValue("categoryId")));
    }

    private JSONObject buyRecord(JSONObject purchase) {
        JSONObject sku = skus.get(purchase.getLongValue("skuId"));
        JSONObject r = new JSONObject(true);
        r.put("categoryId", purchase.getLongValue("categoryId"));
        r.put("title", sku.getString("name"));
        r.put("specName", sku.getString("name"));
        r.put("status", active(purchase) ? 1 : 0);
        long left = (purchase.getDate("authorityInvalidTime").getTime() - System.currentTimeMillis() + DAY - 1) / DAY;
        r.put("remainingValidDay", Math.max(0, left));
        r.put("authorityInvalidTime", purchase.getDate("authorityInvalidTime"));
        r.put("goodsTypeIcon", "http://img.example/vip/tag.png");
        JSONObject ext = new JSONObject(true);
        ext.put("addGroupCode", "VIP" + purchase.getLongValue("planId"));
        r.put("extendInfo", ext);
        return r;
    }

    private JSONObject planInfo(JSONObject plan) {
        JSONObject info = new JSONObject(true);
        info.put("id", plan.getLongValue("planId"));
        info.put("categoryId", plan.getLongValue("categoryId"));
        info.put("categoryName", category(plan.getLongValue("categoryId")).getString("categoryName"));
        info.put("dayRealStudyDuration", todayDuration(plan));
        JSONObject model = new JSONObject(true);
        model.put("studyDurationDes", "每天学习30分钟");
        model.put("reportTimesDes", "每周交一次作业");
        info.put("vipStudyPlanModelInfoResponse", model);
        return info;
    }

    /** One card of the learn-music home per VIP category, as the user stands with it. */
    private JSONArray studyPlanCards(long userId) {
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            long categoryId = c.getLongValue("categoryId");
            JSONObject card = new JSONObject(true);
            card.put("categoryId", categoryId);
            card.put("categoryName", c.getString("categoryName"));
            card.put("title", c.getString("categoryName") + "VIP私教课");
            card.put("des", c.getString("categoryDes"));
            card.put("backgroundPic", c.getString("cover"));
            card.put("purchaseCountDes", countBuyers(categoryId) + "人已购买");
            card.put("userIconResponseList", new JSONArray());
            JSONArray services = new JSONArray();
            for (String s : new String[]{"水平测试", "定制计划", "老师点评"}) {
                JSONObject v = new JSONObject(true);
                v.put("icon", "http://img.example/vip/service.png");
                v.put("service", s);
                services.add(v);
            }
            card.put("vipServiceList", services);
            JSONObject grading = userId == 0 ? null : lastGrading(userId, categoryId);
            card.put("hasGrading", grading != null ? 1 : 0);
            JSONObject purchase = userId == 0 ? null : purchases.get(userId + "/" + categoryId);
            card.put("hasPurchase", purchase != null ? 1 : 0);
            if (purchase != null) {
                JSONObject plan = plans.get(purchase.getLongValue("planId"));
                card.put("goodsBuyRecordResponse", buyRecord(purchase));
                card.put("vipUserStudyPlanInfoResponse", planInfo(plan));
                card.put("hasCustomCourse", 1);
                card.put("hasCustom", 1);
            } else {
                card.put("hasCustomCourse", 0);
                card.put("hasCustom", 0);
            }
            if (grading != null) {
                JSONObject level = new JSONObject(true);
                level.putAll(grading);
                card.put("vipUserCategoryLevelResponse", level);
            }
            card.put("vipDisCountDes", "VIP续费享8折");
            list.add(card);
        }
        return list;
    }

    private int countBuyers(long categoryId) {
        int n = 0;
        for (JSONObject p : purchases.values()) {
            if (p.getLongValue("categoryId") == categoryId) {
                n++;
            }
        }
        return n;
    }

    private JSONObject createPurchase(long userId, JSONObject sku) {
        long categoryId = sku.getLongValue("categoryId");
        String key = userId + "/" + categoryId;
        JSONObject p = purchases.get(key);
        long now = System.currentTimeMillis();
        if (p == null) {
            p = new JSONObject(true);
            p.put("categoryId", categoryId);
            JSONObject plan = new JSONObject(true);
            long planId = newId();
            plan.put("planId", planId);
            plan.put("userId", userId);
            plan.put("categoryId", categoryId);
            plan.put("chapterDuration", new JSONObject(true));
            plan.put("days", new JSONObject(true));
            plan.put("clocks", new JSONArray());
            plans.put(planId, plan);
            p.put("planId", planId);
            p.put("authorityInvalidTime", new Date(now));
            purchases.put(key, p);
        }
        long from = Math.max(now, p.getDate("authorityInvalidTime").getTime());
        p.put("authorityInvalidTime", new Date(from + sku.getIntValue("days") * DAY));
        p.put("skuId", sku.getLongValue("skuId"));
        p.put("goodsId", sku.getLongValue("goodsId"));
        p.put("trial", sku.getBooleanValue("trial"));
        plans.get(p.getLongValue("planId")).put("trial", sku.getBooleanValue("trial"));
        return p;
    }

    static JSONArray list(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.add(value);
        }
        return array;
    }

    static String yuan(long fen) {
        return new java.text.DecimalFormat("0.00").format(fen / 100.0);
    }

    static JSONObject money(long fen) {
        JSONObject measure = new JSONObject(true);
        measure.put("rateToMax", 100);
        measure.put("typeName", "¥");
        measure.put("measureType", 1);
        JSONObject m = new JSONObject(true);
        m.put("value", fen);
        m.put("measure", measure);
        return m;
    }

    // ---- endpoints -----------------------------------------------------------------------------

    private void requireSelf(Call call, String var) {
        if (call.requireUser() != call.id(var)) {
            throw new ApiError(403, "不能查看别人的数据");
        }
    }

    @Override
    public void register(Routes r) {
        registerHome(r);
        registerLevelTest(r);
        registerPurchase(r);
        registerPlan(r);
        registerLessons(r);
        registerPages(r);
    }

    /**
     * The VIP web pages, in their plainest form, made from the server's state. They reach the app
     * through its JS bridge (FingerH5Ctrl): the goods page opens the order page of a sku, the level test
     * takes its questions from the app's bundle and saves its result for the bridge's user, the
     * redeem-code page redeems a code for the bridge's user and opens the class teacher's screen.
     */
    private void registerPages(Routes r) {
        r.get("/activity/vip-exam/item.html", call -> {
            synchronized (this) {
                JSONObject c = category(call.id("categoryId"));
                StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(c.getString("categoryName")).append("VIP私教课</title></head><body><h1>")
                        .append(c.getString("categoryName")).append("VIP私教课</h1><p>").append(c.getString("categoryDes")).append("</p>");
                for (JSONObject sku : skus.values()) {
                    if (sku.getLongValue("categoryId") == c.getLongValue("categoryId") && !sku.getBooleanValue("trial")) {
                        html.append("<p>").append(sku.getString("name")).append(" ¥").append(yuan(sku.getLongValue("priceFen")))
                                .append(" <button onclick=\"FingerH5Ctrl.h5ToNative_openNewPage('kedouinc://app/member/order_confirm?goodsId=")
                                .append(sku.getLongValue("goodsId")).append("&amp;skuId=").append(sku.getLongValue("skuId"))
                                .append("')\">立即购买</button></p>");
                    }
                }
                html.append("</body></html>");
                return Reply.bytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        // the learning data of a study plan: days studied, time, check-ins; the share button asks the app for the poster
        r.get("/activity/vip-exam/ldata.html", call -> {
            synchronized (this) {
                JSONObject plan = plans.get(call.id("planId"));
                if (plan == null) {
                    throw new ApiError(404, "学习计划不存在");
                }
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>学习数据</title></head><body><h1>"
                        + category(plan.getLongValue("categoryId")).getString("categoryName") + "学习数据</h1>"
                        + "<p>学习天数 " + plan.getJSONObject("days").size() + " 天</p>"
                        + "<p>累计学习 " + totalDuration(plan) / 60000 + " 分钟</p>"
                        + "<p>打卡 " + plan.getJSONArray("clocks").size() + " 天</p>"
                        + "<button onclick=\"FingerH5Ctrl.h5ToNative_screenshotShare('{&quot;qrcode&quot;:&quot;http://www.example/app&quot;}')\">分享</button>"
                        + "</body></html>";
                return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        });
        // the level test: the questions come from the app's bundle through the bridge; the answers, with the
        // bridge's user id, are saved as the user's result, then the saved result shows
        r.get("/activity/vip-exam", call -> {
            synchronized (this) {
                long categoryId = category(call.id("categoryId")).getLongValue("categoryId");
                return page("水平测试", "<h1>水平测试</h1><p id=\"q\"></p><button onclick=\"answer(1)\">会</button> <button onclick=\"answer(0)\">不会</button>"
                        + "<script>var cat=" + categoryId + ",lv=1,d=0,dims=['1','2'],asked=[],answers=[],cur;"
                        + "function next(){while(lv<=3){var q=FingerH5Ctrl.getVipTestQuestion(JSON.stringify({categoryId:cat,abilityDimension:dims[d],questionLevel:lv,historyQuestionIdList:asked}));"
                        + "if(q){cur=JSON.parse(q);document.getElementById('q').innerText=cur.title;return;}if(++d>=dims.length){d=0;lv++;}}"
                        + "var x=new XMLHttpRequest();x.open('POST','/activity/vip-exam/finish');x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                        + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.status==0){location.replace('/activity/vip-exam/result.html?gradeNo='+r.res.gradingNo);}else{document.getElementById('q').innerText=r.msg;}};"
                        + "x.send('userId='+FingerH5Ctrl.getUserId()+'&categoryId='+cat+'&answers='+answers.join(','));}"
                        + "function answer(ok){asked.push(cur.id);answers.push(cur.id+':'+ok);next();}"
                        + "function nativeToH5_vipTestShowCloseModal(){FingerH5Ctrl.popWebView('');}"
                        + "function nativeToH5_webviewAppear(){}function nativeToH5_webviewDisappear(){}next();</script>");
            }
        });
        // the test's end: the level the answers given reach (one above the highest level passed), saved for the user
        r.post("/activity/vip-exam/finish", call -> {
            synchronized (this) {
                long userId = call.longParam("userId", 0);
                if (!users.exists(userId)) {
                    throw new ApiError(404, "用户不存在");
                }
                JSONObject c = category(call.id("categoryId"));
                int level = 1;
                for (String a : call.param("answers", "").split(",")) {
                    for (JSONObject q : questions) {
                        if (a.equals(q.getLongValue("id") + ":1") && q.getLongValue("categoryId") == c.getLongValue("categoryId")) {
                            level = Math.max(level, q.getIntValue("questionLevel") + 1);
                        }
                    }
                }
                return finishLevelTest(userId, c.getLongValue("categoryId"), level, level <= 1 ? "入门" : level == 2 ? "初级" : "中级");
            }
        });
        // a saved result by its number (the test's end and the history's rows)
        r.get("/activity/vip-exam/result.html", call -> {
            synchronized (this) {
                JSONObject g = null;
                for (JSONObject saved : gradings) {
                    if (saved.getString("gradingNo").equals(call.param("gradeNo", ""))) {
                        g = saved;
                    }
                }
                if (g == null) {
                    throw new ApiError(404, "测试结果不存在");
                }
                return page("测试结果", "<h1>" + g.getString("categoryName") + " Level" + g.getIntValue("level") + " " + g.getString("levelName") + "</h1><p>"
                        + g.getString("evaluation") + "</p><a href=\"/activity/vip-exam/plan.html?categoryId=" + g.getLongValue("categoryId") + "\">查看自学计划</a>");
            }
        });
        // the self-study plan of a category: its chapters, and the way to the goods page
        r.get("/activity/vip-exam/plan.html", call -> {
            synchronized (this) {
                JSONObject c = category(call.id("categoryId"));
                StringBuilder body = new StringBuilder("<h1>" + c.getString("categoryName") + "自学计划</h1>");
                for (JSONObject ch : chapters.values()) {
                    if (ch.getLongValue("categoryId") == c.getLongValue("categoryId")) {
                        body.append("<p>").append(ch.getString("title")).append("：").append(ch.getString("des")).append("</p>");
                    }
                }
                return page("自学计划", body.append("<a href=\"/activity/vip-exam/item.html?categoryId=").append(c.getLongValue("categoryId")).append("\">定制VIP私教课</a>").toString());
            }
        });
        // the redeem-code page: the code, with the bridge's user id, is redeemed; then on to the class teacher's
        // screen, as the pay-success screen goes on by itself after a purchase
        r.get("/activity/vip-exam/excode.html", call -> page("兑换码",
                "<h1>兑换码</h1><input id=\"code\" placeholder=\"请输入兑换码\"> <button onclick=\"redeem()\">兑换</button><p id=\"msg\"></p>"
                        + "<script>function redeem(){var x=new XMLHttpRequest();x.open('POST','/activity/vip-exam/excode');x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                        + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.status==0){"
                        + "FingerH5Ctrl.h5ToNative_openNewPage('kedouinc://app/member/bought_class_teacher?categoryId='+r.res.categoryId+'&planId='+r.res.planId+'&isBoughtResult=1');"
                        + "}else{document.getElementById('msg').innerText=r.msg;}};"
                        + "x.send('userId='+FingerH5Ctrl.getUserId()+'&code='+encodeURIComponent(document.getElementById('code').value));}</script>"));
        // a redeem code gives the user its sku as a paid order does, once
        r.post("/activity/vip-exam/excode", call -> {
            synchronized (this) {
                long userId = call.longParam("userId", 0);
                if (!users.exists(userId)) {
                    throw new ApiError(404, "用户不存在");
                }
                JSONObject code = redeemCodes.get(call.param("code", ""));
                if (code == null) {
                    throw new ApiError(400, "兑换码无效");
                }
                if (code.getLongValue("usedBy") != 0) {
                    throw new ApiError(400, "兑换码已使用");
                }
                code.put("usedBy", userId);
                return createPurchase(userId, skus.get(code.getLongValue("skuId")));
            }
        });
    }

    private static Reply page(String title, String body) {
        return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private void registerHome(Routes r) {
        // the learn-music home's head: study time of this week, VIP cards
        r.get("/api/v1.0/learning/home/statistics", call -> {
            synchronized (this) {
                long userId = call.longParam("userId", 0);
                if (userId != 0 && userId != call.userId()) {
                    userId = 0;
                }
                long ms = 0;
                for (JSONObject plan : plans.values()) {
                    if (plan.getLongValue("userId") == userId) {
                        ms += totalDuration(plan);
                    }
                }
                JSONObject res = new JSONObject(true);
                res.put("learningTime", ms / 60000);
                res.put("learningDay", 0);
                res.put("vipStudyPlanResponseList", studyPlanCards(userId));
                return res;
            }
        });
    }

    private void registerLevelTest(Routes r) {
        // the categories one can take a level test in (bizType 0) or buy a package of (bizType 1)
        r.get("/api/v1.0/users/{userId}/vip/grading/select/category", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                int bizType = call.intParam("bizType", 0);
                JSONObject res = new JSONObject(true);
                res.put("title", bizType == 1 ? "选择你要学习的乐器" : "选择你要测试的乐器");
                res.put("description", bizType == 1 ? "VIP私教课，老师为你量身定制学习计划" : "三分钟测出你的水平");
                JSONArray list = new JSONArray();
                for (JSONObject c : categories.values()) {
                    JSONObject item = new JSONObject(true);
                    item.putAll(c);
                    item.put("vipUserSelectCategoryTipsResponse", tips(userId, c.getLongValue("categoryId")));
                    list.add(item);
                }
                res.put("vipCategoryInfoResponseList", list);
                return res;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/grading/category/tips", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                return tips(call.id("userId"), category(call.id("categoryId")).getLongValue("categoryId"));
            }
        });
        // the question bundle: a newer version than the app holds comes with its download address
        r.get("/api/v1.0/users/{userId}/vip/grading/question/init/conf", call -> {
            requireSelf(call, "userId");
            JSONObject res = new JSONObject(true);
            res.put("version", QUESTION_VERSION);
            if (!QUESTION_VERSION.equals(call.param("version", "0"))) {
                res.put("vip_grading_question_download_url", "http://" + call.header("Host") + "/files/vip/grading_question_" + QUESTION_VERSION + ".zip");
            }
            return res;
        });
        // and a lesson's video or audio (lesson<id>.mp4, .mp3)
        r.get("/files/vip/{file}", call -> {
            if (call.param("file").matches("lesson\\d+\\.mp[34]")) {
                JSONObject l;
                synchronized (this) {
                    l = lessons.get(Long.parseLong(call.param("file").replaceAll("\\D+(\\d+)\\.mp[34]", "$1")));
                }
                if (l == null || !l.getString("bizContent").endsWith("/" + call.param("file"))) {
                    throw new ApiError(404, "no file " + call.param("file"));
                }
                return call.param("file").endsWith(".mp3") ? Reply.bytes("audio/mpeg", lessonAudio()) : Reply.bytes("video/mp4", TrainingApi.lessonVideo());
            }
            if (!call.param("file").equals("grading_question_" + QUESTION_VERSION + ".zip")) {
                throw new ApiError(404, "no file " + call.param("file"));
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("vip_grading_question.json"));
                    synchronized (this) {
                        zip.write(JSON.toJSONString(questions).getBytes(StandardCharsets.UTF_8));
                    }
                    zip.closeEntry();
                }
                return Reply.bytes("application/zip", bytes.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // the history: the newest result of each category the user was tested in
        r.get("/api/v1.0/users/{userId}/vip/grading/category/level/list", call -> {
            requireSelf(call, "userId");
            return levelResults(call.id("userId"));
        });
    }

    /** An audio lesson: a tone of a few seconds, made once by Debian's ffmpeg (a wav) and lame (the mp3). */
    private static synchronized byte[] lessonAudio() {
        if (lessonAudio == null) {
            try {
                java.io.File wav = java.io.File.createTempFile("lesson", ".wav");
                java.io.File mp3 = new java.io.File(wav.getPath() + ".mp3");
                if (new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=3",
                        wav.getPath()).inheritIO().start().waitFor() != 0
                        || new ProcessBuilder("lame", "--quiet", wav.getPath(), mp3.getPath()).inheritIO().start().waitFor() != 0) {
                    throw new IllegalStateException("ffmpeg and lame could not make a lesson audio");
                }
                lessonAudio = java.nio.file.Files.readAllBytes(mp3.toPath());
                wav.delete();
                mp3.delete();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return lessonAudio;
    }

    private JSONObject tips(long userId, long categoryId) {
        JSONObject t = new JSONObject(true);
        t.put("userId", userId);
        t.put("categoryId", categoryId);
        t.put("canTestTimes", testsLeft(userId, categoryId));
        t.put("isVip", isVip(userId, categoryId) ? 1 : 0);
        t.put("restNeedTimeDes", restNeedTimeDes);
        t.put("testAudio", "");
        return t;
    }

    private void registerPurchase(Routes r) {
        // an order for one sku of a VIP goods; what to pay, and the upgrade the user may switch to
        r.post("/api/v1.0/users/{userId}/goods/prePay", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject sku = skus.get(call.id("skuId"));
                if (sku == null || sku.getLongValue("goodsId") != call.id("goodsId")) {
                    throw new ApiError(1, "该套餐不存在");
                }
                if (sku.getBooleanValue("trial") && purchases.containsKey(userId + "/" + sku.getLongValue("categoryId"))) {
                    throw new ApiError(1, "你已体验过该课程");
                }
                JSONObject order = null;
                for (JSONObject o : ordersOf(userId)) {
                    if (o.getLongValue("skuId") == sku.getLongValue("skuId") && o.getIntValue("status") == 0) {
                        order = o;
                    }
                }
                if (order == null) {
                    order = new JSONObject(true);
                    long orderId = newId();
                    order.put("orderId", orderId);
                    order.put("orderCode", "VIP" + orderId);
                    order.put("userId", userId);
                    order.put("goodsId", sku.getLongValue("goodsId"));
                    order.put("skuId", sku.getLongValue("skuId"));
                    order.put("amountFen", sku.getLongValue("priceFen"));
                    order.put("status", 0);
                    orders.put(orderId, order);
                }
                JSONObject pre = new JSONObject(true);
                pre.put("orderId", order.getLongValue("orderId"));
                pre.put("orderCode", order.getString("orderCode"));
                pre.put("amount", money(order.getLongValue("amountFen")));
                pre.put("purseAmount", money(0));
                JSONArray usable = new JSONArray();
                for (JSONObject uc : renewalCoupons(userId, sku.getLongValue("categoryId"))) {
                    usable.add(LiveApi.current().userCouponInfo(uc));
                }
                pre.put("couponInfos", usable);
                JSONObject item = new JSONObject(true);
                item.put("title", sku.getString("name"));
                item.put("des", category(sku.getLongValue("categoryId")).getString("categoryDes"));
                item.put("coverPath", category(sku.getLongValue("categoryId")).getString("cover"));
                pre.put("orderItemInfoList", list(item));
                JSONObject total = new JSONObject(true);
                total.put("label", "套餐价格");
                total.put("value", "¥" + yuan(order.getLongValue("amountFen")));
                pre.put("orderDescList", list(total));
                long categoryId = sku.getLongValue("categoryId");
                long base = 1000 + categoryId * 10 + 1;
                if (sku.getLongValue("skuId") == base || sku.getLongValue("skuId") == base + 1) {
                    JSONObject up = new JSONObject(true);
                    up.put("baseSkuId", base);
                    up.put("upgradeSkuId", base + 1);
                    up.put("upgradeSkuPrice", money(skus.get(base + 1).getLongValue("priceFen")));
                    up.put("name", skus.get(base + 1).getString("name"));
                    up.put("des", "一次购买，永久有效");
                    up.put("goodsServiceList", new JSONArray());
                    pre.put("goodsUpgradeSkuResponse", up);
                    pre.put("upgradeSkuSwitch", sku.getLongValue("skuId") == base + 1 ? 1 : 0);
                }
                return pre;
            }
        });
        // confirm: nothing to pay settles at once; the rest waits for the payment provider
        r.post("/api/v1.0/users/{userId}/goods/confirmPay", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject order = orders.get(call.id("orderId"));
                if (order == null || order.getLongValue("userId") != userId) {
                    throw new ApiError(404, "订单不存在");
                }
                if (order.getIntValue("status") != 0) {
                    throw new ApiError(1, "订单已失效");
                }
                int payWay = call.intParam("payWay", 2);
                long left = order.getLongValue("amountFen");
                order.remove("userCouponId");
                String userCouponId = call.param("userCouponId", null);
                if (userCouponId != null) {
                    JSONObject uc = LiveApi.current().userCoupons.get(Long.parseLong(userCouponId));
                    if (uc == null || !renewalCoupons(userId, skus.get(order.getLongValue("skuId")).getLongValue("categoryId")).contains(uc)) {
                        throw new ApiError(1, "优惠券不可用");
                    }
                    left = Math.max(0, left - Math.round(LiveApi.current().coupons.get(uc.getLongValue("couponId")).getDoubleValue("amount") * 100));
                    order.put("userCouponId", uc.getLong("id"));
                }
                order.put("toPayFen", left);
                JSONObject res = new JSONObject(true);
                res.put("orderNo", order.getString("orderCode"));
                res.put("payWay", payWay);
                if (left == 0) {
                    order.put("status", 3);
                    useCoupon(order);
                    createPurchase(userId, skus.get(order.getLongValue("skuId")));
                    res.put("status", 1);
                } else {
                    order.put("payWay", payWay);
                    res.put("status", 0);
                    res.put("appId", "wx-stand-in");
                    res.put("prepayId", order.getString("orderCode"));
                    res.put("alipayRequestParam", "orderCode=" + order.getString("orderCode") + "&amountFen=" + left);
                }
                return res;
            }
        });
        // what the user got with a bought sku
        r.get("/api/v1.0/users/{userId}/purchase/success/{skuId}", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject sku = skus.get(call.id("skuId"));
                JSONObject p = sku == null ? null : purchases.get(userId + "/" + sku.getLongValue("categoryId"));
                if (p == null) {
                    throw new ApiError(404, "尚未购买");
                }
                long categoryId = sku.getLongValue("categoryId");
                JSONObject res = new JSONObject(true);
                res.put("userId", userId);
                res.put("goodsId", sku.getLongValue("goodsId"));
                res.put("skuId", sku.getLongValue("skuId"));
                res.put("goodsType", 16);
                res.put("categoryId", categoryId);
                res.put("categoryName", category(categoryId).getString("categoryName"));
                res.put("planId", p.getLongValue("planId"));
                res.put("hasGrading", lastGrading(userId, categoryId) != null ? 1 : 0);
                res.put("hasStudyPlanModel", 1);
                return res;
            }
        });
        // the class teacher's group of the category
        r.get("/api/v1.1/users/{userId}/category/{categoryId}/head/master", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                long categoryId = category(call.id("categoryId")).getLongValue("categoryId");
                JSONObject p = purchases.get(userId + "/" + categoryId);
                if (p == null) {
                    throw new ApiError(403, "购买VIP后才能加入班级群");
                }
                JSONObject res = new JSONObject(true);
                res.put("title", category(categoryId).getString("categoryName") + "VIP班级群");
                res.put("nick", "班主任小林");
                res.put("icon", "http://img.example/vip/teacher.png");
                res.put("qRCode", "http://img.example/vip/teacher_qr" + categoryId + ".png");
                res.put("groupQrCode", "http://img.example/vip/group_qr" + categoryId + ".png");
                res.put("groupQrCodeIcon", "http://img.example/vip/group_icon.png");
                res.put("customerServiceId", "solo_teacher_" + categoryId);
                res.put("addGroupButtonTitle", "加班主任微信");
                res.put("planId", p.getLongValue("planId"));
                res.put("goodsBuyRecordResponse", buyRecord(p));
                res.put("isMultiPurchase", 0);
                res.put("trialCourse", p.getBooleanValue("trial"));
                return res;
            }
        });
    }

    private void registerPlan(Routes r) {
        r.get("/api/v1.0/users/{user}/vip/study/plan/{plan}/console", call -> {
            requireSelf(call, "user");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("user"), call.id("plan"));
                long categoryId = plan.getLongValue("categoryId");
                List<JSONObject> list = chaptersOf(categoryId);
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (unlocked(plan, list.get(i))) {
                        index = i;
                    }
                }
                JSONObject c = category(categoryId);
                JSONObject res = new JSONObject(true);
                res.put("planId", plan.getLongValue("planId"));
                res.put("userId", plan.getLongValue("userId"));
                res.put("categoryId", categoryId);
                res.put("categoryName", c.getString("categoryName"));
                res.put("headPic", c.getString("cover"));
                res.put("nickTitle", users.profile(plan.getLongValue("userId")).getString("nick") + "的" + c.getString("categoryName") + "学习计划");
                res.put("des", c.getString("categoryDes"));
                res.put("title", c.getString("categoryName") + "VIP");
                res.put("chapterCount", list.size());
                res.put("chapterIndex", index);
                res.put("studyDuration", todayDuration(plan));
                res.put("targetStudyDuration", 30 * 60 * 1000L);
                res.put("vipSetMenuDes", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(purchases.get(plan.getLongValue("userId") + "/" + categoryId).getDate("authorityInvalidTime")));
                res.put("vipDisCountDes", "");
                res.put("canAdjustStudyPlan", 1);
                res.put("adjustStudyPlanDes", "调整学习计划");
                res.put("trialCourse", plan.getBooleanValue("trial"));
                res.put("groupName", c.getString("categoryName") + "VIP班级群");
                res.put("groupQrCode", "http://img.example/vip/group_qr" + categoryId + ".png");
                res.put("groupQrCodeIcon", "http://img.example/vip/group_icon.png");
                res.put("isLocked", locked(plan) ? 1 : 0);
                return res;
            }
        });
        r.get("/api/v1.0/users/{user}/vip/study/plan/{plan}/lock", call -> {
            requireSelf(call, "user");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("user"), call.id("plan"));
                JSONObject res = new JSONObject(true);
                res.put("planId", plan.getLongValue("planId"));
                res.put("isLocked", locked(plan) ? 1 : 0);
                res.put("groupQrCode", "http://img.example/vip/group_qr" + plan.getLongValue("categoryId") + ".png");
                res.put("groupQrCodeIcon", "http://img.example/vip/group_icon.png");
                res.put("customerServiceID", "solo_teacher_" + plan.getLongValue("categoryId"));
                return res;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/study/plan/{planId}/directory", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("userId"), call.id("planId"));
                JSONArray list = new JSONArray();
                for (JSONObject ch : chaptersOf(plan.getLongValue("categoryId"))) {
                    JSONObject d = new JSONObject(true);
                    d.put("chapterId", ch.getLongValue("chapterId"));
                    d.put("sequence", ch.getIntValue("sequence"));
                    d.put("title", ch.getString("title"));
                    d.put("description", ch.getString("des"));
                    d.put("contentCount", ch.getJSONArray("lessons").size());
                    d.put("unlockStatus", unlocked(plan, ch) ? 1 : 0);
                    list.add(d);
                }
                return list;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/study/plan/{planId}/chapter/list", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("userId"), call.id("planId"));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject ch : chaptersOf(plan.getLongValue("categoryId"))) {
                    list.add(chapterOf(plan, ch));
                }
                return Envelope.page(list, call.intParam("pageIndex", 1), call.intParam("pageSize", 10));
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/study/plan/{planId}/info", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("userId"), call.id("planId"));
                JSONObject res = new JSONObject(true);
                res.put("planId", plan.getLongValue("planId"));
                res.put("dayRealStudyDuration", todayDuration(plan));
                res.put("targetStudyDuration", 30 * 60 * 1000L);
                res.put("isFirstFinish", 0);
                return res;
            }
        });
        // study time of lessons: adds to the chapter and the day; may open the next chapters
        r.post("/api/v1.0/users/{userId}/vip/study/duration/syc", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONArray records = JSON.parseArray(call.body);
                JSONArray opened = new JSONArray();
                JSONObject lastPlan = null;
                for (int i = 0; i < records.size(); i++) {
                    JSONObject rec = records.getJSONObject(i);
                    JSONObject plan = ownPlan(userId, rec.getLongValue("planId"));
                    JSONObject ch = chapters.get(rec.getLongValue("chapterId"));
                    if (ch == null || ch.getLongValue("categoryId") != plan.getLongValue("categoryId")) {
                        throw new ApiError(400, "乐章不属于该学习计划");
                    }
                    if (!unlocked(plan, ch)) {
                        throw new ApiError(403, "本乐章尚未解锁");
                    }
                    long ms = Math.max(0, rec.getLongValue("studyDuration"));
                    List<JSONObject> before = lockedChapters(plan);
                    JSONObject durations = plan.getJSONObject("chapterDuration");
                    String key = String.valueOf(ch.getLongValue("chapterId"));
                    durations.put(key, durations.getLongValue(key) + ms);
                    JSONObject days = plan.getJSONObject("days");
                    days.put(today(), days.getLongValue(today()) + ms);
                    for (JSONObject was : before) {
                        if (unlocked(plan, was)) {
                            opened.add(was.getIntValue("sequence") - 1);
                        }
                    }
                    lastPlan = plan;
                }
                JSONObject res = new JSONObject(true);
                res.put("unlockChapterIndexList", opened);
                res.put("hasUnlockStudyPlanAllChapter", lastPlan != null && lockedChapters(lastPlan).isEmpty() ? 1 : 0);
                res.put("canAdjustStudyPlanGetMoreChapter", 0);
                return res;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/study/plan/clock/data", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                return clockData(ownPlan(call.id("userId"), call.id("planId")));
            }
        });
        // check in for today: only after some study today, once a day
        r.post("/api/v1.1/users/{userId}/vip/study/plan/clock", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = ownPlan(call.id("userId"), call.id("planId"));
                if (todayDuration(plan) <= 0) {
                    throw new ApiError(1, "今天还没有学习，先去上课吧");
                }
                JSONArray clocks = plan.getJSONArray("clocks");
                if (clocks.contains(today())) {
                    throw new ApiError(1, "今天已经打过卡了");
                }
                clocks.add(today());
                JSONObject res = new JSONObject(true);
                res.put("planId", plan.getLongValue("planId"));
                res.put("categoryId", plan.getLongValue("categoryId"));
                return res;
            }
        });
    }

    private List<JSONObject> lockedChapters(JSONObject plan) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ch : chaptersOf(plan.getLongValue("categoryId"))) {
            if (!unlocked(plan, ch)) {
                list.add(ch);
            }
        }
        return list;
    }

    private JSONObject chapterOf(JSONObject plan, JSONObject ch) {
        long chapterId = ch.getLongValue("chapterId");
        JSONObject res = new JSONObject(true);
        res.put("chapterId", chapterId);
        res.put("planId", plan.getLongValue("planId"));
        res.put("userId", plan.getLongValue("userId"));
        res.put("des", ch.getString("des"));
        res.put("sequence", ch.getIntValue("sequence"));
        res.put("unlockStatus", unlocked(plan, ch) ? 1 : 0);
        res.put("realStudyDuration", chapterDuration(plan, chapterId));
        res.put("needStudyDuration", ch.getLongValue("needStudyDuration"));
        if (ch.getIntValue("sequence") > 1) {
            JSONObject before = chapters.get(chapterId - 1);
            res.put("lastChapterSequence", before.getIntValue("sequence"));
            res.put("lastChapterNeedStudyDuration", before.getLongValue("needStudyDuration"));
        }
        JSONArray contents = new JSONArray();
        for (Object id : ch.getJSONArray("lessons")) {
            JSONObject l = lessons.get(((Number) id).longValue());
            JSONObject c = new JSONObject(true);
            c.put("chapterId", chapterId);
            c.put("planId", plan.getLongValue("planId"));
            c.put("bizId", l.getLongValue("id"));
            c.put("bizType", l.getIntValue("bizType"));
            c.put("bizTitle", l.getString("title"));
            c.put("bizCover", l.getString("contentCover"));
            c.put("realStudyDurationDes", "");
            contents.add(c);
        }
        res.put("vipUserStudyPlanChapterContentResponseList", contents);
        res.put("attachmentCount", ch.getJSONArray("attachments").size());
        res.put("homeWorkCount", 1);
        res.put("showDictionary", true);
        return res;
    }

    private JSONObject clockData(JSONObject plan) {
        JSONArray clocks = plan.getJSONArray("clocks");
        int persist = 0;
        long day = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        while (clocks.contains(f.format(new Date(day)))) {
            persist++;
            day -= DAY;
        }
        long categoryId = plan.getLongValue("categoryId");
        JSONObject res = new JSONObject(true);
        res.put("planId", plan.getLongValue("planId"));
        res.put("categoryId", categoryId);
        res.put("categoryName", category(categoryId).getString("categoryName"));
        res.put("persistClockDay", persist);
        res.put("totalClockDay", clocks.size());
        res.put("clockDes", clocks.contains(today()) ? "今日已打卡" : "今日未打卡");
        res.put("currentDay", new SimpleDateFormat("MM月dd日").format(new Date()));
        res.put("studyDuration", todayDuration(plan) / 60000);
        res.put("maxStudyDuration", 30L);
        JSONObject tips = new JSONObject(true);
        tips.put("tipsContent", "练习不是为了完美，而是为了进步。");
        tips.put("tipsAuthor", "班主任小林");
        res.put("tipsResponse", tips);
        JSONArray abilities = new JSONArray();
        for (String a : new String[]{"节奏", "和弦", "乐理"}) {
            JSONObject ab = new JSONObject(true);
            ab.put("ability", a);
            ab.put("studyDuration", todayDuration(plan) / 60000 / 3);
            abilities.add(ab);
        }
        res.put("abilityStudyDuration", abilities);
        res.put("qrLink", "http://www.example/app");
        res.put("backgroundPic", category(categoryId).getString("cover"));
        JSONObject me = new JSONObject(true);
        me.put("userId", plan.getLongValue("userId"));
        me.put("userNick", users.profile(plan.getLongValue("userId")).getString("nick"));
        me.put("iconPath", "");
        res.put("userIconResponse", me);
        return res;
    }

    private void registerLessons(Routes r) {
        r.get("/api/v1.0/users/{userId}/vip/chapter/{chapterId}/lesson/{lessonId}", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject plan = planOfChapter(userId, call.id("chapterId"));
                JSONObject ch = chapters.get(call.id("chapterId"));
                if (!unlocked(plan, ch)) {
                    throw new ApiError(403, "本乐章尚未解锁");
                }
                JSONObject l = lessons.get(call.id("lessonId"));
                if (l == null || l.getLongValue("chapterId") != ch.getLongValue("chapterId")) {
                    throw new ApiError(404, "课程不存在");
                }
                JSONObject res = new JSONObject(true);
                res.putAll(l);
                res.put("planId", plan.getLongValue("planId"));
                res.put("chapterSequence", ch.getIntValue("sequence"));
                JSONArray ids = ch.getJSONArray("lessons");
                int at = ids.indexOf(l.getLongValue("id"));
                JSONObject next = null;
                boolean same = at + 1 < ids.size();
                if (same) {
                    next = lessons.get(ids.getLongValue(at + 1));
                } else if (chapters.containsKey(ch.getLongValue("chapterId") + 1)) {
                    next = lessons.get(chapters.get(ch.getLongValue("chapterId") + 1).getJSONArray("lessons").getLongValue(0));
                }
                res.put("hasNext", next != null);
                if (next != null) {
                    JSONObject nextChapter = chapters.get(next.getLongValue("chapterId"));
                    res.put("nextId", next.getLongValue("id"));
                    res.put("nextBizType", next.getIntValue("bizType"));
                    res.put("nextInSameChapter", same);
                    res.put("nextChapterId", nextChapter.getLongValue("chapterId"));
                    res.put("nextChapterSequence", nextChapter.getIntValue("sequence"));
                    res.put("nextUnLocked", unlocked(plan, nextChapter));
                }
                res.put("autoPlayNext", true);
                res.put("supportReplay", true);
                return res;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/chapter/{chapterId}/knowledge/{knowledgeId}", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = planOfChapter(call.id("userId"), call.id("chapterId"));
                JSONObject l = lessons.get(call.id("knowledgeId"));
                if (l == null || l.getIntValue("bizType") != 4) {
                    throw new ApiError(404, "知识卡片不存在");
                }
                JSONObject res = new JSONObject(true);
                res.put("postsId", l.getLongValue("id"));
                res.put("planId", plan.getLongValue("planId"));
                res.put("title", l.getString("title"));
                res.put("headerCover", l.getString("contentCover"));
                res.put("aspectCover", l.getString("contentCover"));
                JSONArray contents = new JSONArray();
                JSONObject text = new JSONObject(true);
                text.put("id", l.getLongValue("id") * 10 + 1);
                text.put("sequence", 1);
                text.put("contentType", 3);
                text.put("content", l.getString("knowledge"));
                contents.add(text);
                JSONObject pic = new JSONObject(true);
                pic.put("id", l.getLongValue("id") * 10 + 2);
                pic.put("sequence", 2);
                pic.put("contentType", 2);
                pic.put("content", "http://img.example/vip/tab.png");
                pic.put("contentPath", "http://img.example/vip/tab.png");
                contents.add(pic);
                res.put("postsContents", contents);
                return res;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/chapter/{chapterId}/attachment/list", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                JSONObject plan = planOfChapter(call.id("userId"), call.id("chapterId"));
                JSONObject ch = chapters.get(call.id("chapterId"));
                if (!unlocked(plan, ch)) {
                    throw new ApiError(403, "本乐章尚未解锁");
                }
                JSONArray list = new JSONArray();
                for (Object o : ch.getJSONArray("attachments")) {
                    JSONObject a = new JSONObject(true);
                    a.putAll((JSONObject) o);
                    a.put("planId", plan.getLongValue("planId"));
                    list.add(a);
                }
                return list;
            }
        });
        r.get("/api/v1.0/users/{userId}/vip/chapter/{chapterId}/homework", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject plan = planOfChapter(userId, call.id("chapterId"));
                JSONObject ch = chapters.get(call.id("chapterId"));
                if (!unlocked(plan, ch)) {
                    throw new ApiError(403, "本乐章尚未解锁");
                }
                JSONObject mine = homework.get(userId + "/" + ch.getLongValue("chapterId"));
                JSONObject res = new JSONObject(true);
                if (mine != null) {
                    res.putAll(mine);
                } else {
                    res.put("userId", userId);
                    res.put("chapterId", ch.getLongValue("chapterId"));
                    res.put("evaluationStatus", 0);
                }
                res.put("vipHomeworkInfoResponse", ch.getJSONObject("homework"));
                return res;
            }
        });
        // hand in (or hand in again) the homework of a chapter: it waits for the teacher's comment
        r.post("/api/v1.0/users/{userId}/vip/homework/submit", call -> {
            requireSelf(call, "userId");
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject plan = planOfChapter(userId, call.id("chapterId"));
                JSONObject ch = chapters.get(call.id("chapterId"));
                if (!unlocked(plan, ch)) {
                    throw new ApiError(403, "本乐章尚未解锁");
                }
                if (ch.getJSONObject("homework").getLongValue("id") != call.id("homeworkId")) {
                    throw new ApiError(400, "作业不属于本乐章");
                }
                String content = call.param("homeworkContent", "");
                if (content.isEmpty()) {
                    throw new ApiError(400, "作业内容不能为空");
                }
                JSONObject hw = new JSONObject(true);
                hw.put("userId", userId);
                hw.put("chapterId", ch.getLongValue("chapterId"));
                hw.put("teacherUserId", 0);
                hw.put("homeworkType", call.intParam("homeworkType", 3));
                hw.put("homeworkContent", content);
                hw.put("homeworkContentCover", call.param("homeworkContentCover"));
                hw.put("extendInfo", call.json() == null ? null : call.json().getJSONObject("extendInfo"));
                hw.put("evaluationStatus", 1);
                homework.put(userId + "/" + ch.getLongValue("chapterId"), hw);
                return null;
            }
        });
    }
}
