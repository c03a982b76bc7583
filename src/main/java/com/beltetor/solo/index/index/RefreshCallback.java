/*
 * Callback that receives string key-value parameters for a refresh.
 */
package com.beltetor.solo.index.index;

import java.util.Map;

public interface RefreshCallback {

    void refresh(Map<String, String> params);
}
