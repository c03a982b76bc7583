/*
 * Returns the layout name that matches the layout in VHAchievementRankWeekly's annotation.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHAchievementRankWeekly_Info
        
         implements BaseViewHolderLayoutInfo
         {

    @Override
    public String getLayoutName() {
        return "vh_achievement_rank_weekly";
    }

  
}
