/*
 * Keeps the live room's member list. Newly reported members and members fetched from the group are
 * gathered into one list, sorted newest first by creation time, reduced to one entry per user id,
 * and posted as a LiveUserListEvent copy over the event bus. The work runs in an AsyncTask. The
 * sort action only reorders what is already held. The update action clears the list, loads
 * non-owner group members and their profiles through the LiveRoomView, and then merges the pending
 * list via publishMembers. Every read and write of members happens under the presenter's lock,
 * because the task, its callbacks and addMember may touch it from different threads.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserRoleInfo;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomView;
import com.beltetor.solo.plugin.live.room.dto.LiveUserResponse;
import com.beltetor.solo.plugin.live.room.events.LiveUserListEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupMemberPresenter {

    /**
     * Action names passed to UpdateGroupMemberTask; any other value makes the task do nothing.
     */
    public static final String SORT_TASK = "sortRobot";
    public static final String UPDATE_MEMBER_TASK = "updateMember";
    /**
     * Source of group members and user profiles for the update action; when it is null, the update
     * action is skipped.
     */
    private LiveRoomView repository;
    /**
     * Members reported outside the group fetch; refreshMembers replaces this list, addMember
     * appends to it, and publishMembers merges it into members.
     */
    private List<LiveUserResponse> pendingMembers = new ArrayList<>();
    private List<LiveUserResponse> members = new ArrayList<>();
    /**
     * Size of pendingMembers at the last merge; a merge is skipped while the size is unchanged,
     * unless forceRefresh is set.
     */
    private int lastSyncedCount = 0;
    /**
     * Set when the update action clears members, so the next publishMembers re-adds every pending
     * member even if the pending count still equals lastSyncedCount.
     */
    private boolean forceRefresh = false;
    /**
     * True from onPreExecute to onPostExecute on the UI thread; only startTask checks it, so
     * refreshMembers always launches a new task.
     */
    private boolean taskRunning = false;

    public GroupMemberPresenter(LiveRoomView repository) {
        this.repository = repository;
    }

    public void refreshMembers(List pendingMembers) {
        // The caller's list itself becomes pendingMembers, so later addMember calls append into
        // the caller's list.
        this.pendingMembers = pendingMembers;
        new UpdateGroupMemberTask().execute(UPDATE_MEMBER_TASK);
    }

    public synchronized void addMember(LiveUserResponse member) {
        // Added to both lists so the member shows at once; the copy in members and the one merged
        // from pendingMembers are collapsed later by removeRepeatMembers.
        this.pendingMembers.add(member);
        this.members.add(member);
    }

    public void startTask(String action) {
        if (taskRunning) {
            return;
        }
        new UpdateGroupMemberTask().execute(action);
    }

    private synchronized void publishMembers() {
        // Example: with lastSyncedCount 2 and three pending members, all three are appended to
        // members again, and the dedupe pass below drops the copies already there.
        if (pendingMembers.size() != lastSyncedCount || forceRefresh) {
            members.addAll(pendingMembers);
            lastSyncedCount = pendingMembers.size();
            forceRefresh = false;
        }
        // Sorting before deduplicating means that, for each user id, the entry with the latest
        // creation time is the one kept.
        sortMembers(members);
        removeRepeatMembers(members);
        // A copy is posted so subscribers never share the list this presenter keeps mutating.
        EventBusUtils.post(new LiveUserListEvent(new ArrayList<LiveUserResponse>(members)));
    }

    /**
     * 按创建时间倒序排序
     */
    private void sortMembers(List members) {
        // Any exception, such as a null creation time, is logged and swallowed, so publishing
        // still goes ahead with the list in whatever order it has.
        try {
            CollectionUtils.quickSort(members, 0, members.size(), new Comparator() {
                @Override
                public int compare(Object old, Object o) {
                    return compareGmtCreate((LiveUserResponse) old, (LiveUserResponse) o);
                }

                public int compareGmtCreate(LiveUserResponse old, LiveUserResponse o) {
                    // Negating the natural comparison gives descending order: creation times 100,
                    // 300, 200 sort to 300, 200, 100.
                    return -old.getGmtCreate().compareTo(o.getGmtCreate());
                }
            });
        } catch (Exception e) {
            Logger2.log("TAG_LIVE", "UpdateGroupMemberTask: sortMembers failed--> " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void removeRepeatMembers(List<LiveUserResponse> members) {
        Set<Long> noRepeatIds = new HashSet<>();
        List<LiveUserResponse> noRepeatMembers = new ArrayList<>();
        try {
            for (LiveUserResponse user : members) {
                // Set.add returns false for an id already seen, so only the first occurrence in
                // the current order survives.
                if (noRepeatIds.add(user.getUserId())) {
                    noRepeatMembers.add(user);
                }
            }
            // The caller's list is rewritten in place because callers keep using the same
            // reference after this returns.
            members.clear();
            members.addAll(noRepeatMembers);
        } catch (Exception e) {
            Logger2.log("TAG_LIVE", "UpdateGroupMemberTask: removeRepeatMember failed--> " + e.getMessage());
            e.printStackTrace();
        }
    }

    private class UpdateGroupMemberTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            taskRunning = true;
        }

        @Override
        protected Void doInBackground(String... params) {
            Logger2.log("TAG_LIVE", "UpdateGroupMemberTask doInBackground task:" + params[0]);
            // Sort action: reorders and republishes the members already held, without fetching
            // anything.
            if (params[0] != null && params[0].equals(SORT_TASK)) {
                synchronized (GroupMemberPresenter.this) {
                    sortMembers(members);
                    removeRepeatMembers(members);
                    EventBusUtils.post(new LiveUserListEvent(new ArrayList<LiveUserResponse>(members)));
                }
                Logger2.log("TAG_LIVE", "UpdateGroupMemberTask task:" + params[0] + " success");
            } else if (params[0] != null && params[0].equals(UPDATE_MEMBER_TASK) && repository != null) {
                synchronized (GroupMemberPresenter.this) {
                    // Emptied before the fetch, so the rebuilt list holds only freshly fetched
                    // members plus pending ones; no event is posted until the fetch completes and
                    // publishes.
                    members.clear();
                    forceRefresh = true;
                }
                repository.getGroupMembers(new DataCallback<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onSuccess(final List<TIMGroupMemberInfo> listMembers) {
                        ArrayList<String> userList = new ArrayList<>();
                        final ArrayList ml = new ArrayList<>();
                        for (TIMGroupMemberInfo member : listMembers) {
                            // Owners are left out; userList and ml grow together, so index i in
                            // one matches index i in the other.
                            if (member.getRole() != TIMGroupMemberRoleType.Owner) {
                                userList.add(member.getUser());
                                ml.add(member);
                            }
                        }
                        // With only an owner or no members at all, the list is published from
                        // pendingMembers alone.
                        if (userList.isEmpty()) {
                            publishMembers();
                            return;
                        }
                        repository.showChatList(userList, new DataCallback<List<TIMUserProfile>>() {
                            @Override
                            public void onSuccess(List<TIMUserProfile> profiles) {
                                for (int i = 0; i < profiles.size(); i++) {
                                    TIMUserProfile profile = profiles.get(i);
                                    String iconPath = null;
                                    try {
                                        // The custom profile field holds JSON bytes; backslashes
                                        // are stripped before parsing into UserRoleInfo, and any
                                        // failure leaves iconPath null for this member.
                                        if (profile.getCustomInfo().get("Tag_Profile_Custom_Vtype") != null && StringUtils2.isNotEmpty(new String(profile.getCustomInfo().get("Tag_Profile_Custom_Vtype")))) {
                                            String vtype = new String(profile.getCustomInfo().get("Tag_Profile_Custom_Vtype"), "UTF-8");
                                            if (StringUtils2.isNotEmpty(vtype)) {
                                                UserRoleInfo roleInfo = JSON.parseObject(vtype.replace("\\", ""),
                                                        UserRoleInfo.class);
                                                iconPath = roleInfo.getIconPath();
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger2.log("TAG_LIVE", "UpdateGroupMemberTask: parse vIconPath failed--> " + e.getMessage());
                                        e.printStackTrace();
                                    }
                                    // Each profile is paired with the group member at the same
                                    // index, which relies on profiles arriving in the order of
                                    // userList; profiles beyond ml's size are dropped.
                                    if (i < ml.size()) {
                                        synchronized (GroupMemberPresenter.this) {
                                            // The join time is multiplied by 1000 and shifted by
                                            // the SDK's server time difference: a join time of
                                            // 1700 becomes 1,700,000 plus that difference.
                                            members.add(new LiveUserResponse(profile.getIdentifier(), profile.getFaceUrl(), ((long)(((TIMGroupMemberInfo)ml.get(i))).getJoinTime() * 1000L + TIMManager.getInstance().getServerTimeDiff()), iconPath));
                                        }
                                    }
                                }
                                publishMembers();
                                Logger2.log("TAG_LIVE", "UpdateGroupMemberTask task:" + params[0] + " success");
                            }

                            @Override
                            public void onError(int i, String s) {
                                // A failed profile lookup is only logged; members stays cleared
                                // and no event is posted.
                                Logger2.log("TAG_LIVE", "UpdateGroupMemberTask: getUsersProfile failed--> " + i + s);
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed group lookup is handled the same way: a log line only, with
                        // members left empty.
                        Logger2.log("TAG_LIVE", "UpdateGroupMemberTask: getGroupMembers failed--> " + i + s);
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aBoolean) {
            taskRunning = false;
        }
    }
}
