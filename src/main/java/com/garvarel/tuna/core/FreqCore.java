/*
 * Contract for a pitch source: init registers the listener before resume and pause drive capture.
 */
package com.garvarel.tuna.core;

import android.content.Context;

public interface FreqCore {
    public void init(Context context, FreqListener listener);

    public void resume();

    public void pause();

}
