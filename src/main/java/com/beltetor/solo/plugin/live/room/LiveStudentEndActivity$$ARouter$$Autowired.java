/*
 * Fills the two object fields of a LiveStudentEndActivity from its launching intent by looking up
 * the router's SerializationService and parsing each field's string extra into its declared type.
 * The fields are handled in order, studentClosedResponse then liveInfoResponse. For each one it
 * parses if the service exists and otherwise logs that one is needed, then logs if the field is
 * still null.
 */
package com.beltetor.solo.plugin.live.room;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.models.http.StudentClosedResponse;

public class LiveStudentEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, so each injection uses whatever
    // implementation the router provides at that moment.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveStudentEndActivity substitute = (LiveStudentEndActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full target type to parseObject, and the
      // extra is read under the same name as the field.
      substitute.studentClosedResponse = (com.beltetor.solo.live.models.http.StudentClosedResponse) serializationService.parseObject(substitute.getIntent().getStringExtra("studentClosedResponse"), new TypeWrapper<com.beltetor.solo.live.models.http.StudentClosedResponse>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'studentClosedResponse' in class 'LiveStudentEndActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
// This check runs whether or not parsing happened, so a missing service also ends in this null
// report unless the field was already set.
if (null == substitute.studentClosedResponse) {
  Log.e("ARouter::", "The field 'studentClosedResponse' is null, in class '" + LiveStudentEndActivity.class.getName() + "!");
}
    if (null != serializationService) {
      substitute.liveInfoResponse = (com.beltetor.solo.live.models.http.LiveInfoResponse) serializationService.parseObject(substitute.getIntent().getStringExtra("liveInfoResponse"), new TypeWrapper<com.beltetor.solo.live.models.http.LiveInfoResponse>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'liveInfoResponse' in class 'LiveStudentEndActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
if (null == substitute.liveInfoResponse) {
  Log.e("ARouter::", "The field 'liveInfoResponse' is null, in class '" + LiveStudentEndActivity.class.getName() + "!");
}
  }
}
