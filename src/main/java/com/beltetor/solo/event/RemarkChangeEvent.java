/*
 * Serializable event carrying a changed remark string.
 */
package com.beltetor.solo.event;

import java.io.Serializable;

public class RemarkChangeEvent implements Serializable {
    public String remark;

    public RemarkChangeEvent(String remark) {
        this.remark = remark;
    }
}
