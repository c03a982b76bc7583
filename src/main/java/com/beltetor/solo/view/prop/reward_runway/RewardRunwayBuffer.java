/*
 * Buffers runway entries in three lists chosen by rank and hands them out in one batch: own
 * entries first, then special, then normal. An entry equal to one already buffered, with the same
 * sender and receiver, is not added; instead it widens the buffered entry's count range. List
 * changes and drain lock the class object, which all instances share.
 */
package com.beltetor.solo.view.prop.reward_runway;

import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardRunwayBuffer {
    private List<RewardRunwayInfo> meList;
    private List<RewardRunwayInfo> specialList;
    private List<RewardRunwayInfo> normalList;

    /**
     * These finals have constant initializers, which lets add use them as case labels.
     */
    private final int meRank = RewardRunwayInfo.RANK_ME;
    private final int normalRank = RewardRunwayInfo.RANK_NORMAL;
    private final int normalAltRank = RewardRunwayInfo.RANK_NORMAL_ALT;
    private final int specialRank = RewardRunwayInfo.RANK_SPECIAL;

    public RewardRunwayBuffer() {
        meList = new ArrayList<>();
        specialList = new ArrayList<>();
        normalList = new ArrayList<>();
    }

    /**
     * Returns a new list in me, special, normal order and empties all three lists, so each entry
     * is handed out once; with nothing buffered it returns an empty list.
     */
    public List<RewardRunwayInfo> drain() {
        synchronized (RewardRunwayBuffer.class) {
            //noinspection all
            List<RewardRunwayInfo> runways = new ArrayList<>();
            if (meList.size() > 0) {
                for (RewardRunwayInfo r : meList) {
                    runways.add(r);
                }
                meList.clear();
            }

            if (specialList.size() > 0) {
                for (RewardRunwayInfo r : specialList) {
                    runways.add(r);
                }
                specialList.clear();
            }

            if (normalList.size() > 0) {
                for (RewardRunwayInfo r : normalList) {
                    runways.add(r);
                }
                normalList.clear();
            }

            return runways;
        }
    }

    public void add(RewardRunwayInfo info) {
        // A rank outside the four constants matches no case, and the entry is dropped.
        switch (info.getRank()) {
            case meRank:
                addInto(meList, info);
                break;
            case normalRank:
            case normalAltRank://普通显示逻辑相同
                addInto(normalList, info);
                break;
            case specialRank:
                addInto(specialList, info);
                break;
        }
    }

    private void addInto(List<RewardRunwayInfo> list, RewardRunwayInfo info) {
        synchronized (RewardRunwayBuffer.class) {
            //noinspection ConstantConditions
            RewardRunwayInfo runway = findEqual(list, info);
            // The incoming entry is discarded after the merge. Only the buffered entry's range
            // changes, never its count field, and a null incoming count changes nothing.
            if (runway != null) {
                //合并数量
                //noinspection IfCanBeAssertion,ConstantConditions
                if (info.getCount() != null) {
                    Long[] range = runway.getCountRange();
                    if (range[1] == null) {
                        // The first merge sets the upper end even when it is smaller. For example,
                        // a stored count of 5 and an incoming 3 give [5, 3] until normalizeRange
                        // is called or another count is merged.
                        range[1] = info.getCount();
                    } else {
                        // With both ends set, normalizing first puts the smaller end in range[0].
                        // For example, [5, 3] followed by 8 becomes [3, 5] and then [3, 8]; a
                        // following 4 would leave it unchanged.
                        runway.normalizeRange();
                        if(info.getCount()>range[1]){
                            range[1] = info.getCount();
                        } else if(info.getCount()<range[0]){
                            range[0] = info.getCount();
                        }
                    }
                }
            } else {
                list.add(info);
            }
        }
    }

    public boolean hasPending() {
        return meList.size() > 0 || specialList.size() > 0 || normalList.size() > 0;
    }

    @SuppressWarnings("all")
    private RewardRunwayInfo findEqual(List<RewardRunwayInfo> list, RewardRunwayInfo info) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (RewardRunwayInfo item : list) {
                if (item.equals(info)) {
                    return item;
                }
            }
        }

        return null;
    }
}
