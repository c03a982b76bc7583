package com.beltetor.solo.user;

import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.view.base.UserSession;

/**
 * 登录成功后保存授权用户：token 交给账号服务并写入偏好设置，之后 UserSession 视为已登录。
 */
public class OAuthUserHelper {

    private OAuthUserHelper() {
    }

    public static void saveOAuthUser(OAuthUserResponse oAuthUserResponse) {
        UserSession.getInstance().saveAuthResponse(oAuthUserResponse);
    }
}
