// Part of the backend stand-in (see LocalServer): what is sold and paid for. The courses on sale
// (with their time slots, "skus"), the course cart, course sign-up orders and their payment, the
// purse (balance, records, top up), gifts ("props") sent to users, and the goods of the shop with
// their trade orders. No payment provider is reachable: an order stays unpaid until a test's own
// call reports the provider's answer (markPaid), as the provider's notification would.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoneyApi implements Module {
    /** Order states as the app shows them. */
    public static final int WAIT_PAY = 0;
    public static final int PAID = 3;
    public static final int EXPIRED = -99;
    public static final int CLOSED = 101;

    private final Users users;
    private final Map<Long, JSONObject> courses = new LinkedHashMap<>();
    private final Map<Long, Map<Long, JSONObject>> carts = new LinkedHashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private long nextId = 1;
    private boolean providerPays;

    public MoneyApi(Users users) {
        this.users = users;
    }

    // ---- what tests (and the other parts of the backend) set up -------------------------------

    /** Puts a course on sale by a teacher, with one time slot; the price is in fen. Returns its id. */
    public synchronized long addCourse(long teacherId, String name, String schedule, long priceFen) {
        users.profile(teacherId);
        JSONObject course = new JSONObject(true);
        long id = nextId++;
        course.put("courseItemId", id);
        course.put("courseItemSkuId", nextId++);
        course.put("teacherId", teacherId);
        course.put("name", name);
        course.put("scheduleName", schedule);
        course.put("cover", "http://127.0.0.1/cover/" + id + ".png");
        course.put("priceFen", priceFen);
        course.put("type", 1);
        course.put("onSale", true);
        courses.put(id, course);
        return id;
    }

    public synchronized long skuOf(long courseId) {
        return course(courseId).getLongValue("courseItemSkuId");
    }

    /** Takes a course off sale: it stays in carts, listed as expired. */
    public synchronized void stopSelling(long courseId) {
        course(courseId).put("onSale", false);
    }

    /** The payment provider's answer for an order, as its notification would bring it. */
    public synchronized void markPaid(String orderCode) {
        JSONObject order = order(orderCode);
        if (order.getLongValue("purseFen") > 0 && !order.getBooleanValue("purseTaken")) {
            // the provider paid the rest: the purse part is taken now
            takeFromPurse(order.getLongValue("userId"), order.getLongValue("purseFen"), "报名：" + order.getString("itemName"));
            order.put("purseTaken", true);
        }
        order.put("status", PAID);
        order.put("payTime", new Date());
    }

    /** Whether the payment provider takes the money of what is sent to it (it doesn't, unless a test says so). */
    public synchronized void providerPays(boolean pays) {
        providerPays = pays;
    }

    /** Sets a user's balance, in fen. */
    public synchronized void setPurse(long userId, long fen) {
        purses.put(userId, fen);
    }

    /** The user's orders as the server holds them (deleted ones included), oldest first. */
    public synchronized List<JSONObject> ordersOf(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders) {
            if (order.getLongValue("userId") == userId) {
                list.add(order);
            }
        }
        return list;
    }

    public synchronized int cartSize(long userId) {
        return cart(userId).size();
    }

    // ---- state ----------------------------------------------------------------------------------

    private JSONObject course(long courseId) {
        JSONObject course = courses.get(courseId);
        if (course == null) {
            throw new ApiError(404, "课程不存在");
        }
        return course;
    }

    private JSONObject courseBySku(long skuId) {
        for (JSONObject course : courses.values()) {
            if (course.getLongValue("courseItemSkuId") == skuId) {
                return course;
            }
        }
        throw new ApiError(404, "课程时段不存在");
    }

    private Map<Long, JSONObject> cart(long userId) {
        Map<Long, JSONObject> cart = carts.get(userId);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            carts.put(userId, cart);
        }
        return cart;
    }

    private JSONObject order(String orderCode) {
        for (JSONObject order : orders) {
            if (order.getString("orderCode").equals(orderCode) && !order.getBooleanValue("deleted")) {
                return order;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private JSONObject ownOrder(Call call, String orderCode) {
        JSONObject order = order(orderCode);
        if (order.getLongValue("userId") != call.requireUser()) {
            throw new ApiError(403, "不是你的订单");
        }
        return order;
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

    /** A user as lists show one (UserOutlineResponse). */
    JSONObject outline(long userId) {
        JSONObject profile = users.profile(userId);
        JSONObject outline = new JSONObject(true);
        outline.put("userId", userId);
        outline.put("userNick", profile.containsKey("userNick") ? profile.getString("userNick") : profile.getString("nick"));
        outline.put("iconPath", profile.getString("iconPath"));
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
    }

    private void registerCart(Routes routes) {
        routes.post("/api/v1.0/users/{userId}/shoppingCart/add", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject course = course(call.id("courseItemId"));
                long skuId = call.longParam("courseItemSkuId", course.getLongValue("courseItemSkuId"));
                if (!course.getBooleanValue("onSale")) {
                    throw new ApiError(1, "课程已停售");
                }
                Map<Long, JSONObject> cart = cart(call.id("userId"));
                for (JSONObject entry : cart.values()) {
                    if (entry.getLongValue("courseItemId") == course.getLongValue("courseItemId")) {
                        throw new ApiError(1, "课程已在购物车中");
                    }
                }
                JSONObject entry = new JSONObject(true);
                long id = nextId++;
                entry.put("id", id);
                entry.put("courseItemId", course.getLongValue("courseItemId"));
                entry.put("courseItemSkuId", skuId);
                cart.put(id, entry);
                return id;
            }
        });
        routes.get("/api/v1.0/users/{userId}/shoppingCart", call -> {
            requireSelf(call);
            synchronized (this) {
                // one group per teacher, courses on sale and courses off sale apart
                Map<Long, JSONObject> normal = new LinkedHashMap<>();
                Map<Long, JSONObject> expired = new LinkedHashMap<>();
                for (JSONObject entry : cart(call.id("userId")).values()) {
                    JSONObject course = course(entry.getLongValue("courseItemId"));
                    Map<Long, JSONObject> groups = course.getBooleanValue("onSale") ? normal : expired;
                    long teacherId = course.getLongValue("teacherId");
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
                    item.put("courseItemSkuId", entry.getLongValue("courseItemSkuId"));
                    item.put("name", course.getString("name"));
                    item.put("cover", course.getString("cover"));
                    item.put("scheduleName", course.getString("scheduleName"));
                    item.put("type", course.getIntValue("type"));
                    item.put("status", course.getBooleanValue("onSale") ? 0 : -1);
                    item.put("price", money(course.getLongValue("priceFen")));
                    item.put("umpPrice", money(course.getLongValue("priceFen")));
                    group.getJSONArray("shoppingCartItemList").add(item);
                }
                JSONObject res = new JSONObject(true);
                res.put("normalList", new ArrayList<>(normal.values()));
                res.put("expireList", new ArrayList<>(expired.values()));
                res.put("totalCount", cart(call.id("userId")).size());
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
        // pre sign-up: an unpaid order for one time slot of a course, with what the user may use
        routes.post("/api/v1.0/users/{userId}/signUp", call -> {
            requireSelf(call);
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject course = course(call.id("courseItemId"));
                long skuId = call.longParam("skuId", course.getLongValue("courseItemSkuId"));
                if (skuId != course.getLongValue("courseItemSkuId")) {
                    throw new ApiError(1, "课程时段不存在");
                }
                if (!course.getBooleanValue("onSale")) {
                    throw new ApiError(1, "课程已停售");
                }
                if (course.getLongValue("teacherId") == userId) {
                    throw new ApiError(1, "不能报名自己的课程");
                }
                JSONObject order = null;
                for (JSONObject o : ordersOf(userId)) {
                    if (o.getLongValue("skuId") == skuId && !o.getBooleanValue("deleted")) {
                        if (o.getIntValue("status") == PAID) {
                            throw new ApiError(1, "你已报名该课程");
                        }
                        if (o.getIntValue("status") == WAIT_PAY) {
                            order = o;
                        }
                    }
                }
                if (order == null) {
                    order = newOrder(userId, course, 1);
                }
                JSONObject pre = new JSONObject(true);
                pre.put("orderId", order.getLongValue("orderId"));
                pre.put("orderCode", order.getString("orderCode"));
                pre.put("amount", money(order.getLongValue("amountFen")));
                pre.put("purseAmount", money(purse(userId)));
                pre.put("couponInfos", new JSONArray());
                JSONObject item = new JSONObject(true);
                item.put("title", course.getString("name"));
                item.put("des", course.getString("scheduleName"));
                item.put("coverPath", course.getString("cover"));
                pre.put("orderItemInfoList", list(item));
                JSONObject total = new JSONObject(true);
                total.put("label", "课程总价");
                total.put("value", "¥" + yuan(order.getLongValue("amountFen")));
                pre.put("orderDescList", list(total));
                return pre;
            }
        });
        // confirm: the purse pays what it can; the rest goes to the chosen payment provider
        routes.post("/api/v1.0/users/{userId}/signUpCheck", call -> {
            requireSelf(call);
            synchronized (this) {
                long userId = call.id("userId");
                JSONObject order = null;
                for (JSONObject o : ordersOf(userId)) {
                    if (o.getLongValue("orderId") == call.id("orderId") && !o.getBooleanValue("deleted")) {
                        order = o;
                    }
                }
                if (order == null) {
                    throw new ApiError(404, "订单不存在");
                }
                if (order.getIntValue("status") != WAIT_PAY) {
                    throw new ApiError(1, "订单已失效");
                }
                int payWay = call.intParam("payWay", 2);
                long due = order.getLongValue("amountFen");
                if ("true".equals(call.param("usePurse"))) {
                    long used = Math.min(due, purse(userId));
                    order.put("purseFen", used);
                    due -= used;
                } else {
                    order.put("purseFen", 0);
                }
                order.put("payWay", payWay);
                JSONObject res = new JSONObject(true);
                res.put("orderNo", order.getString("orderCode"));
                res.put("payWay", payWay);
                if (due == 0) {
                    payFromPurse(order);
                    res.put("status", 1);
                } else {
                    res.put("status", 0);
                    providerRequest(res, order.getString("orderCode"), payWay, due);
                    if (providerPays) {
                        markPaid(order.getString("orderCode"));
                    }
                }
                return res;
            }
        });
        // the user left the payment: the order stays, waiting to be paid
        routes.post("/api/v1.0/users/{userId}/pay/cancel", call -> {
            requireSelf(call);
            synchronized (this) {
                ownOrder(call, call.param("orderCode"));
                return true;
            }
        });
        // after the provider's app answered: has the server seen the payment?
        routes.post("/api/v1.0/users/{userId}/payStatusCallback/check", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject order = ownOrder(call, call.param("orderCode"));
                JSONObject res = new JSONObject(true);
                res.put("orderCode", order.getString("orderCode"));
                res.put("payWay", order.getInteger("payWay"));
                res.put("isServerSuccess", order.getIntValue("status") == PAID);
                res.put("actualAmount", money(order.getLongValue("amountFen")));
                return res;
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
        routes.post("/api/v1.0/users/{userId}/order/cancel", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject order = ownOrder(call, call.param("orderCode"));
                if (order.getIntValue("status") != WAIT_PAY) {
                    throw new ApiError(1, "只能取消待支付的订单");
                }
                order.put("status", CLOSED);
                order.put("closeReason", call.param("closeReason"));
                return null;
            }
        });
        routes.post("/api/v1.0/users/{userId}/orders/{orderCode}/deleteOrder", call -> {
            requireSelf(call);
            synchronized (this) {
                JSONObject order = ownOrder(call, call.param("orderCode"));
                int status = order.getIntValue("status");
                if (status != CLOSED && status != EXPIRED) {
                    throw new ApiError(1, "只能删除已取消或已失效的订单");
                }
                order.put("deleted", true);
                return null;
            }
        });
    }

    private JSONObject newOrder(long userId, JSONObject course, int bizType) {
        JSONObject order = new JSONObject(true);
        long id = nextId++;
        order.put("orderId", id);
        order.put("orderCode", String.format("SO%08d", id));
        order.put("userId", userId);
        order.put("bizType", bizType);
        order.put("courseItemId", course.getLongValue("courseItemId"));
        order.put("skuId", course.getLongValue("courseItemSkuId"));
        order.put("sellerId", course.getLongValue("teacherId"));
        order.put("itemName", course.getString("name"));
        order.put("amountFen", course.getLongValue("priceFen"));
        order.put("status", WAIT_PAY);
        order.put("buyTime", new Date());
        orders.add(order);
        return order;
    }

    /** What the app hands to the provider's SDK for the rest of the order. */
    private static void providerRequest(JSONObject res, String orderCode, int payWay, long dueFen) {
        if (payWay == 1) {
            res.put("alipayRequestParam", "out_trade_no=\"" + orderCode + "\"&total_fee=\"" + yuan(dueFen) + "\"");
        } else if (payWay == 2) {
            res.put("appId", "wx-local");
            res.put("partnerId", "local");
            res.put("prepayId", "prepay-" + orderCode);
            res.put("packageValue", "Sign=WXPay");
            res.put("nonceStr", orderCode);
            res.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            res.put("sign", "unsigned");
        } else if (payWay == 200) {
            JSONObject extend = new JSONObject(true);
            extend.put("JDOrderId", orderCode);
            extend.put("JDSignData", "unsigned");
            res.put("extendInfo", extend);
        } else {
            throw new ApiError(1, "不支持的支付方式");
        }
    }

    private void payFromPurse(JSONObject order) {
        takeFromPurse(order.getLongValue("userId"), order.getLongValue("purseFen"), "报名：" + order.getString("itemName"));
        order.put("purseTaken", true);
        order.put("status", PAID);
        order.put("payTime", new Date());
    }

    private synchronized List<JSONObject> listOrders(long userId, Integer status, Integer subStatus) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (order.getLongValue("userId") != userId || order.getBooleanValue("deleted")) {
                continue;
            }
            if (status != null && order.getIntValue("status") != status) {
                continue;
            }
            // subStatus 1 of a paid order: lessons left to evaluate
            if (subStatus != null && subStatus == 1 && order.getIntValue("leftEvaluateCount") <= 0) {
                continue;
            }
            list.add(orderDetail(order));
        }
        return list;
    }

    /** An order as the lists show it (TradeOrderDetailResponse). */
    private JSONObject orderDetail(JSONObject order) {
        JSONObject res = new JSONObject(true);
        res.put("orderCode", order.getString("orderCode"));
        res.put("status", order.getIntValue("status"));
        res.put("bizType", order.getIntValue("bizType"));
        res.put("buyTime", order.getDate("buyTime"));
        res.put("payTime", order.getDate("payTime"));
        res.put("amount", money(order.getLongValue("amountFen")));
        res.put("orderItemsActAmount", money(order.getLongValue("amountFen")));
        res.put("leftEvaluateCount", order.getIntValue("leftEvaluateCount"));
        if (order.containsKey("sellerId")) {
            res.put("sellerInfo", outline(order.getLongValue("sellerId")));
        }
        JSONObject item = new JSONObject(true);
        if (order.containsKey("courseItemId")) {
            JSONObject course = course(order.getLongValue("courseItemId"));
            item.put("itemId", course.getLongValue("courseItemId"));
            item.put("itemSkuId", course.getLongValue("courseItemSkuId"));
            item.put("itemName", course.getString("name"));
            item.put("itemDesc", course.getString("scheduleName"));
            item.put("itemPic", course.getString("cover"));
            item.put("itemType", 1);
            item.put("quantity", 1);
            item.put("price", money(course.getLongValue("priceFen")));
        }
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

    private final Map<Long, Long> purses = new LinkedHashMap<>();

    /** The user's balance in fen. */
    public synchronized long purse(long userId) {
        Long fen = purses.get(userId);
        return fen == null ? 0 : fen;
    }

    private void takeFromPurse(long userId, long fen, String what) {
        if (fen > purse(userId)) {
            throw new ApiError(1, "零钱余额不足");
        }
        purses.put(userId, purse(userId) - fen);
    }
}
