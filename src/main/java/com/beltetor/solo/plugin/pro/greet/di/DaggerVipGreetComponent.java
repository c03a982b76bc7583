/*
 * Builds the injection graph for VipGreetFragment. initialize creates a presenter provider backed
 * by VipGreetPresenterFactory and a fragment injector that reads from it, and inject applies that
 * injector. create() and builder().build() give the same result, because the Builder holds no
 * settings.
 */
package com.beltetor.solo.plugin.pro.greet.di;

import com.beltetor.solo.plugin.pro.greet.VipGreetPresenter;
import com.beltetor.solo.plugin.pro.greet.VipGreetPresenterFactory;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetFragment;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

public final class DaggerVipGreetComponent implements VipGreetComponent {
  private Provider<VipGreetPresenter> presenterProvider;
  private MembersInjector<VipGreetFragment> fragmentMembersInjector;

  private DaggerVipGreetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VipGreetComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Because the member injector is a no-op, each new presenter is left exactly as its
    // constructor built it.
    this.presenterProvider = VipGreetPresenterFactory.create(MembersInjectors.<VipGreetPresenter>noOp()
        );


    // This has to come after the line above, because the fragment injector takes the provider
    // assigned there.
    this.fragmentMembersInjector = VipGreetFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(VipGreetFragment vipGreetFragment) {
    fragmentMembersInjector.injectMembers(vipGreetFragment);
  }

  public static final class Builder {
    private Builder() {}

    public VipGreetComponent build() {
      return new DaggerVipGreetComponent(this);
    }
  }
}
