/*
 * Copies the "categoryId" and "categoryName" extras of the launching intent into the matching
 * fields of a SearchMainActivity, and fetches a SerializationService from the router on every
 * inject call.
 */
package com.beltetor.instrument.dictionary.search.ui;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchMainActivity substitute = (SearchMainActivity)target;
    // A missing "categoryId" extra keeps the field's current value; a missing "categoryName"
    // leaves null and logs an error.
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.categoryName = substitute.getIntent().getStringExtra("categoryName");
    if (null == substitute.categoryName) {
      Log.e("ARouter::", "The field 'categoryName' is null, in class '" + SearchMainActivity.class.getName() + "!");
    }
  }
}
