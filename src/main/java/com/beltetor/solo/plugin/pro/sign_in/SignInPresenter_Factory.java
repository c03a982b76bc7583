/*
 * Dagger factory that builds a new SignInPresenter on each get call and runs it through the given
 * members injector. With assertions enabled, the constructor rejects a null injector.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final MembersInjector<SignInPresenter> presenterProvider;

  public SignInPresenter_Factory(MembersInjector<SignInPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignInPresenter get() {
    return MembersInjectors.injectMembers(presenterProvider, new SignInPresenter());
  }

  public static Factory<SignInPresenter> create(
      MembersInjector<SignInPresenter> presenterProvider) {
    return new SignInPresenter_Factory(presenterProvider);
  }
}
