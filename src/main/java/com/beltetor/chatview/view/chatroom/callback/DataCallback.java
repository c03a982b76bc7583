/*
 * Async result callback: success delivers the data, and error delivers a code and a message.
 */
package com.beltetor.chatview.view.chatroom.callback;

public interface DataCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode, String errorMsg);

}
