/*
 * Sets QuickKnowDetailFragment's mPresenter from a Provider. The instance method rejects a null
 * fragment, while the static injectPresenter writes the field without that check. Every call asks
 * the provider again, so each injection gets whatever the provider returns, which is a new
 * presenter when the factory backs it.
 */
package com.beltetor.solo.quick_know.detail.view;

import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickKnowDetailFragment_MembersInjector implements MembersInjector<QuickKnowDetailFragment> {
    private final Provider<QuickKnowDetailPresenter> presenterProvider;

    public QuickKnowDetailFragment_MembersInjector(Provider<QuickKnowDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QuickKnowDetailFragment> create(Provider<QuickKnowDetailPresenter> presenterProvider) {
        return new QuickKnowDetailFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QuickKnowDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only mPresenter is injected here, because the bound view fields come from ButterKnife.
        instance.mPresenter = this.presenterProvider.get();
    }

    public static void injectPresenter(QuickKnowDetailFragment instance, Provider<QuickKnowDetailPresenter> presenterProvider) {
        instance.mPresenter = presenterProvider.get();
    }
}
