/*
 * Copies sender details into a message, either from the signed-in user through
 * ChatStatusInstance's info provider or from a Tencent IM user profile. The first path needs init
 * to have set the provider. The profile path reports failure through its boolean result instead of
 * throwing.
 */
package com.beltetor.chatview.view.chatroom.mention;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMUserProfile;
import com.beltetor.chatview.dto.ChatViewUserRoleInfo;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

import java.util.Map;

public class ChatProfileUtils {

    /**
     * A null message is ignored. ChatStatusInstance.init must have run first, because the getters
     * below call straight into its provider.
     */
    public final static void fillCurrentUser(BaseMessage msg) {
        if (msg != null) {
            msg.setLastTime(getCurrentUserId());
            msg.setSenderId(getCurrentNickName());
            msg.setSenderName(getCurrentFaceUrl());
            msg.setSenderAvatar(getCurrentAvatarUrl());
        }
    }

    /**
     * Returns true for a null message without touching the profile. Any exception is logged and
     * yields false, including a null profile or an identifier that Long.parseLong rejects. Some
     * fields may already have been set by the time it fails.
     */
    public final static boolean fillUserProfile(BaseMessage msg, TIMUserProfile profile) {
        if (msg != null) {
            try {
                Map<String, byte[]> customInfo = profile.getCustomInfo();
                if (customInfo != null && customInfo.get(ChatConstants.VTYPE_KEY) != null) {
                    // Role info is read only when the map has a VTYPE_KEY entry.
                    ChatViewUserRoleInfo roleInfo = JSON.parseObject(new String(customInfo.get(ChatConstants.VTYPE_KEY)), ChatViewUserRoleInfo.class);
                    if (roleInfo != null) {
                        msg.setSenderAvatar(roleInfo.getRoleIcon());
                    } else {
                        LogUtils.logDebug("TAG_CHAT", "ChatProfileUtils->fillUserProfileToTextMessage 用户没有v标识");
                    }
                }
                msg.setLastTime(Long.parseLong(profile.getIdentifier()));
                msg.setSenderId(profile.getNickName());
                msg.setSenderName(profile.getFaceUrl());
            } catch (Exception e) {
                LogUtils.logError("TAG_CHAT",
                        "ChatProfileUtils->fillUserProfileToTextMessage 填充用户信息失败 " + e.toString());
                return false;
            }

        }

        return true;
    }

    public static long getCurrentUserId() {
        return ChatStatusInstance.getInstance().getInfoProvider().getUserId();
    }

    public static String getCurrentNickName() {
        return ChatStatusInstance.getInstance().getInfoProvider().getNickName();
    }

    public static String getCurrentFaceUrl() {
        return ChatStatusInstance.getInstance().getInfoProvider().getFaceUrl();
    }

    public static String getCurrentAvatarUrl() {
        return ChatStatusInstance.getInstance().getInfoProvider().getAvatarUrl();
    }
}
