/*
 * Wraps one category entry for the choose-category list. Cover, name and id pass straight through.
 * The description line and the status code are both derived from the entry's tips object: the
 * description from the remaining test count, and the status from that count plus the VIP flag.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;

import java.util.Locale;

/**
 * 选择品类界面的Item对象
 */
public class ChooseCategoryItemModel implements VipChooseCategoryItemVH.ItemInfo2 {

    private VipCategoryInfoResponse categoryInfo;

    public interface ChooseCategoryItemState {
        int STATE_TESTABLE = 0;
        int STATE_WAITING = 1;
        int STATE_BLOCKED = -1;
    }

    public ChooseCategoryItemModel(VipCategoryInfoResponse categoryInfo) {
        this.categoryInfo = categoryInfo;
        if (categoryInfo == null) {
            throw new RuntimeException("VipCategoryInfoResponse can not be null !");
        }
    }

    @Override
    public String getCoverUrl() {
        return categoryInfo.getCover() != null ? categoryInfo.getCover() : "";
    }

    @Override
    public String getName() {
        return categoryInfo.getCategoryName() != null ? categoryInfo.getCategoryName() : "";
    }

    @Override
    public String getDescription() {
        // Example: canTestTimes 3 gives "还剩3次测试机会". A null or non-positive count with a rest-time
        // text T gives T followed by "后可再次参与测试". With no tips object or no rest-time text, the
        // line is empty.
        VipUserSelectCategoryTipsResponse tipsResponse = categoryInfo.getVipUserSelectCategoryTipsResponse();
        if (tipsResponse != null) {
            Integer canTestTimes = tipsResponse.getCanTestTimes();
            if (canTestTimes != null && canTestTimes > 0) {
                return String.format(Locale.getDefault(), "还剩%d次测试机会", canTestTimes);
            } else {
                if (tipsResponse.getRestNeedTimeDes() != null) {
                    return tipsResponse.getRestNeedTimeDes() + "后可再次参与测试";
                } else {
                    return "";
                }
            }
        } else {
            return "";
        }
    }

    @Override
    public int getStatus() {
        // Uses the same count rule as getDescription: any positive count means testable. Otherwise
        // isVip equal to 1 means blocked, and any other value, null included, means waiting. A
        // missing tips object counts as blocked.
        VipUserSelectCategoryTipsResponse tipsResponse = categoryInfo.getVipUserSelectCategoryTipsResponse();
        if (tipsResponse != null) {
            if (tipsResponse.getCanTestTimes() != null
                    && tipsResponse.getCanTestTimes() > 0) {
                return ChooseCategoryItemState.STATE_TESTABLE;
            } else {
                if (tipsResponse.getIsVip() != null
                        && 1 == tipsResponse.getIsVip()) {
                    return ChooseCategoryItemState.STATE_BLOCKED;
                } else {
                    return ChooseCategoryItemState.STATE_WAITING;
                }
            }
        } else {
            return ChooseCategoryItemState.STATE_BLOCKED;
        }
    }


    @Override
    public Long getCourseId() {
        // Returned unboxed-free as a Long, so it may be null when the entry has no category id.
        return categoryInfo.getCategoryId();
    }

}
