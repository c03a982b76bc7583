/*
 * Sets VipSignInFragment.mPresenter to whatever the SignInPresenter provider returns. create wraps
 * the provider in a new injector. injectMembers throws NullPointerException for a null fragment,
 * while the static injectPresenter makes no such check. The constructor's null assert runs only
 * when assertions are enabled.
 */
package com.beltetor.solo.plugin.pro.sign_in.view;

import com.beltetor.solo.plugin.pro.sign_in.SignInPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipSignInFragment_MembersInjector implements MembersInjector<VipSignInFragment> {
  private final Provider<SignInPresenter> presenterProvider;

  public VipSignInFragment_MembersInjector(Provider<SignInPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipSignInFragment> create(Provider<SignInPresenter> presenterProvider) {
    return new VipSignInFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipSignInFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }

  public static void injectPresenter(VipSignInFragment instance,
      Provider<SignInPresenter> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
