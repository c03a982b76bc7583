/*
 * Adapts a TrainingMiniSetResponse to the MiniSetItemInfo card contract, and its type decides
 * which fields show and where a click leads. TYPE_TRAINING shows lesson count with participants,
 * the reminder picture and joined state. TYPE_CHAPTER shows finished/total progress and
 * completion. Null text fields become empty strings. Both types open the chapter plan list for the
 * set's id, with different source labels.
 */
package com.beltetor.solo.plugin.pgc;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.manager.ConfigManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberFormatter;

public class TrainingMiniSetItem implements MiniSetItemInfo {

    //训练类目
    public static final int TYPE_TRAINING = 1;
    //章节类目
    public static final int TYPE_CHAPTER = 2;

    /**
     * Any value other than TYPE_TRAINING or TYPE_CHAPTER, including this default 0, makes each
     * type-specific method return empty or false and makes clicks do nothing.
     */
    private int type = 0;//item方式
    private TrainingMiniSetResponse miniSet;
    private Context context;
    private String fromPage;

    public TrainingMiniSetItem(TrainingMiniSetResponse miniSet, int type, Context context, String from) {
        // Rejecting null here lets every getter call miniSet without checking it.
        if (miniSet == null) {
            throw new RuntimeException("PGCCourseTrainingMiniSetImpl : TrainingMiniSetResponse can not be null!!!!");
        }
        this.miniSet = miniSet;
        this.type = type;
        this.context = context;
        fromPage = from;
    }

    @Override
    public String getTitle() {
        return miniSet.getName() != null ? miniSet.getName() : "";
    }

    @Override
    public String getSubtitle() {
        return miniSet.getSubTitle() != null ? miniSet.getSubTitle() : "";
    }

    @Override
    public String getInfo() {
        // Both parts are required; with category A and stage B the result is "A | B", and if
        // either is null it is empty.
        if (miniSet.getCategoryName() != null && miniSet.getDifficultStage() != null) {
            return String.format("%s | %s", miniSet.getCategoryName(), miniSet.getDifficultStage());
        } else {
            return "";
        }
    }

    @Override
    public String getProgressText() {
        // The participate-status check applies to both types, even though only the training branch
        // shows participants.
        if (miniSet.getTotalChapter() != null && miniSet.getParticipateStatus() != null) {
            if (type == TYPE_TRAINING) {
                return formatParticipants(miniSet.getTotalChapter(), miniSet.getParticipateUsers());
            } else if (type == TYPE_CHAPTER) {
                return formatProgress(miniSet.getFinishedChapter(), miniSet.getTotalChapter());
            }
        }
        return "";
    }

    @Override
    public boolean hasReminderPic() {
        if (type == TYPE_TRAINING) {
            // A chapter item never reports a reminder picture, whatever the response holds.
            return miniSet.getReminderPic() != null;
        }
        return false;
    }

    @Override
    public boolean isJoined() {
        if (miniSet.getParticipateStatus() != null && type == TYPE_TRAINING) {
            // Joined only when the status, after NumberFormatter.clampNonNegative, equals exactly
            // 1.
            return NumberFormatter.clampNonNegative(miniSet.getParticipateStatus()).intValue() == 1;
        }
        return false;
    }

    @Override
    public boolean isCompleted() {
        if (type == TYPE_CHAPTER) {
            return miniSet.getTotalChapter() != null && miniSet.getFinishedChapter() == miniSet.getTotalChapter();
        }
        return false;
    }

    @Override
    public View.OnClickListener createClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == TYPE_TRAINING) {
                    // The caller's fromPage is forwarded as the source, and the card position goes
                    // along under "key_position".
                    Intent intent = IntentUtils.getChapterPlanListIntent(context, miniSet.getId(), fromPage);
                    intent.putExtra("key_position", position);
                    context.startActivity(intent);
                    // ConfigManager is told of the click after the screen is started.
                    ConfigManager.getInstance().onMiniSetClick(context, miniSet);
                } else if (type == TYPE_CHAPTER) {
                    // Chapter items use a fixed source label instead of fromPage and add no
                    // position.
                    context.startActivity(IntentUtils.getChapterPlanListIntent(context, miniSet.getId(), "首页课程推荐"));
                }
            }
        };
    }

    @Override
    public String getPic() {
        return miniSet.getPic() != null ? miniSet.getPic() : "";
    }

    public String formatParticipants(Integer integer, Integer participateUsers) {
        // For 12 lessons the text reads "12课时·" followed by the count from
        // NumberFormatter.formatCount and "人参与".
        return String.format("%d课时·%s人参与", integer, NumberFormatter.formatCount(participateUsers)).toString();
    }

    public String formatProgress(int finishedChapter, int totalChapter) {
        StringBuffer result = new StringBuffer();
        // For example, 3 finished of 10 gives "已完成 3/10".
        result.append("已完成 ").append(finishedChapter).append("/").append(totalChapter);
        return result.toString();
    }
}
