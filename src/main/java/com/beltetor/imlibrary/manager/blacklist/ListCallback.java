package com.beltetor.imlibrary.manager.blacklist;

import java.util.List;

/**
 * 黑名单列表（用户 id）
 */
public interface ListCallback {
    void onLoaded(List<String> list);

    void onError(int code, String desc);
}
