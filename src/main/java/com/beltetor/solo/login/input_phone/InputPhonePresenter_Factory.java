/*
 * Dagger factory for InputPhonePresenterImpl. Every get() constructs a new presenter and runs the
 * supplied members injector on it; LoginComponentImpl passes a no-op injector.
 */
package com.beltetor.solo.login.input_phone;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class InputPhonePresenter_Factory implements Factory<InputPhonePresenterImpl> {
    private final MembersInjector<InputPhonePresenterImpl> membersInjector;

    public InputPhonePresenter_Factory(MembersInjector<InputPhonePresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public InputPhonePresenterImpl get() {
        // Returns a new instance every time; nothing is cached between calls.
        return MembersInjectors.injectMembers(membersInjector, new InputPhonePresenterImpl());
    }

    public static Factory<InputPhonePresenterImpl> create(MembersInjector<InputPhonePresenterImpl> membersInjector) {
        return new InputPhonePresenter_Factory(membersInjector);
    }
}
