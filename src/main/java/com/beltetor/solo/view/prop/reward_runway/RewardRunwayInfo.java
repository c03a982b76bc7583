/*
 * Carries one gift-runway entry: sender, receiver, gift and user display data, a rank, and a
 * two-slot count range that RewardRunwayBuffer widens when equal entries merge. Equality covers
 * only the sender and receiver ids, and getRankCode maps the rank constants onto a separate
 * ordering.
 */
package com.beltetor.solo.view.prop.reward_runway;

public class RewardRunwayInfo {
    /**
     * RANK_ME entries go to the buffer's first-drained list; the two normal ranks share one list.
     */
    public static final int RANK_ME = -1;
    public static final int RANK_NORMAL = 0;//普通显示
    public static final int RANK_NORMAL_ALT = 1;//普通显示
    public static final int RANK_SPECIAL = 2;//特殊显示

    private Long senderId;
    private Long receiverId;
    private String giftName;
    private Long count;
    private String key;

    private String userName;
    private String avatarUrl;
    private String giftIcon;

    /**
     * countRange[0] starts as the count, and countRange[1] stays null until the first merge.
     */
    private Long[] countRange = new Long[2];

    private int rank;

    public RewardRunwayInfo(Long senderId, String userName, String avatarUrl, Long receiverId, String giftIcon, String giftName, Long count, int rank) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.giftName = giftName;
        this.count = count;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.giftIcon = giftIcon;

        countRange[0] = this.count;

        this.rank = rank;

        // The key is the two ids joined as text, so sender 12 and receiver 34 give 1234.
        this.key = "" + senderId + receiverId;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public Long[] getCountRange() {
        return countRange;
    }

    public void setCountRange(Long[] countRange) {
        this.countRange = countRange;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Long getCount() {
        return count;
    }

    /**
     * Changing the count rewrites only the lower end of the range and leaves any merged upper end
     * in place.
     */
    public void setCount(Long count) {
        this.count = count;
        countRange[0] = count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Swaps the ends so that range[0] is not the larger one; both ends must be set, because
     * unboxing a null would throw.
     */
    public void normalizeRange() {
        if (countRange[0] > countRange[1]) {
            long temp = countRange[1];
            countRange[1] = countRange[0];
            countRange[0] = temp;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only sender and receiver are compared, so entries for different gifts or ranks count as
        // equal.
        RewardRunwayInfo other = (RewardRunwayInfo) obj;
        return senderId.equals(other.getSenderId()) && receiverId.equals(other.getReceiverId());
    }

    public enum RewardRunwayRank{
        ME(0), SPECAIL(1), NORMAL(2);

        private int value;

        RewardRunwayRank(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

    /**
     * Translates the rank constants into RewardRunwayRank values, which are ordered differently:
     * RANK_ME gives 0, RANK_SPECIAL gives 1 and both normal ranks give 2. Any other rank returns
     * 0, the same as RANK_ME.
     */
    public int getRankCode(){
        switch (rank){
            case RewardRunwayInfo.RANK_ME:
                return RewardRunwayRank.ME.getValue();
            case RewardRunwayInfo.RANK_SPECIAL:
                return RewardRunwayRank.SPECAIL.getValue();
            case RewardRunwayInfo.RANK_NORMAL:
                return RewardRunwayRank.NORMAL.getValue();
            case RewardRunwayInfo.RANK_NORMAL_ALT:
                return RewardRunwayRank.NORMAL.getValue();
        }

        return 0;
    }
}
