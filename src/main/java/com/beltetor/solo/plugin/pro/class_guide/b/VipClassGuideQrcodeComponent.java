/*
 * Dagger component contract with no modules; its one method injects the class-guide QR fragment.
 */
package com.beltetor.solo.plugin.pro.class_guide.b;

import com.beltetor.solo.plugin.pro.class_guide.view.VipClassGuideQrcodeActivityFragment;

import dagger.Component;

@Component
public interface VipClassGuideQrcodeComponent {
    void injectFragment(VipClassGuideQrcodeActivityFragment fragment);

}
