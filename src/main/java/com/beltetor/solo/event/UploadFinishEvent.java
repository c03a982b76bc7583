/*
 * Reports one finished upload: whether that upload succeeded and whether more uploads remain.
 */
package com.beltetor.solo.event;

import java.io.Serializable;

public class UploadFinishEvent implements Serializable {

    public boolean haveMore;
    public boolean singleUploadSuccess;


    public UploadFinishEvent(boolean haveMore, boolean singleUploadSuccess) {
        this.haveMore = haveMore;
        this.singleUploadSuccess = singleUploadSuccess;
    }
}
