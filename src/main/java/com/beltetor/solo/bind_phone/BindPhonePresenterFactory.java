/*
 * Builds presenters for the dependency graph: each get call creates a new BindPhonePresenter and
 * passes it through the supplied members injector before returning it.
 */
package com.beltetor.solo.bind_phone;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BindPhonePresenterFactory implements Factory {
  private final MembersInjector<BindPhonePresenter> presenterProvider;

  public BindPhonePresenterFactory(MembersInjector<BindPhonePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    return getPresenter();
  }

  public BindPhonePresenter getPresenter() {
    // A fresh instance on every call, so presenters are never shared between dialogs.
    return MembersInjectors.injectMembers(presenterProvider, new BindPhonePresenter());
  }

  public static Factory<BindPhonePresenter> create(MembersInjector<BindPhonePresenter> presenterProvider) {
    return new BindPhonePresenterFactory(presenterProvider);
  }
}
