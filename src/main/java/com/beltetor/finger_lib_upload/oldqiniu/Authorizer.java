package com.beltetor.finger_lib_upload.oldqiniu;

/**
 * 上传凭证：服务端签发的上传 token
 */
public class Authorizer {
    private String uploadToken;

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
