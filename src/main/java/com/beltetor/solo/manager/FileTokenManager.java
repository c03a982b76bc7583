/*
 * Obtains upload tokens for a batch of files. The request list is POSTed to a per-user
 * upload-tokens URL, and the reply is parsed into a list of FileTokenResponse for the caller's
 * callback. All calls go through one shared OkHttpUtils client held by a lazily created singleton.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTokenManager {


    private OkHttpUtils httpClient;

    public FileTokenManager(){
        httpClient = OkHttpUtils.getInstance();
    }

    public static volatile FileTokenManager instance;

    /**
     * Double-checked locking: once the instance exists the lock is skipped, and the repeated check
     * inside the lock stops two racing first callers from each building one.
     */
    public static FileTokenManager getInstance() {
        if (instance == null) {
            synchronized (FileTokenManager.class) {
                if (instance == null) {
                    instance = new FileTokenManager();
                }
            }
        }
        return instance;
    }

    public void requestFileTokens(Context context, Integer userId, List<FileTokenRequest> request, final OkHttpRequestCallBack<List<FileTokenResponse>> callback, Object flag){
        String url = ApiUrlBuilder.getUploadTokensUrl(context,userId);
        Map<String,List<FileTokenRequest>> params = new HashMap<>();
        params.put("tokenRequests",request);

        httpClient.request("POST", url, request , callback,flag, ResponseTypeReferences.FileTokenListResult);

    }
}
