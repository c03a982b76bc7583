/*
 * Base that keeps the EventDispatcher passed in, for subclasses to post or register through.
 */
package com.beltetor.imlibrary.base.holder;

import com.beltetor.imlibrary.base.dispatch.EventDispatcher;

public class Holder {
    protected EventDispatcher delegate;

    public Holder(EventDispatcher delegate) {
        this.delegate = delegate;
    }
}
