/*
 * Implements LoginComponent by hand in Dagger's style. Each of the four fragment types gets a
 * presenter Provider and a MembersInjector that reads from it; both are built once in initialize.
 * Each inject call hands the fragment to its injector, which sets the fragment's presenter field
 * from the provider. Nothing is scoped, so every injection creates a new presenter, and create()
 * builds a whole new component each time.
 */
package com.beltetor.solo.login.di;

import com.beltetor.solo.login.input_phone.FingerLoginInputNumberFragment;
import com.beltetor.solo.login.input_phone.FingerLoginInputNumberFragment_MembersInjector;
import com.beltetor.solo.login.input_phone.InputPhonePresenterImpl;
import com.beltetor.solo.login.input_phone.InputPhonePresenter_Factory;
import com.beltetor.solo.login.login_code.FingerLoginCodeFragment;
import com.beltetor.solo.login.login_code.FingerLoginCodeFragment_MembersInjector;
import com.beltetor.solo.login.login_code.FingerLoginCodePresenter;
import com.beltetor.solo.login.login_code.FingerLoginCodePresenter_Factory;
import com.beltetor.solo.login.login_main.FingerLoginPresenter;
import com.beltetor.solo.login.login_main.FingerLoginPresenterFactory;
import com.beltetor.solo.login.login_main.view.FingerLoginFragment;
import com.beltetor.solo.login.login_main.view.FingerLoginFragmentMembersInjector;
import com.beltetor.solo.login.login_password.FingerLoginPasswordFragment;
import com.beltetor.solo.login.login_password.FingerLoginPasswordFragmentMembersInjector;
import com.beltetor.solo.login.login_password.FingerLoginPasswordPresenter;
import com.beltetor.solo.login.login_password.FingerLoginPasswordPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginComponent {
    /**
     * Each presenter Provider is paired with the MembersInjector below it, which captures the
     * provider reference when it is created.
     */
    private Provider<FingerLoginPresenter> loginPresenterProvider;

    private MembersInjector<FingerLoginFragment> fragmentMembersInjector;

    private Provider<InputPhonePresenterImpl> inputPhonePresenterProvider;

    private MembersInjector<FingerLoginInputNumberFragment> inputNumberMembersInjector;

    private Provider<FingerLoginCodePresenter> codePresenterProvider;

    private MembersInjector<FingerLoginCodeFragment> codeMembersInjector;

    private Provider<FingerLoginPasswordPresenter> passwordPresenterProvider;

    private MembersInjector<FingerLoginPasswordFragment> passwordMembersInjector;

    /**
     * Reachable only through LoginComponentBuilder.build. The assert runs only when assertions are
     * enabled, and the builder carries no values that initialize reads.
     */
    private LoginComponentImpl(LoginComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilder();
    }

    /**
     * use {@link LoginComponentImpl#builder()} if more than one parameters are required
     */
    public static LoginComponent create() {
        // Shortcut for builder().build(); each call returns a separate component with its own
        // providers.
        return builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginComponentBuilder builder) {

        // Passing MembersInjectors.noOp means the factory's get() returns the presenter exactly as
        // its constructor left it.
        this.loginPresenterProvider = FingerLoginPresenterFactory.create(MembersInjectors.noOp());

        // Each injector has to be built after its provider, because the create call takes the
        // provider instance as it stands at that moment.
        this.fragmentMembersInjector =
                FingerLoginFragmentMembersInjector.create(loginPresenterProvider);

        this.inputPhonePresenterProvider =
                InputPhonePresenter_Factory.create(MembersInjectors.noOp());

        this.inputNumberMembersInjector =
                FingerLoginInputNumberFragment_MembersInjector.create(inputPhonePresenterProvider);

        this.codePresenterProvider =
                FingerLoginCodePresenter_Factory.create(MembersInjectors.noOp());

        this.codeMembersInjector =
                FingerLoginCodeFragment_MembersInjector.create(codePresenterProvider);

        this.passwordPresenterProvider =
                FingerLoginPasswordPresenterFactory.create(MembersInjectors.noOp());

        this.passwordMembersInjector =
                FingerLoginPasswordFragmentMembersInjector.create(passwordPresenterProvider);

    }

    /**
     * Each inject call pulls a new presenter from an unscoped provider, so two fragments injected
     * by the same component never share a presenter.
     */
    @Override
    public void inject(FingerLoginFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FingerLoginInputNumberFragment fragment) {
        inputNumberMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FingerLoginCodeFragment fragment) {
        codeMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FingerLoginPasswordFragment fragment) {
        passwordMembersInjector.injectMembers(fragment);
    }

    /**
     * Has no setters and holds no state; its private constructor leaves builder() as the only way
     * to get one.
     */
    public static final class LoginComponentBuilder {
        private LoginComponentBuilder() {
        }

        public LoginComponent build() {
            return new LoginComponentImpl(this);
        }
    }

}
