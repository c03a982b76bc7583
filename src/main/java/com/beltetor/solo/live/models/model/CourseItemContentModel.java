/*
 * Extends the course item content request with client-only state: a list position index, a list of
 * attached opus files, a conflict description for display, and a flag saying whether the time may
 * be edited. The four fields start at Java defaults (0, null, null and false) until set.
 */
package com.beltetor.solo.live.models.model;

import com.beltetor.solo.live.models.http.CourseItemContentRequest;

import java.util.List;

public class CourseItemContentModel extends CourseItemContentRequest {
    private int index;
    private List<AttachmentOpus> attachmentOpus;
    private String conflictDesc;
    private boolean canTimeEdit;

    public boolean isCanTimeEdit() {
        return canTimeEdit;
    }

    public void setCanTimeEdit(boolean canTimeEdit) {
        this.canTimeEdit = canTimeEdit;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<AttachmentOpus> getAttachmentOpus() {
        return attachmentOpus;
    }

    public void setAttachmentOpus(List<AttachmentOpus> attachmentOpus) {
        this.attachmentOpus = attachmentOpus;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public void setConflictDesc(String conflictDesc) {
        this.conflictDesc = conflictDesc;
    }
}
