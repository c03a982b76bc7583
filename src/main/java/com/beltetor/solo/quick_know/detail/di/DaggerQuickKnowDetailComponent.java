/*
 * Implements QuickKnowDetailComponent by wiring a presenter factory into the fragment's members
 * injector once, at construction. Each inject call then sets the fragment's mPresenter from that
 * factory, so every injected fragment gets its own new presenter. The component holds no other
 * state.
 */
package com.beltetor.solo.quick_know.detail.di;

import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter_Factory;
import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment;
import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerQuickKnowDetailComponent implements QuickKnowDetailComponent {
    private Provider<QuickKnowDetailPresenter> presenterProvider;
    private MembersInjector<QuickKnowDetailFragment> fragmentMembersInjector;

    private DaggerQuickKnowDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This is shorthand for builder().build(). The builder takes no modules, so both paths produce
     * the same wiring.
     */
    public static QuickKnowDetailComponent create() {
        return builder().build();
    }

    private void initialize(Builder builder) {
        // The presenter provider must exist before the fragment injector is created from it.
        this.presenterProvider = QuickKnowDetailPresenter_Factory.create(MembersInjectors.<QuickKnowDetailPresenter>noOp());
        this.fragmentMembersInjector = QuickKnowDetailFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(QuickKnowDetailFragment fragment) {
        this.fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private Builder() {
        }

        public QuickKnowDetailComponent build() {
            return new DaggerQuickKnowDetailComponent(this);
        }
    }
}
