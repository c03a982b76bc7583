/*
 * A block selector that shows a DrawerSelectorData's content text while binding the whole data
 * object.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;

public class IDrawerSelectorImpl extends ISelectorBlockImpl {

    public IDrawerSelectorImpl(Context context, DrawerSelectorData data) {
        super(context, data.getContent());
        bindData(data);
    }
}
