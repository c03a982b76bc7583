package com.beltetor.solo.event;

/**
 * The download state of one chapter: id is the chapter id, status the download status (5 means
 * cached).
 */
public class DownloadStateEvent {
    public long id;
    public int status;

    public DownloadStateEvent(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
