/*
 * Dagger component that declares the single injection point for QuickKnowDetailFragment and uses
 * no modules.
 */
package com.beltetor.solo.quick_know.detail.di;

import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailFragment;

import dagger.Component;

@Component
public interface QuickKnowDetailComponent {
    void inject(QuickKnowDetailFragment fragment);
}
