/*
 * Adapts one category info response to the item view holder's actions: getters hand back display
 * values with nulls replaced by "" or 0, and the two actions start work on a given activity. The
 * response is read again on every call, so later changes to it show up.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import android.app.Activity;
import android.text.TextUtils;

import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestTipsLoader;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestVideoDialog;
import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;

/**
 * 用于构建需要展示的数据信息
 */

public class LevelTestChooseCategoryItemPresenter implements LevelTestChooseCategoryItemVH.ItemActions {
    private VipCategoryInfoResponse categoryInfo;


    /**
     * A null response ends in a RuntimeException, so every later method can read categoryInfo
     * without its own null check.
     */
    public LevelTestChooseCategoryItemPresenter(VipCategoryInfoResponse categoryInfo) {
        this.categoryInfo = categoryInfo;
        if (categoryInfo == null) {
            throw new RuntimeException("VipCategoryInfoResponse can not be null !");
        }
    }

    @Override
    public String getCover() {
        return categoryInfo.getCover() != null ? categoryInfo.getCover() : "";
    }

    @Override
    public String getCategoryName() {
        return categoryInfo.getCategoryName() != null ? categoryInfo.getCategoryName() : "";
    }

    @Override
    public Long getCategoryId() {
        // A missing id reads as 0 here, but openCategory stops on the raw null instead of using 0.
        return categoryInfo.getCategoryId() != null ? categoryInfo.getCategoryId() : 0L;
    }

    @Override
    public String getCategoryDes() {
        return categoryInfo.getCategoryDes() != null ? categoryInfo.getCategoryDes() : "";
    }

    @Override
    public String getVideo() {
        return categoryInfo.getVideo() != null ? categoryInfo.getVideo() : "";
    }

    @Override
    public void openCategory(Activity activity) {
        Long categoryId = categoryInfo.getCategoryId();
        if (categoryId == null)return;
        new LevelTestTipsLoader(activity, categoryId).requestTips();
    }

    @Override
    public void playVideo(Activity activity) {
        String video = categoryInfo.getVideo();
        // A null or empty video string returns at once, so no dialog is created.
        if (TextUtils.isEmpty(video))return;
        LevelTestVideoDialog dialog = new LevelTestVideoDialog();
        dialog.setVideoUrl(video);
        dialog.show(activity.getFragmentManager(),"");
    }
}
