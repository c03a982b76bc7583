package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.ResultParser;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.dto.CreatePushInfoRequest;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.LoadingResponse;
import com.beltetor.solo.launcher.init.task.ServiceConfigTask;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The manager of the first (drawer home) generation. Where NewCommonServerManager already does the
 * work, the call is handed to it; the rest goes through OkHttpUtils with ApiUrlBuilder URLs.
 */
public class CommonServerManager2 {

    private static CommonServerManager2 instance;

    private OkHttpUtils httpClient = OkHttpUtils.getInstance();

    private static final TypeReference<TuoResult<LoadingResponse>> loadingType = new TypeReference<TuoResult<LoadingResponse>>() {
    };

    public static CommonServerManager2 getInstance() {
        if (instance == null) {
            instance = new CommonServerManager2();
        }
        return instance;
    }

    /**
     * A plain list of waterfall entries; every entry is decoded by its dataType exactly as a
     * waterfall page is (WaterfallManager.waterfallParser), and entries of unknown type are left out.
     */
    private final ResultParser waterfallListParser = new ResultParser() {
        @Override
        public TuoResult parse(String result) {
            JSONObject raw = JSON.parseObject(result);
            Object res = raw.get("res");
            JSONObject page = new JSONObject();
            if (res instanceof JSONArray) {
                page.put("pageData", res);
            } else if (res instanceof JSONObject && ((JSONObject) res).get("pageData") != null) {
                page.put("pageData", ((JSONObject) res).get("pageData"));
            }
            raw.put("res", page);
            TuoResult<PaginationResult<ArrayList<WaterfallBaseResp>>> pageResult =
                    WaterfallManager.getInstance().waterfallParser.parse(raw.toJSONString());
            TuoResult<ArrayList<WaterfallBaseResp>> listResult = new TuoResult<>();
            listResult.setStatus(pageResult.getStatus());
            listResult.setMsg(pageResult.getMsg());
            ArrayList<WaterfallBaseResp> list = null;
            if (pageResult.getRes() != null) {
                list = pageResult.getRes().getPageData();
            }
            listResult.setRes(list != null ? list : new ArrayList<WaterfallBaseResp>());
            return listResult;
        }
    };

    /**
     * 发现页头部
     */
    public void loadHeader(Context context, OkHttpRequestCallBack<ArrayList<? extends WaterfallBaseResp>> callBack, Object tag) {
        String url = ApiUrlBuilder.getCommendHeaderUrl(context);
        httpClient.request("GET", url, null, callBack, tag, waterfallListParser);
    }

    /**
     * 商城 banner
     */
    public void loadBanners(Context context, OkHttpRequestCallBack<ArrayList<? extends WaterfallBaseResp>> callBack, Object tag) {
        String url = ApiUrlBuilder.getMallBannersUrl();
        httpClient.request("GET", url, null, callBack, tag, waterfallListParser);
    }

    public void loadForumInfo(Context context, long forumId, OkHttpRequestCallBack<ForumInfoResponse> callBack, Object tag) {
        NewCommonServerManager.getInstance().loadForum(context, forumId, callBack, tag);
    }

    /**
     * Client information (os, model, imei, ...), fire-and-forget.
     */
    public void report(Context context, HashMap<String, String> params) {
        NewCommonServerManager.getInstance().postParams(context, new HashMap<String, Object>(params));
    }

    /**
     * Hands the callback the version code of the newest client the server knows of.
     */
    public void fetchVersion(Context context, final OkHttpRequestCallBack<Integer> callBack) {
        OkHttpRequestCallBack<CommonClientUpdateResponse> updateCallBack = new OkHttpRequestCallBack<CommonClientUpdateResponse>(context) {
            @Override
            public void onBizSuccess(CommonClientUpdateResponse result) {
                if (callBack != null) {
                    callBack.onBizSuccess(result != null ? result.getVersionCode() : null);
                }
            }
        };
        updateCallBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        NewCommonServerManager.getInstance().checkClientUpdate(context, updateCallBack);
    }

    /**
     * Reloads the service config (cached by ServiceConfigTask); the callback, when given, is told
     * nothing more than that the request was sent.
     */
    public void loadConfig(Context context, OkHttpRequestCallBack<Void> callBack) {
        new ServiceConfigTask().run();
    }

    public void uploadPushInfo(Context context, CreatePushInfoRequest request) {
        NewCommonServerManager.getInstance().createPushInfo(context, request);
    }

    public void loadLoadingInfo(Context context, OkHttpRequestCallBack<LoadingResponse> callBack) {
        String url = ApiUrlBuilder.getLoadingInfoUrl();
        httpClient.request("GET", url, null, callBack, context, loadingType);
    }

    /**
     * Diagnostic line sent to the server as user feedback of the given type.
     */
    public void log(Context context, String message, int type, OkHttpRequestCallBack<Void> callBack) {
        NewCommonServerManager.getInstance().sendFeedback(context, message, type, callBack);
    }
}
