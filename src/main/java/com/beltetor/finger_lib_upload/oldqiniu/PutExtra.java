package com.beltetor.finger_lib_upload.oldqiniu;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传的附加参数：自定义表单字段与文件类型
 */
public class PutExtra {
    public Map<String, String> params = new HashMap<>();
    public String mimeType;
}
