/*
 * Process-wide access point for requesting upload tokens: getUploadFileTokens asks
 * UploadRepository for tokens for the current account's user id and delivers the result to the
 * caller's observer as LiveData.
 */
package com.beltetor.finger_lib_upload;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.finger_lib_upload.repository.UploadRepository;
import com.beltetor.library.net.OkHttpUtils;

import java.util.List;

/**
 * 统一上传模块
 */
public class UploadFileManager {

    public static volatile UploadFileManager instance;

    private OkHttpUtils okHttpUtils;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls through here create
     * one instance.
     */
    public static UploadFileManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileManager.class) {
                if (instance == null) {
                    instance = new UploadFileManager();
                }
            }
        }
        return instance;
    }

    public UploadFileManager() {
        okHttpUtils = OkHttpUtils.getInstance();
    }

    /**
     * 获取文件上传Token
     */
    public void getUploadFileTokens(Integer bizType
            , List<FileTokenRequest> fileTokenRequests
            , LifecycleOwner mLifecycleOwner
            , Observer<FingerResult<List<FileTokenResponse>>> uiLiveDataObserve) {
        LiveData<FingerResult<List<FileTokenResponse>>> fileTokenLiveData = UploadRepository.getInstance().getUploadFileTokens(ServiceManager.getInstance().getAccountService().getUserId(), bizType, fileTokenRequests);
        // The observer is bound to mLifecycleOwner's lifecycle, so it gets updates only while that
        // owner is active and is removed when it is destroyed.
        fileTokenLiveData.observe(mLifecycleOwner, uiLiveDataObserve);
    }

}
