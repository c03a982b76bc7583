// Part of the backend stand-in (see LocalServer): what is bought and paid for. The course cart, the
// list of sign-up orders (closing, deleting) and the check of an order's payment (any kind), the purse (balance,
// records, top up, withdrawal, a notice of money that comes in), gifts ("props") sent to users (a
// live class's chat room hears of each and ranks its givers), and the goods of the shop with their
// trade orders (business type GOODS, paid again as goods are bought). Courses, their class groups and
// sign-up orders themselves are the live part's (LiveApi).
// No payment provider is reachable: an order stays unpaid until a test's own call reports the
// provider's notice (markPaid).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoneyApi implements Module {
    /** Order states as the app shows them. */
    public static final int WAIT_PAY = 0;
    public static final int PAID = 3;
    public static final int EXPIRED = -99;
    public static final int CLOSED = 101;
    /** The business type of a goods order. */
    public static final int GOODS = 3;

    private final Users users;
    /** user -> cart entry id -> {id, courseItemId, courseItemSkuId} */
    private final Map<Long, Map<Long, JSONObject>> carts = new java.util.concurrent.ConcurrentHashMap<>();
    /** orders the user deleted from the list (by order code) */
    private final List<String> deletedOrders = new ArrayList<>();
    private long nextId = 1;
    /** goods orders: order code -> {tradeOrderCode, userId, itemId, quantity, fen, address, status, created} */
    private final Map<String, JSONObject> shopOrders = new LinkedHashMap<>();
    /** Leaves a user a system notice (kept by the user pages): its text and what it links to. */
    public interface Notices {
        void notify(long userId, String content, JSONObject params);
    }

    public Notices notices = (userId, content, params) -> {
    };
    /** The shipping addresses of a user (kept by the user pages). */
    public java.util.function.LongFunction<List<JSONObject>> addressBook = userId -> new ArrayList<>();

    public MoneyApi(Users users) {
        this.users = users;
        // Read without this module's lock: the user counter is built under the users' lock, and
        // this module takes the users' lock under its own.
        users.cartSize = userId -> {
            Map<Long, JSONObject> cart = carts.get(userId);
            return cart == null ? 0 : cart.size();
        };
        users.waitPayOrders = userId -> listOrders(userId, WAIT_PAY, null).size();
    }

    /** Courses, their class groups (skus), sign-up orders and the change purse are the live part's. */
    private static LiveApi live() {
        return LiveApi.current();
    }

    // ---- what tests set up and look at --------------------------------------------------------

    /** The first class group of a course. */
    public long skuOf(long courseId) {
        return live().skusOf(live().course(courseId)).get(0).getLongValue("skuId");
    }

    /** The teacher of a course. */
    public long teacherOf(long courseId) {
        return live().course(courseId).getLongValue("userId");
    }

    /** The first class (its live room) of a course's first class group. */
    public long firstClassOf(long courseId) {
        return live().schedulesOf(live().skusOf(live().course(courseId)).get(0)).get(0).getLongValue("scheduleId");
    }

    public synchronized int cartSize(long userId) {
        return cart(userId).size();
    }

    /** The payment provider's notice that an order (a sign-up or a top up) was paid. */
    public void markPaid(String orderCode) {
        synchronized (this) {
            JSONObject recharge = recharges.get(orderCode);
            if (recharge != null) {
                if (!recharge.getBooleanValue("paid")) {
                    recharge.put("paid", true);
                    recharge.put("paidTime", System.currentTimeMillis());
                    credit(recharge.getLongValue("userId"), recharge.getLongValue("fen"), "微信充值");
                }
                return;
            }
        }
        live().settle(liveOrder(orderCode).getLongValue("orderId"));
    }

    /** The user's purse, in fen (the purse itself is kept by the live part, in yuan). */
    public long purse(long userId) {
        return fen(live().purse(userId));
    }

    public void setPurse(long userId, long fen) {
        live().setPurse(userId, fen / 100.0);
    }

    /** The top-up orders of a user, oldest first. */
    public synchronized List<JSONObject> rechargesOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject recharge : recharges.values()) {
            if (recharge.getLongValue("userId") == userId) {
                list.add(recharge);
            }
        }
        return list;
    }

    /** The gifts a user was given, oldest first. */
    public synchronized List<JSONObject> giftsTo(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject reward : rewards) {
            if (reward.getBooleanValue("paid") && reward.getLongValue("toUserId") == userId) {
                list.add(reward);
            }
        }
        return list;
    }

    /** The user's sign-up orders as the app shows their state (WAIT_PAY, PAID, CLOSED, EXPIRED). */
    public synchronized int orderStatus(String orderCode) {
        return status(liveOrder(orderCode));
    }

    public synchronized boolean isDeleted(String orderCode) {
        return deletedOrders.contains(orderCode);
    }

    // ---- state ----------------------------------------------------------------------------------

    private Map<Long, JSONObject> cart(long userId) {
        Map<Long, JSONObject> cart = carts.get(userId);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            carts.put(userId, cart);
        }
        return cart;
    }

    private static JSONObject liveOrder(String orderCode) {
        for (JSONObject order : live().orders.values()) {
            if (order.getString("orderCode").equals(orderCode)) {
                return order;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private JSONObject ownOrder(Call call, String orderCode) {
        JSONObject order = liveOrder(orderCode);
        if (order.getLongValue("userId") != call.requireUser() || deletedOrders.contains(orderCode)) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    /** The live part's order state (0 unpaid, 1 paid, 2 cancelled) as the order list shows it. */
    private static int status(JSONObject order) {
        switch (order.getIntValue("status")) {
            case 0:
                return WAIT_PAY;
            case 1:
                return PAID;
            default:
                return CLOSED;
        }
    }

    /** An amount the app reads as Money: fen, with 100 fen to the yuan. */
    static JSONObject money(long fen) {
        JSONObject measure = new JSONObject(true);
        measure.put("rateToMax", 100);
        measure.put("typeName", "¥");
        measure.put("measureType", 1);
        JSONObject money = new JSONObject(true);
        money.put("value", fen);
        money.put("measure", measure);
        return money;
    }

    static long fen(double yuan) {
        return Math.round(yuan * 100);
    }

    /** A user as lists show one (UserOutlineResponse). */
    JSONObject outline(long userId) {
        JSONObject outline = live().userOutline(userId);
        JSONObject role = new JSONObject(true);
        role.put("roleIcon", "");
        outline.put("userRoleInfo", role);
        return outline;
    }

    private static void requireSelf(Call call) {
        if (call.requireUser() != call.id("userId")) {
            throw new ApiError(403, "not your account");
        }
    }

    // ---- endpoints ------------------------------------------------------------------------------

    @Override
    public void register(Routes routes) {
        registerCart(routes);
        registerCourseOrders(routes);
        registerPurse(routes);
        registerGifts(routes);
        registerShop(routes);
    }

    private void registerCart(Routes routes) {
        routes.post("/api/v1.0/users/{userId}/shoppingCart/add", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject course = live().course(call.id("courseItemId"));
                JSONObject sku = live().sku(call.id("courseItemSkuId"));
                if (sku.getLongValue("courseItemId") != course.getLongValue("courseItemId")) {
                    throw new ApiError(1, "课程规格不存在");
                }
                if (course.getIntValue("status") != 1 || sku.getIntValue("status") != 1) {
                    throw new ApiError(1, "课程已下架");
                }
                Map<Long, JSONObject> cart = cart(call.id("userId"));
                for (JSONObject entry : cart.values()) {
                    if (entry.getLongValue("courseItemSkuId") == sku.getLongValue("skuId")) {
                        throw new ApiError(1, "课程已在购物车中");
                    }
                }
                JSONObject entry = new JSONObject(true);
                long id = nextId++;
                entry.put("id", id);
                entry.put("courseItemId", course.getLongValue("courseItemId"));
                entry.put("courseItemSkuId", sku.getLongValue("skuId"));
                cart.put(id, entry);
                return id;
            }
        });
        routes.get("/api/v1.0/users/{userId}/shoppingCart", call -> {
            requireSelf(call);
            synchronized (this) {
                long userId = call.id("userId");
                // one group per teacher; class groups still open apart from those no longer sold
                Map<Long, JSONObject> normal = new LinkedHashMap<>();
                Map<Long, JSONObject> expired = new LinkedHashMap<>();
                for (JSONObject entry : new ArrayList<>(cart(userId).values())) {
                    JSONObject course = live().course(entry.getLongValue("courseItemId"));
                    JSONObject sku = live().sku(entry.getLongValue("courseItemSkuId"));
                    if (live().isStudent(userId, sku.getLongValue("skuId"))) {
                        // signed up meanwhile: it leaves the cart
                        cart(userId).remove(entry.getLongValue("id"));
                        continue;
                    }
                    boolean onSale = course.getIntValue("status") == 1 && sku.getIntValue("status") == 1;
                    boolean full = sku.getJSONArray("students").size() >= sku.getIntValue("quota");
                    Map<Long, JSONObject> groups = onSale && !full ? normal : expired;
                    long teacherId = course.getLongValue("userId");
                    JSONObject group = groups.get(teacherId);
                    if (group == null) {
                        group = new JSONObject(true);
                        group.put("teacherInfoResponse", outline(teacherId));
                        group.put("shoppingCartItemList", new JSONArray());
                        groups.put(teacherId, group);
                    }
                    JSONObject item = new JSONObject(true);
                    item.put("id", entry.getLongValue("id"));
                    item.put("courseItemId", course.getLongValue("courseItemId"));
                    item.put("courseItemSkuId", sku.getLongValue("skuId"));
                    item.put("name", course.getString("name"));
                    item.put("cover", course.getString("cover"));
                    item.put("scheduleName", sku.getString("name"));
                    item.put("type", course.getIntValue("type"));
                    // 0: pick another class group (this one is full); -1: off sale
                    item.put("status", onSale ? 0 : -1);
                    item.put("price", money(fen(sku.getDoubleValue("price"))));
                    item.put("umpPrice", money(fen(sku.getDoubleValue("price"))));
                    group.getJSONArray("shoppingCartItemList").add(item);
                }
                JSONObject res = new JSONObject(true);
                res.put("normalList", new ArrayList<>(normal.values()));
                res.put("expireList", new ArrayList<>(expired.values()));
                res.put("totalCount", cart(userId).size());
                return res;
            }
        });
        routes.delete("/api/v1.0/users/{userId}/shoppingCart/delete", call -> {
            requireSelf(call);
            synchronized (this) {
                if (cart(call.id("userId")).remove(call.id("id")) == null) {
                    throw new ApiError(404, "购物车中没有这门课");
                }
                return null;
            }
        });
    }

    private void registerCourseOrders(Routes routes) {
        // the user left the payment page: the order stays, to be paid from the order list
        routes.post("/api/v1.0/users/{userId}/pay/cancel", call -> {
            requireSelf(call);
            synchronized (this) {
                ownOrder(call, call.param("orderCode"));
                return true;
            }
        });
        // after the provider's app answered: has the server had the provider's notice? Any order of the
        // user's: a VIP order, goods or a course sign-up
        routes.post("/api/v1.0/users/{userId}/payStatusCallback/check", call -> {
            requireSelf(call);
            String code = call.param("orderCode");
            for (JSONObject vip : VipApi.current().ordersOf(call.id("userId"))) {
                if (vip.getString("orderCode").equals(code)) {
                    return payChecked(code, vip.getInteger("payWay"), vip.getIntValue("status") == PAID,
                            vip.containsKey("toPayFen") ? vip.getLongValue("toPayFen") : vip.getLongValue("amountFen"));
                }
            }
            synchronized (this) {
                JSONObject goods = shopOrders.get(code);
                if (goods != null && goods.getLongValue("userId") == call.id("userId")) {
                    return payChecked(code, goods.getInteger("payWay"), goods.getIntValue("status") == PAID, goods.getLongValue("fen"));
                }
                JSONObject order = ownOrder(call, code);
                return payChecked(code, order.getInteger("payWay"), status(order) == PAID, fen(order.getDoubleValue("price")));
            }
        });
        routes.get("/api/v1.2/users/{userId}/orders/queryOrder", call -> {
            requireSelf(call);
            return page(call, listOrders(call.id("userId"), null, null));
        });
        routes.get("/api/v1.1/users/{userId}/orders/queryOrder", call -> {
            requireSelf(call);
            String status = call.param("status");
            String subStatus = call.param("subStatus");
            return page(call, listOrders(call.id("userId"), status == null ? null : Integer.valueOf(status),
                    subStatus == null ? null : Integer.valueOf(subStatus)));
        });
        routes.get("/api/v1.0/users/{userId}/orders/tradeOrderCounter", call -> {
            requireSelf(call);
            JSONObject counter = new JSONObject(true);
            counter.put("waitPayOrderCount", listOrders(call.id("userId"), WAIT_PAY, null).size());
            counter.put("waitEvaluateCount", listOrders(call.id("userId"), PAID, 1).size());
            return counter;
        });
        routes.post("/api/v1.0/users/{userId}/orders/{orderCode}/deleteOrder", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject order = ownOrder(call, call.param("orderCode"));
                int status = status(order);
                if (status != CLOSED && status != EXPIRED) {
                    throw new ApiError(1, "只能删除已取消或已失效的订单");
                }
                deletedOrders.add(order.getString("orderCode"));
                return null;
            }
        });
    }

    /** The pay check's answer (ThirdPayOrRechargeSuccessResponse) for an order. */
    private static JSONObject payChecked(String orderCode, Integer payWay, boolean paid, long fen) {
        JSONObject res = new JSONObject(true);
        res.put("orderCode", orderCode);
        res.put("payWay", payWay);
        res.put("isServerSuccess", paid);
        res.put("actualAmount", money(fen));
        return res;
    }

    private synchronized List<JSONObject> listOrders(long userId, Integer status, Integer subStatus) {
        List<JSONObject> mine = live().ordersOf(userId);
        List<JSONObject> list = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject order = mine.get(i);
            if (deletedOrders.contains(order.getString("orderCode"))) {
                continue;
            }
            if (status != null && status(order) != status) {
                continue;
            }
            // subStatus 1 of a paid order: classes left to evaluate
            if (subStatus != null && subStatus == 1 && leftToEvaluate(order) <= 0) {
                continue;
            }
            list.add(orderDetail(order));
        }
        // goods orders (nothing in them to evaluate), newest first as the others
        List<JSONObject> goods = shopOrdersOf(userId);
        for (int i = goods.size() - 1; i >= 0; i--) {
            if ((status == null || goods.get(i).getIntValue("status") == status) && subStatus == null) {
                list.add(goodsOrderDetail(goods.get(i)));
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("buyTime"), a.getLongValue("buyTime")));
        return list;
    }

    /** Classes of a paid order that are given and not yet evaluated. */
    private static int leftToEvaluate(JSONObject order) {
        if (status(order) != PAID) {
            return 0;
        }
        int over = 0;
        for (JSONObject schedule : live().schedulesOf(live().sku(order.getLongValue("skuId")))) {
            if (leftToRate(order, schedule)) {
                over++;
            }
        }
        return over;
    }

    /** A class of the order given (as its console offers 去评价) and not yet rated by the buyer. */
    private static boolean leftToRate(JSONObject order, JSONObject schedule) {
        return schedule.getIntValue("liveStatus") == 2 && live().evaluationOf(order.getLongValue("userId"), schedule.getLongValue("scheduleId")) == null;
    }

    /** An order as the lists show it (TradeOrderDetailResponse). */
    private JSONObject orderDetail(JSONObject order) {
        JSONObject course = live().course(order.getLongValue("courseItemId"));
        JSONObject sku = live().sku(order.getLongValue("skuId"));
        JSONObject res = new JSONObject(true);
        res.put("orderCode", order.getString("orderCode"));
        res.put("status", status(order));
        res.put("bizType", 1);
        res.put("buyTime", order.getLong("created"));
        res.put("payTime", order.getLong("paidTime"));
        res.put("amount", money(fen(order.getDoubleValue("price"))));
        res.put("orderItemsActAmount", money(fen(order.getDoubleValue("price"))));
        res.put("leftEvaluateCount", leftToEvaluate(order));
        res.put("sellerInfo", outline(course.getLongValue("userId")));
        JSONObject item = new JSONObject(true);
        item.put("itemId", course.getLongValue("courseItemId"));
        item.put("itemSkuId", sku.getLongValue("skuId"));
        item.put("itemName", course.getString("name"));
        item.put("itemDesc", sku.getString("name"));
        item.put("itemPic", course.getString("cover"));
        item.put("itemType", 1);
        item.put("quantity", 1);
        item.put("price", money(fen(sku.getDoubleValue("price"))));
        // what the order's 去上课 and 待评价 open: the console of the class group's first class, of its first class left to evaluate
        JSONObject extendInfo = new JSONObject(true);
        extendInfo.put("courseItemId", String.valueOf(course.getLongValue("courseItemId")));
        extendInfo.put("courseItemLevel", "2");
        extendInfo.put("courseSkuType", String.valueOf(sku.getIntValue("skuType") == 2 ? 2 : 1));
        for (JSONObject schedule : live().schedulesOf(sku)) {
            extendInfo.putIfAbsent("firstCourseSkuScheduleId", String.valueOf(schedule.getLongValue("scheduleId")));
            if (leftToRate(order, schedule)) {
                extendInfo.putIfAbsent("firstUnEvaluateCourseSkuScheduleId", String.valueOf(schedule.getLongValue("scheduleId")));
            }
        }
        item.put("extendInfo", extendInfo);
        res.put("tradeOrderItemResponseList", list(item));
        return res;
    }

    private static JSONArray list(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.add(value);
        }
        return array;
    }

    private static JSONObject page(Call call, List<JSONObject> all) {
        return Envelope.page(all, call.intParam("pageIndex", 1), call.intParam("pageSize", 20));
    }

    static String yuan(long fen) {
        return new java.text.DecimalFormat("0.00").format(fen / 100.0);
    }

    // ---- purse ----------------------------------------------------------------------------------

    /** top-up orders by order code: {orderNo, userId, fen, paid} */
    private final Map<String, JSONObject> recharges = new LinkedHashMap<>();
    /** one-time tokens a top up must carry, by user */
    private final Map<Long, List<String>> tokens = new LinkedHashMap<>();
    /** the amounts offered to top up with, in fen */
    static final long[] RECHARGE_FEN = {600, 3000, 9800};
    /** one-time tokens a withdrawal must carry, by user */
    private final Map<Long, List<String>> withdrawTokens = new LinkedHashMap<>();
    /** the token type of a withdrawal, and the least one, in fen */
    static final int WITHDRAW_TOKEN = 5;
    static final long MIN_WITHDRAW_FEN = 100;
    static final String WITHDRAWAL = "提现到微信";
    /** changes of purses this part made (top ups, gifts, withdrawals), oldest first */
    private final List<JSONObject> purseLogs = new ArrayList<>();

    private void credit(long userId, long fen, String title) {
        live().setPurse(userId, (purse(userId) + fen) / 100.0);
        log(userId, fen, title);
        // the user hears of it, with a link to the balance page (link type 110) to see or withdraw it
        JSONObject link = new JSONObject(true);
        link.put("linkType", "110");
        link.put("isTeacher", "0");
        notices.notify(userId, "零钱到账：" + title + "，+" + yuan(fen) + "元", link);
    }

    private void debit(long userId, long fen, String title) {
        if (fen > purse(userId)) {
            throw new ApiError(1, "零钱不足");
        }
        live().setPurse(userId, (purse(userId) - fen) / 100.0);
        log(userId, -fen, title);
    }

    private void log(long userId, long fen, String title) {
        JSONObject log = new JSONObject(true);
        log.put("id", nextId++);
        log.put("userId", userId);
        log.put("unifiedTypeTitle", title);
        log.put("gmtCreate", System.currentTimeMillis());
        log.put("fen", fen);
        purseLogs.add(log);
    }

    /** The user's purse records, newest first: this part's, and sign-ups the purse paid for. */
    private synchronized List<JSONObject> purseRecords(long userId) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject log : purseLogs) {
            if (log.getLongValue("userId") == userId) {
                all.add(log);
            }
        }
        for (JSONObject order : live().ordersOf(userId)) {
            if (order.getIntValue("status") == 1 && order.getDoubleValue("purseUsed") > 0) {
                JSONObject log = new JSONObject(true);
                log.put("id", order.getLongValue("orderId"));
                log.put("unifiedTypeTitle", "报名：" + live().course(order.getLongValue("courseItemId")).getString("name"));
                log.put("gmtCreate", order.getLongValue("paidTime"));
                log.put("fen", -fen(order.getDoubleValue("purseUsed")));
                all.add(log);
            }
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("gmtCreate"), a.getLongValue("gmtCreate")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : all) {
            JSONObject row = new JSONObject(true);
            row.put("id", log.getLongValue("id"));
            row.put("unifiedTypeTitle", log.getString("unifiedTypeTitle"));
            row.put("gmtCreate", log.getLongValue("gmtCreate"));
            row.put("amountModified", money(log.getLongValue("fen")));
            // top ups and withdrawals go through WeChat (微信支付); the rest is paid from or into the purse (零钱)
            String title = log.getString("unifiedTypeTitle");
            row.put("tradeChannel", WITHDRAWAL.equals(title) || "微信充值".equals(title) ? 2 : 4);
            rows.add(row);
        }
        return rows;
    }

    /** The user's payments through a payment provider (PayOrderLogResponse), newest first: paid top ups, and what sign-ups left to pay after coupon and purse. */
    private synchronized List<JSONObject> payRecords(long userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject recharge : rechargesOf(userId)) {
            if (recharge.getBooleanValue("paid")) {
                rows.add(payRecord(Long.parseLong(recharge.getString("orderNo").substring(2)), "微信充值",
                        recharge.getLongValue("paidTime"), recharge.getLongValue("fen")));
            }
        }
        for (JSONObject order : live().ordersOf(userId)) {
            if (order.getIntValue("status") == 1 && order.getDoubleValue("toPay") > 0) {
                rows.add(payRecord(order.getLongValue("orderId"), "报名：" + live().course(order.getLongValue("courseItemId")).getString("name"),
                        order.getLongValue("paidTime"), fen(order.getDoubleValue("toPay"))));
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("gmtCreate"), a.getLongValue("gmtCreate")));
        return rows;
    }

    /**
     * A trade record in full (PayOrderDetailResponse): its order, what was paid for (bizType 3: the
     * purse, 8: a course) and how much went through each pay way.
     */
    private synchronized JSONObject payDetail(long userId, long id) {
        for (JSONObject recharge : rechargesOf(userId)) {
            if (recharge.getBooleanValue("paid") && Long.parseLong(recharge.getString("orderNo").substring(2)) == id) {
                long fen = recharge.getLongValue("fen");
                return payDetail(recharge.getString("orderNo"), 3, "微信充值", "充值", recharge.getLongValue("paidTime"),
                        fen, fen, list(payWay("微信支付", fen)));
            }
        }
        for (JSONObject order : live().ordersOf(userId)) {
            if (order.getIntValue("status") == 1 && order.getDoubleValue("toPay") > 0 && order.getLongValue("orderId") == id) {
                JSONObject course = live().course(order.getLongValue("courseItemId"));
                long paid = fen(order.getDoubleValue("toPay")) + fen(order.getDoubleValue("purseUsed"));
                JSONArray ways = list(payWay(order.getIntValue("payWay") == 1 ? "支付宝支付" : order.getIntValue("payWay") == LiveApi.JD_PAY ? "京东支付" : "微信支付",
                        fen(order.getDoubleValue("toPay"))));
                if (order.getDoubleValue("purseUsed") > 0) {
                    ways.add(payWay("钱包余额", fen(order.getDoubleValue("purseUsed"))));
                }
                JSONObject res = payDetail(order.getString("orderCode"), 8, "报名：" + course.getString("name"), "课程报名",
                        order.getLongValue("paidTime"), fen(order.getDoubleValue("price")), paid, ways);
                res.put("bizId", order.getLongValue("orderId"));
                res.put("couponPay", money(fen(order.getDoubleValue("price")) - paid));
                JSONObject extend = new JSONObject(true);
                extend.put("courseId", String.valueOf(course.getLongValue("courseItemId")));
                res.put("extendInfo", extend);
                return res;
            }
        }
        throw new ApiError(1, "交易记录不存在");
    }

    private static JSONObject payDetail(String code, int bizType, String name, String type, long time, long fen, long paid, JSONArray ways) {
        JSONObject res = new JSONObject(true);
        res.put("tradeOrderCode", code);
        res.put("bizType", bizType);
        res.put("bizName", name);
        res.put("status", 1);
        res.put("statusStr", "支付成功");
        res.put("remark", type);
        res.put("payTime", time);
        res.put("amount", money(fen));
        res.put("actualPay", money(paid));
        res.put("payOrderDetailList", ways);
        return res;
    }

    private static JSONObject payWay(String desc, long fen) {
        JSONObject way = new JSONObject(true);
        way.put("payWayDesc", desc);
        way.put("amount", money(fen));
        return way;
    }

    private static JSONObject payRecord(long id, String remark, long time, long fen) {
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("remark", remark);
        row.put("gmtCreate", time);
        row.put("amountModified", money(fen));
        return row;
    }

    private String newToken(Map<Long, List<String>> byUser, long userId) {
        String token = "t" + nextId++;
        List<String> mine = byUser.get(userId);
        if (mine == null) {
            mine = new ArrayList<>();
            byUser.put(userId, mine);
        }
        mine.add(token);
        return token;
    }

    /**
     * A withdrawal from the purse to the user's bound WeChat account (amount in fen), sent to the
     * teachers' withdraw endpoint with a withdrawal token of this part; null for any other token
     * (a teacher's withdrawal of earnings, the live part's).
     */
    public Object purseWithdraw(Call call) {
        long me = call.requireUser();
        JSONObject body = call.json();
        synchronized (this) {
            List<String> mine = withdrawTokens.get(me);
            if (body == null || mine == null || !mine.contains(body.getString("token"))) {
                return null;
            }
            if (users.account(me, 2) == null) {
                throw new ApiError(1, "请先绑定微信");
            }
            long fen = body.getLongValue("amount");
            if (fen < MIN_WITHDRAW_FEN) {
                throw new ApiError(1, "每次至少提现" + yuan(MIN_WITHDRAW_FEN) + "元");
            }
            debit(me, fen, WITHDRAWAL);
            mine.remove(body.getString("token"));
            JSONObject res = new JSONObject(true);
            res.put("canWithdrawAmount", money(purse(me)));
            res.put("minAmount", money(MIN_WITHDRAW_FEN));
            res.put("cashStatus", 1);
            res.put("withdrawMsg", "提现申请已提交，预计1-3个工作日到账");
            return res;
        }
    }

    private void registerPurse(Routes routes) {
        routes.get("/api/v1.0/accountBalance", call -> {
            requireSelf(call);
            JSONObject res = new JSONObject(true);
            res.put("balance", money(purse(call.id("userId"))));
            res.put("canWithdrawIncome", money(purse(call.id("userId"))));
            // the amounts offered to top up with
            JSONArray templates = new JSONArray();
            for (long fen : RECHARGE_FEN) {
                JSONObject template = new JSONObject(true);
                template.put("amount", money(fen));
                templates.add(template);
            }
            res.put("inAppBuyPurseTemplateResponseList", templates);
            return res;
        });
        routes.get("/api/v1.0/users/{userId}/purchaseLogList", call -> {
            requireSelf(call);
            return page(call, purseRecords(call.id("userId")));
        });
        // the trade records: what the user paid through a payment provider (top ups, sign-ups), newest first
        routes.get("/api/v1.0/users/{userId}/orderLogList/pay", call -> {
            requireSelf(call);
            return page(call, payRecords(call.id("userId")));
        });
        // a trade record in full, as tapping it shows it
        routes.get("/api/v1.0/users/{userId}/orderDetail/pay", call -> {
            requireSelf(call);
            return payDetail(call.id("userId"), call.longParam("transactionId", 0));
        });
        // the purse's records as the balance page lists them (type 1: money in, 2: withdrawals, 0: all)
        routes.get("/api/v1.0/users/{userId}/studentPurseOrders", call -> {
            requireSelf(call);
            int type = call.intParam("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : purseRecords(call.id("userId"))) {
                long fen = record.getJSONObject("amountModified").getLongValue("value");
                boolean withdrawal = WITHDRAWAL.equals(record.getString("unifiedTypeTitle"));
                if (type == 0 || type == 1 && fen > 0 || type == 2 && withdrawal) {
                    JSONObject row = new JSONObject(true);
                    row.put("orderId", record.getLongValue("id"));
                    row.put("unifiedTypeTitle", record.getString("unifiedTypeTitle"));
                    row.put("amount", record.getJSONObject("amountModified"));
                    row.put("payTime", record.getLongValue("gmtCreate"));
                    rows.add(row);
                }
            }
            return page(call, rows);
        });
        // a purse record in full, as tapping it on the balance page shows it (TeacherPurseOrderDetailResponse)
        routes.get("/api/v1.0/users/{userId}/studentEarningDetails", call -> {
            requireSelf(call);
            for (JSONObject record : purseRecords(call.id("userId"))) {
                if (record.getLongValue("id") == call.longParam("payerId", 0)) {
                    JSONObject detail = new JSONObject(true);
                    detail.put("unifiedTypeTitle", record.getString("unifiedTypeTitle"));
                    detail.put("amount", record.getJSONObject("amountModified"));
                    detail.put("payTime", record.getLongValue("gmtCreate"));
                    detail.put("tradeChannel", record.getIntValue("tradeChannel"));
                    return detail;
                }
            }
            throw new ApiError(1, "记录不存在");
        });
        // a purse record in full, as tapping it among 零钱记录 shows it (PurseLogDetailResponse)
        routes.get("/api/v1.0/users/{userId}/purchaseLogDetail", call -> {
            requireSelf(call);
            long me = call.id("userId");
            // the balance after a record: today's, less what the newer records changed
            long after = purse(me);
            for (JSONObject record : purseRecords(me)) {
                if (record.getLongValue("id") == call.longParam("transactionId", 0)) {
                    JSONObject detail = new JSONObject(true);
                    detail.put("unifiedTypeTitle", record.getString("unifiedTypeTitle"));
                    detail.put("amountModified", record.getJSONObject("amountModified"));
                    detail.put("amountAfter", money(after));
                    detail.put("gmtCreate", record.getLongValue("gmtCreate"));
                    detail.put("tradeChannelDesc", record.getIntValue("tradeChannel") == 2 ? "微信支付" : "零钱");
                    detail.put("outerOrderId", String.valueOf(record.getLongValue("id")));
                    return detail;
                }
                after -= record.getJSONObject("amountModified").getLongValue("value");
            }
            throw new ApiError(1, "记录不存在");
        });
        // a one-time token: a top up is made once even when the request is sent twice
        routes.post("/api/v1.0/uniqueToken", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject res = new JSONObject(true);
                res.put("token", newToken(tokens, call.id("userId")));
                res.put("minAmount", money(1));
                return res;
            }
        });
        // a one-time token of the signed-in user; type 5: for a withdrawal, with the least one (whole yuan)
        routes.post("/api/v1.0/users/{userId}/uniqueToken", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject res = new JSONObject(true);
                res.put("token", newToken(call.intParam("type", 0) == WITHDRAW_TOKEN ? withdrawTokens : tokens, call.id("userId")));
                res.put("minAmount", money(MIN_WITHDRAW_FEN));
                return res;
            }
        });
        // a top-up order to pay with WeChat; the purse grows when WeChat's notice comes
        routes.post("/api/v1.0/whchatPayRecharge", call -> {
            requireSelf(call);
            synchronized (this) {
                long userId = call.id("userId");
                List<String> mine = tokens.get(userId);
                if (mine == null || !mine.remove(call.param("token", ""))) {
                    throw new ApiError(1, "请求已失效，请重试");
                }
                long fen = call.longParam("amount", 0);
                if (fen <= 0) {
                    throw new ApiError(1, "充值金额不正确");
                }
                if (call.intParam("payWay", 0) != 2) {
                    throw new ApiError(1, "不支持的支付方式");
                }
                JSONObject recharge = new JSONObject(true);
                String code = String.format("RC%08d", nextId++);
                recharge.put("orderNo", code);
                recharge.put("userId", userId);
                recharge.put("fen", fen);
                recharge.put("paid", false);
                recharges.put(code, recharge);
                JSONObject res = new JSONObject(true);
                res.put("orderNo", code);
                res.put("appId", "wx-local");
                res.put("partnerId", "local");
                res.put("prepayId", "prepay-" + code);
                res.put("packageValue", "Sign=WXPay");
                res.put("nonceStr", code);
                res.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                res.put("sign", "unsigned");
                return res;
            }
        });
        routes.put("/api/v1.0/wechatPayRechargeResult", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject recharge = recharges.get(call.param("orderCode", ""));
                if (recharge == null || recharge.getLongValue("userId") != call.id("userId")) {
                    throw new ApiError(404, "订单不存在");
                }
                JSONObject res = new JSONObject(true);
                res.put("orderCode", recharge.getString("orderNo"));
                res.put("payWay", 2);
                res.put("isServerSuccess", recharge.getBooleanValue("paid"));
                res.put("actualAmount", money(recharge.getLongValue("fen")));
                return res;
            }
        });
    }

    // ---- gifts --------------------------------------------------------------------------------

    /** reward orders: {orderId, fromUserId, toUserId, type, bizId, giftId, fen, comment, paid, time} */
    private final List<JSONObject> rewards = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** what is asked to confirm before it is given, in fen */
    static final long CONFIRM_FROM_FEN = 1000;

    private static JSONObject gift(long id, String name, long fen) {
        JSONObject gift = new JSONObject(true);
        gift.put("id", id);
        gift.put("name", name);
        gift.put("coverPath", "http://127.0.0.1/gift/" + id + ".png");
        gift.put("price", money(fen));
        return gift;
    }

    /** The gifts offered; an effect gift (effectType 2) plays its effect of the effects pack (see StartApi) in the room. */
    static List<JSONObject> gifts() {
        List<JSONObject> list = new ArrayList<>();
        list.add(gift(1, "掌声", 10));
        list.add(gift(2, "鲜花", 100));
        list.add(gift(3, "拨片", 500));
        JSONObject guitar = gift(4, "吉他", 2000);
        guitar.put("effectIconName", "特效");
        guitar.put("effectType", 2);
        guitar.put("effectName", "guitar");
        list.add(guitar);
        return list;
    }

    private static JSONObject giftById(long id) {
        for (JSONObject gift : gifts()) {
            if (gift.getLongValue("id") == id) {
                return gift;
            }
        }
        throw new ApiError(404, "礼物不存在");
    }

    /**
     * Who a gift goes to: the teacher of a live class or the anchor of an entertainment live (type 3),
     * the teacher of a training chapter (type 2, from its player; a post's gifts take that type too); for other things
     * no one the server knows.
     */
    private static long recipient(int type, long bizId) {
        if (type == 2) {
            try {
                return TrainingApi.current().teacherOf(bizId);
            } catch (ApiError notAChapter) {
                return 0;
            }
        }
        if (type == 3) {
            try {
                return live().schedule(bizId).getLongValue("teacherId");
            } catch (ApiError e) {
                try {
                    return live().enterLive(bizId).getLongValue("userId");
                } catch (ApiError notALive) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** The hot score a live class earned: its paid gifts, a point a fen (read without this module's lock). */
    public long hotScoreOf(long classId) {
        long sum = 0;
        for (JSONObject reward : rewards) {
            if (reward.getBooleanValue("paid") && reward.getIntValue("type") == 3 && reward.getLongValue("bizId") == classId) {
                sum += reward.getLongValue("fen");
            }
        }
        return sum;
    }

    /** Who gave in a live class: their paid gifts summed by giver, most first (read without this module's lock). */
    private List<Map.Entry<Long, Long>> giversOf(long classId) {
        return givers(reward -> reward.getIntValue("type") == 3 && reward.getLongValue("bizId") == classId);
    }

    /** Who gave the paid gifts that match: summed by giver, most first (read without this module's lock). */
    private List<Map.Entry<Long, Long>> givers(java.util.function.Predicate<JSONObject> which) {
        Map<Long, Long> given = new LinkedHashMap<>();
        for (JSONObject reward : rewards) {
            if (reward.getBooleanValue("paid") && which.test(reward)) {
                given.merge(reward.getLongValue("fromUserId"), reward.getLongValue("fen"), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(given.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return order;
    }

    /** A giver's place in a class's ranking (LiveRewardUserRankResponse). */
    private JSONObject rankRow(long classId, int rank, Map.Entry<Long, Long> giver) {
        JSONObject row = new JSONObject(true);
        row.put("rank", rank);
        row.put("liveId", classId);
        row.put("totalAmount", money(giver.getValue()));
        row.put("hotScores", giver.getValue());
        row.put("userOutlineResponse", outline(giver.getKey()));
        return row;
    }

    /** A page of a live's ranking, with how the asker relates to each giver. */
    private Object rankPage(Call call, long liveId, List<Map.Entry<Long, Long>> givers) {
        long me = call.requireUser();
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : givers) {
            JSONObject row = rankRow(liveId, rows.size() + 1, e);
            row.getJSONObject("userOutlineResponse").put("relationship", users.relation(me, e.getKey()));
            rows.add(row);
        }
        return page(call, rows);
    }

    /** A live class's paid gifts for its end summary: their amount (the teacher's earning), count and top three givers. */
    public JSONObject classRewardsOf(long classId) {
        long count = 0;
        for (JSONObject reward : rewards) {
            if (reward.getBooleanValue("paid") && reward.getIntValue("type") == 3 && reward.getLongValue("bizId") == classId) {
                count++;
            }
        }
        JSONArray top = new JSONArray();
        for (Map.Entry<Long, Long> giver : giversOf(classId)) {
            if (top.size() < 3) {
                top.add(rankRow(classId, top.size() + 1, giver));
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("rewardAmount", money(hotScoreOf(classId)));
        o.put("earning", money(hotScoreOf(classId)));
        o.put("rewardCount", count);
        o.put("rewardTopThree", top);
        return o;
    }

    /** The chat room's command for a paid gift in a live class (cmd 259: the order, the giver, the gift), or null. */
    private String roomMessage(JSONObject reward) {
        if (reward.getIntValue("type") != 3) {
            return null;
        }
        JSONObject gift = giftById(reward.getLongValue("giftId"));
        JSONObject given = new JSONObject(true);
        given.put("giftId", gift.getLongValue("id"));
        given.put("text", gift.getString("name"));
        given.put("pic", gift.getString("coverPath"));
        given.put("amount", money(reward.getLongValue("fen")));
        given.put("hotScore", reward.getLongValue("fen"));
        given.put("type", reward.getIntValue("type"));
        given.put("effectType", gift.getIntValue("effectType") == 2 ? 2 : 1);
        given.put("effectName", gift.getString("effectName"));
        given.put("isShowEffectUser", 1);
        given.put("doubleHitCount", 1);
        JSONObject param = new JSONObject(true);
        param.put("orderId", reward.getLongValue("orderId"));
        param.put("sender", outline(reward.getLongValue("fromUserId")));
        param.put("reward", given);
        JSONObject command = new JSONObject(true);
        command.put("userAction", 259);
        command.put("actionParam", param.toJSONString());
        return command.toJSONString();
    }

    private void registerGifts(Routes routes) {
        // the gifts offered, with the giver's purse (transactionId: the giver; categoryId: what is rewarded)
        routes.get("/api/v1.0/gift/reward", call -> {
            if (call.requireUser() != call.id("transactionId")) {
                throw new ApiError(403, "not your account");
            }
            JSONObject res = new JSONObject(true);
            res.put("giftInfoResponseList", gifts());
            res.put("purse", money(purse(call.id("transactionId"))));
            res.put("confirmAmount", (double) CONFIRM_FROM_FEN);
            return res;
        });
        // an order for one gift, paid from the purse only
        routes.post("/api/v1.0/users/{userId}/info/reward", call -> {
            requireSelf(call);
            int type = call.intParam("type", 0);
            long bizId = call.id("bizId");
            // (read from the live module before this module's lock is taken)
            long to = recipient(type, bizId);
            synchronized (this) {
                long me = call.id("userId");
                JSONObject gift = giftById(call.id("giftId"));
                long fen = gift.getJSONObject("price").getLongValue("value");
                if (to == me) {
                    throw new ApiError(1, "不能给自己送礼物");
                }
                if (fen > purse(me)) {
                    throw new ApiError(1, "零钱不足");
                }
                JSONObject reward = new JSONObject(true);
                reward.put("orderId", nextId++);
                reward.put("fromUserId", me);
                reward.put("toUserId", to);
                reward.put("type", type);
                reward.put("bizId", bizId);
                reward.put("giftId", gift.getLongValue("id"));
                reward.put("giftName", gift.getString("name"));
                reward.put("fen", fen);
                reward.put("comment", call.param("comment"));
                reward.put("paid", false);
                reward.put("time", System.currentTimeMillis());
                rewards.add(reward);
                JSONObject res = new JSONObject(true);
                res.put("orderId", reward.getLongValue("orderId"));
                res.put("amount", money(fen));
                res.put("purseAmount", money(purse(me)));
                return res;
            }
        });
        // pay the gift's order from the purse: it goes to the one rewarded
        routes.post("/api/v1.0/reward/do", call -> {
            long me = call.requireUser();
            JSONObject res = new JSONObject(true);
            String said;
            JSONObject reward = null;
            synchronized (this) {
                for (JSONObject r : rewards) {
                    if (r.getLongValue("orderId") == call.id("orderId") && r.getLongValue("fromUserId") == me) {
                        reward = r;
                    }
                }
                if (reward == null) {
                    throw new ApiError(404, "订单不存在");
                }
                if (reward.getBooleanValue("paid")) {
                    throw new ApiError(1, "已经送过了");
                }
                debit(me, reward.getLongValue("fen"), "送出礼物：" + reward.getString("giftName"));
                if (reward.getLongValue("toUserId") != 0) {
                    credit(reward.getLongValue("toUserId"), reward.getLongValue("fen"), "收到礼物：" + reward.getString("giftName"));
                }
                reward.put("paid", true);
                res.put("orderNo", String.valueOf(reward.getLongValue("orderId")));
                res.put("status", 1);
                said = roomMessage(reward);
            }
            // the class's chat room hears of the gift from the server, as said by the giver
            if (said != null) {
                com.tencent.imsdk.LocalImGroups.postCustom(String.valueOf(me), String.valueOf(reward.getLongValue("bizId")), said);
            }
            return res;
        });
        // who gave most in a live class (its paid gifts summed by giver), most first
        routes.get("/api/v1.0/users/{userId}/liveRewardRank", call -> rankPage(call, call.id("scheduleId"), giversOf(call.id("scheduleId"))));
        // who gave most to an entertainment live's anchor: in this live (type 0) or all that was given her (type 1)
        routes.get("/api/v1.0/users/{userId}/entertainLiveRewardRank", call -> {
            long liveId = call.id("scheduleId");
            long anchor = live().enterLive(liveId).getLongValue("userId");
            return rankPage(call, liveId, call.intParam("type", 0) == 1
                    ? givers(reward -> reward.getLongValue("toUserId") == anchor) : giversOf(liveId));
        });
        // who rewarded something, newest first
        routes.get("/api/v1.0/list/reward", call -> {
            List<JSONObject> rows = new ArrayList<>();
            synchronized (this) {
                for (int i = rewards.size() - 1; i >= 0; i--) {
                    JSONObject reward = rewards.get(i);
                    if (reward.getBooleanValue("paid") && reward.getLongValue("bizId") == call.id("bizId")
                            && reward.getIntValue("type") == call.intParam("type", reward.getIntValue("type"))) {
                        JSONObject row = new JSONObject(true);
                        row.put("gmtCreate", reward.getLongValue("time"));
                        row.put("userOutlineResponse", outline(reward.getLongValue("fromUserId")));
                        JSONObject order = new JSONObject(true);
                        order.put("orderId", reward.getLongValue("orderId"));
                        order.put("amount", money(reward.getLongValue("fen")));
                        order.put("text", reward.getString("giftName"));
                        row.put("rewardOrder", order);
                        rows.add(row);
                    }
                }
            }
            return page(call, rows);
        });
    }

    // ---- shop ---------------------------------------------------------------------------------

    /** goods of the shop: {itemId, title, desc, fen, quantity, sold, categoryId, favoriters[], comments[]} */
    private final Map<Long, JSONObject> items = new LinkedHashMap<>();

    /** Puts goods in the shop, with how many there are; the price in fen. Returns the item id. */
    public synchronized long addShopItem(String title, String desc, long fen, int quantity) {
        return addShopItem(title, desc, fen, quantity, 0);
    }

    /** The same, in a category of the shop (0: none). */
    public synchronized long addShopItem(String title, String desc, long fen, int quantity, long categoryId) {
        JSONObject item = new JSONObject(true);
        long id = nextId++;
        item.put("itemId", id);
        item.put("title", title);
        item.put("desc", desc);
        item.put("fen", fen);
        item.put("quantity", quantity);
        item.put("sold", 0);
        item.put("categoryId", categoryId);
        item.put("favoriters", new JSONArray());
        item.put("comments", new JSONArray());
        items.put(id, item);
        return id;
    }

    /** Takes the pictures off goods: the app gets an empty list of them. */
    public synchronized void withoutPictures(long itemId) {
        items.get(itemId).put("pics", new JSONArray());
    }

    /** the shop's categories: id -> name */
    private final Map<Long, String> shopCategories = new LinkedHashMap<>();

    /** Makes a category of the shop. Returns its id. */
    public synchronized long addShopCategory(String name) {
        long id = nextId++;
        shopCategories.put(id, name);
        return id;
    }

    /**
     * Goods as the waterfalls list them (ItemWaterfallResponse), in the order chosen: 0 most favorites,
     * 1 most sold, 2 cheapest, 3 dearest first; the viewer's id is in the path.
     */
    private static List<JSONObject> waterfall(Call call, List<JSONObject> found) {
        int order = call.intParam("orderType", 0);
        found.sort((a, b) -> order == 0 ? b.getJSONArray("favoriters").size() - a.getJSONArray("favoriters").size()
                : order == 1 ? b.getIntValue("sold") - a.getIntValue("sold")
                : order == 2 ? Long.compare(a.getLongValue("fen"), b.getLongValue("fen"))
                : Long.compare(b.getLongValue("fen"), a.getLongValue("fen")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : found) {
            JSONObject row = new JSONObject(true);
            row.put("itemInfo", itemInfo(item));
            row.put("promotionInfos", new JSONArray());
            row.put("favorite", item.getJSONArray("favoriters").contains(call.id("userId")));
            rows.add(row);
        }
        return rows;
    }

    public synchronized int commentsOf(long itemId) {
        return item(itemId).getJSONArray("comments").size();
    }

    public synchronized int favoritesOf(long itemId) {
        return item(itemId).getJSONArray("favoriters").size();
    }

    private JSONObject item(long itemId) {
        JSONObject item = items.get(itemId);
        if (item == null) {
            throw new ApiError(404, "商品不存在");
        }
        return item;
    }

    /** Goods as the app shows them (ItemInfo). */
    private static JSONObject itemInfo(JSONObject item) {
        JSONObject info = new JSONObject(true);
        info.put("itemId", item.getLongValue("itemId"));
        info.put("itemTitle", item.getString("title"));
        info.put("itemDesc", item.getString("desc"));
        info.put("itemType", 1);
        info.put("pics", item.containsKey("pics") ? item.getJSONArray("pics") : list("http://127.0.0.1/item/" + item.getLongValue("itemId") + ".png"));
        info.put("price", money(item.getLongValue("fen")));
        info.put("umpPrice", money(item.getLongValue("fen")));
        info.put("umpShown", false);
        info.put("quantity", item.getIntValue("quantity"));
        info.put("salesVolume", item.getIntValue("sold"));
        JSONObject counter = new JSONObject(true);
        counter.put("commentNum", item.getJSONArray("comments").size());
        counter.put("favoritesNum", item.getJSONArray("favoriters").size());
        counter.put("forwardNum", 0);
        info.put("itemCounter", counter);
        return info;
    }

    /** Cancels the user's goods order of this code if it is unpaid (the order list's 取消订单); false when the user has no goods order of it. */
    synchronized boolean cancelGoods(long userId, String code) {
        JSONObject order = shopOrders.get(code);
        if (order == null || order.getLongValue("userId") != userId) {
            return false;
        }
        if (order.getIntValue("status") != WAIT_PAY) {
            throw new ApiError(1, "只能取消待支付的订单");
        }
        order.put("status", CLOSED);
        return true;
    }

    /** The goods orders of a user, oldest first. */
    public synchronized List<JSONObject> shopOrdersOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : shopOrders.values()) {
            if (order.getLongValue("userId") == userId) {
                list.add(order);
            }
        }
        return list;
    }

    /** The user's address of that id, or the default one when id is null. */
    private JSONObject address(long userId, Long addressId) {
        for (JSONObject address : addressBook.apply(userId)) {
            if (addressId == null ? address.getIntValue("isDefault") == 1 : address.getLongValue("id") == addressId) {
                return address;
            }
        }
        if (addressId != null) {
            throw new ApiError(1, "收货地址不存在");
        }
        return null;
    }

    /** Goods come in one kind (sku) that has the goods' id. */
    private static JSONObject sku(JSONObject item) {
        JSONObject sku = new JSONObject(true);
        sku.put("id", item.getLongValue("itemId"));
        sku.put("itemId", item.getLongValue("itemId"));
        sku.put("itemName", item.getString("title"));
        sku.put("pics", list("http://127.0.0.1/item/" + item.getLongValue("itemId") + ".png"));
        sku.put("price", money(item.getLongValue("fen")));
        sku.put("umpPrice", money(item.getLongValue("fen")));
        sku.put("inventory", item.getIntValue("quantity"));
        sku.put("quantity", item.getIntValue("quantity"));
        return sku;
    }

    /** The one line of goods of a buying request: the goods, checked against the stock, and how many. */
    private JSONObject line(JSONObject body, String listName) {
        JSONObject line = body == null || body.getJSONArray(listName) == null || body.getJSONArray(listName).isEmpty()
                ? null : body.getJSONArray(listName).getJSONObject(0);
        if (line == null) {
            throw new ApiError(400, "no goods");
        }
        JSONObject item = item(line.getLongValue("itemId"));
        int quantity = line.getIntValue("quantity");
        if (quantity < 1 || quantity > item.getIntValue("quantity")) {
            throw new ApiError(1, "库存不足");
        }
        return line;
    }

    /** A goods order as its detail page shows it (TradeOrderDetailResponse). */
    private JSONObject goodsOrderDetail(JSONObject order) {
        JSONObject goods = item(order.getLongValue("itemId"));
        JSONObject res = new JSONObject(true);
        res.put("orderCode", order.getString("tradeOrderCode"));
        res.put("status", order.getIntValue("status"));
        res.put("orderStatusDes", order.getIntValue("status") == WAIT_PAY ? "待付款" : order.getIntValue("status") == CLOSED ? "已取消" : "已付款");
        // goods: neither a course (1) nor a membership (2)
        res.put("bizType", GOODS);
        res.put("buyTime", order.getLong("created"));
        res.put("amount", money(order.getLongValue("fen")));
        res.put("orderItemsAmount", money(order.getLongValue("fen")));
        res.put("orderItemsActAmount", money(order.getLongValue("fen")));
        res.put("userShippingAddressInfoResponse", address(order.getLongValue("userId"), order.getLong("address")));
        JSONObject line = new JSONObject(true);
        line.put("itemId", goods.getLongValue("itemId"));
        line.put("itemSkuId", goods.getLongValue("itemId"));
        line.put("itemName", goods.getString("title"));
        line.put("itemPic", "http://127.0.0.1/item/" + goods.getLongValue("itemId") + ".png");
        line.put("itemType", 1);
        line.put("quantity", order.getIntValue("quantity"));
        line.put("price", money(goods.getLongValue("fen")));
        res.put("tradeOrderItemResponseList", list(line));
        return res;
    }

    private void registerShop(Routes routes) {
        // an order of the user, goods or a course sign-up
        routes.get("/api/v1.0/users/{userId}/orderInfoByOrderCode", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject goods = shopOrders.get(call.param("orderCode"));
                if (goods != null && goods.getLongValue("userId") == call.id("userId")) {
                    return goodsOrderDetail(goods);
                }
                return orderDetail(ownOrder(call, call.param("orderCode")));
            }
        });
        // the kinds of goods to choose from before buying
        routes.get("/api/v1.0/itemSpec", call -> {
            synchronized (this) {
                JSONObject item = item(call.id("itemId"));
                JSONObject spec = new JSONObject(true);
                spec.put("id", item.getLongValue("itemId"));
                spec.put("idStr", String.valueOf(item.getLongValue("itemId")));
                spec.put("name", "标准");
                JSONObject type = new JSONObject(true);
                type.put("type", "standard");
                type.put("name", "规格");
                type.put("specs", list(spec));
                JSONObject res = new JSONObject(true);
                res.put("specTypes", list(type));
                JSONObject map = new JSONObject(true);
                map.put(spec.getString("idStr"), sku(item));
                res.put("itemSpecMap", map);
                return res;
            }
        });
        // the price of what the user is about to buy, sent to the address chosen (or the default one)
        routes.post("/api/v1.0/users/{userId}/dataChange/buy", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject body = call.json();
                JSONObject line = line(body, "buyDataOrderItemChangeRequestList");
                JSONObject item = item(line.getLongValue("itemId"));
                long fen = item.getLongValue("fen") * line.getIntValue("quantity");
                JSONObject res = new JSONObject(true);
                res.put("amount", money(fen));
                res.put("orderItemsAmount", money(fen));
                res.put("orderItemsPromotionTotalAmount", money(0));
                res.put("orderPromotionTotalAmount", money(0));
                res.put("pointsDeductionAmount", money(0));
                res.put("logisticsFee", money(0));
                res.put("deductionPoints", 0);
                res.put("userShippingAddressInfoResponse", address(call.id("userId"), body.getLong("userShippingAddressId")));
                JSONObject itemLine = new JSONObject(true);
                itemLine.put("itemSkuId", item.getLongValue("itemId"));
                itemLine.put("availableQuantity", item.getIntValue("quantity"));
                res.put("buyDataOrderItemChangeResponseList", list(itemLine));
                res.put("buyDataOrderPromotionResponseList", new JSONArray());
                return res;
            }
        });
        // a goods order, unpaid until its payment is confirmed; the price must be the one the user saw
        routes.post("/api/v1.0/users/{userId}/tradeOrder/create", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject body = call.json();
                long me = call.id("userId");
                JSONObject line = line(body, "tradeOrderItemCreateRequestList");
                JSONObject address = body.getLong("userShippingAddressId") == null ? null : address(me, body.getLong("userShippingAddressId"));
                if (address == null) {
                    throw new ApiError(1, "请选择收货地址");
                }
                JSONObject item = item(line.getLongValue("itemId"));
                long fen = item.getLongValue("fen") * line.getIntValue("quantity");
                JSONObject amount = body.getJSONObject("amount");
                if (amount == null || amount.getLongValue("value") != fen) {
                    throw new ApiError(1, "商品价格已变化，请重新下单");
                }
                String code = "T" + (nextId++);
                JSONObject order = new JSONObject(true);
                order.put("tradeOrderCode", code);
                order.put("userId", me);
                order.put("itemId", item.getLongValue("itemId"));
                order.put("quantity", line.getIntValue("quantity"));
                order.put("fen", fen);
                order.put("address", address.getLongValue("id"));
                order.put("remarks", body.getString("buyerRemarks"));
                order.put("status", WAIT_PAY);
                order.put("payWay", body.getInteger("payWay"));
                order.put("created", System.currentTimeMillis());
                shopOrders.put(code, order);
                JSONObject prePay = new JSONObject(true);
                prePay.put("tradeOrderCode", code);
                prePay.put("payWay", body.getInteger("payWay"));
                prePay.put("payRequestParam", "out_trade_no=" + code + "&total_fee=" + fen);
                JSONObject res = new JSONObject(true);
                res.put("tradeOrderCode", code);
                res.put("tradeOrderPrePayResponse", prePay);
                return res;
            }
        });
        // goods detail; the viewer's id is in the path (0 for no one signed in)
        routes.get("/api/v1.0/users/{userId}/itemDetailById", call -> {
            synchronized (this) {
                JSONObject item = item(call.id("itemId"));
                JSONObject res = new JSONObject(true);
                res.put("itemInfo", itemInfo(item));
                res.put("promotionInfos", new JSONArray());
                JSONArray others = new JSONArray();
                if ("1".equals(call.param("needRecommendItems"))) {
                    for (JSONObject other : items.values()) {
                        if (other != item && others.size() < 4) {
                            others.add(itemInfo(other));
                        }
                    }
                }
                res.put("recommendItems", others);
                res.put("favorite", item.getJSONArray("favoriters").contains(call.longParam("userId", 0)));
                return res;
            }
        });
        // the goods of a category, in the order chosen
        routes.get("/api/v1.0/users/{userId}/categoryWaterfall", call -> {
            synchronized (this) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items.values()) {
                    if (item.getLongValue("categoryId") == call.longParam("categoryId", 0)) {
                        found.add(item);
                    }
                }
                return page(call, waterfall(call, found));
            }
        });
        // the goods recommended in the shop: all its goods, in the order chosen; the viewer's id is in the path
        routes.get("/api/v1.0/users/{userId}/recommendItems", call -> {
            synchronized (this) {
                return page(call, waterfall(call, new ArrayList<>(items.values())));
            }
        });
        // goods whose title or description holds the key words, in the order chosen, from the cursor on
        routes.get("/api/v1.0/users/{userId}/itemSearch", call -> {
            synchronized (this) {
                String keywords = call.param("keywords", "").trim();
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items.values()) {
                    if (item.getString("title").contains(keywords) || item.getString("desc").contains(keywords)) {
                        found.add(item);
                    }
                }
                List<JSONObject> rows = waterfall(call, found);
                int from = Math.min(call.intParam("cursor", 0), rows.size());
                JSONObject res = new JSONObject(true);
                res.put("type", 0);
                res.put("count", rows.size());
                res.put("recentFlag", false);
                res.put("details", new ArrayList<>(rows.subList(from, Math.min(from + call.intParam("offset", 18), rows.size()))));
                return res;
            }
        });
        // the shop's categories, in the order they were made
        routes.get("/api/v1.0/goodCategories", call -> {
            synchronized (this) {
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<Long, String> category : shopCategories.entrySet()) {
                    JSONObject row = new JSONObject(true);
                    row.put("categoryId", category.getKey());
                    row.put("categoryName", category.getValue());
                    row.put("coverPath", "http://127.0.0.1/category/" + category.getKey() + ".png");
                    list.add(row);
                }
                return list;
            }
        });
        // the words offered to search the shop with: the titles of its goods, most sold first
        routes.get("/api/v1.0/itemKeywords", call -> {
            synchronized (this) {
                List<JSONObject> found = new ArrayList<>(items.values());
                found.sort((a, b) -> b.getIntValue("sold") - a.getIntValue("sold"));
                List<String> words = new ArrayList<>();
                for (JSONObject item : found) {
                    words.add(item.getString("title"));
                }
                return words;
            }
        });
        routes.get("/api/v1.0/itemComments", call -> {
            synchronized (this) {
                JSONArray comments = item(call.id("itemId")).getJSONArray("comments");
                List<Object> newestFirst = new ArrayList<>(comments);
                java.util.Collections.reverse(newestFirst);
                int from = Math.min(call.intParam("cursor", 0), newestFirst.size());
                int to = Math.min(from + call.intParam("pageSize", 20), newestFirst.size());
                return new ArrayList<>(newestFirst.subList(from, to));
            }
        });
        routes.post("/api/v1.0/users/{userId}/itemFavorite/send", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONArray favoriters = item(call.id("itemId")).getJSONArray("favoriters");
                if (!favoriters.contains(call.id("userId"))) {
                    favoriters.add(call.id("userId"));
                }
                return null;
            }
        });
        routes.delete("/api/v1.0/users/{userId}/itemFavorite/delete", call -> {
            requireSelf(call);
            synchronized (this) {
                item(call.id("itemId")).getJSONArray("favoriters").remove(call.id("userId"));
                return null;
            }
        });
        routes.post("/api/v1.0/users/{userId}/itemComment/send", call -> {
            requireSelf(call);
            synchronized (this) {
                String text = call.param("comment", "").trim();
                if (text.isEmpty()) {
                    throw new ApiError(1, "评论不能为空");
                }
                long me = call.id("userId");
                JSONObject comment = new JSONObject(true);
                comment.put("id", nextId++);
                comment.put("userId", me);
                comment.put("userNick", outline(me).getString("userNick"));
                comment.put("comment", text);
                comment.put("gmtCreate", System.currentTimeMillis());
                item(call.id("itemId")).getJSONArray("comments").add(comment);
                return comment;
            }
        });
    }
}
