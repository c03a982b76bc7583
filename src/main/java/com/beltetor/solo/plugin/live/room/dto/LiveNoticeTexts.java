/*
 * Holds the texts shown in a live room, each starting from a default. fromMessages builds an
 * instance from server messages, sending each message's content to a field chosen by its type
 * code. Fields that start empty stay empty unless a message fills them. Fields with built-in
 * wording keep it unless a message of type 32, 33 or 50 replaces it or a setter is called. Some
 * texts, such as the leave notice and the reminders, have no type code, and getCourseStartMessage
 * is the one accessor that adds a fallback.
 */
package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.LiveCommonMessageResponse;

import java.util.ArrayList;

public class LiveNoticeTexts {
    /**
     * These start empty until fromMessages sees the matching type: headline 1, subtitle 2, chatTip
     * 11, giftTip 12, joinTip 21, rewardTip 22, footerTip 23 and bannerTip 24; waitTip, declared
     * below, is type 31.
     */
    private String headline = "";
    private String subtitle = "";
    private String chatTip = "";
    private String giftTip = "";
    private String joinTip = "";
    private String rewardTip = "";
    private String footerTip = "";
    private String bannerTip = "";
    /**
     * Keeps this default unless setLeaveNotice is called, since fromMessages has no type for it.
     */
    private String leaveNotice = "讲师暂时离开直播间，请稍安勿躁";
    private String waitTip = "";

    /**
     * Replaced by the content of a type 33 message.
     */
    private String enterClassText = "进入直播间上课";

    /**
     * Replaced by the content of a type 32 message.
     */
    private String freeTrialText = "进入直播间免费试听5分钟";

    /**
     * This reminder and the three fields after it have no type code in fromMessages, so only their
     * setters change them.
     */
    private String postClassReminder = "【直播小助理】下课前，你可以提醒学员「课后评价」，积攒的口碑将提高课程报名率";

    private String evaluationReminder = "【提醒】讲师非常期望得到你的评价，下课后千万不要忘记哦~";

    private String signUpTip = "报名后，可参与发言、连麦";

    private String interactionTip = "报名后可参与直播互动，课后也可无限次观看回放（含已结束课程），错过课程不怕哦~";
    /**
     * Replaced by the content of a type 50 message.
     */
    private String copyrightWarning = "警告！本视频已经过相关技术处理，对本视频进行的二次传播、售卖等侵权行为均会被追踪，若经发现Lumora将依据相关法律法规进行追责。";

    public String getChatTip() {
        return chatTip;
    }

    public void setChatTip(String chatTip) {
        this.chatTip = chatTip;
    }

    public String getGiftTip() {
        return giftTip;
    }

    public void setGiftTip(String giftTip) {
        this.giftTip = giftTip;
    }

    public String getJoinTip() {
        return joinTip;
    }

    public void setJoinTip(String joinTip) {
        this.joinTip = joinTip;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public String getLeaveNotice() {
        return leaveNotice;
    }

    public void setLeaveNotice(String leaveNotice) {
        this.leaveNotice = leaveNotice;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFooterTip() {
        return footerTip;
    }

    public void setFooterTip(String footerTip) {
        this.footerTip = footerTip;
    }

    public String getBannerTip() {
        return bannerTip;
    }

    public void setBannerTip(String bannerTip) {
        this.bannerTip = bannerTip;
    }

    public String getWaitTip() {
        return waitTip;
    }

    public void setWaitTip(String waitTip) {
        this.waitTip = waitTip;
    }

    public String getEnterClassText() {
        return enterClassText;
    }

    public void setEnterClassText(String enterClassText) {
        this.enterClassText = enterClassText;
    }

    public String getFreeTrialText() {
        return freeTrialText;
    }

    public void setFreeTrialText(String freeTrialText) {
        this.freeTrialText = freeTrialText;
    }

    public String getPostClassReminder() {
        return postClassReminder;
    }

    public void setPostClassReminder(String postClassReminder) {
        this.postClassReminder = postClassReminder;
    }

    public String getSignUpTip() {
        return signUpTip;
    }

    public void setSignUpTip(String signUpTip) {
        this.signUpTip = signUpTip;
    }

    public String getInteractionTip() {
        return interactionTip;
    }

    public void setInteractionTip(String interactionTip) {
        this.interactionTip = interactionTip;
    }

    public String getEvaluationReminder() {
        return evaluationReminder;
    }

    public void setEvaluationReminder(String evaluationReminder) {
        this.evaluationReminder = evaluationReminder;
    }

    public String getCopyrightWarning() {
        return copyrightWarning;
    }

    public void setCopyrightWarning(String copyrightWarning) {
        this.copyrightWarning = copyrightWarning;
    }

    /**
     * Local texts with no type code in fromMessages: the understand / misunderstand replies of
     * the course input bar, and the notices shown when a user is muted or the mute is lifted.
     */
    private String understandText = "听懂了";
    private String misunderstandText = "没听懂";
    private String mutedNotice = "你已被禁言";
    private String liftedNotice = "你已被解除禁言";
    private String mutedTip = "你已被禁言，暂时不能发言";

    public String getUnderstandText() {
        return understandText;
    }

    public void setUnderstandText(String understandText) {
        this.understandText = understandText;
    }

    public String getMisunderstandText() {
        return misunderstandText;
    }

    public void setMisunderstandText(String misunderstandText) {
        this.misunderstandText = misunderstandText;
    }

    public String getMutedNotice() {
        return mutedNotice;
    }

    public void setMutedNotice(String mutedNotice) {
        this.mutedNotice = mutedNotice;
    }

    public String getLiftedNotice() {
        return liftedNotice;
    }

    public void setLiftedNotice(String liftedNotice) {
        this.liftedNotice = liftedNotice;
    }

    public String getMutedTip() {
        return mutedTip;
    }

    public void setMutedTip(String mutedTip) {
        this.mutedTip = mutedTip;
    }

    /**
     * Text of the course-start animation: the server headline (type 1), or "上课啦" when there is
     * none.
     */
    public String getCourseStartMessage() {
        // headline starts empty, so with no type 1 message the fallback is returned. A type 1
        // message whose content is null or empty also gives the fallback, because fromMessages
        // stores content unchanged.
        return headline == null || headline.isEmpty() ? "上课啦" : headline;
    }

    /**
     * A null or empty list returns every default. Messages are applied in list order and each one
     * overwrites its field, so with two type 11 messages the later content wins, and a type with
     * no case, such as 3, is skipped.
     */
    public static LiveNoticeTexts fromMessages(ArrayList<LiveCommonMessageResponse> messages) {
        LiveNoticeTexts texts = new LiveNoticeTexts();
        if (CollectionUtils.isEmpty(messages)) {
            return texts;
        }

        for (LiveCommonMessageResponse mm : messages) {
            // Content is stored exactly as given, so a matching message with empty content
            // replaces a built-in default such as enterClassText.
            String c = mm.getContent();
            switch (mm.getType()) {
                case 1:
                    texts.setHeadline(c);
                    break;
                case 2:
                    texts.setSubtitle(c);
                    break;
                case 11:
                    texts.setChatTip(c);
                    break;
                case 12:
                    texts.setGiftTip(c);
                    break;
                case 22:
                    texts.setRewardTip(c);
                    break;
                case 21:
                    texts.setJoinTip(c);
                    break;
                case 23:
                    texts.setFooterTip(c);
                    break;
                case 24:
                    texts.setBannerTip(c);
                    break;
                case 31:
                    texts.setWaitTip(c);
                    break;
                case 32:
                    texts.setFreeTrialText(c);
                    break;
                case 33:
                    texts.setEnterClassText(c);
                    break;
                case 50:
                    // Falls through into default, which only breaks, so this case ends the same
                    // way as the others.
                    texts.setCopyrightWarning(c);
                default:
                    break;
            }
        }
        return texts;
    }

}
