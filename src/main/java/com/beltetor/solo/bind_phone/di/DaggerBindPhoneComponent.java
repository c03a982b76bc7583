/*
 * Wires presenter injection for the bind dialog. initialize builds a presenter provider from a
 * no-op members injector and passes it to the dialog's members injector. inject then applies that
 * injector to a dialog. The builder takes no modules, so create and builder().build() yield the
 * same wiring.
 */
package com.beltetor.solo.bind_phone.di;

import com.beltetor.solo.bind_phone.BindPhonePresenter;
import com.beltetor.solo.bind_phone.BindPhonePresenterFactory;
import com.beltetor.solo.bind_phone.view.BindPhoneDialog;
import com.beltetor.solo.bind_phone.view.BindPhoneDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerBindPhoneComponent implements BindPhoneComponent {


    private MembersInjector<BindPhoneDialog> dialogMembersInjector;
    private Provider<BindPhonePresenter> presenterProvider;

    private DaggerBindPhoneComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static DaggerBindPhoneComponent.Builder builder() {
        return new DaggerBindPhoneComponent.Builder();
    }

    public static BindPhoneComponent create() {
        return builder().build();
    }

    private void initialize(final Builder builder) {
        // With the no-op injector, each presenter comes straight from its constructor with no
        // fields set afterwards.
        this.presenterProvider = BindPhonePresenterFactory.create(MembersInjectors.<BindPhonePresenter>noOp());
        // The dialog injector asks this provider on every injection, so each dialog gets a new
        // presenter.
        this.dialogMembersInjector = BindPhoneDialog_MembersInjector.create(presenterProvider);

    }

    @Override
    public void inject(BindPhoneDialog dialog) {
        // Called from the dialog's onCreate, before the presenter is attached.
        dialogMembersInjector.injectMembers(dialog);
    }


    public static final class Builder {

        private Builder() {
        }

        public BindPhoneComponent build() {
            return new DaggerBindPhoneComponent(this);
        }
    }

}
