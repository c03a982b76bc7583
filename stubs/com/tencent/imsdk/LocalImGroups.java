// Stand-in for the Tencent IM service behind the SDK: its groups (live rooms' chat rooms). One
// in-memory service for the whole process, next to LocalImService: a group has an owner and members;
// a message sent to it is kept for every member (a member who joins later gets what was said before),
// and reaches the signed-in user of this device at once when another member sent it. The app's
// server (or a test, for a member on another device) speaks through post(), and the server says its
// commands (custom messages) through postCustom(); after each message said in a group, and after a member
// quit one, the service calls the server back (afterSend, afterQuit), as the real service's callbacks do.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalImGroups {
    /** Error codes of the service, as the SDK reports them. */
    static final int ERR_GROUP_NOT_FOUND = 10010, ERR_NOT_MEMBER = 10007, ERR_ALREADY_MEMBER = 10013,
            ERR_GROUP_ID_USED = 10021, ERR_GROUP_ALREADY_EXISTS = 10025, ERR_NOT_OWNER = 10004;

    static final LocalImGroups INSTANCE = new LocalImGroups();

    private static final class Group {
        final String id;
        final String owner;
        final String name;
        final String type;
        /** member -> that member's copies of the group's messages, oldest first */
        final Map<String, List<TIMMessage>> members = new LinkedHashMap<>();
        final Map<String, Long> joined = new LinkedHashMap<>();
        final List<TIMMessage> said = new ArrayList<>();

        Group(String id, String owner, String name, String type) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.type = type;
        }
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private long nextId = 1;

    synchronized void reset() {
        groups.clear();
    }

    synchronized int create(String owner, String groupId, String name, String type) {
        String id = groupId == null || groupId.isEmpty() ? "@group" + nextId++ : groupId;
        Group g = groups.get(id);
        if (g != null) {
            return g.owner.equals(owner) ? ERR_GROUP_ALREADY_EXISTS : ERR_GROUP_ID_USED;
        }
        g = new Group(id, owner, name, type);
        groups.put(id, g);
        add(g, owner);
        return 0;
    }

    /** The id a created group got (the asked-for one, or the newest). */
    synchronized String lastCreated(String asked) {
        if (asked != null && !asked.isEmpty()) {
            return asked;
        }
        String id = null;
        for (String key : groups.keySet()) {
            id = key;
        }
        return id;
    }

    synchronized int join(String user, String groupId) {
        Group g = groups.get(groupId);
        if (g == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (g.members.containsKey(user)) {
            return ERR_ALREADY_MEMBER;
        }
        add(g, user);
        return 0;
    }

    private void add(Group g, String user) {
        List<TIMMessage> mine = new ArrayList<>();
        for (TIMMessage m : g.said) {
            mine.add(m.getSender().equals(user) ? m : m.copyForReceiver(m.getSender()));
        }
        g.members.put(user, mine);
        g.joined.put(user, System.currentTimeMillis() / 1000);
    }

    int quit(String user, String groupId) {
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (g.members.remove(user) == null) {
                return ERR_NOT_MEMBER;
            }
            g.joined.remove(user);
        }
        AfterQuit callback = afterQuit;
        if (callback != null) {
            callback.quit(groupId, user);
        }
        return 0;
    }

    synchronized int delete(String user, String groupId) {
        Group g = groups.get(groupId);
        if (g == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        if (!g.owner.equals(user)) {
            return ERR_NOT_OWNER;
        }
        groups.remove(groupId);
        return 0;
    }

    /** A member says something in the group; 0 or the service's error code. */
    int send(String sender, String groupId, TIMMessage msg) {
        TIMMessage forDevice = null;
        synchronized (this) {
            Group g = groups.get(groupId);
            if (g == null) {
                return ERR_GROUP_NOT_FOUND;
            }
            if (!g.members.containsKey(sender)) {
                return ERR_NOT_MEMBER;
            }
            msg.setSender(sender);
            g.said.add(msg);
            String device = TIMManager.getInstance().getLoginUser();
            for (Map.Entry<String, List<TIMMessage>> member : g.members.entrySet()) {
                TIMMessage copy = member.getKey().equals(sender) ? msg : msg.copyForReceiver(sender);
                member.getValue().add(copy);
                if (member.getKey().equals(device) && !device.equals(sender)) {
                    forDevice = copy;
                }
            }
        }
        if (forDevice != null) {
            forDevice.setConversation(TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId));
            TIMManager.getInstance().hand(forDevice);
        }
        AfterSend callback = afterSend;
        if (callback != null) {
            callback.said(groupId, msg);
        }
        return 0;
    }

    /** The service's callback to the app's server after each message said in a group. */
    public interface AfterSend {
        void said(String groupId, TIMMessage msg);
    }

    private static volatile AfterSend afterSend;

    /** The app's server sets its callback (it keeps it across resets of the service). */
    public static void afterSend(AfterSend callback) {
        afterSend = callback;
    }

    /** The service's callback to the app's server after a member quit a group. */
    public interface AfterQuit {
        void quit(String groupId, String user);
    }

    private static volatile AfterQuit afterQuit;

    /** The app's server sets its callback (it keeps it across resets of the service). */
    public static void afterQuit(AfterQuit callback) {
        afterQuit = callback;
    }

    /** The signed-in user's copies of a group's messages (empty when not a member). */
    synchronized List<TIMMessage> box(String user, String groupId) {
        Group g = groups.get(groupId);
        List<TIMMessage> mine = g == null ? null : g.members.get(user);
        return mine == null ? new ArrayList<TIMMessage>() : mine;
    }

    synchronized List<TIMGroupMemberInfo> members(String groupId) {
        Group g = groups.get(groupId);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        if (g != null) {
            for (Map.Entry<String, Long> e : g.joined.entrySet()) {
                list.add(new TIMGroupMemberInfo(e.getKey(), e.getKey().equals(g.owner)
                        ? TIMGroupMemberRoleType.Owner : TIMGroupMemberRoleType.Normal, e.getValue()));
            }
        }
        return list;
    }

    synchronized List<String> groupsOf(String user) {
        List<String> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) {
                list.add(g.id);
            }
        }
        return list;
    }

    synchronized String[] facts(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : new String[]{g.name, g.type};
    }

    // ---------------------------------------------------------------- the service's side

    /** The app's server (or a member on another device) makes a group, owned by owner. */
    public static void open(String owner, String groupId) {
        INSTANCE.create(owner, groupId, groupId, "AVChatRoom");
    }

    /** A member on another device joins. */
    public static void enter(String user, String groupId) {
        INSTANCE.join(user, groupId);
    }

    /** A member on another device says a text; 0 or the service's error code. */
    public static int post(String sender, String groupId, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        msg.setStatus(TIMMessageStatus.SendSucc);
        return INSTANCE.send(sender, groupId, msg);
    }

    /** The app's server says a command (custom data, as the app defines it) in a group, as a member; 0 or the error code. */
    public static int postCustom(String sender, String groupId, String data) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        msg.addElement(elem);
        msg.setStatus(TIMMessageStatus.SendSucc);
        int code = INSTANCE.send(sender, groupId, msg);
        // not sent from the member's device: that device hears it too
        if (code == 0 && sender.equals(TIMManager.getInstance().getLoginUser())) {
            msg.setConversation(TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId));
            TIMManager.getInstance().hand(msg);
        }
        return code;
    }

    /** The texts said in a group, oldest first, as "sender: text". */
    public static List<String> said(String groupId) {
        List<String> list = new ArrayList<>();
        synchronized (INSTANCE) {
            Group g = INSTANCE.groups.get(groupId);
            if (g == null) {
                return list;
            }
            for (TIMMessage m : g.said) {
                for (int i = 0; i < m.getElementCount(); i++) {
                    if (m.getElement(i) instanceof TIMTextElem) {
                        list.add(m.getSender() + ": " + ((TIMTextElem) m.getElement(i)).getText());
                    }
                }
            }
        }
        return list;
    }

    public static List<String> memberIds(String groupId) {
        List<String> list = new ArrayList<>();
        for (TIMGroupMemberInfo info : INSTANCE.members(groupId)) {
            list.add(info.getUser());
        }
        return list;
    }
}
