/*
 * Dagger members injector that fills the fragment's mPresenter field with a
 * ClassGuidePresenterImpl taken from a provider. injectMembers uses the provider stored at
 * construction, while the static injectPresenter takes a provider on each call.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import com.beltetor.solo.plugin.pro.class_guide.ClassGuidePresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipClassGuideQrcodeActivityFragment_MembersInjector implements MembersInjector<VipClassGuideQrcodeActivityFragment> {
  private final Provider<ClassGuidePresenterImpl> presenterProvider;

  public VipClassGuideQrcodeActivityFragment_MembersInjector(
      Provider<ClassGuidePresenterImpl> presenterProvider) {
    // This assert only runs when assertions are enabled, so otherwise a null provider shows up
    // later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VipClassGuideQrcodeActivityFragment> create(
      Provider<ClassGuidePresenterImpl> presenterProvider) {
    return new VipClassGuideQrcodeActivityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VipClassGuideQrcodeActivityFragment instance) {
    // Fails early with a clear message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this path does not check instance for null.
   */
  public static void injectPresenter(VipClassGuideQrcodeActivityFragment instance,
      Provider<ClassGuidePresenterImpl> presenterProvider) {
    instance.mPresenter = presenterProvider.get();
  }
}
