/*
 * Wraps the IM SDK's account, profile and blacklist calls behind the library's own callback types.
 * initConfig builds a user config in layers: message, friendship and group extensions, each built
 * on the one before, with the last layer installed on the TIMManager singleton.
 * setUserStatusListener changes the status listener on whatever config is installed at that
 * moment, so it has to run after initConfig; a later initConfig installs a fresh config whose
 * status listener only logs. The class has no fields, every method forwards to SDK singletons, and
 * every callback may be null, in which case the outcome is not reported.
 */
package com.beltetor.imlibrary.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMUserConfigGroupExt;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;
import com.tencent.imsdk.ext.sns.TIMUserConfigSnsExt;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.manager.blacklist.ListCallback;
import com.beltetor.imlibrary.manager.blacklist.ResultCallback;
import com.beltetor.imlibrary.manager.login.OperationCallback;
import com.beltetor.imlibrary.manager.logout.ActionCallback;
import com.beltetor.imlibrary.manager.profile.ProfileCallback;
import com.beltetor.imlibrary.manager.profile.UserProfile2;
import com.beltetor.imlibrary.manager.profile.UserProfileCallback;
import com.beltetor.storage.ImStorage;

import java.util.ArrayList;
import java.util.List;

public class IMLoginManager {
    /**
     * Every listener installed here only writes to the log; callers who want force-offline or
     * signature-expiry events must replace the status listener through setUserStatusListener.
     */
    public static void initConfig() {
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // Being kicked offline or having the signature expire is only logged here;
                        // nothing logs in again or clears stored state.
                        Logger.e("onForceOffline 被其他终端踢下线");
                    }

                    @Override
                    public void onUserSigExpired() {
                        Logger.i("onUserSigExpired 用户签名过期了，需要刷新 userSig 重新登录 SDK");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Logger.i("onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        // Connection changes are only logged; no reconnect or status update
                        // happens here.
                        Logger.i("onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Logger.i("onWifiNeedAuth");
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        Logger.i("onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Logger.i("onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        Logger.i("onRefreshConversation, conversation size: " + conversations.size());
                    }
                });


        // Each extension is constructed from the object before it, which makes groupExt the
        // outermost layer of the chain. Read receipts and local message storage are turned on at
        // this layer.
        TIMUserConfigMsgExt msgExt = new TIMUserConfigMsgExt(userConfig)
                .enableAutoReport(false)
                //设置消息已读回执
                .enableReadReceipt(true)
                .enableStorage(true);

        // Friendship data is stored locally, and friend-list changes are only logged.
        TIMUserConfigSnsExt snsExt = new TIMUserConfigSnsExt(msgExt)
                .enableFriendshipStorage(true)
                .setFriendshipProxyListener(new TIMFriendshipProxyListener() {
                    @Override
                    public void OnAddFriends(List<TIMUserProfile> list) {
                        Logger.i("OnAddFriends");

                    }

                    @Override
                    public void OnDelFriends(List<String> list) {
                        Logger.i("OnDelFriends");

                    }

                    @Override
                    public void OnFriendProfileUpdate(List<TIMUserProfile> list) {
                        Logger.i("OnFriendProfileUpdate");

                    }

                    @Override
                    public void OnAddFriendReqs(List<TIMSNSChangeInfo> list) {
                        Logger.i("OnAddFriendReqs");
                    }
                });

        // Group data is stored locally, and member and group changes are only logged.
        TIMUserConfigGroupExt groupExt = new TIMUserConfigGroupExt(snsExt)
                .enableGroupStorage(true)
                .setGroupAssistantListener(new TIMGroupAssistantListener() {
                    @Override
                    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                        Logger.i("onMemberJoin");
                    }

                    @Override
                    public void onMemberQuit(String groupId, List<String> members) {
                        Logger.i("onMemberQuit");
                    }

                    @Override
                    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {
                        Logger.i("onMemberUpdate");
                    }

                    @Override
                    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
                        Logger.i("onGroupAdd");
                    }

                    @Override
                    public void onGroupDelete(String groupId) {
                        Logger.i("onGroupDelete");
                    }

                    @Override
                    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
                        Logger.i("onGroupUpdate");
                    }
                });
        // groupExt, the outermost layer, is the object installed, carrying the chain built above.
        TIMManager.getInstance().setUserConfig(groupExt);
    }

    /**
     * Replaces the status listener on the config TIMManager holds now, dropping the logging
     * listener from initConfig; with a null listener, both events are ignored.
     */
    public void setUserStatusListener(final UserStatusCallback listener) {
        TIMManager.getInstance().getUserConfig().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                if (listener != null) {
                    listener.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                if (listener != null) {
                    listener.onUserSigExpired();
                }
            }

        });
    }

    /**
     * True only when the SDK reports a non-empty login user; null and an empty string both count
     * as logged out.
     */
    public boolean isLoggedIn() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        return !TextUtils.isEmpty(loginUser);
    }

    /**
     * userId must be a decimal number that fits in a long. "12345" becomes 12345L, while a
     * non-numeric id throws NumberFormatException here, before the SDK is called. The parsed value
     * is kept for the success path.
     */
    public void login(final String userId, @NonNull final String userSig, final OperationCallback callback) {
        final long longId = Long.valueOf(userId);
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // The chat id is stored before the caller hears of success, so onSuccess handlers
                // can already read it from ImStorage; on error nothing is stored.
                ImStorage.getInstance().setChatId(longId);

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Static, unlike login, so it can be called without an instance.
     */
    public static void logout(final ActionCallback callback) {
        // Both outcomes go straight to the caller, and the chat id stored by login is left as it
        // is.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    // 将指定用户加入黑名单
    public static void addToBlackList(List<String> users, final ResultCallback callback) {
        // handleResult reports success without reading the per-user results, so the callback
        // learns only that the request as a whole succeeded.
        TIMFriendshipManagerExt.getInstance().addBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(final List<TIMFriendResult> result) {
                handleResult(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void handleResult(List<TIMFriendResult> results) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    //将指定用户移除黑名单
    public static void removeFromBlackList(List<String> users, final ResultCallback callback) {
        // Same flow as addToBlackList: an SDK error goes to onError, and any successful reply
        // becomes onSuccess whatever the per-user results say.
        TIMFriendshipManagerExt.getInstance().delBlackList(users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(final List<TIMFriendResult> result) {
                handleResult(result);
            }

            @Override
            public void onError(int code, String desc) {

                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void handleResult(List<TIMFriendResult> results) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    //获取黑名单列表
    public static void getBlackList(final ListCallback callback) {
        // The blacklisted ids are passed to onLoaded exactly as the SDK returns them, without
        // filtering.
        TIMFriendshipManagerExt.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(final List<String> result) {
                handleList(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void handleList(List<String> results) {
                if (callback != null) {
                    callback.onLoaded(results);
                }
            }
        });
    }


    //设置用户昵称
    public static void setNickname(final String name, final ProfileCallback callback) {
        // Only the nickname is set on the modify request. A failure is logged with its code and
        // description before being forwarded, and a success is forwarded before being logged.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(name);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("设置昵称失败: " + code + " desc" + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                Logger.e("设置昵称成功");
            }
        });

    }

    //设置用户头像url
    public static void setFaceUrl(String url, final ProfileCallback callback) {
        // Same flow as setNickname, but the request carries the face URL instead.
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setFaceUrl(url);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("设置头像失败: " + code + " desc" + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                Logger.d2("设置头像成功");
            }
        });
    }


    //获取单个/多个用户的信息
    public static void getUsersProfile(List<String> ids, final UserProfileCallback callback) {
        // For a null list the method returns at once, and neither onLoaded nor onError is ever
        // called, so a caller waiting on the callback gets no reply.
        if (ids == null) {
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(final List<TIMUserProfile> timUserProfiles) {
                handleProfiles(timUserProfiles);
            }

            @Override
            public void onError(int i, String s) {
                // Errors are logged with their code and description before being forwarded.
                Logger.e("获取用户信息失败: " + i + " desc" + s);
                if (callback != null) {
                    callback.onError(i, s);
                }
            }

            // Each SDK profile is wrapped in a UserProfile2 in the order returned, and the new
            // list goes to onLoaded.
            public void handleProfiles(List<TIMUserProfile> result) {
                List<UserProfile2> profiles = new ArrayList<UserProfile2>();
                for (TIMUserProfile profile : result) {
                    profiles.add(new UserProfile2(profile));
                }
                if (callback != null) {
                    callback.onLoaded(profiles);
                }

            }
        });
    }


}
