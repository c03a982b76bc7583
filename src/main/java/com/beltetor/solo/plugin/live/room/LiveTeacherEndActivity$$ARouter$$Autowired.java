/*
 * Fills the two response fields of LiveTeacherEndActivity from the intent that launched it. Each
 * field is read as a string extra under its own name and parsed into its type by the router's
 * SerializationService. When no such service is registered, the field keeps its old value and an
 * error is logged. A second log line flags any field that is still null afterwards, and nothing is
 * thrown in either case.
 */
package com.beltetor.solo.plugin.live.room;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.live.models.http.HostClosedResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;

public class LiveTeacherEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, so one registered after an earlier
    // injection is still found.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveTeacherEndActivity substitute = (LiveTeacherEndActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type at runtime, so the parser knows
      // which class to build from the string extra.
      substitute.hostClosedResponse = serializationService.parseObject(substitute.getIntent().getStringExtra("hostClosedResponse"), new TypeWrapper<HostClosedResponse>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'hostClosedResponse' in class 'LiveTeacherEndActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // A missing extra or a failed parse only produces this log line; the activity must still cope
    // with a null field itself.
    if (substitute.hostClosedResponse == null) {
      Log.e("ARouter::", "The field 'hostClosedResponse' is null, in class '" + LiveTeacherEndActivity.class.getName() + "!");
    }
    if (null != serializationService) {
      substitute.liveInfoResponse = serializationService.parseObject(substitute.getIntent().getStringExtra("liveInfoResponse"), new TypeWrapper<LiveInfoResponse>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'liveInfoResponse' in class 'LiveTeacherEndActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (substitute.liveInfoResponse == null) {
      Log.e("ARouter::", "The field 'liveInfoResponse' is null, in class '" + LiveTeacherEndActivity.class.getName() + "!");
    }
  }
}
