// Stand-in for the QQ Connect SDK (open_sdk): the callback of every QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
