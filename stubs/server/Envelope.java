// Part of the backend stand-in (see LocalServer): the JSON envelope the app parses.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class Envelope {
    public static final int OK = 0;

    private Envelope() {
    }

    public static JSONObject ok(Object res) {
        JSONObject json = new JSONObject(true);
        json.put("status", OK);
        json.put("msg", "ok");
        json.put("res", res);
        return json;
    }

    public static JSONObject fail(int status, String msg) {
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("msg", msg);
        return json;
    }

    /** One page of a list, in the app's PaginationResult shape; pageIndex counts from 1. */
    public static JSONObject page(List<?> all, int pageIndex, int pageSize) {
        int index = Math.max(pageIndex, 1);
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min((index - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        List<?> rows = all.subList(from, to);
        JSONObject pagination = new JSONObject(true);
        pagination.put("pageIndex", index);
        pagination.put("pageSize", size);
        pagination.put("totalCount", all.size());
        pagination.put("currentPageCount", rows.size());
        pagination.put("totalPage", (all.size() + size - 1) / size);
        JSONObject page = new JSONObject(true);
        page.put("pagination", pagination);
        page.put("pageData", rows);
        return page;
    }
}
