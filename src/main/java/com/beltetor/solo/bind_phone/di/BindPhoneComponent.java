/*
 * Declares the injection entry that fills a BindPhoneDialog's injected presenter field.
 */
package com.beltetor.solo.bind_phone.di;

import com.beltetor.solo.bind_phone.view.BindPhoneDialog;

import dagger.Component;

@Component
public interface BindPhoneComponent {
    void inject(BindPhoneDialog dialog);
}
