// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the SDK entry. No IM service is part of this build: login answers that
// the SDK is not installed, nothing is sent or received, and the conversations hold only what this
// device wrote into them.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    /** Code and text of every call that would need the IM service. */
    public static final int ERR_SDK_NOT_INSTALLED = -1;
    public static final String MSG_SDK_NOT_INSTALLED = "Tencent IM SDK is not installed";

    private static final TIMManager INSTANCE = new TIMManager();

    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private Handler mainHandler;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.sdkConfig = config;
        return true;
    }

    public boolean isInited() {
        return sdkConfig != null;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config == null ? new TIMUserConfig() : config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(ERR_SDK_NOT_INSTALLED, MSG_SDK_NOT_INSTALLED);
                }
            }
        });
    }

    /** Nobody is logged in, so a logout always succeeds. */
    public void logout(final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** The identifier of the logged-in user; empty because no login can succeed. */
    public String getLoginUser() {
        return "";
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    synchronized List<TIMConversation> getConversations() {
        return new ArrayList<>(conversations.values());
    }

    synchronized boolean removeConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    /** Difference between the IM server clock and this device, in ms; no server, no difference. */
    public long getServerTimeDiff() {
        return 0L;
    }

    /** Runs a callback on the main thread, as the SDK delivers its callbacks. */
    void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    static <T> void fail(final TIMValueCallBack<T> callBack) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_SDK_NOT_INSTALLED, MSG_SDK_NOT_INSTALLED);
            }
        });
    }

    static void fail(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_SDK_NOT_INSTALLED, MSG_SDK_NOT_INSTALLED);
            }
        });
    }

    static <T> void succeed(final TIMValueCallBack<T> callBack, final T value) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(value);
            }
        });
    }

    static void succeed(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    /** For the ext classes of other packages. */
    public static final class Internal {
        private Internal() {
        }

        public static <T> void fail(TIMValueCallBack<T> callBack) {
            TIMManager.fail(callBack);
        }

        public static void fail(TIMCallBack callBack) {
            TIMManager.fail(callBack);
        }

        public static <T> void succeed(TIMValueCallBack<T> callBack, T value) {
            TIMManager.succeed(callBack, value);
        }

        public static void succeed(TIMCallBack callBack) {
            TIMManager.succeed(callBack);
        }

        public static List<TIMConversation> conversations() {
            return INSTANCE.getConversations();
        }

        public static boolean removeConversation(TIMConversationType type, String peer) {
            return INSTANCE.removeConversation(type, peer);
        }
    }
}
