// Part of the backend stand-in (see LocalServer): what the app asks for while it starts: the
// splash ads, the default instrument, the A/B and service configuration (with the live room's
// effects pack), the home's tab configuration, the update check, and the start records.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StartApi implements Module {
    /** The instrument a new user starts with when the app names none. */
    public static final long DEFAULT_CATEGORY_ID = 1;

    private final List<JSONObject> ads = new ArrayList<>();
    private final Map<String, String> serviceConfig = new LinkedHashMap<>();
    private final Map<String, String> abRouter = new LinkedHashMap<>();
    private final List<JSONObject> records = new ArrayList<>();
    private long nextAdId = 1;
    private JSONObject couponPromotion;
    /** The name of the instrument of a category, as the instruments on offer name it (the feed part's). */
    java.util.function.LongFunction<String> instrumentName = categoryId -> null;
    /** The newest release the server offers; none is published here beyond the one installed. */
    private int latestVersionCode;

    public StartApi() {
        serviceConfig.put("version", "1");
    }

    /** Publishes a splash ad shown between the two dates; target is the route a tap opens. */
    public synchronized long addAd(String imageUrl, String target, Date start, Date end) {
        JSONObject ad = new JSONObject(true);
        ad.put("id", nextAdId++);
        ad.put("type", 1);
        ad.put("imageUrl", imageUrl);
        ad.put("startTime", start);
        ad.put("endTime", end);
        JSONObject biz = new JSONObject(true);
        biz.put("target", target);
        ad.put("bizValues", biz);
        ads.add(ad);
        return ad.getLongValue("id");
    }

    /** The coupon promotion offered on the home (a dialog to signed-in users, a tip to guests), or null for none. */
    public synchronized void setCouponPromotion(JSONObject promotion) {
        couponPromotion = promotion;
    }

    /** Sets a service config value; the config version goes up so clients take it again. */
    public synchronized void setConfig(String key, String value) {
        serviceConfig.put(key, value);
        serviceConfig.put("version", String.valueOf(Integer.parseInt(serviceConfig.get("version")) + 1));
    }

    /** Routes the A/B test sends elsewhere: from a route path to another. */
    public synchronized void setAbRoute(String from, String to) {
        abRouter.put(from, to);
    }

    /** The start records the app sent ("open" and "client log"), oldest first. */
    public synchronized List<JSONObject> records() {
        return new ArrayList<>(records);
    }

    private synchronized List<JSONObject> currentAds() {
        Date now = new Date();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ad : ads) {
            if (ad.getDate("startTime").before(now) && ad.getDate("endTime").after(now)) {
                list.add(ad);
            }
        }
        return list;
    }

    @Override
    public void register(Routes routes) {
        routes.get("/api/v1.0/users/{userId}/loadingInfo", call -> {
            List<JSONObject> list = currentAds();
            return list.isEmpty() ? null : list.get(0);
        });
        routes.get("/api/v1.0/users/{userId}/cacheLoadingInfo", call -> currentAds());
        // the home's bottom tabs as the server configures them: none, so the app keeps its own titles and icons
        routes.get("/api/v1.0/common/tab/init", call -> new ArrayList<>());
        routes.get("/api/v1.0/common/defaultCategory", call -> {
            JSONObject res = new JSONObject(true);
            res.put("categoryId", call.longParam("selectCategoryId", DEFAULT_CATEGORY_ID));
            res.put("name", instrumentName.apply(res.getLongValue("categoryId")));
            res.put("vip", false);
            return res;
        });
        routes.get("/api/v1.0/getAbTestConf", call -> {
            JSONObject res = new JSONObject(true);
            synchronized (this) {
                res.put("router", new LinkedHashMap<>(abRouter));
            }
            return res;
        });
        routes.post("/api/v1.0/serviceConfig", call -> {
            Map<String, String> config;
            synchronized (this) {
                config = new LinkedHashMap<>(serviceConfig);
            }
            // where the app downloads the live room's effects pack: this server
            config.putIfAbsent("live_effect_download_url", "http://" + call.header("Host") + "/files/live/effects.zip");
            return config;
        });
        routes.get("/files/live/effects.zip", call -> Reply.bytes("application/zip", effectsPack()));
        // the start's update check: an update only when the server offers a newer release than the client's
        routes.get("/api/v1.0/clientUpdate", call -> {
            JSONObject res = new JSONObject(true);
            synchronized (this) {
                res.put("needUpdate", latestVersionCode > call.intParam("versionCode", 0));
                res.put("forceUpdate", false);
                res.put("versionCode", latestVersionCode);
            }
            return res;
        });
        routes.post("/api/v1.0/users/{userId}/appRecord/open", call -> record("open", call));
        routes.post("/api/v1.0/downloadLog/save", call -> record("clientLog", call));
        routes.post("/sa", call -> record("analytics", call));
        routes.get("/api/v1.0/coupon/promotion", call -> {
            synchronized (this) {
                return couponPromotion;
            }
        });
    }

    /**
     * The effects pack of the live room, built from the gift list: effect.json names each effect gift's
     * effect and its Lottie file, a placeholder of one solid square.
     */
    private static byte[] effectsPack() {
        JSONArray names = new JSONArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JSONObject gift : MoneyApi.gifts()) {
                if (gift.getIntValue("effectType") != 2) {
                    continue;
                }
                JSONObject entry = new JSONObject(true);
                entry.put("effectName", gift.getString("effectName"));
                entry.put("jsonName", gift.getString("effectName") + ".json");
                names.add(entry);
                zip.putNextEntry(new ZipEntry(entry.getString("jsonName")));
                zip.write(SOLID_SQUARE.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry("effect.json"));
            zip.write(names.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A Lottie animation of ten seconds showing one still orange square. */
    private static final String SOLID_SQUARE = "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":0,\"op\":300,\"w\":100,\"h\":100,"
            + "\"assets\":[],\"layers\":[{\"ind\":1,\"ty\":1,\"nm\":\"square\",\"sw\":100,\"sh\":100,\"sc\":\"#ff8800\","
            + "\"ip\":0,\"op\":300,\"st\":0,\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},"
            + "\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[50,50,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}}]}";

    private synchronized Long record(String kind, Call call) {
        JSONObject record = new JSONObject(true);
        record.put("kind", kind);
        record.put("userId", call.userId());
        record.put("body", call.body);
        records.add(record);
        return (long) records.size();
    }
}
