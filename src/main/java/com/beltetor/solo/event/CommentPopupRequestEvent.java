/*
 * Generic event that carries one Serializable payload. The type bound accepts any serializable
 * data, and setData can replace the payload after construction.
 */
package com.beltetor.solo.event;

import java.io.Serializable;

public class CommentPopupRequestEvent<T extends Serializable> {
    protected T data;

    public CommentPopupRequestEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
