package com.beltetor.imlibrary.manager.profile;

import java.util.List;

/**
 * 获取用户资料的结果
 */
public interface UserProfileCallback {
    void onLoaded(List<UserProfile2> profiles);

    void onError(int code, String desc);
}
