/*
 * Collects general-purpose server calls (user presence, forums, SMS checks, banners, resources,
 * push settings, feedback, client updates, keywords) plus local housekeeping for logout and log
 * uploads. Most methods only build a URL with ApiUrlBuilder and call httpClient.request with a
 * body, callback, tag and a TuoResult type reference. A log upload is a two-step chain: a GET
 * fetches an upload token, and its success callback hands the file to UploadExecutor together with
 * a listener that deletes the local file once a response arrives. canUploadLogFile keeps a
 * two-minute throttle in AppPreferences, and the directory and write-and-upload paths each check
 * it once per call.
 */
package com.beltetor.solo.manager;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.TypeReference;
import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.tencent.tauth.Tencent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CacheUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.dto.CreatePushInfoRequest;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.ForwardRequest;
import com.beltetor.solo.dto.IncPointMissionDesResponse;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.dto.ServiceConfigRequest;
import com.beltetor.solo.dto.UserOnOff;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.utils.TrainingChapterCache;
import com.beltetor.solo.view.base.UserSession;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 获取一些公共的信息
 * 
 */
public class NewCommonServerManager {

	private static NewCommonServerManager instance;
	
	/**
	 * The anonymous subclass keeps the TuoResult<Boolean> type at runtime; uploadErrorLog passes
	 * it as the reply type.
	 */
	public static final TypeReference<TuoResult<Boolean>> trueResultType = new TypeReference<TuoResult<Boolean>>() {};
	
	private Context context;
	
	private OkHttpUtils httpClient = OkHttpUtils.getInstance();
	
	public NewCommonServerManager(Context context) {
    	this.context = context;
    }

    /**
     * Created lazily with the application from AppActivityTracker, so the stored context is the
     * application, not an activity.
     */
    public static NewCommonServerManager getInstance(){
    	if(instance == null){
    		instance = new NewCommonServerManager(AppActivityTracker.getApplication());
    	}
    	return instance;
    }
    
    /**
     * 更新在线离线标识
     */
    public void updateOnOff(Context context, long onOff, OkHttpRequestCallBack<UserOnOff> responseListener, Object tag) {
    	
    	// The URL is built from the stored application context, not from the context argument.
    	String url = ApiUrlBuilder.getUserInfoUpdateUrl(this.context);

	    UserProfileRequest request = new UserProfileRequest();

	    request.setOnOff(onOff);
	    // The request carries only the presence flag and the logged-in user's id from UserSession.
	    request.setUserId(UserSession.getInstance().getTokenUserId());
	    // This after-success listener does nothing with the response, so the result is handled
	    // only by the caller's own callback.
	    responseListener.addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback() {
			@Override
			public void onResult(Object response) {
				}
		});
	    
	    httpClient.request("PUT", url, request, responseListener, tag, ResponseTypeReferences.VoidResult);
	}
    
    public void postParams(Context context, HashMap<String,Object> params) {
        String url = ApiUrlBuilder.getCollectMobileInfoUrl(context);

        // There is no callback and no tag, so nothing observes the reply.
        httpClient.request("POST",url,params,null,null,ResponseTypeReferences.VoidResult);
    }
    
    /**
     * 获取论坛信息
     */
    public void loadForums(Context context, OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> callBack) {
        String url = ApiUrlBuilder.getForumInfoUrl(context);

        // With no caller callback, a default one is built that stores the forum list in
        // AppPreferences on success and turns off both error-info flags. A callback from the
        // caller is used as it is, and this method then stores nothing.
        if (callBack == null) {
        	callBack = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(context) {
				@Override
				public void onBizSuccess(ArrayList<ForumInfoResponse> result) {
					saveForums(result);
				}
	            
	            public void saveForums(ArrayList<ForumInfoResponse> data) {
	                AppPreferences.setForumInfo(context, data);
	            }
	        };

	        callBack.setDisableSystemErrorInfo(true);
	        callBack.setDisableErrorInfo(true);
        }

        httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.ForumInfoListResult);
    }
    /**
     * 查询论坛信息
     */
    public void loadAllForums(Context context, OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> call) {
        String url = ApiUrlBuilder.getForumInfoForPublishUrl(context);

        httpClient.request("GET",url,null,call,null,ResponseTypeReferences.ForumInfoListResult);
    }
    /**
     * 查询论坛信息
     */
    public void loadForum(Context context, long forumId, OkHttpRequestCallBack<ForumInfoResponse> call, Object tag) {
        String url = ApiUrlBuilder.getSingleForumInfoUrl(context, forumId);

        httpClient.request("GET",url,null,call,tag,ResponseTypeReferences.ForumInfoResult);
    }
    
    /**
     * 积分任务说明
     */
    public void loadMissionDescription(Context context, OkHttpRequestCallBack<IncPointMissionDesResponse> callBack) {
    	String url = ApiUrlBuilder.getPointMissionRuleUrl();

		httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.IncPointMissionDesResult);
	}
    
    public void fetchByName(Context context, String phone, OkHttpRequestCallBack<String> callback) {

        String url = ApiUrlBuilder.getSmsVerifyUrl(phone);

        httpClient.request("GET",url,null,callback,null,ResponseTypeReferences.StringResult);
    }
    
    public void sendGetWithParams(Context context, String mobile, String code, OkHttpRequestCallBack<Void> callBack) {
    	
    	String url = ApiUrlBuilder.getCheckSmsVerifyUrl(mobile, code);

    	httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.VoidResult);
    }
    
	public void loadWaterfall(Context context, final OkHttpRequestCallBack<ArrayList<? extends WaterfallBaseResp>> callBack, Object tag) {
        String url = ApiUrlBuilder.getMallBannersUrl();

		httpClient.request("GET",url,null,callBack,tag,ResponseTypeReferences.BannerListResult);
	}
	
	/**
     * 根据key值获取h5 Url
     * @param context activity容器
     * @param key 对应h5页面的key值
     * @param responseListener 回调
     */
    public void fetchByKey(Context context, String key, OkHttpRequestCallBack<String> responseListener) {
    	String url = ApiUrlBuilder.getH5Url(key);
    	
    	httpClient.request("GET",url,null,responseListener,null,ResponseTypeReferences.StringResult);
    }
    /**
     * 获取资源列表
     * @param context activity容器
     * @param responseListener 回调
     */
    public void loadResources(Context context, OkHttpRequestCallBack<ArrayList<ResourceResponse>> responseListener) {
    	String url = ApiUrlBuilder.getCacheLoadingInfoUrl();
    	
    	// The context is passed in the tag position, while most calls in this class pass null
    	// there.
    	httpClient.request("GET",url,null,responseListener,context,ResponseTypeReferences.ResourceListResult);
    }
    
    public void loadResource(Context context, OkHttpRequestCallBack<ResourceResponse> callBack) {
    	String url = ApiUrlBuilder.getLoadingInfoUrl();

    	httpClient.request("GET",url,null,callBack,context,ResponseTypeReferences.ResourceResult);
    }

    public void loadContentTypeForums(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> callBack, boolean nearbyForum) {
        String url = ApiUrlBuilder.getForumListUrl(nearbyForum);

        httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.ContentTypeForumSetListResult);
    }
    
    public void loadCount(OkHttpRequestCallBack<Integer> callBack) {
    	// The caller's callback is changed in place; the setter returns it, which allows the
    	// chain. A null callBack throws before any request is sent.
    	callBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
    	String url = ApiUrlBuilder.getPushConfUrl();
        
        httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.IntegerResult);
    }
    
    public void createPushInfo(Context context, CreatePushInfoRequest createPushInfoRequest) {

	    String url = ApiUrlBuilder.getSavePushInfoUrl();

    	// The callback is built inside this method, so the caller never sees the outcome. A
    	// successful Boolean reaches handleResult, which takes no action.
    	OkHttpRequestCallBack<Boolean> callBack = new OkHttpRequestCallBack<Boolean>(context) {
			@Override
			public void onBizSuccess(Boolean result) {
				handleResult(result);
			}

			public void handleResult(Boolean success) {
			}
		};

		callBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);

	    httpClient.request("POST",url,createPushInfoRequest,callBack,null,ResponseTypeReferences.BooleanResult);
    }
    
    public void sendFeedback(Context context, String message, int type, OkHttpRequestCallBack<Void> callback) {
		String url =  ApiUrlBuilder.getUserFeedbackUrl();

		// The body is a string map, and the int type is turned into text, e.g. type 1 becomes "1".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("content", message);
		map.put("type", String.valueOf(type));

		httpClient.request("POST",url,map,callback,null,ResponseTypeReferences.VoidResult);
	}
    
    public void uploadErrorLog(Context context, String stackTraceString, OkHttpRequestCallBack<Boolean> callback) {
         String url = "http://preview.logs.example/error/client/android/upload";

		// The raw stack-trace string is the whole request body, and the reply is parsed as
		// TuoResult<Boolean> through trueResultType.
		httpClient.request("POST",url, stackTraceString, callback,null,NewCommonServerManager.trueResultType);
    }
    
    public static void logoutAndClearCache() {

		// The session is logged out first. The Tencent logout, preference and cache clearing and
		// media release follow, all on the application context.
		UserSession.getInstance().logout();

		//退出腾讯登录
		Tencent.createInstance(ApiUrlBuilder.getEnvironmentSetting3(), AppActivityTracker.getApplication()).logout(AppActivityTracker.getApplication());
		
        //删除本地保存的用户数据
		AppPreferences.removePref(AppActivityTracker.getApplication(), "CURRENT_USER_INFO");

        AppPreferences.removePref(AppActivityTracker.getApplication(), "uploadList");

        AppPreferences.removePref(AppActivityTracker.getApplication(), "draft");

        AppPreferences.removePref(AppActivityTracker.getApplication(), "recentAt");
        
        AppPreferences.removePref(AppActivityTracker.getApplication(), "postDraftList");
        
        AppPreferences.removePref(AppActivityTracker.getApplication(), "postInfoList");

        AppPreferences.removePref(AppActivityTracker.getApplication(), "bizRelationUploadDataList");

        //清除所有存在SharedPreference的缓存
        AppPreferences.userEditor.clear().commit();

        //清楚训练中缓存
        new TrainingChapterCache(AppActivityTracker.getApplication(),0L).release();
        
		//清除本地缓存
		CacheUtils.get(AppActivityTracker.getApplication()).clear();

        // getInstance can return null here, so release is called only on an existing service.
        AudioMediaPlayService service = AudioMediaPlayService.getInstance();
        if(service!=null){
            service.release();
        }

        //清除直播、互动课堂缓存课程
        AppPreferences.clearLivingCourseId();
        AppPreferences.clearLivingEntertainCourseId();
	}

	public boolean canUploadLogFile() {
		long logTime = AppPreferences.getLastUploadLogTime();
		long curTime = System.currentTimeMillis();
		// 1000 * 60 * 2 is 120000 ms, i.e. two minutes. Example: with the last upload stored at
		// 1000000, a check at 1100000 sees 100000 and returns false; a check at 1130000 sees
		// 130000, stores 1130000 and returns true.
		if (curTime - logTime > 1000 * 60 * 2) {
			Logger.debug("canUploadLogFile", "true");
			// The time is stored only when the check passes, so each true result starts a new
			// window even if no upload follows.
			AppPreferences.setLastUploadLogTime(curTime);
			return true;
		} else {
			Logger.debug("canUploadLogFile", "false");
			return false;
		}
	}
	
	public void uploadLogFile(String filePrefix, String logPath, final UploadListener uploadListener, boolean force) {
		// force skips the throttle. Callers that have already passed canUploadLogFile pass true,
		// so the window is not checked twice.
		if (!force && !canUploadLogFile()) {
			return;
		}
		 String url = ApiUrlBuilder.getClientLogUploadTokenUrl();

		// The file is read and uploaded only inside the token request's success callback, so
		// nothing is sent when the token request fails.
		OkHttpRequestCallBack<String> callBack = new OkHttpRequestCallBack<String>(AppActivityTracker.getApplication()) {
			@Override
			public void onBizSuccess(String result) {
				upload(result);
			}

			public void upload(String token) {
				UploadClient uploadManager = new UploadClient();
				uploadManager.setToken(token);
				try {
					// The object key joins the user id, the current time as yyyyMMddHHmmss and the
					// prefix with underscores, e.g. user 42 and prefix liveLog give
					// 42_<time>_liveLog. Any throwable from reading the file or starting the
					// upload is caught and dropped here.
					UploadExecutor.upload(uploadManager,
							String.format("%d_%s_%s",
									UserSession.getInstance().getTokenUserId(),
									DateUtils.format(new Date(), "yyyyMMddHHmmss"),
									filePrefix), FileUtil.read(new File(logPath)), null, uploadListener);
				} catch (Throwable e) {
				}
			}
		};

		callBack.setDisableErrorInfo(true);
		callBack.setDisableSystemErrorInfo(true);

		httpClient.request("GET",url,null,callBack,null,ResponseTypeReferences.StringResult);
	}

	/**
	 * 上传日志目录及其上级目录中的直播日志文件
	 */
	public void uploadLogDirectory(final String logPath) {
		try {
			// The throttle is checked once for the whole directory; every matching file below is
			// then uploaded with force set to true.
			if (!canUploadLogFile()) {
				return;
			}
			// Files in logPath are scanned, and when its parent is also a directory, the parent's
			// files are added through mergeFiles.
			File uploadDir = new File(logPath + File.separator);
			File uploadDirTLive = uploadDir.getParentFile();
			File[] uploadList;
			if (uploadDir.isDirectory()) {
				if (uploadDirTLive.isDirectory()) {
					uploadList = mergeFiles(uploadDir.listFiles(), uploadDirTLive.listFiles());
				} else {
					uploadList = uploadDir.listFiles();
				}
				for (final File logFile : uploadList) {
					if (logFile.exists()) {
						UploadListener uploadListener = new UploadListener() {
							@Override
							public void onProgress(long current, long total) {
							}

							@Override
							public void onResponse(ResponseInfo responseInfo) {
								// onResponse deletes the local file without looking at
								// responseInfo, so any response removes it.
								if (logFile.exists()) {
									logFile.delete();
								}
							}

							@Override
							public void onProgressInfo(ProgressInfo uploadProgressInfo) {
							}
						};
						// Only names ending in -live.txt (sent with prefix liveLog) or starting
						// with zegoavlog (sent with prefix zegoLog) are uploaded; any other file
						// is left in place.
						if (logFile.getName().endsWith("-live.txt")) {
							uploadLogFile("liveLog", logFile.getAbsolutePath(), uploadListener, true);
						} else if (logFile.getName().startsWith("zegoavlog")) {
							uploadLogFile("zegoLog", logFile.getAbsolutePath(), uploadListener, true);
						}
					}
				}
				// The toast comes straight after the loop and does not wait for any token request
				// or upload listener. It is shown even when no file matched.
				ToastHelper.showSuccessToast("日志上传成功");
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 合并两个file数组
     */
	private File[] mergeFiles(File[] arr1, File[] arr2) {
		// When one side is null or empty, the other array is returned as it is without copying, so
		// two null inputs give null.
		if(arr1==null || arr1.length==0){
			return arr2;
		}
		if(arr2==null || arr2.length == 0){
			return arr1;
		}

		int sourceIndex, end, index;
		// Example: arr1 of 2 and arr2 of 3 give a result of 5. The first loop fills indices 0-1,
		// the second carries on from index 2 and copies arr2[0..2] into 2-4, stopping when index
		// reaches result.length.
		File[] result = new File[arr1.length + arr2.length];
		for (sourceIndex = index = 0, end = arr1.length; sourceIndex < end; ++sourceIndex) {
			result[index++] = arr1[sourceIndex];
		}
		for (sourceIndex = 0, end = result.length; index < end; ++sourceIndex) {
			result[index++] = arr2[sourceIndex];
		}
		return result;
	}

	public void writeAndUploadLog(final String filePrefix, ArrayList<String> logArr) {
		PrintWriter output = null;
		try {
			if (!canUploadLogFile()) {
				return;
			}
			// The file is new, in the app's external Downloads folder, and named by the current
			// millisecond count plus .log.
			final String	filename = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".log";
			File logFile = new File(filename);
			// Any file already holding that name is removed, so a new empty file is written.
			if (logFile.exists()) {
				logFile.delete();
			}
			logFile.createNewFile();
			output = new PrintWriter(logFile, "UTF-8");
			// A null or empty logArr still leaves an empty file, which is uploaded as well.
			if (CollectionUtils.isNotEmpty(logArr)) {
				for (String str : logArr) {
					output.println(str);
				}
			}
			// The writer is closed before the upload starts, so every line is on disk when the
			// uploader reads the file.
			output.close();
			UploadListener uploadListener = new UploadListener() {
				@Override
				public void onProgress(long current, long total) {
				}

				@Override
				public void onResponse(ResponseInfo responseInfo) {
					if (logFile.exists()) {
						logFile.delete();
					}
				}

				@Override
				public void onProgressInfo(ProgressInfo uploadProgressInfo) {
				}
			};
			// force is true because the throttle was already checked above, and the listener
			// removes the file once the upload gets a response.
			uploadLogFile(filePrefix, filename, uploadListener, true);
		} catch (Throwable t) {
		}
	}
	
	public void postServiceConfig(Context context, ServiceConfigRequest cityRequest, final OkHttpRequestCallBack<HashMap<String, String>> callBack) {
		
		String url = ApiUrlBuilder.getServiceConfigUrl();

        // The context goes in the tag position, and the reply is parsed as a map of strings.
        httpClient.request("POST", url, cityRequest, callBack, context, ResponseTypeReferences.StringMapResult);
	}
	
	public void createClientLog(Context context, HashMap<String, Object> createPushInfoRequest) {
		String url = ApiUrlBuilder.getSaveDownloadLogUrl();
        
        // The reply is typed as a Long, but with no callback nobody receives it.
        httpClient.request("POST", url, createPushInfoRequest, null, null, ResponseTypeReferences.LongResult);
	}

	/**
	 * 空post请求
	 */
	public void sendEmptyPost() {
		String url = ApiUrlBuilder.getOpenAppRecordUrl();
		// There is no body, callback or tag; only the POST itself is sent.
		httpClient.request("POST", url, null, null, null, ResponseTypeReferences.VoidResult);
	}
	
	public void forward(Context context, ForwardRequest forwardRequest) {
		String url = ApiUrlBuilder.getCommonForwardUrl();
		
		httpClient.request("POST", url, forwardRequest, null, null, ResponseTypeReferences.VoidResult);
	}
	
	public void checkClientUpdate(Context context, OkHttpRequestCallBack<CommonClientUpdateResponse> callback) {
		// The channel and the version code from DeviceUtils go into the URL, with the version code
		// turned into text.
		String url = ApiUrlBuilder.getClientUpdateUrl(DeviceUtils.getChannel(), String.valueOf(DeviceUtils.getVersionCode()));

		httpClient.request("GET", url, null, callback, context, ResponseTypeReferences.CommonClientUpdateResult);
	}
	
	public void loadListByName(Context context, String name, OkHttpRequestCallBack<List<String>> callback) {
		String url = ApiUrlBuilder.getForumTagListUrl(name);

		httpClient.request("GET", url, null, callback, null, ResponseTypeReferences.StringListResult);
	}

    /**
     * 热门搜索词
     */
    public void getTopKeyWordInfo(Context context, BaseQuery query, OkHttpRequestCallBack<ArrayList<String>> callBack, Object tag) {
        // Unlike SearchManager.searchSuggestions, which uses the same keyword URL builder, this
        // call builds the URL with the context argument.
        String url = ApiUrlBuilder.getTopKeywordUrl(context, query);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.StringListResult);
    }
}
