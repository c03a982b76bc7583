/*
 * Dagger component implementation that wires the class-guide QR fragment to its presenter. The
 * builder takes no modules, so construction only runs initialize. That builds a presenter provider
 * from the factory with a no-op members injector and hands it to the fragment's members injector.
 * injectFragment then fills the fragment's injected fields through that injector.
 */
package com.beltetor.solo.plugin.pro.class_guide.b;

import com.beltetor.solo.plugin.pro.class_guide.ClassGuidePresenterFactory;
import com.beltetor.solo.plugin.pro.class_guide.ClassGuidePresenterImpl;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment;
import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment_MembersInjector;

import dagger.internal.MembersInjectors;

public final class DaggerVipClassGuideQrcodeComponent implements VipClassGuideQrcodeComponent {
  private javax.inject.Provider<ClassGuidePresenterImpl> presenterProvider;

  private dagger.MembersInjector<VipClassGuideQrcodeActivityFragment> injector;

  private DaggerVipClassGuideQrcodeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VipClassGuideQrcodeComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The provider is built once per component, and the fragment's injector is built on top of it,
    // so this order is required.
    this.presenterProvider = ClassGuidePresenterFactory.create(MembersInjectors.noOp());

    this.injector =
        VipClassGuideQrcodeActivityFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectFragment(VipClassGuideQrcodeActivityFragment fragment) {
    // This must run before the fragment touches mPresenter; the fragment calls it from
    // injectComponent.
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private Builder() {}

    public VipClassGuideQrcodeComponent build() {
      return new DaggerVipClassGuideQrcodeComponent(this);
    }
  }
}
