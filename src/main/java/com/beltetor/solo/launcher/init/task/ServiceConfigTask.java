/*
 * Requests the server-side config. On the first launch after an upgrade it first clears the cached
 * config. It then builds a request describing the device, client version, OS, CPU, channel and
 * current config version, and posts it. A non-null map is parsed into the ServiceConfig singleton
 * and persisted; AnimEffectTask reads its effect URL from that singleton. Error messages are
 * suppressed, and the callback is asked to cache its result.
 */
package com.beltetor.solo.launcher.init.task;

import android.os.Build;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.ServiceConfigRequest;
import com.beltetor.solo.launcher.init.StartIntentHandler;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.HashMap;

public class ServiceConfigTask implements Runnable {
    public void run() {
        // isFirstLaunchAfterUpgrade also stores the new version code, so the cache is cleared only
        // once per upgrade. If another caller checked first in the same launch, this check sees
        // false.
        if (StartIntentHandler.isFirstLaunchAfterUpgrade()) {
            AppPreferences.clearServiceConfig();
        }
        Logger2.debug("TAG_START", "TaskRequestServiceConfig->run ");
        ServiceConfigRequest request = new ServiceConfigRequest();
        request.setDevice(StringUtils2.normalize(Build.MODEL));
        request.setClientVersion(String.valueOf(DeviceUtils.getVersionName()));
        request.setOs(0);
        request.setOsVersion(DeviceUtils.getOsVersion());
        request.setCpuArch(DeviceUtils.getModelWithCpu());
        // The version is read after the possible clear, so the request carries whatever version
        // ServiceConfig holds at that moment.
        request.setVersion(ServiceConfig.getInstance().getVersion());
        request.setChannel(DeviceUtils.parseChannel(true));
        OkHttpRequestCallBack<HashMap<String, String>> serviceConfigCb = new OkHttpRequestCallBack<HashMap<String, String>>(AppActivityTracker.getApplication()) {
            @Override
            public void onBizSuccess(HashMap<String, String> result) {
                handleResult(result);
            }

            public void handleResult(HashMap<String, String> result) {
                // A null map leaves both the singleton and the stored config as they were.
                if (result != null) {
                    ServiceConfig.getInstance().parseMapToObj(result);
                    AppPreferences.setServiceConfig(ServiceConfig.getInstance());
                }
            }
        };
        serviceConfigCb.setDisableErrorInfo(true);
        serviceConfigCb.setDisableSystemErrorInfo(true);
        serviceConfigCb.setCacheResult(true);
        NewCommonServerManager.getInstance().postServiceConfig(AppActivityTracker.getApplication(), request, serviceConfigCb);
    }
}
