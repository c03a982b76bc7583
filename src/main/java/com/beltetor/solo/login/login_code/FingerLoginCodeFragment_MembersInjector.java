/*
 * Fills FingerLoginCodeFragment.mPresenter by calling get() on a Provider for the presenter.
 * create wraps the provider in a MembersInjector, and injectMembers does the assignment once per
 * call.
 */
package com.beltetor.solo.login.login_code;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FingerLoginCodeFragment_MembersInjector implements MembersInjector<FingerLoginCodeFragment> {
  private final Provider<FingerLoginCodePresenter> presenterProvider;

  public FingerLoginCodeFragment_MembersInjector(Provider<FingerLoginCodePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerLoginCodeFragment> create(Provider<FingerLoginCodePresenter> presenterProvider) {
    return new FingerLoginCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FingerLoginCodeFragment instance) {
    // A null fragment fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * Static form with no null check; a null instance throws on the field write.
   */
  public static void injectMPresenter(FingerLoginCodeFragment instance, Provider<FingerLoginCodePresenter> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
