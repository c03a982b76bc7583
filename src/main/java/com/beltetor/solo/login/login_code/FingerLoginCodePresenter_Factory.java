/*
 * Builds the presenter through its no-argument constructor, then runs the given members injector
 * on it; every get() call produces a new instance.
 */
package com.beltetor.solo.login.login_code;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FingerLoginCodePresenter_Factory implements Factory<FingerLoginCodePresenter> {
  private final MembersInjector<FingerLoginCodePresenter> membersInjector;

  public FingerLoginCodePresenter_Factory(MembersInjector<FingerLoginCodePresenter> membersInjector) {
    // This check only runs when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FingerLoginCodePresenter get() {
    return createPresenter();
  }

  public FingerLoginCodePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new FingerLoginCodePresenter());
  }

  public static Factory<FingerLoginCodePresenter> create(MembersInjector<FingerLoginCodePresenter> membersInjector) {
    return new FingerLoginCodePresenter_Factory(membersInjector);
  }
}
