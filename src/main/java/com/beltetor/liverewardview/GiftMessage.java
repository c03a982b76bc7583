/*
 * Holds one gift event for the live gift display: who sent what, the icon URLs and texts, and a
 * play counter. The public constructors all end in the eight-argument one, and those not given a
 * priority use 9. nextPlayIndex, canPlay and isPlayLimitReached share playedCount and maxPlays to
 * decide whether the message may play again. LPGiftView reads the names and URLs and stamps
 * shownTime when it builds a view.
 */
package com.beltetor.liverewardview;

/**
 * 礼物消息类
 */
public class GiftMessage {
    private String userId;

    private String senderName;
    private String receiverName;
    /**
     * 赠送数量
     */
    private int count;
    private String remark = "";
    private String giftKey;
    private String giftName = ""; //礼物名称
    private String tip = "";

    private String extraInfo;
    private String userIconUrl = ""; //用户图像url
    private String giftIconUrl = ""; //礼物图像url
    private int comboCount;
    private boolean shown;
    /**
     * Milliseconds from System.currentTimeMillis, set by LPGiftView when it binds the message.
     */
    private long shownTime; // 显示的时间
    /**
     * 连播次数
     */
    private int maxPlays;
    private int playedCount;

    private int priority;


    private GiftMessage() {
    }

    /**
     * Takes playedCount before maxPlays; the five-argument constructor takes them the other way
     * round and swaps them when it calls this one.
     */
    public GiftMessage(String giftKey, String senderName, String giftName, String userIconUrl, String giftIconUrl, int playedCount, int maxPlays, int priority) {
        this.giftKey = giftKey;
        this.senderName = senderName;
        this.giftName = giftName;
        this.userIconUrl = userIconUrl;
        this.giftIconUrl = giftIconUrl;
        this.playedCount = playedCount;
        this.maxPlays = maxPlays;
        this.priority = priority;
    }

    public GiftMessage(String giftKey, String senderName, String giftName, int maxPlays) {
        // Passes null icon URLs, so the view shows no sender or gift image, and goes through the
        // six-argument constructor, so it starts with playedCount equal to maxPlays.
        this(giftKey, senderName, giftName, null, null, maxPlays);
    }

    public GiftMessage(String giftKey, String senderName, String giftName, int maxPlays, int playedCount) {
        this(giftKey, senderName, giftName, null, null, playedCount, maxPlays, 9);
    }

    /**
     * Starts playedCount at maxPlays, so the message can play once: with maxPlays 3, canPlay is
     * true at 3, nextPlayIndex returns 3, and at playedCount 4 isPlayLimitReached is true.
     */
    public GiftMessage(String giftKey, String senderName, String giftName, String userIconUrl, String giftIconUrl, int maxPlays) {
        this(giftKey, senderName, giftName, userIconUrl, giftIconUrl, maxPlays, maxPlays, 9);
    }

    public GiftMessage(String giftKey, String senderName, String giftName, String userIconUrl, String giftIconUrl, int maxPlays, int priority) {
        this(giftKey, senderName, giftName, userIconUrl, giftIconUrl, maxPlays, maxPlays, priority);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getGiftIconUrl() {
        return giftIconUrl;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        this.giftIconUrl = giftIconUrl;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int combo_count) {
        this.comboCount = combo_count;
    }


    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public long getShownTime() {
        return shownTime;
    }

    public void setShownTime(long shownTime) {
        this.shownTime = shownTime;
    }

    //获取礼物的名称
    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    //礼物提示语
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getGiftKey() {
        return giftKey;
    }

    public void setGiftKey(String giftKey) {
        this.giftKey = giftKey;
    }

    /**
     * Returns the count before incrementing it, so the first call on a message built with
     * playedCount 0 returns 0.
     */
    public int nextPlayIndex() {
        return playedCount++;
    }

    /**
     * True while playedCount is at most maxPlays, the exact negation of isPlayLimitReached;
     * starting from playedCount 0 with maxPlays 2, it stays true at 0, 1 and 2, allowing three
     * calls to nextPlayIndex.
     */
    public boolean canPlay() {
        return maxPlays >= playedCount;
    }

    public boolean isPlayLimitReached() {
        return maxPlays < playedCount;
    }

}
