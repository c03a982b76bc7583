// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the SDK entry on this device. Login takes
// the signature the app's server issued and signs the user in to the IM service stand-in
// (LocalImService), which then hands over the messages that reached the user meanwhile; one-to-one
// messages go through that service. Groups need a service that is not part of this build.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    /** Code and text of every call that would need a service this build has not (groups). */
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
    private volatile String loginUser = "";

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

    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (!LocalImService.INSTANCE.checkSig(identifier, userSig)) {
            fail(callBack, LocalImService.ERR_SIG_INVALID, "UserSig invalid");
            return;
        }
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                deliver(identifier);
            }
        });
    }

    /** Hands a group message another member sent over to the listeners, on the main thread. */
    void hand(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessageListener> current;
                synchronized (TIMManager.this) {
                    current = new ArrayList<>(messageListeners);
                }
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                for (TIMMessageListener listener : current) {
                    listener.onNewMessages(new ArrayList<>(list));
                }
            }
        });
    }

    /** Hands the messages that reached the signed-in user over to the listeners. */
    private void deliver(String user) {
        if (!user.equals(loginUser)) {
            return;
        }
        List<TIMMessage> arrived = LocalImService.INSTANCE.takeUndelivered(user);
        if (arrived.isEmpty()) {
            return;
        }
        for (TIMMessage m : arrived) {
            m.setConversation(getConversation(TIMConversationType.C2C, m.getSender()));
        }
        List<TIMMessageListener> current;
        synchronized (this) {
            current = new ArrayList<>(messageListeners);
        }
        for (TIMMessageListener listener : current) {
            listener.onNewMessages(new ArrayList<>(arrived));
        }
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** The identifier of the signed-in user, empty when nobody is. */
    public String getLoginUser() {
        return loginUser;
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

    /** The signed-in user's one-to-one conversations (latest first), then this device's group ones. */
    synchronized List<TIMConversation> getConversations() {
        List<TIMConversation> list = new ArrayList<>();
        if (!loginUser.isEmpty()) {
            for (String peer : LocalImService.INSTANCE.peers(loginUser)) {
                list.add(getConversation(TIMConversationType.C2C, peer));
            }
        }
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getType() != TIMConversationType.C2C) {
                list.add(conversation);
            }
        }
        return list;
    }

    synchronized boolean removeConversation(TIMConversationType type, String peer) {
        if (type == TIMConversationType.C2C && !loginUser.isEmpty()) {
            LocalImService.INSTANCE.box(loginUser, peer).clear();
        }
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

    static <T> void fail(final TIMValueCallBack<T> callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    static void fail(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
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

        public static <T> void fail(TIMValueCallBack<T> callBack, int code, String desc) {
            TIMManager.fail(callBack, code, desc);
        }

        public static void fail(TIMCallBack callBack, int code, String desc) {
            TIMManager.fail(callBack, code, desc);
        }

        /** The IM service side: the signed-in user's unread count, read marks, recall and blacklist. */
        public static long unread(String peer) {
            return INSTANCE.loginUser.isEmpty() ? 0 : LocalImService.INSTANCE.unread(INSTANCE.loginUser, peer);
        }

        public static void markRead(String peer) {
            if (!INSTANCE.loginUser.isEmpty()) {
                LocalImService.INSTANCE.markRead(INSTANCE.loginUser, peer);
            }
        }

        /** 0 or the service's error code. */
        public static int revoke(TIMMessage msg) {
            return INSTANCE.loginUser.isEmpty() ? LocalImService.ERR_NOT_LOGGED_IN : LocalImService.INSTANCE.revoke(INSTANCE.loginUser, msg);
        }

        /** The signed-in user's blacklist, or null when nobody is signed in. */
        public static java.util.Set<String> blacklist() {
            return INSTANCE.loginUser.isEmpty() ? null : LocalImService.INSTANCE.blacklist(INSTANCE.loginUser);
        }

        public static TIMUserProfile profile(String identifier) {
            return LocalImService.INSTANCE.profile(identifier);
        }

        public static String loginUser() {
            return INSTANCE.loginUser;
        }

        /** The app's server registers its user with the service (with the signature it hands out). */
        public static String importAccount(String identifier, String nickName, String faceUrl) {
            LocalImService.INSTANCE.importAccount(identifier, nickName, faceUrl);
            return LocalImService.sign(identifier);
        }

        public static void groupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
            if (INSTANCE.loginUser.isEmpty()) {
                TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (LocalImGroups.INSTANCE.facts(groupId) == null) {
                TIMManager.fail(callBack, LocalImGroups.ERR_GROUP_NOT_FOUND, "no such group");
            } else {
                TIMManager.succeed(callBack, LocalImGroups.INSTANCE.members(groupId));
            }
        }

        /** The signed-in user's groups as {id, name, type}. */
        public static List<String[]> groups() {
            List<String[]> list = new ArrayList<>();
            for (String id : LocalImGroups.INSTANCE.groupsOf(INSTANCE.loginUser)) {
                String[] facts = LocalImGroups.INSTANCE.facts(id);
                list.add(new String[]{id, facts[0], facts[1]});
            }
            return list;
        }

        /** A new IM service with no accounts or messages; this device is signed out of it. */
        public static void resetService() {
            LocalImService.INSTANCE.reset();
            LocalImGroups.INSTANCE.reset();
            INSTANCE.loginUser = "";
            synchronized (INSTANCE) {
                INSTANCE.conversations.clear();
                INSTANCE.messageListeners.clear();
            }
        }
    }
}
