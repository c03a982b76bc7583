package com.beltetor.solo.live.models.model;

import android.view.View;
import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

/**
 * A course in the course management list of a teacher, with the action bound to its on/off-sale button.
 */
public class CourseItemInfoModel extends CourseItemInfoResponse {
    private transient View.OnClickListener onClickListener;

    @JSONField(serialize = false)
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
