/*
 * Requests upload tokens for a list of files from the server through the shared OkHttpUtils
 * client, behind a lazily created single instance.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.ResStringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFileManager {

    public static volatile UploadFileManager instance = null;

    private OkHttpUtils okHttpUtils;

    public UploadFileManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    public static UploadFileManager getInstance() {
        // Double-checked locking; the volatile field lets the first, unlocked check see a fully
        // built instance.
        if (instance == null) {
            synchronized (NewMessageManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    public void getUploadFileTokens(Context context, List<FileTokenRequest> tokenRequestList, OkHttpRequestCallBack<List<FileTokenResponse>> okhttpCallBack){
        String url=ResStringUtil.getUploadTokensServer(context);
        Map<String ,Object> params = new HashMap<>();
        params.put("tokenRequests", tokenRequestList);
        // The token request list itself is the POST body, and the reply is decoded as one
        // FileTokenResponse per entry through the shared type reference.
        okHttpUtils.request("POST", url, tokenRequestList, okhttpCallBack, null, TypeReferenceList.fileTokenResponseTypeReference);
    }
}
