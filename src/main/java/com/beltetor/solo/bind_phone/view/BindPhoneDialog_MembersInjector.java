/*
 * Dagger members injector that fills the presenter field of a BindPhoneDialog: the provider passed
 * to the constructor or to create is kept, and each injectMembers call asks it for a presenter and
 * assigns it. The static injectBindPhonePresenter makes the same assignment but skips the null
 * check on the instance.
 */
package com.beltetor.solo.bind_phone.view;

import com.beltetor.solo.bind_phone.BindPhonePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindPhoneDialog_MembersInjector implements MembersInjector<BindPhoneDialog> {

    private final Provider<BindPhonePresenter> presenterProvider;

    public BindPhoneDialog_MembersInjector(Provider<BindPhonePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BindPhoneDialog> create(Provider<BindPhonePresenter> presenterProvider) {
        return new BindPhoneDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BindPhoneDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get runs on every injection, so whether dialogs share one presenter depends on
        // how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static void injectBindPhonePresenter(
            BindPhoneDialog instance, Provider<BindPhonePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
