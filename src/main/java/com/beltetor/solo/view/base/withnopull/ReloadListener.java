/*
 * Callback a screen invokes to have its data loaded again.
 */
package com.beltetor.solo.view.base.withnopull;

public interface ReloadListener {
    /**
     * 重新加载数据
     */
    void reloadAction();
}
