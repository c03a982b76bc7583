/*
 * Dagger component for the login fragments. Each inject overload fills the @Inject fields of one
 * fragment type, and with no modules declared, every dependency has to come from an @Inject
 * constructor.
 */
package com.beltetor.solo.login.di;

import com.beltetor.solo.login.input_phone.FingerLoginInputNumberFragment;
import com.beltetor.solo.login.login_code.FingerLoginCodeFragment;
import com.beltetor.solo.login.login_main.view.FingerLoginFragment;
import com.beltetor.solo.login.login_password.FingerLoginPasswordFragment;

import dagger.Component;

@Component
public interface LoginComponent {

    void inject(FingerLoginFragment fragment);

    void inject(FingerLoginInputNumberFragment fragment);

    void inject(FingerLoginCodeFragment fragment);

    void inject(FingerLoginPasswordFragment fragment);

}
