package com.beltetor.protocol.pgc;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the PGC (training courses) module offers other modules through ARouter ("/training/output").
 */
public interface PgcProviderService extends IProvider {

    Object createEmptyFooterItem(Object footerData);

    Object createCourseItem(Object course);
}
