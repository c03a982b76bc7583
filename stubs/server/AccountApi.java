// Part of the backend stand-in (see LocalServer): the account side. Sign-in (POST oauth/token with
// the grants password, verification_code, refresh_token and social), SMS codes (sent codes are kept
// in Users, where the tests read them as the user would read the message), sign-up and profile
// completion, password reset, bound accounts (bind, unbind, change the phone), the user's profile
// (get and edit), musical preferences, recommended users, feedback, logout and account deletion,
// and the real-name certification hand-off.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountApi implements Module {
    private final Users users;
    /** The instruments each user chose (the profile's userTags). */
    private final Map<Long, JSONArray> userTags = new LinkedHashMap<>();
    /** The instrument catalog's entry of an id (the feed's), or null. */
    java.util.function.LongFunction<JSONObject> instrument = id -> null;
    /** Certifications handed to the vendor, by business number. */
    private final Map<String, JSONObject> certifications = new LinkedHashMap<>();
    /** The vendor that runs the identity checks. */
    private final IdentityVendor identity = new IdentityVendor();

    public AccountApi(Users users) {
        this.users = users;
    }

    @Override
    public void register(Routes routes) {
        routes.post("/api/v1.0/oauth/token", this::token);
        routes.get("/api/v1.0/users/send_sms_verify", call -> sendSms(call.param("mobilePhone")));
        routes.get("/api/v1.0/smsVerify", call -> sendSms(call.param("mobile")));
        routes.get("/api/v1.0/smsVerify/check", call -> {
            if (!users.checkSmsCode(call.param("mobile"), call.param("msgCode"), null)) {
                throw new ApiError(400, "验证码错误");
            }
            return null;
        });
        routes.get("/api/v1.0/socialCheck", call ->
                users.userIdForAccount(call.intParam("providerId", -1), call.param("accountNo", "")) != 0);
        routes.post("/api/v1.0/signup", this::signUp);
        routes.post("/api/v1.0/addProfile", this::addProfile);
        routes.post("/api/v1.0/retrievePwd", this::retrievePassword);
        // Asked for before the sign-up is complete, so it needs no session.
        routes.get("/api/v1.0/commentPictureToken", call -> UUID.randomUUID().toString().replace("-", ""));
        routes.post("/api/v1.0/mobileInfo/collect", call -> null);

        routes.get("/api/v1.0/users/{userId}/profile", call -> profile(call.id("userId"), visitor(call)));
        routes.put("/api/v1.0/users/{userId}/userInfoUpdate", this::updateProfile);
        routes.post("/api/v1.0/users/{userId}/musicalPreferences", call -> {
            long userId = self(call);
            // the app sends each instrument's id and name; the profile gives the catalog's whole instrument
            JSONArray tags = JSON.parseArray(call.body);
            for (int i = 0; i < tags.size(); i++) {
                JSONObject known = instrument.apply(tags.getJSONObject(i).getLongValue("id"));
                tags.set(i, known == null ? tags.get(i) : known);
            }
            synchronized (this) {
                userTags.put(userId, tags);
            }
            return null;
        });
        routes.post("/api/v1.0/users/{userId}/request/logout", call -> {
            self(call);
            users.revoke(call.header("Authorization").substring("Bearer ".length()).trim());
            return null;
        });
        routes.delete("/api/v1.0/users/{userId}/allAccounts/logout", call -> {
            users.delete(self(call));
            return null;
        });

        routes.get("/api/v1.0/users/{userId}/accountInfo", call -> users.accounts(self(call)));
        routes.post("/api/v1.0/users/{userId}/accountInfo/bind", this::bindAccount);
        routes.delete("/api/v1.0/users/{userId}/accountInfo/delete", this::unbindAccount);
        routes.put("/api/v1.0/users/{userId}/accounts", this::changePhone);
        routes.get("/api/v1.0/users/{userId}/bound/phone/guide", call -> {
            JSONObject guide = new JSONObject(true);
            guide.put("shouldGuide", users.phone(self(call)) == null ? 1 : 0);
            return guide;
        });
        routes.post("/api/v1.0/users/{userId}/guide/bound/phone/submit", this::guideSubmit);

        // the help and feedback page (FAQActivity): the app tells it the user (window.kedouinc={userId:..},
        // then sets window.kedouinc anew for its network info, so the page keeps the id when it is given),
        // it shows the app's 提交 once something is written, and 提交 runs its submitFeedback()
        routes.get("/activity/feedback/", call -> Reply.bytes("text/html; charset=utf-8", FEEDBACK_PAGE.getBytes(StandardCharsets.UTF_8)));
        routes.post("/api/v1.0/users/{userId}/userFeedback", call -> {
            // the feedback page sends no token, only the user the app told it
            long userId = call.header("Authorization") == null ? pageUser(call) : self(call);
            String content = call.param("content", "");
            if (content.trim().isEmpty()) {
                throw new ApiError(400, "反馈内容不能为空");
            }
            users.addFeedback(userId, call.intParam("type", 0), content);
            return null;
        });
        routes.get("/api/v1.0/users/{userId}/recommendFollowingUsers", this::recommendedUsers);
        routes.post("/api/v1.0/users/{userId}/followingUsers/batch", call -> {
            long userId = self(call);
            for (Long id : JSON.parseArray(call.body, Long.class)) {
                if (id != userId && users.exists(id)) {
                    users.follow(userId, id);
                }
            }
            return null;
        });

        routes.post("/api/v1.0/users/{userId}/enterSesameAuth", this::enterCertification);
        routes.post("/api/v1.0/users/{userId}/checkSesameAuth", this::checkCertification);
    }

    /** The session user, who must be the user the path names. */
    private static final String FEEDBACK_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帮助反馈</title></head><body>"
            + "<h3>帮助反馈</h3><p>遇到问题或有建议，请写下来告诉我们：</p>"
            + "<textarea id=\"content\" rows=\"8\" style=\"width:100%\" placeholder=\"请描述你遇到的问题或建议\" oninput=\"written()\"></textarea>"
            + "<p id=\"result\"></p><script>"
            + "var shown = false, userId;"
            + "Object.defineProperty(window, 'kedouinc', { set: function (given) { userId = given.userId || userId; } });"
            + "function written() {"
            + " var has = document.getElementById('content').value.trim().length > 0;"
            + " if (has != shown) { shown = has; location.href = 'finger://faq/ui/' + (has ? 'show' : 'hide') + '/commit'; } }"
            + "function submitFeedback() {"
            + " var text = document.getElementById('content').value.trim();"
            + " var xhr = new XMLHttpRequest();"
            + " xhr.open('POST', '/api/v1.0/users/' + userId + '/userFeedback');"
            + " xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
            + " xhr.onload = function () { var answer = JSON.parse(xhr.responseText);"
            + "  document.getElementById('result').textContent = answer.status == 0 ? '提交成功，感谢你的反馈' : answer.msg;"
            + "  if (answer.status == 0) { document.getElementById('content').value = ''; written(); } };"
            + " xhr.send('type=0&content=' + encodeURIComponent(text)); }"
            + "</script></body></html>";

    /** The user a page names (the app tells its pages the signed-in user's id), who must exist. */
    private long pageUser(Call call) {
        long userId = call.id("userId");
        if (!users.exists(userId)) {
            throw new ApiError(401, "login required");
        }
        return userId;
    }

    private long self(Call call) {
        long userId = call.requireUser();
        if (call.id("userId") != userId) {
            throw new ApiError(403, "无权操作其他用户");
        }
        return userId;
    }

    /** The signed-in visitor, or 0 for one who sends no token; an expired token is refused. */
    private static long visitor(Call call) {
        return call.header("Authorization") == null ? 0 : call.requireUser();
    }

    private String sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(400, "请输入正确的手机号");
        }
        return users.sendSmsCode(phone);
    }

    // ---- sign-in ----

    private Object token(Call call) {
        String grant = call.param("grant_type", "");
        long userId;
        switch (grant) {
            case "password": {
                String username = call.param("username", "");
                userId = users.userIdForAccount(Users.PHONE, username);
                if (userId == 0) {
                    throw new ApiError(404, "该账号不存在");
                }
                if (!users.checkPassword(userId, call.param("password"))) {
                    throw new ApiError(400, "账号或密码错误");
                }
                break;
            }
            case "verification_code": {
                String phone = call.param("username", "");
                String key = call.param("uniqueSmsKey", null);
                if (!users.checkSmsCode(phone, call.param("code"), key)) {
                    throw new ApiError(400, "验证码错误");
                }
                users.useSmsCode(phone);
                synchronized (users) {
                    userId = users.userIdForAccount(Users.PHONE, phone);
                    if (userId == 0) {
                        // A number seen for the first time signs up: a new account without a password.
                        userId = users.create("用户" + phone.substring(phone.length() - 4));
                        users.bindAccount(userId, Users.PHONE, phone, null, null);
                    }
                }
                break;
            }
            case "refresh_token":
                userId = users.useRefreshToken(call.param("refresh_token"));
                if (userId == 0 || !users.exists(userId)) {
                    throw new ApiError(400, "登录已失效，请重新登录");
                }
                break;
            case "social": {
                int providerId = call.intParam("providerId", -1);
                String providerUserId = call.param("providerUserId", "");
                if (providerId < 1 || providerId > 3 || providerUserId.trim().isEmpty()) {
                    throw new ApiError(400, "第三方账号信息不完整");
                }
                synchronized (users) {
                    userId = users.userIdForAccount(providerId, providerUserId);
                    if (userId == 0) {
                        userId = users.create(call.param("userNick", "用户"));
                        JSONObject profile = users.profile(userId);
                        profile.put("sex", call.intParam("sex", 0));
                        profile.put("iconPath", call.param("iconPath", null));
                        users.bindAccount(userId, providerId, providerUserId, call.param("userNick", null),
                                call.param("wechatUnionId", null));
                    }
                }
                break;
            }
            default:
                throw new ApiError(400, "unsupported grant_type: " + grant);
        }
        return signIn(userId);
    }

    private JSONObject signIn(long userId) {
        JSONObject answer = users.signIn(userId);
        answer.put("hasPw", users.hasPassword(userId));
        return answer;
    }

    /** A new account from a sign-up form (a phone, or a social account with a verified phone). */
    private Object signUp(Call call) {
        JSONObject request = call.json();
        int providerId = request.getIntValue("providerId");
        String accountNo = request.getString("accountNo");
        String boundPhone = request.getString("boundPhone");
        if (boundPhone != null && !users.checkSmsKey(boundPhone, request.getString("uniqueSmsKey"))) {
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        checkNick(request.getString("userNick"));
        String password = request.getString("password");
        if (password != null && !password.isEmpty()) {
            checkPassword(password);
        }
        long userId;
        synchronized (users) {
            if (users.userIdForAccount(providerId, accountNo) != 0
                    || (boundPhone != null && users.userIdForAccount(Users.PHONE, boundPhone) != 0)) {
                throw new ApiError(409, "该账号已注册");
            }
            userId = users.create(request.getString("userNick"));
            users.bindAccount(userId, providerId, accountNo, null, request.getString("wechatUnionId"));
            if (boundPhone != null && providerId != Users.PHONE) {
                users.bindAccount(userId, Users.PHONE, boundPhone, null, null);
            }
        }
        if (boundPhone != null) {
            users.useSmsCode(boundPhone);
        }
        if (password != null && !password.isEmpty()) {
            users.setPassword(userId, password);
        }
        fillProfile(users.profile(userId), request);
        return signIn(userId);
    }

    /**
     * The new user completes the profile and sets the password after the SMS sign-up, which gave
     * no session yet: the account is the phone's, and only while it has no password.
     */
    private Object addProfile(Call call) {
        JSONObject request = call.json();
        long userId = call.header("Authorization") != null ? call.requireUser()
                : users.userIdForAccount(Users.PHONE, request.getString("accountNo"));
        if (userId == 0) {
            throw new ApiError(404, "该账号不存在");
        }
        if (call.header("Authorization") == null && users.hasPassword(userId)) {
            throw new ApiError(403, "账号已注册，请登录");
        }
        checkNick(request.getString("userNick"));
        String password = request.getString("password");
        if (password != null && !password.isEmpty()) {
            checkPassword(password);
            users.setPassword(userId, password);
        }
        fillProfile(users.profile(userId), request);
        return signIn(userId);
    }

    private static void checkNick(String nick) {
        if (nick == null || nick.trim().isEmpty()) {
            throw new ApiError(400, "请输入昵称");
        }
        if (nick.length() > 20) {
            throw new ApiError(400, "昵称不能超过20个字");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new ApiError(400, "密码要求为6~16位数字或字母");
        }
    }

    private void fillProfile(JSONObject profile, JSONObject request) {
        synchronized (users) {
            for (String field : new String[]{"userNick", "iconPath", "sex", "province", "city", "lat", "lng"}) {
                if (request.get(field) != null) {
                    profile.put(field, request.get(field));
                }
            }
            profile.put("nick", profile.getString("userNick"));
        }
    }

    private Object retrievePassword(Call call) {
        JSONObject request = call.json();
        String phone = request.getString("accountNo");
        if (!users.checkSmsKey(phone, request.getString("uniqueSmsKey"))) {
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        long userId = users.userIdForAccount(Users.PHONE, phone);
        if (userId == 0) {
            throw new ApiError(404, "该号码不存在");
        }
        String password = request.getString("password");
        if (password == null || !password.equals(request.getString("repeatPassword"))) {
            throw new ApiError(400, "两次输入的密码不同");
        }
        checkPassword(password);
        users.setPassword(userId, password);
        users.useSmsCode(phone);
        return null;
    }

    // ---- profile ----

    /** The app's UserProfile: the user, the chosen instruments and, for a visitor, the relation. */
    public synchronized JSONObject profile(long userId, long visitorId) {
        JSONObject user;
        synchronized (users) {
            user = (JSONObject) users.profile(userId).clone();
        }
        JSONObject profile = new JSONObject(true);
        profile.put("user", user);
        profile.put("iconPath", user.getString("iconPath"));
        JSONArray tags = userTags.get(userId);
        profile.put("userTags", tags == null ? new JSONArray() : tags);
        // the newest level-test result of each instrument, as the VIP backend holds them
        profile.put("vipUserCategoryLevelResponseList", VipApi.current() == null ? new JSONArray() : VipApi.current().levelResults(userId));
        profile.put("extendInfo", new JSONObject());
        JSONObject counter = users.pageCounter.apply(userId);
        counter.put("waitPayOrderCount", users.waitPayOrders.applyAsLong(userId));
        user.put("userCounter", counter);
        if (visitorId != 0) {
            profile.put("userRelation", users.relation(visitorId, userId));
        }
        return profile;
    }

    private Object updateProfile(Call call) {
        long userId = self(call);
        JSONObject request = call.json();
        if (request.containsKey("userNick")) {
            checkNick(request.getString("userNick"));
        }
        synchronized (users) {
            JSONObject profile = users.profile(userId);
            for (String field : new String[]{"userNick", "iconPath", "sex", "birthday", "userDesc", "province", "city", "onOff"}) {
                if (request.get(field) != null) {
                    profile.put(field, request.get(field));
                }
            }
            profile.put("nick", profile.getString("userNick"));
        }
        return null;
    }

    // ---- bound accounts ----

    private Object bindAccount(Call call) {
        long userId = self(call);
        JSONObject request = call.json();
        int providerId = request.getIntValue("providerId");
        String accountNo = request.getString("accountNo");
        if (providerId == Users.PHONE && !users.checkSmsKey(accountNo, request.getString("uniqueSmsKey"))) {
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        String password = request.getString("password");
        if (password != null && !password.isEmpty()) {
            checkPassword(password);
        }
        JSONObject account = users.bindAccount(userId, providerId, accountNo, request.getString("userNick"),
                request.getString("wechatUnionId"));
        if (providerId == Users.PHONE) {
            users.useSmsCode(accountNo);
        }
        if (password != null && !password.isEmpty()) {
            users.setPassword(userId, password);
        }
        return account;
    }

    /** ?code=<account number>&validateCode=<SMS key>; the body is the account's provider id. */
    private Object unbindAccount(Call call) {
        long userId = self(call);
        int providerId;
        try {
            providerId = Integer.parseInt(call.body.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad provider: " + call.body);
        }
        JSONObject account = users.account(userId, providerId);
        if (account == null || !account.getString("accountNo").equals(call.param("code"))) {
            throw new ApiError(404, "未绑定该账号");
        }
        if (providerId == Users.PHONE && !users.checkSmsKey(call.param("code"), call.param("validateCode"))) {
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        users.unbindAccount(userId, providerId);
        return null;
    }

    /** Changes the bound phone to a new, verified number. */
    private Object changePhone(Call call) {
        long userId = call.requireUser();
        JSONObject request = call.json();
        String phone = request.getString("accountNo");
        if (!users.checkSmsKey(phone, request.getString("uniqueSmsKey"))) {
            throw new ApiError(400, "验证码已失效，请重新获取");
        }
        JSONObject account;
        synchronized (users) {
            if (users.userIdForAccount(Users.PHONE, phone) != 0) {
                throw new ApiError(409, "该号码已存在");
            }
            account = users.account(userId, Users.PHONE);
            if (account == null) {
                account = users.bindAccount(userId, Users.PHONE, phone, null, null);
            } else {
                account.put("accountNo", phone);
            }
        }
        users.useSmsCode(phone);
        JSONObject answer = new JSONObject(true);
        answer.put("loginAccount", account.getBooleanValue("loginAccount"));
        answer.put("type", account.getString("accountType"));
        answer.put("userId", userId);
        answer.put("userNick", account.getString("userNick"));
        answer.put("accountNo", phone);
        return answer;
    }

    /** The bind-phone guide: operateType 1 binds the phone with its code, otherwise the reason is kept. */
    private Object guideSubmit(Call call) {
        long userId = self(call);
        JSONObject request = call.json();
        if (request.getIntValue("operateType") == 1) {
            String phone = request.getString("mobilePhone");
            if (!users.checkSmsCode(phone, request.getString("code"), null)) {
                throw new ApiError(400, "验证码错误");
            }
            users.bindAccount(userId, Users.PHONE, phone, null, null);
            users.useSmsCode(phone);
            return phone;
        }
        String reason = request.getString("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new ApiError(400, "请选择原因");
        }
        users.profile(userId).put("noPhoneReason", reason);
        return reason;
    }

    // ---- recommended users ----

    private Object recommendedUsers(Call call) {
        long userId = self(call);
        List<JSONObject> list = new ArrayList<>();
        synchronized (users) {
            for (long id : users.ids()) {
                if (id != userId && !users.follows(userId, id)) {
                    JSONObject profile = users.profile(id);
                    JSONObject outline = new JSONObject(true);
                    outline.put("userId", id);
                    outline.put("userNick", profile.getString("userNick"));
                    outline.put("iconPath", profile.getString("iconPath"));
                    outline.put("sex", profile.get("sex"));
                    outline.put("recommendReason", "你可能感兴趣的人");
                    list.add(outline);
                }
            }
        }
        return list;
    }

    // ---- real-name certification (the vendor's app confirms; the app then reports the number) ----

    private Object enterCertification(Call call) {
        long userId = self(call);
        JSONObject request = call.json();
        String realName = request.getString("realName");
        String cardNumber = request.getString("cardNumber");
        if (realName == null || realName.length() < 2 || realName.length() > 30) {
            throw new ApiError(400, "请输入正确的姓名");
        }
        if (cardNumber == null || !cardNumber.matches("\\d{17}[\\dXx]")) {
            throw new ApiError(400, "请输入正确的身份证号");
        }
        String bizNo = identity.start(realName, cardNumber);
        JSONObject certification = new JSONObject(true);
        certification.put("userId", userId);
        certification.put("realName", realName);
        certification.put("cardNumber", cardNumber);
        certification.put("returnRoute", request.getString("returnRoute"));
        synchronized (this) {
            certifications.put(bizNo, certification);
        }
        return "http://" + call.header("Host") + "/certify?biz_no=" + bizNo;
    }

    private Object checkCertification(Call call) {
        long userId = self(call);
        JSONObject certification;
        synchronized (this) {
            certification = certifications.get(call.param("transaction_id", ""));
        }
        if (certification == null || certification.getLongValue("userId") != userId) {
            throw new ApiError(404, "认证记录不存在");
        }
        // the vendor's own word decides, not the app's
        if (!identity.passed(call.param("transaction_id", ""))) {
            throw new ApiError(1, "实名认证未通过");
        }
        synchronized (users) {
            users.profile(userId).put("certified", true);
            users.profile(userId).put("realName", certification.getString("realName"));
        }
        return null;
    }

}
