/*
 * Supplies a VipGreetFragment with its VipGreetPresenter: create wraps a presenter provider, and
 * injectMembers or the static injectPresenter assigns the provider's current value to the
 * fragment's mPresenter field.
 */
package com.beltetor.solo.plugin.pro.greet.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;

public final class VipGreetFragment_MembersInjector implements MembersInjector<VipGreetFragment> {
    private final Provider<VipGreetPresenter> mPresenterProvider;

    public VipGreetFragment_MembersInjector(Provider<VipGreetPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VipGreetFragment> create(Provider<VipGreetPresenter> mPresenterProvider) {
        return new VipGreetFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VipGreetFragment instance) {
        // A null fragment is rejected with a NullPointerException before the provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so repeated injection may or may not yield the same
        // presenter, depending on the provider.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectPresenter(VipGreetFragment instance, Provider<VipGreetPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
