/*
 * Puts the presenter into FingerLoginInputNumberFragment's @Inject field. injectMembers takes a
 * new InputPhonePresenterImpl from the provider on each call, and LoginComponentImpl reaches it
 * through create with the component's provider.
 */
package com.beltetor.solo.login.input_phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerLoginInputNumberFragment_MembersInjector implements MembersInjector<FingerLoginInputNumberFragment> {
    private final Provider<InputPhonePresenterImpl> presenterProvider;

    public FingerLoginInputNumberFragment_MembersInjector(Provider<InputPhonePresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FingerLoginInputNumberFragment> create(Provider<InputPhonePresenterImpl> presenterProvider) {
        return new FingerLoginInputNumberFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FingerLoginInputNumberFragment instance) {
        // A null fragment fails here with an explicit message, before the provider is asked for a
        // presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = presenterProvider.get();
    }

    /**
     * Static variant with no null check; it also takes a new presenter from the provider on every
     * call.
     */
    public static void injectPresenter(FingerLoginInputNumberFragment instance, Provider<InputPhonePresenterImpl> presenterProvider) {
        instance.mPresenter = presenterProvider.get();
    }
}
