// Stand-in for the Tencent IM service behind the SDK: one in-memory service for the whole process.
// It checks the signature the app's server issued, keeps each user's copy of their one-to-one
// messages, their unread marks, blacklists and profiles, and holds the messages that reach a user
// while they are not signed in until they sign in. The app's server imports its accounts here.
package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocalImService {
    /** The key the app's server signs its users' IM signatures with. */
    private static final String KEY = "local-im-key";
    /** Error codes of the service, as the SDK reports them. */
    static final int ERR_NOT_LOGGED_IN = 6014, ERR_SIG_INVALID = 70003, ERR_IN_BLACKLIST = 20007,
            ERR_REVOKE_TIME_LIMIT = 20016;
    /** A sender may take a message back within two minutes. */
    static final long REVOKE_LIMIT_SECONDS = 120;

    static final LocalImService INSTANCE = new LocalImService();

    /** user -> peer -> that user's copies of their messages, oldest first; peers by latest message. */
    private final Map<String, LinkedHashMap<String, List<TIMMessage>>> boxes = new HashMap<>();
    private final Map<String, List<TIMMessage>> undelivered = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    synchronized void reset() {
        boxes.clear();
        undelivered.clear();
        blacklists.clear();
        profiles.clear();
    }

    static String sign(String identifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((KEY + ":" + identifier).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean checkSig(String identifier, String sig) {
        return identifier != null && !identifier.isEmpty() && sign(identifier).equals(sig);
    }

    synchronized void importAccount(String identifier, String nickName, String faceUrl) {
        TIMUserProfile profile = profile(identifier);
        if (nickName != null) {
            profile.setNickName(nickName);
        }
        if (faceUrl != null) {
            profile.setFaceUrl(faceUrl);
        }
    }

    synchronized TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile();
            profile.setIdentifier(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    synchronized List<TIMMessage> box(String user, String peer) {
        LinkedHashMap<String, List<TIMMessage>> byPeer = boxes.get(user);
        if (byPeer == null) {
            boxes.put(user, byPeer = new LinkedHashMap<>());
        }
        List<TIMMessage> list = byPeer.get(peer);
        if (list == null) {
            byPeer.put(peer, list = new ArrayList<>());
        }
        return list;
    }

    /** The peers a user has messages with, the latest conversation first. */
    synchronized List<String> peers(String user) {
        List<String> out = new ArrayList<>();
        LinkedHashMap<String, List<TIMMessage>> byPeer = boxes.get(user);
        if (byPeer != null) {
            for (Map.Entry<String, List<TIMMessage>> entry : byPeer.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    out.add(0, entry.getKey());
                }
            }
        }
        return out;
    }

    private void touch(String user, String peer) {
        LinkedHashMap<String, List<TIMMessage>> byPeer = boxes.get(user);
        List<TIMMessage> list = byPeer.remove(peer);
        byPeer.put(peer, list);
    }

    /**
     * Carries a message from one user to another: the sender keeps msg, the receiver gets a copy
     * that waits for them unread. Answers 0 or the error code.
     */
    synchronized int send(String from, String to, TIMMessage msg) {
        List<TIMMessage> mine = box(from, to);
        if (!mine.contains(msg)) {
            mine.add(msg);
        }
        touch(from, to);
        Set<String> blocked = blacklists.get(to);
        if (blocked != null && blocked.contains(from)) {
            return ERR_IN_BLACKLIST;
        }
        TIMMessage copy = msg.copyForReceiver(from);
        box(to, from).add(copy);
        touch(to, from);
        List<TIMMessage> waiting = undelivered.get(to);
        if (waiting == null) {
            undelivered.put(to, waiting = new ArrayList<>());
        }
        waiting.add(copy);
        return 0;
    }

    /** The messages that reached a user since they were last handed over; they are handed over now. */
    synchronized List<TIMMessage> takeUndelivered(String user) {
        List<TIMMessage> waiting = undelivered.remove(user);
        return waiting == null ? new ArrayList<TIMMessage>() : waiting;
    }

    /** Takes back a message its sender sent within the limit: both copies go. Answers 0 or the error code. */
    synchronized int revoke(String user, TIMMessage msg) {
        if (!msg.isSelf() || !user.equals(msg.getSender())) {
            return ERR_REVOKE_TIME_LIMIT;
        }
        if (System.currentTimeMillis() / 1000 - msg.timestamp() > REVOKE_LIMIT_SECONDS) {
            return ERR_REVOKE_TIME_LIMIT;
        }
        msg.setStatus(TIMMessageStatus.HasRevoked);
        String peer = msg.getConversation() == null ? null : msg.getConversation().getPeer();
        if (peer != null) {
            for (TIMMessage other : box(peer, user)) {
                if (other.getMsgId().equals(msg.getMsgId())) {
                    other.setStatus(TIMMessageStatus.HasDeleted);
                }
            }
        }
        return 0;
    }

    synchronized long unread(String user, String peer) {
        long count = 0;
        for (TIMMessage m : box(user, peer)) {
            if (!m.isSelf() && !m.isRead() && m.status() != TIMMessageStatus.HasDeleted) {
                count++;
            }
        }
        return count;
    }

    synchronized void markRead(String user, String peer) {
        for (TIMMessage m : box(user, peer)) {
            m.setRead(true);
        }
    }

    synchronized Set<String> blacklist(String user) {
        Set<String> set = blacklists.get(user);
        if (set == null) {
            blacklists.put(user, set = new LinkedHashSet<>());
        }
        return set;
    }
}
