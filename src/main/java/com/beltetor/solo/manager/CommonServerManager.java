/*
 * Wraps a few general server calls (password retrieval, tab loading, location upload, feedback and
 * the picture upload token) as single requests on the shared OkHttpUtils client. Each method
 * builds its URL through ApiUrlBuilder and passes the HTTP method, body, callback, tag and a
 * TuoResult type reference to httpClient.request, which parses the reply into the callback's type.
 * Feedback is handed on to NewCommonServerManager, and the token methods all end in one private
 * GET.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.RetrievePwdRequest;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.dto.TabInfo;

import java.util.List;

public class CommonServerManager {

	private static CommonServerManager instance;
	
	private Context context;
	
	private TypeReference<TuoResult<String>> resultStringType = new TypeReference<TuoResult<String>>() {};
	
	private OkHttpUtils httpClient = OkHttpUtils.getInstance();
	
	public CommonServerManager(Context context) {
    	this.context = context;
    }

    /**
     * Created lazily on first call with the application from AppActivityTracker, so later calls
     * share that instance and its context.
     */
    public static CommonServerManager getInstance(){
    	if(instance == null){
    		instance = new CommonServerManager(AppActivityTracker.getApplication());
    	}
    	return instance;
    }
    
  
    
    /**
     * 找回密码
     */
    public void retrievePassword(Context context, RetrievePwdRequest retrievePwdRequest, OkHttpRequestCallBack<Void> objectCallBack, Object tag) {
    	
		String url = ApiUrlBuilder.getRetrievePwdUrl();

	    httpClient.request("POST", url, retrievePwdRequest, objectCallBack, tag, ResponseTypeReferences.VoidResult); //POST操作
	}
    
    public void loadTabs(Context context, OkHttpRequestCallBack<List<TabInfo>> objectCallBack, Object tag) {
    	String url = ApiUrlBuilder.newBaseUrlBuilder().append("/api/v1.0/common/tab/init").toString();
    	
    	// The anonymous TypeReference subclass keeps the generic TuoResult<List<TabInfo>> type at
    	// runtime so the reply can be parsed into the list.
    	httpClient.request("GET", url, null, objectCallBack, tag, new TypeReference<TuoResult<List<TabInfo>>>() {});
    }

    /**
     * 上传当前位置; the coordinates travel in the URL, so the body is empty.
     */
    public void uploadLocation(AMapLocation aMapLocation) {
        String url = ApiUrlBuilder.getSubmitLocationUrl(aMapLocation);
        // No callback and no tag are given, so nothing observes the reply to the location upload.
        httpClient.request("POST", url, null, null, null, ResponseTypeReferences.VoidResult);
    }

    /**
     * 意见反馈 / 举报；type "0" feedback, "1" report.
     */
    public void sendFeedback(String content, String type, TuoRequestCallBack<Void> callBack) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type before any
        // request is made. "1" becomes 1 here and is turned back into "1" in the request body. The
        // callback is adapted with wrapTuo, and the stored application context is used.
        NewCommonServerManager.getInstance().sendFeedback(context, content, Integer.parseInt(type), ResultCallbackAdapter.wrapTuo(callBack));
    }

    /**
     * 图片上传用的 token
     */
    public void getUploadToken(ResultCallback<String> callBack) {
        // Each public token method adapts its callback with ResultCallbackAdapter and passes it on
        // to requestUploadToken.
        requestUploadToken(ResultCallbackAdapter.wrap(callBack));
    }

    public void requestUploadToken(ResultCallback<String> callBack) {
        requestUploadToken(ResultCallbackAdapter.wrap(callBack));
    }

    public void fetchUploadToken(ResultCallback<String> callBack) {
        requestUploadToken(ResultCallbackAdapter.wrap(callBack));
    }

    public void getUploadTokenSync(TuoRequestCallBack<String> callBack) {
        requestUploadToken(ResultCallbackAdapter.wrapTuo(callBack));
    }

    /**
     * The token comes back as a plain String through StringResult, and no tag is set on this
     * request.
     */
    private void requestUploadToken(OkHttpRequestCallBack<String> callBack) {
        String url = ApiUrlBuilder.getCommentPictureTokenUrl();
        httpClient.request("GET", url, null, callBack, null, ResponseTypeReferences.StringResult);
    }
}
