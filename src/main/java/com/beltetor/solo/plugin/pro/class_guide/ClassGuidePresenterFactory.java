/*
 * Supplies ClassGuidePresenterImpl instances for injection: each get call creates a new presenter
 * with its no-argument constructor and then runs the members injector on it, so no instance is
 * shared between requests.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ClassGuidePresenterFactory implements Factory<ClassGuidePresenterImpl> {
  private final MembersInjector<ClassGuidePresenterImpl> membersInjector;

  public ClassGuidePresenterFactory(MembersInjector<ClassGuidePresenterImpl> membersInjector) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ClassGuidePresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new ClassGuidePresenterImpl());
  }

  public static Factory<ClassGuidePresenterImpl> create(MembersInjector<ClassGuidePresenterImpl> membersInjector) {
      return new ClassGuidePresenterFactory(membersInjector);
  }
}
