package com.beltetor.solo.live.models.model;

import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.solo.viewholder.BaseOperateViewHolder;

/**
 * A course attachment: the uploaded (or local) file of SimpleOpus plus its display name and size,
 * with the edit/select flags of the attachment list.
 */
public class AttachmentOpus extends SimpleOpus implements BaseOperateViewHolder.IOperate {
    /**
     * 附件文件名
     */
    private String name;

    /**
     * 附件大小（字节）
     */
    private Long size;

    private boolean edit;

    private boolean select;

    public AttachmentOpus() {
    }

    /**
     * A local file picked for upload; it keeps the file name and size for the list.
     */
    public AttachmentOpus(String localPath, Integer type, String name, Long size) {
        super(localPath, type);
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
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
