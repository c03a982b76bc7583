/*
 * Dagger component that supplies VipSignInFragment with a SignInPresenter. initialize builds a
 * presenter factory with a no-op members injector and hands it to the fragment's members injector,
 * so each inject call draws the presenter from that provider. The builder takes no modules, and
 * create is shorthand for builder().build().
 */
package com.beltetor.solo.plugin.pro.sign_in.di;

import com.beltetor.solo.plugin.pro.sign_in.SignInPresenter;
import com.beltetor.solo.plugin.pro.sign_in.SignInPresenter_Factory;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment;
import com.beltetor.solo.plugin.pro.sign_in.view.VipSignInFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSignInComponent implements SignInComponent {
  private Provider<SignInPresenter> signInPresenterProvider;
  private MembersInjector<VipSignInFragment> fragmentMembersInjector;

  private DaggerSignInComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  public static SignInComponent create() {  
    return builder().build();
  }
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // noOp means the presenter gets no field injection after it is built. Any injected fields
    // added to SignInPresenter would need a real injector here.
    this.signInPresenterProvider =  SignInPresenter_Factory.create(MembersInjectors.noOp())
        ;
    this.fragmentMembersInjector =
        VipSignInFragment_MembersInjector.create(signInPresenterProvider);
  
  }

  @Override
  public void inject(VipSignInFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  
  public static final class Builder {
    
    private Builder(
    ) {  
    }
    

    public SignInComponent build() {  
      return new DaggerSignInComponent(this);
    }
  }

}
