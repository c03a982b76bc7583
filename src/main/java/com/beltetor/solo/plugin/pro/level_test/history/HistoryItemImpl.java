/*
 * Adapts a grading-result response to the HistoryItem interface that history rows read. A null
 * response is rejected, and each null field is replaced with a neutral default: zero for numbers
 * and an empty string for text.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import android.app.Activity;

import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsLoader;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserGradingResultInfoMiniResponse;
import com.beltetor.solo.utils.DateParseUtil;

public class HistoryItemImpl implements LevelTestHistoryVH.HistoryItem {

    private VipUserGradingResultInfoMiniResponse data;

    public HistoryItemImpl(VipUserGradingResultInfoMiniResponse response) {
        // Rejecting null here lets every getter dereference data without a check.
        if (null == response) {
            throw new RuntimeException("VipUserGradingResultInfoMiniResponse can not be null !");
        }

        this.data = response;
    }

    @Override
    public long getCategoryId() {
        return null != data.getCategoryId() ? data.getCategoryId() : 0L;
    }

    @Override
    public String getCategoryName() {
        return null != data.getCategoryName() ? data.getCategoryName() : "";
    }

    @Override
    public String getLevelText() {
        // For example, level 3 gives "Level3" and a null level gives "Level0".
        return String.format("Level%d", null != data.getLevel() ? data.getLevel() : 0).toString();
    }

    @Override
    public String getLevelName() {
        return null != data.getLevelName() ? data.getLevelName() : "";
    }

    @Override
    public String getDate() {
        return null != data.getGmtCreate() ? DateParseUtil.parse2mean(data.getGmtCreate()) : "";
    }

    @Override
    public String getEvaluation() {
        return null != data.getEvaluation() ? data.getEvaluation() : "";
    }

    @Override
    public int getCanTestTimes() {
        return null != data.getCanTestTimes() ? data.getCanTestTimes() : 0;
    }

    @Override
    public void openCategoryChooser(Activity activity) {
        // Unlike getCategoryId, this passes the raw, possibly null category id on to the tips
        // loader.
        new LevelTestTipsLoader(activity, data.getCategoryId()).requestTips();
    }

    @Override
    public String getGradingNo() {
        return null != data.getGradingNo() ? data.getGradingNo() : "";
    }
}
