/*
 * Presenter for the phone-entry step. attachView stores the view in its own field, and no other
 * method is declared here; the empty @Inject constructor lets InputPhonePresenter_Factory build
 * it.
 */
package com.beltetor.solo.login.input_phone;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.login.LoginContract;

import javax.inject.Inject;

public class InputPhonePresenterImpl extends BasePresenter<LoginContract.InputPhoneView> implements LoginContract.InputPhonePresenterContract {

    private LoginContract.InputPhoneView view;

    @Inject
    public InputPhonePresenterImpl() {
    }


    @Override
    public void attachView(LoginContract.InputPhoneView phoneView) {
        this.view = phoneView;
    }


}
