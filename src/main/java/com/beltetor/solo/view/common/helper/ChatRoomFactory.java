/*
 * Supplies the chat room view with two hooks. The first is a ChatContext that reads app
 * credentials from ApiUrlBuilder and the current user's identity from UserSession on every call.
 * The second is a message interceptor that decides which incoming messages get a MessageItem.
 */
package com.beltetor.solo.view.common.helper;

import com.beltetor.chatview.view.chatroom.bean.MessageItem;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.callback.ChatContext;
import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.UserSession;

public class ChatRoomFactory {


    public static final ChatContext getUserInfoProvider() {
        return new ChatContext() {
            @Override
            public int getSdkAppId() {
                // Read on each call, so nothing is cached here.
                return ApiUrlBuilder.getEnvironmentCodeB();
            }

            @Override
            public String getUserSig() {
                return ApiUrlBuilder.getEnvironmentTextB();
            }

            @Override
            public long getUserId() {
                return UserSession.getInstance().getTokenUserId();
            }

            @Override
            public String getNickName() {
                return UserSession.getInstance().getUserNick();
            }

            @Override
            public String getFaceUrl() {
                // When the profile or its user is missing, the result is an empty string, whereas
                // getAvatarUrl returns null in the same situation.
                if (UserSession.getInstance().getProfile() != null && UserSession.getInstance().getProfile().getUser() != null) {
                    return UserSession.getInstance().getProfile().getUser().getIconPath();
                }
                return "";
            }

            @Override
            public String getAvatarUrl() {
                if (UserSession.getInstance().getProfile() != null && UserSession.getInstance().getProfile().getUserRoleInfo() != null) {
                    return UserSession.getInstance().getProfile().getUserRoleInfo().getRoleIcon();
                }
                return null;
            }
        };
    }


    /**
     * 消息拦截器
     */
    public static final ChatRoomView.MessageInterceptor getMessageConverter() {
        return new ChatRoomView.MessageInterceptor() {

            @Override
            public MessageItem intercept(BaseMessage baseMessage) {
                // Returns null for custom messages and for group system messages that lack an
                // "actionParam" key. Every other message, including group system messages that
                // have the key, gets a new empty MessageItem.
                if (baseMessage instanceof CustomMessage) {
                    //自定义消息
                    return null;
                } else if (baseMessage instanceof GroupSystemMessage) {
                    if (!((GroupSystemMessage) baseMessage).hasKey("actionParam")) {
                        return null;
                    }
                }

                return new MessageItem();
            }
        };
    }
}
