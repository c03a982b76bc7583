/*
 * Exposes a teacher tab response to the teacher view holder and substitutes "" or 0 for absent
 * values. A null response is rejected in the constructor.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.view.userdetail.dto.TeacherTabResponse;

public class TeacherTabViewData implements UserDetailTeacherVH.TeacherInfo {
    private TeacherTabResponse response;

    public TeacherTabViewData(TeacherTabResponse response) {
        if (response == null) {
            throw new RuntimeException("The TeacherTabResponse can not be null !");
        }
        this.response = response;
    }

    @Override
    public String getCategory() {
        return response.getCategoryDesc() != null ? response.getCategoryDesc() : "";
    }

    @Override
    public String getAvatarUrl() {
        try {
            // A null level response makes this call throw NullPointerException, which is caught
            // and turned into "".
            return response.getTeacherLevelResponse().getIconPath();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public Integer getAppraiseCount() {
        try {
            // Uses the same fallback as the avatar: with no level response the result is 0.
            return response.getTeacherLevelResponse().getIconNumber();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public long getUserId() {
        // A null id becomes 0.
        return response.getUserId() != null ? response.getUserId() : 0L;
    }
}
