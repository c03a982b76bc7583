/*
 * Runs a static check on a CreateUserRequest before a login goes on. It shows its own error toast,
 * so callers only need to stop when it returns false.
 */
package com.beltetor.solo.view.welcome;

import android.text.TextUtils;

import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.utils.ToastHelper;

public class LoginRequestValidator {

    /**
     * 微信登录 如果登录方式是2（微信登录）且载荷中的openid或unionid是null或null字符串，不让通过。
     */
    public static final boolean isWechatLoginValid(CreateUserRequest createRequestInfo) {
        // intValue() unboxes the provider id, so the request must carry one; any provider other
        // than 2 goes straight to true.
        if (2 == createRequestInfo.getProviderId().intValue()) {
            String openId = createRequestInfo.getAccountNo();
            String unionId = createRequestInfo.getWechatUnionId();
            // Both fields must pass: an empty value or the text "null" in either one fails the
            // check.
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(unionId)
                    || "null".equals(openId) || "null".equals(unionId)) {
                ToastHelper.showErrorToast("微信登录异常，请重试或尝试其他方式登录");
                return false;
            }
        }
        return true;
    }

    private static final String getStackTraceString() {
        StringBuilder result = new StringBuilder();
        // The trace of the current thread includes the frames for getStackTrace and this method;
        // each frame becomes one line.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTrace) {
            result.append(stackTraceElement.toString()).append("\n");
        }
        return result.toString();
    }

}
