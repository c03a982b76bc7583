package com.beltetor.solo.plugin.pro.class_guide;

import dagger.b;
import dagger.internal.d;
import dagger.internal.h;

public final class ClassGuidePresenterFactory implements d {
  private final b<ClassGuidePresenterImpl> membersInjector;

  public ClassGuidePresenterFactory(b<ClassGuidePresenterImpl> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * Each call constructs a new ClassGuidePresenterImpl instead of reusing one.
   */
  public ClassGuidePresenterImpl get() {
    return h.a(membersInjector, new ClassGuidePresenterImpl());
  }

  @Override
  public Object b() {
    return get();
  }

  public static d<ClassGuidePresenterImpl> create(b<ClassGuidePresenterImpl> membersInjector) {
      return new ClassGuidePresenterFactory(membersInjector);
  }
}
