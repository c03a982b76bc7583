/*
 * Declares the presenter and view pair for the phone binding dialog: the view asks the presenter
 * to send a code or submit, and the presenter calls back to start the countdown, close the dialog
 * or show loading.
 */
package com.beltetor.solo.bind_phone;

import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.base.Presenter;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;

public interface BindPhoneContract {
    interface BindPhonePresenterContract extends Presenter<BindPhoneViewContract> {
        void submit(GuideBoundPhoneSubmitRequest request);

        void requestCode(String phone);
    }

    interface BindPhoneViewContract extends LoadingView {
        void startCountDown();

        void close();
    }
}
