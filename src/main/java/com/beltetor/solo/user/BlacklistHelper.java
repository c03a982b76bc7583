package com.beltetor.solo.user;

import android.content.Context;

import com.beltetor.imlibrary.manager.IMLoginManager;
import com.beltetor.imlibrary.manager.blacklist.ListCallback;
import com.beltetor.imlibrary.manager.blacklist.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽用户：用户的 IM 黑名单的查询、加入和移出
 */
public class BlacklistHelper {

    /**
     * 屏蔽或取消屏蔽的结果
     */
    public interface BlacklistCallback {
        void onSuccess();

        void onFailure();
    }

    private BlacklistHelper() {
    }

    /**
     * 读取当前的黑名单（用户 id 字符串）
     */
    public static void setImListener(ListCallback listener) {
        IMLoginManager.getBlackList(listener);
    }

    public static void addToBlacklist(Context context, long userId, final BlacklistCallback callback) {
        IMLoginManager.addToBlackList(toIds(userId), toResultCallback(callback));
    }

    public static void removeFromBlacklist(Context context, long userId, final BlacklistCallback callback) {
        IMLoginManager.removeFromBlackList(toIds(userId), toResultCallback(callback));
    }

    private static List<String> toIds(long userId) {
        List<String> ids = new ArrayList<>();
        ids.add(String.valueOf(userId));
        return ids;
    }

    private static ResultCallback toResultCallback(final BlacklistCallback callback) {
        return new ResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        };
    }
}
