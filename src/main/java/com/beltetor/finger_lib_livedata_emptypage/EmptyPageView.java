/*
 * Contract for a view that shows loading, error or empty states, or hides itself.
 */
package com.beltetor.finger_lib_livedata_emptypage;

import com.beltetor.finger.retrofit_data.FingerResult;

public interface EmptyPageView {
    void showLoading(FingerResult callResult);

    void hide();

    void showError(FingerResult callResult);

    void showEmpty();
}
