package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.http.TeacherQARequest;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

/**
 * A teacher Q&A row of the course form, with its place in the list and the edit/select flags.
 */
public class TeacherQAModel extends TeacherQARequest implements BaseOperateViewHolder.IOperate {
    private int position;

    /**
     * 新增（否则替换position处）
     */
    private boolean added = true;

    private boolean edit;

    private boolean select;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
