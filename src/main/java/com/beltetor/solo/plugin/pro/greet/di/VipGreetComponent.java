/*
 * Declares the component that injects a VipGreetFragment's dependencies.
 */
package com.beltetor.solo.plugin.pro.greet.di;

import com.beltetor.solo.plugin.pro.greet.view.VipGreetFragment;

import dagger.Component;

@Component
public interface VipGreetComponent {
    void inject(VipGreetFragment frg);
}
