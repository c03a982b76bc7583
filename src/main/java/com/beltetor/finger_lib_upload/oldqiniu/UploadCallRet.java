package com.beltetor.finger_lib_upload.oldqiniu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 上传成功的结果：存储返回的 key 与文件 hash
 */
public class UploadCallRet extends CallRet {
    private String key;
    private String hash;

    public UploadCallRet(int statusCode, String response) {
        super(statusCode, response);
        try {
            JSONObject json = JSON.parseObject(response);
            if (json != null) {
                key = json.getString("key");
                hash = json.getString("hash");
            }
        } catch (RuntimeException e) {
            // Not JSON: key and hash stay null.
        }
    }

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}
