/*
 * Copies launch extras into a BrandDetailActivity passed to inject: categoryId and brandId are
 * read as longs, and the "selectMode" string goes into model. A missing selectMode leaves model
 * null and writes an error to the log.
 */
package com.beltetor.instrument.dictionary.mainpage.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrandDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrandDetailActivity substitute = (BrandDetailActivity)target;
    // Passing the field's current value as the default keeps it unchanged, 0 for an unset long,
    // when the extra is absent.
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.brandId = substitute.getIntent().getLongExtra("brandId", substitute.brandId);
    substitute.model = substitute.getIntent().getStringExtra("selectMode");
    if (null == substitute.model) {
      Log.e("ARouter::", "The field 'model' is null, in class '" + BrandDetailActivity.class.getName() + "!");
    }
  }
}
