// Part of the backend stand-in (see LocalServer): the instrument dictionary (/instruments-dictionary/):
// categories (the home's tabs) with banners, labels and brands, brands and their series, series with
// their specs (products), parameters and scores, hot search words, search with filters and sorting,
// and each user's collected series.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class DictionaryApi implements Module {
    private static final String PREFIX = "/instruments-dictionary";
    /** Search item keys: price range, brand, and the series' own attributes. */
    static final String PRICE = "cankaojiage";
    static final String BRAND = "pinpai";
    static final String TOP = "mianban";
    static final String SHAPE = "qinxing";

    static final class Brand {
        final long id;
        final String name;
        final String alias;
        final String alphabet;
        final List<Long> categories;

        Brand(long id, String name, String alias, String alphabet, Long... categories) {
            this.id = id;
            this.name = name;
            this.alias = alias;
            this.alphabet = alphabet;
            this.categories = Arrays.asList(categories);
        }
    }

    static final class Series {
        final long id;
        final String name;
        final long brandId;
        final long categoryId;
        final int price;
        final int launchYear;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<long[]> products = new ArrayList<>();
        final List<String> productNames = new ArrayList<>();
        final double[] scores;

        Series(long id, String name, long brandId, long categoryId, int price, int launchYear, String top, String shape, double... scores) {
            this.id = id;
            this.name = name;
            this.brandId = brandId;
            this.categoryId = categoryId;
            this.price = price;
            this.launchYear = launchYear;
            this.attributes.put(TOP, top);
            this.attributes.put(SHAPE, shape);
            this.scores = scores;
        }

        /** A spec of the series at a price (0: the series' price). */
        Series spec(long productId, String name, int price) {
            products.add(new long[]{productId, price == 0 ? this.price : price});
            productNames.add(name);
            return this;
        }
    }

    private final Users users;
    private final Map<Long, String> categories = new LinkedHashMap<>();
    private final Map<Long, Brand> brands = new LinkedHashMap<>();
    private final Map<Long, Series> series = new LinkedHashMap<>();
    private final Map<Long, LinkedHashSet<Long>> collections = new LinkedHashMap<>();
    private final Map<String, Integer> searched = new LinkedHashMap<>();

    public DictionaryApi(Users users) {
        this.users = users;
        categories.put(1L, "吉他");
        categories.put(2L, "尤克里里");
        categories.put(3L, "钢琴");
        addBrand(new Brand(1, "安德林", "Andrew", "A", 2L));
        addBrand(new Brand(2, "卡马", "Kama", "K", 1L, 2L));
        addBrand(new Brand(3, "卡西欧", "Casio", "K", 3L));
        addBrand(new Brand(4, "马丁", "Martin", "M", 1L));
        addBrand(new Brand(5, "泰勒", "Taylor", "T", 1L));
        addBrand(new Brand(6, "雅马哈", "Yamaha", "Y", 1L, 2L, 3L));
        addSeries(new Series(11, "雅马哈 FG800", 6, 1, 1580, 2016, "云杉合板", "D型", 8.0, 8.5, 9.5)
                .spec(1101, "FG800 原木色", 0).spec(1102, "FG800 黑色", 1680));
        addSeries(new Series(12, "雅马哈 LL16", 6, 1, 6980, 2014, "云杉单板", "D型", 9.0, 8.5, 8.0).spec(1201, "LL16 ARE", 0));
        addSeries(new Series(13, "泰勒 214ce", 5, 1, 8999, 2017, "云杉单板", "GA型", 9.0, 9.0, 8.0)
                .spec(1301, "214ce", 0).spec(1302, "214ce-N", 9599));
        addSeries(new Series(14, "马丁 D-28", 4, 1, 23800, 2017, "云杉单板", "D型", 9.5, 9.0, 7.0).spec(1401, "D-28", 0));
        addSeries(new Series(15, "卡马 D1C", 2, 1, 998, 2018, "云杉合板", "D型", 7.5, 8.0, 9.5).spec(1501, "D1C", 0));
        addSeries(new Series(21, "卡马 KUS-25", 2, 2, 398, 2019, "桃花心木合板", "23寸", 7.5, 8.0, 9.0).spec(2101, "KUS-25", 0));
        addSeries(new Series(22, "安德林 AU-23", 1, 2, 560, 2018, "云杉单板", "23寸", 8.0, 8.0, 8.5).spec(2201, "AU-23", 0));
        addSeries(new Series(23, "雅马哈 GL1", 6, 2, 780, 2015, "云杉合板", "旅行琴", 7.5, 8.5, 8.5).spec(2301, "GL1", 0));
        addSeries(new Series(31, "雅马哈 P-125", 6, 3, 3999, 2018, "-", "便携式", 8.5, 8.5, 9.0).spec(3101, "P-125", 0));
        addSeries(new Series(32, "卡西欧 PX-S1000", 3, 3, 3599, 2019, "-", "便携式", 8.0, 8.5, 9.0).spec(3201, "PX-S1000", 0));
    }

    private void addBrand(Brand brand) {
        brands.put(brand.id, brand);
    }

    private void addSeries(Series s) {
        series.put(s.id, s);
    }

    @Override
    public void register(Routes routes) {
        routes.get(PREFIX + "/main_page/tip_navigation", call -> navigations());
        routes.get(PREFIX + "/main_page/{navigationId}", call -> navigationDetail(call.id("navigationId")));
        routes.get(PREFIX + "/brand/category/{categoryId}", call -> brandsOf(call.id("categoryId")));
        routes.get(PREFIX + "/brand/detail_page", this::brandDetail);
        routes.post(PREFIX + "/brand/detail_page/series_list", call -> {
            JSONObject qo = body(call);
            return page(list(qo.getLong("categoryId"), qo.getLong("brandId"), null, null, qo.getJSONArray("sortItemList")), qo);
        });
        routes.get(PREFIX + "/search/keywords", call -> keywords(call.longParam("categoryId", 0)));
        routes.post(PREFIX + "/search/series/page_init", this::searchInit);
        routes.post(PREFIX + "/search/series/general", call -> search(call, body(call)));
        // before /series/{seriesId}, which would take "collection" for an id
        routes.get(PREFIX + "/series/collection", this::myCollection);
        routes.get(PREFIX + "/series/{seriesId}", this::seriesVO);
        routes.post(PREFIX + "/product/get_by_ids", call -> {
            JSONObject qo = body(call);
            JSONArray ids = qo.getJSONArray("ids");
            // the series' detail asks with no ids: all the specs of its series
            if ((ids == null || ids.isEmpty()) && qo.getLong("seriesId") != null) {
                ids = new JSONArray();
                for (long[] product : seriesOf(qo.getLongValue("seriesId")).products) {
                    ids.add(product[0]);
                }
            }
            return completeInfos(ids);
        });
        routes.post(PREFIX + "/product/simple_info/get_by_ids", call -> simpleInfos(body(call).getJSONArray("ids")));
        routes.get(PREFIX + "/product/simple_info/get_by_series/{seriesId}", call -> specs(seriesOf(call.id("seriesId"))));
        routes.post(PREFIX + "/series/collection", call -> collect(call, body(call).getLong("productSeriesId"), true));
        routes.delete(PREFIX + "/series/collection", call -> collect(call, call.id("productSeriesId"), false));
    }

    // ---------------------------------------------------------------- state, for the endpoints and tests

    public synchronized List<Long> collectionOf(long userId) {
        return new ArrayList<>(collections.getOrDefault(userId, new LinkedHashSet<>()));
    }

    /** A spec added to the series, as the catalogue's editors would. */
    public synchronized void addSpec(long seriesId, long productId, String name) {
        seriesOf(seriesId).spec(productId, name, 0);
    }

    /** How often the keyword was searched. */
    public synchronized int searches(String keyword) {
        return searched.getOrDefault(keyword, 0);
    }

    // ---------------------------------------------------------------- home

    private synchronized Object navigations() {
        JSONArray tabs = new JSONArray();
        for (Map.Entry<Long, String> e : categories.entrySet()) {
            tabs.add(category(e.getKey()));
        }
        return tabs;
    }

    private synchronized Object navigationDetail(long categoryId) {
        JSONObject detail = category(categoryId);
        JSONArray banners = new JSONArray();
        List<Series> newest = list(categoryId, null, null, null, sort("launchDate", "desc"));
        if (!newest.isEmpty()) {
            JSONObject banner = new JSONObject(true);
            banner.put("id", newest.get(0).id);
            banner.put("title", "新品：" + newest.get(0).name);
            banner.put("imageUrl", "");
            banner.put("routeUrl", "/instrument_library/instrument_detail_container?seriesId=" + newest.get(0).id);
            banners.add(banner);
        }
        detail.put("bannerList", banners);
        // circle labels search by a condition (type 1); square labels by a price range
        JSONArray circles = new JSONArray();
        LinkedHashSet<String> shapes = new LinkedHashSet<>();
        for (Series s : list(categoryId, null, null, null, null)) {
            shapes.add(s.attributes.get(SHAPE));
        }
        long labelId = categoryId * 100;
        for (String shape : shapes) {
            circles.add(label(++labelId, shape, categoryId, group(shape, SHAPE, shape)));
        }
        detail.put("circleLabelList", circles);
        JSONArray squares = new JSONArray();
        for (JSONObject range : priceGroups()) {
            squares.add(label(++labelId, range.getString("valueGroupName"), categoryId, range));
        }
        detail.put("squareLabelList", squares);
        detail.put("brandList", brandsOf(categoryId));
        return detail;
    }

    private JSONObject label(long id, String title, long categoryId, JSONObject group) {
        JSONObject label = new JSONObject(true);
        label.put("id", id);
        label.put("title", title);
        label.put("imageUrl", "");
        label.put("type", 1);
        JSONObject condition = new JSONObject(true);
        condition.put("categoryId", categoryId);
        condition.put("items", new JSONArray(Arrays.asList(group)));
        condition.put("needRandom", false);
        label.put("condition", condition);
        label.put("categoryId", categoryId);
        label.put("items", new JSONArray(Arrays.asList(group)));
        return label;
    }

    private JSONObject category(long id) {
        String name = categories.get(id);
        if (name == null) {
            throw new ApiError(404, "没有这个类目");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", id);
        c.put("name", name);
        return c;
    }

    // ---------------------------------------------------------------- brands

    /** The category's brands, by alphabet then name. */
    private synchronized List<JSONObject> brandsOf(long categoryId) {
        category(categoryId);
        List<Brand> found = new ArrayList<>();
        for (Brand b : brands.values()) {
            if (b.categories.contains(categoryId)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparing((Brand b) -> b.alphabet).thenComparing(b -> b.alias));
        List<JSONObject> rows = new ArrayList<>();
        for (Brand b : found) {
            rows.add(brand(b));
        }
        return rows;
    }

    private JSONObject brand(Brand b) {
        JSONObject json = new JSONObject(true);
        json.put("id", b.id);
        json.put("name", b.name);
        json.put("aliasName", b.alias);
        json.put("alphabet", b.alphabet);
        json.put("cover", "");
        json.put("brandUrl", "");
        return json;
    }

    private Brand brandOf(long id) {
        Brand b = brands.get(id);
        if (b == null) {
            throw new ApiError(404, "没有这个品牌");
        }
        return b;
    }

    private synchronized Object brandDetail(Call call) {
        Brand b = brandOf(call.id("brandId"));
        long categoryId = call.longParam("categoryId", b.categories.get(0));
        JSONObject detail = new JSONObject(true);
        detail.put("brand", brand(b));
        JSONArray cats = new JSONArray();
        for (long c : b.categories) {
            cats.add(category(c));
        }
        detail.put("categoryList", cats);
        detail.put("sortItemList", sortItems());
        detail.put("productSeriesList", page(list(categoryId, b.id, null, null, null), new JSONObject()));
        return detail;
    }

    // ---------------------------------------------------------------- series lists and search

    /** Series of the category and brand matching the keyword and the items (null: any), in the sort's order. */
    private List<Series> list(Long categoryId, Long brandId, String keyword, JSONArray items, JSONArray sort) {
        List<Series> found = new ArrayList<>();
        for (Series s : series.values()) {
            Brand b = brands.get(s.brandId);
            if ((categoryId != null && categoryId != 0 && s.categoryId != categoryId)
                    || (brandId != null && brandId != 0 && s.brandId != brandId)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()) {
                String k = keyword.toLowerCase();
                if (!s.name.toLowerCase().contains(k) && !b.name.contains(keyword) && !b.alias.toLowerCase().contains(k)) {
                    continue;
                }
            }
            if (matches(s, items)) {
                found.add(s);
            }
        }
        if (sort != null && !sort.isEmpty()) {
            JSONObject by = sort.getJSONObject(0);
            Comparator<Series> order = "launchDate".equals(by.getString("key"))
                    ? Comparator.comparingInt((Series s) -> s.launchYear) : Comparator.comparingInt((Series s) -> s.price);
            if ("price".equals(by.getString("key")) || "launchDate".equals(by.getString("key"))) {
                found.sort("desc".equals(by.getString("value")) ? order.reversed() : order);
            }
        }
        return found;
    }

    /** Items of one key are alternatives, items of different keys must all hold. */
    private boolean matches(Series s, JSONArray items) {
        if (items == null) {
            return true;
        }
        Map<String, Boolean> byKey = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            String key = item.getString("key");
            String value = item.getString("value");
            boolean hit;
            if (PRICE.equals(key)) {
                String[] range = value.split("-");
                int low = Integer.parseInt(range[0]);
                int high = range.length > 1 && !range[1].isEmpty() ? Integer.parseInt(range[1]) : Integer.MAX_VALUE;
                hit = s.price >= low && s.price < high;
            } else if (BRAND.equals(key)) {
                Brand b = brands.get(s.brandId);
                hit = (item.getLong("id") != null && item.getLong("id") == s.brandId) || b.alias.equals(value) || b.name.equals(value);
            } else {
                hit = value != null && value.equals(s.attributes.get(key));
            }
            byKey.merge(key, hit, Boolean::logicalOr);
        }
        return !byKey.containsValue(Boolean.FALSE);
    }

    private synchronized Object keywords(long categoryId) {
        List<String> words = new ArrayList<>(searched.keySet());
        words.sort(Comparator.comparingInt((String w) -> searched.get(w)).reversed());
        for (Series s : list(categoryId, null, null, null, sort("launchDate", "desc"))) {
            if (words.size() >= 8) {
                break;
            }
            String brandName = brands.get(s.brandId).name;
            if (!words.contains(brandName)) {
                words.add(brandName);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("keywordList", words.subList(0, Math.min(8, words.size())));
        return result;
    }

    /** The first page of a search, with the sort options and filters the result screen offers. */
    private synchronized Object searchInit(Call call) {
        JSONObject qo = body(call);
        JSONObject info = new JSONObject(true);
        info.put("sortItemList", sortItems());
        JSONObject price = new JSONObject(true);
        price.put("attirbuteName", "价格");
        price.put("attributeValueGroupList", priceGroups());
        info.put("priceItem", price);
        JSONArray screens = new JSONArray();
        screens.add(screen("品牌", new JSONArray()));
        JSONArray attrs = new JSONArray();
        Long categoryId = qo.getLong("categoryId");
        for (String[] attr : new String[][]{{"面板", TOP}, {"琴型", SHAPE}}) {
            LinkedHashSet<String> values = new LinkedHashSet<>();
            for (Series s : list(categoryId, null, null, null, null)) {
                if (!"-".equals(s.attributes.get(attr[1]))) {
                    values.add(s.attributes.get(attr[1]));
                }
            }
            JSONArray groups = new JSONArray();
            for (String v : values) {
                groups.add(group(v, attr[1], v));
            }
            JSONObject item = new JSONObject(true);
            item.put("attirbuteName", attr[0]);
            item.put("attributeValueGroupList", groups);
            attrs.add(item);
        }
        screens.add(screen("基本参数", attrs));
        info.put("screenItemList", screens);
        JSONObject result = new JSONObject(true);
        result.put("attributeSearchItemInfoVO", info);
        result.put("productSeriesSearchVOList", search(call, qo));
        return result;
    }

    private synchronized List<JSONObject> search(Call call, JSONObject qo) {
        String keyword = qo.getString("keyword");
        if (keyword != null && !keyword.trim().isEmpty() && qo.getIntValue("pageIndex") <= 1) {
            searched.merge(keyword.trim(), 1, Integer::sum);
        }
        JSONArray items = qo.getJSONArray("items");
        return page(list(qo.getLong("categoryId"), qo.getLong("brandId"), keyword == null ? null : keyword.trim(), items,
                qo.getJSONArray("sortItemList")), qo);
    }

    private static JSONObject screen(String name, JSONArray attributeItems) {
        JSONObject group = new JSONObject(true);
        group.put("name", name);
        group.put("attributeItemList", attributeItems);
        return group;
    }

    /** A value group the user ticks: one search item of the key and value. */
    private static JSONObject group(String name, String key, String value) {
        JSONObject item = new JSONObject(true);
        item.put("key", key);
        item.put("valueType", 1);
        item.put("value", value);
        item.put("title", name);
        JSONObject group = new JSONObject(true);
        group.put("valueGroupName", name);
        group.put("key", key);
        group.put("selectType", 0);
        group.put("itemList", new JSONArray(Arrays.asList(item)));
        return group;
    }

    private static List<JSONObject> priceGroups() {
        return Arrays.asList(group("1000元以下", PRICE, "0-1000"), group("1000-5000元", PRICE, "1000-5000"),
                group("5000-10000元", PRICE, "5000-10000"), group("10000元以上", PRICE, "10000-"));
    }

    private static JSONArray sortItems() {
        JSONArray sorts = new JSONArray();
        for (String[] s : new String[][]{{"综合", "default", "desc"}, {"价格从低到高", "price", "asc"},
                {"价格从高到低", "price", "desc"}, {"最新上市", "launchDate", "desc"}}) {
            sorts.add(sort(s[1], s[2]).getJSONObject(0));
            sorts.getJSONObject(sorts.size() - 1).put("title", s[0]);
        }
        return sorts;
    }

    private static JSONArray sort(String key, String value) {
        JSONObject sort = new JSONObject(true);
        sort.put("key", key);
        sort.put("value", value);
        return new JSONArray(Arrays.asList(sort));
    }

    /** One page of series rows (pageIndex from 1, pageSize 20 by default). */
    private List<JSONObject> page(List<Series> all, JSONObject qo) {
        int index = Math.max(1, qo.getIntValue("pageIndex"));
        int size = qo.getIntValue("pageSize") <= 0 ? 20 : qo.getIntValue("pageSize");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            rows.add(row(all.get(i)));
        }
        return rows;
    }

    private static JSONObject row(Series s) {
        JSONObject row = new JSONObject(true);
        row.put("seriesId", s.id);
        row.put("seriesName", s.name);
        row.put("categoryId", s.categoryId);
        row.put("guidePrice", money(s.price));
        row.put("imageUrl", "");
        return row;
    }

    private static String money(int price) {
        return "¥" + price;
    }

    // ---------------------------------------------------------------- series and specs

    private Series seriesOf(long id) {
        Series s = series.get(id);
        if (s == null) {
            throw new ApiError(404, "没有这个系列");
        }
        return s;
    }

    private synchronized Object seriesVO(Call call) {
        Series s = seriesOf(call.id("seriesId"));
        long userId = call.userId() != 0 ? call.userId() : call.longParam("userId", 0);
        Brand b = brands.get(s.brandId);
        JSONObject head = new JSONObject(true);
        head.put("imageViewType", 0);
        head.put("title", s.name);
        head.put("tagList", Arrays.asList(categories.get(s.categoryId), s.attributes.get(SHAPE)));
        head.put("launchDate", attribute(0, "上市时间", s.launchYear + "年"));
        head.put("guidePrice", attribute(0, "指导价", money(s.price)));
        JSONArray colors = new JSONArray();
        JSONObject color = new JSONObject(true);
        color.put("name", "原木色");
        color.put("hexValue", "C8A165");
        color.put("coverUrl", "");
        colors.add(color);
        head.put("color", attribute(0, "颜色", colors.toJSONString()));
        JSONObject brandTag = new JSONObject(true);
        brandTag.put("title", b.name);
        brandTag.put("routeUrl", "/instrument_library/brand_detail?brandId=" + b.id + "&categoryId=" + s.categoryId);
        head.put("actionTagList", Arrays.asList(brandTag));
        JSONObject vo = new JSONObject(true);
        vo.put("seriesId", s.id);
        vo.put("headStructure", head);
        vo.put("category", category(s.categoryId));
        vo.put("basicAttributeList", Arrays.asList(attribute(1, "品牌", b.name), attribute(2, "面板", s.attributes.get(TOP)),
                attribute(3, "琴型", s.attributes.get(SHAPE))));
        vo.put("scores", scores(s));
        vo.put("spec", specs(s));
        vo.put("groupAttributeList", groups(s, 0, true));
        vo.put("collected", collections.getOrDefault(userId, new LinkedHashSet<>()).contains(s.id));
        return vo;
    }

    private static JSONObject attribute(long id, String name, Object value) {
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("name", name);
        a.put("viewValue", value);
        a.put("valueType", 1);
        a.put("routeUrl", "");
        return a;
    }

    private static List<JSONObject> scores(Series s) {
        String[] names = {"音色", "手感", "性价比"};
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < names.length && i < s.scores.length; i++) {
            JSONObject score = new JSONObject(true);
            score.put("name", names[i]);
            score.put("score", s.scores[i]);
            score.put("desc", "");
            list.add(score);
        }
        return list;
    }

    /**
     * The parameter groups of a spec of the series; every spec has the same rows, "-" where it has none. The
     * series' overview reads a material as {imageUrl, viewValue}; the specs' tables show each value as it is.
     */
    private JSONArray groups(Series s, int spec, boolean overview) {
        Brand b = brands.get(s.brandId);
        JSONObject basic = new JSONObject(true);
        basic.put("name", "基本参数");
        basic.put("viewType", 0);
        basic.put("attributeList", Arrays.asList(attribute(1, "品牌", b.name), attribute(4, "规格", s.productNames.get(spec)),
                attribute(5, "指导价", money((int) s.products.get(spec)[1])), attribute(6, "上市时间", s.launchYear + "年"),
                attribute(3, "琴型", s.attributes.get(SHAPE))));
        JSONObject material = new JSONObject(true);
        material.put("name", "材质");
        material.put("viewType", 1);
        JSONObject top = new JSONObject(true);
        top.put("imageUrl", "");
        top.put("viewValue", s.attributes.get(TOP));
        material.put("attributeList", Arrays.asList(attribute(2, "面板", overview ? top.toJSONString() : s.attributes.get(TOP))));
        return new JSONArray(Arrays.asList(basic, material));
    }

    private List<JSONObject> specs(Series s) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < s.products.size(); i++) {
            list.add(simpleInfo(s, i));
        }
        return list;
    }

    private static JSONObject simpleInfo(Series s, int spec) {
        JSONObject info = new JSONObject(true);
        info.put("id", s.products.get(spec)[0]);
        info.put("name", s.productNames.get(spec));
        info.put("guidePrice", money((int) s.products.get(spec)[1]));
        info.put("imageUrl", "");
        info.put("seriesId", s.id);
        info.put("seriesName", s.name);
        return info;
    }

    /** The series and spec index of a product id, or null. */
    private int[] product(long productId, Series[] found) {
        for (Series s : series.values()) {
            for (int i = 0; i < s.products.size(); i++) {
                if (s.products.get(i)[0] == productId) {
                    found[0] = s;
                    return new int[]{i};
                }
            }
        }
        return null;
    }

    private synchronized Object simpleInfos(JSONArray ids) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            Series[] s = new Series[1];
            int[] spec = product(ids.getLongValue(i), s);
            if (spec != null) {
                list.add(simpleInfo(s[0], spec[0]));
            }
        }
        return list;
    }

    private synchronized Object completeInfos(JSONArray ids) {
        if (ids == null || ids.isEmpty()) {
            throw new ApiError(400, "没有要查看的规格");
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Series[] s = new Series[1];
            int[] spec = product(ids.getLongValue(i), s);
            if (spec == null) {
                throw new ApiError(404, "没有这个规格: " + ids.get(i));
            }
            JSONObject info = new JSONObject(true);
            info.put("productId", ids.getLongValue(i));
            info.put("name", s[0].productNames.get(spec[0]));
            info.put("groupAttributeList", groups(s[0], spec[0], false));
            info.put("scoreList", scores(s[0]));
            list.add(info);
        }
        return list;
    }

    // ---------------------------------------------------------------- collections

    private synchronized Object myCollection(Call call) {
        long userId = sameUser(call, call.longParam("userId", 0));
        long categoryId = call.longParam("categoryId", 0);
        List<Long> ids = new ArrayList<>(collections.getOrDefault(userId, new LinkedHashSet<>()));
        java.util.Collections.reverse(ids);
        List<Series> found = new ArrayList<>();
        for (long id : ids) {
            Series s = series.get(id);
            if (s != null && (categoryId == 0 || s.categoryId == categoryId)) {
                found.add(s);
            }
        }
        JSONObject qo = new JSONObject();
        qo.put("pageIndex", call.intParam("pageIndex", 1));
        qo.put("pageSize", call.intParam("pageSize", 20));
        return page(found, qo);
    }

    private synchronized Object collect(Call call, Long seriesId, boolean add) {
        Long named = add ? body(call).getLong("userId") : call.longParam("userId", 0);
        long userId = sameUser(call, named == null ? 0 : named);
        if (seriesId == null) {
            throw new ApiError(400, "missing productSeriesId");
        }
        seriesOf(seriesId);
        LinkedHashSet<Long> set = collections.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (add) {
            set.remove(seriesId);
            set.add(seriesId);
        } else if (!set.remove(seriesId)) {
            throw new ApiError(400, "未收藏该系列");
        }
        return true;
    }

    // ---------------------------------------------------------------- helpers

    /** The signed-in user, who must be the user the request names. */
    private static long sameUser(Call call, long named) {
        long userId = call.requireUser();
        if (named != 0 && named != userId) {
            throw new ApiError(403, "not your account");
        }
        return userId;
    }

    private static JSONObject body(Call call) {
        JSONObject json = call.json();
        return json == null ? new JSONObject() : json;
    }
}
