package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.solo.view.base.UserSession;

public class LiveRoomState {
    public Long roomId;
    public String roomTitle;
    public String roomNotice;
    public Long startTime;
    public LiveNoticeTexts notice;
    public boolean isTeacher;
    public boolean isOwner;
    public boolean isTeacherMode;
    public Long lastActiveTime;

    /**
     * Starts at 0 rather than null.
     */
    public Long price = 0l;
    public Long userId;
    public boolean isSelf;
    public boolean isFreeMode;

    public boolean isLinking;
    public boolean isMuted;

    public boolean isChatEnabled;
    public boolean isGiftEnabled;
    public boolean isShareEnabled;

    public boolean isRecording;
    public boolean isPlaying;
    public boolean isLinkRequested;
    public boolean isEnded;
    public boolean isPaused;
    public boolean isHidden;
    public boolean isLocked;

    public boolean isReady;

    /**
     * Set once this user's first tap on the room has sent the like message (cmd 2068).
     */
    public boolean roleTipShown;
    /**
     * When set, received favors (cmd 3) show no heart animation.
     */
    public boolean isFavorDisabled;
    /**
     * Which nested message of a user-enter push (cmd 2070) supplies the entry banner text: the
     * live-room one when set, the general one otherwise.
     */
    public boolean useLiveUserMessage;
    /**
     * The room's own user can link only as a teacher. Any other user can link only after making a
     * request.
     */
    public boolean canLink() {
        return (isSelf && isTeacher) || ((!isSelf) && isLinkRequested) ;
    }

    public LiveRoomState(Long userId, Integer channelMode) {
        this.userId = userId;
        // userId must be non-null, or longValue throws.
        this.isSelf = UserSession.getInstance().getTokenUserId() == this.userId.longValue();
        // A null channelMode, 0 or 1 means free mode. Any other value does not.
        this.isFreeMode = channelMode == null || channelMode == 0 || channelMode == 1;
        this.isLinking = false;
        this.isMuted = false;

        this.isChatEnabled = true;
        this.isGiftEnabled = true;
        this.isShareEnabled = true;

        this.isRecording = false;
        this.isPlaying = false;
        this.isLinkRequested = false;
        this.isEnded = false;
        this.isPaused = false;
        this.isHidden = false;
        this.isLocked = false;
        this.isReady = false;
    }

    /**
     * Leaves every flag at the Java default of false, including chat, gift and share, which the
     * other constructor turns on.
     */
    public LiveRoomState(Long userId) {
        this.userId = userId;
    }
}
