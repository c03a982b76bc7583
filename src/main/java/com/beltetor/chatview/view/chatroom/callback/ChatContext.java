/*
 * Supplies the signed-in user's SDK credentials and profile fields; ChatStatusInstance stores one
 * when init is called.
 */
package com.beltetor.chatview.view.chatroom.callback;

public interface ChatContext {
    int getSdkAppId();
    String getUserSig();
    long getUserId();
    String getNickName();
    String getFaceUrl();
    String getAvatarUrl();
}
