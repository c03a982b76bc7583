// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): the report of one task: its state, size, place on disk, the
// business it belongs to (type and id), the caller's feature JSON and file id, and two flags the
// download list screen keeps on it (edit mode, selected).
package com.golshadi.majid.report;

import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressVO;
import com.golshadi.majid.database.elements.Task;

public class ReportStructure {
    public int id;
    public String name;
    public int state;
    public String url;
    public long fileSize;
    public long downloadedLength;
    public double percent;
    public String saveAddress;
    public int bizType;
    public long bizId;
    public String feature;
    public String fileUniqueId;
    public boolean editing;
    public boolean selected;
    /**
     * A note the caller keeps on the task; none is kept by this stand-in.
     */
    public String note;

    public ReportStructure setObjectValues(Task task, long downloadedLength) {
        this.id = task.id;
        this.name = task.name;
        this.state = task.state;
        this.url = task.url;
        this.fileSize = task.size;
        this.downloadedLength = downloadedLength;
        this.percent = task.size > 0 ? downloadedLength * 100.0 / task.size : 0;
        this.saveAddress = task.saveAddress;
        this.bizType = task.bizType;
        this.bizId = task.bizId;
        this.feature = task.feature;
        this.fileUniqueId = task.fileUniqueId;
        return this;
    }

    /**
     * The task's state for the download widgets.
     */
    public DownloadProgressVO toDownloadProgressVO() {
        DownloadProgressVO vo = new DownloadProgressVO(state);
        vo.setBizType(bizType);
        vo.setBizId(bizId);
        return vo;
    }
}
