/*
 * Tracks in memory which videos have been played, keyed by UrlUtil.stripQuery of the link, plus an
 * allPlayed flag that makes isPlayed true for every link. The single instance lives only as long
 * as the process; clear empties the set and resets the flag.
 */
package com.beltetor.media.storage;

import com.beltetor.media.util.UrlUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Remember if a video is already played.
 */
public class WatchedRecord {

    private static WatchedRecord instance;

    private Set<String> playedKeys = new HashSet<>();

    /**
     * Overrides the set without changing it, so setAllPlayed(false) brings back the per-link
     * answers.
     */
    private boolean allPlayed = false;

    public static WatchedRecord getInstance() {
        synchronized (WatchedRecord.class) {
            if (instance == null) {
                synchronized (WatchedRecord.class) {
                    instance = new WatchedRecord();
                }
            }
        }
        return instance;
    }

    public void markPlayed(String link) {
        String key = UrlUtil.stripQuery(link);
        playedKeys.add(key);
    }

    public boolean isPlayed(String link) {
        if (allPlayed) {
            return true;
        }
        String key = UrlUtil.stripQuery(link);
        return playedKeys.contains(key);
    }

    public void clear() {
        playedKeys.clear();
        allPlayed = false;
    }

    public boolean isAllPlayed() {
        return allPlayed;
    }

    public void setAllPlayed(boolean allPlayed) {
        this.allPlayed = allPlayed;
    }
}
