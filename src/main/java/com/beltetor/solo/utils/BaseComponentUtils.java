/*
 * Helpers that ask the ActivityManager about running services and the app's top activity, and
 * build intents that start AudioMediaPlayService with a work attached. The two service-name
 * constants are the class names meant for isServiceStarted. The two intent builders differ only in
 * the payload type, which both store under the same extra key.
 */
package com.beltetor.solo.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.beltetor.media.globle.Draft;
import com.beltetor.purchase.homework.bo.OpusInfo;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.service.CommonUploadService;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.ArrayList;
import java.util.List;

public class BaseComponentUtils {

    public static final String AUDIO_PALYER_SERVICE_CLASS_NAME = AudioMediaPlayService.class.getName();
    public static final String COMMON_UPLOAD_SERVICE_CLASS_NAME = CommonUploadService.class.getName();

    /**
     * Returns true as soon as a running service's class name equals serviceClassName exactly, so a
     * fully qualified name such as the constants above is needed. A null context gives false
     * without querying anything.
     */
    public static boolean isServiceStarted(Context context, String serviceClassName) {
        if (context != null) {
            ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks every task's top activity and requires both this app's package and the given class
     * name to match. An activity with the same class name in another package does not count.
     */
    public static boolean isTopActivity(Context context, String activityClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isTop = false;
        List<ActivityManager.RunningTaskInfo> tasksInfo = manager.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < tasksInfo.size(); i++) {
            ComponentName topConponent = tasksInfo.get(i).topActivity;
            if (context.getPackageName().equals(topConponent.getPackageName()) && topConponent.getClassName().equals(activityClassName)) {
                isTop = true;
                break;
            }
        }
        return isTop;
    }


    /**
     * The payload goes under "opusInfo", the same key the Draft overload uses. The intent is built
     * on the application-wide context from TuoApplication.instance, so no caller context is
     * needed.
     */
    public static Intent generateAudioMediaPlayServiceIntent(OpusInfo opusInfo) {
        Intent intent = new Intent(TuoApplication.instance, AudioMediaPlayService.class);
        intent.putExtra("opusInfo", opusInfo);
        return intent;
    }

    /**
     * Same as the OpusInfo form, for a local or published draft; the service reads it under
     * "opusInfo" as a Draft.
     */
    public static Intent generateAudioMediaPlayServiceIntent(Draft draft) {
        Intent intent = new Intent(TuoApplication.instance, AudioMediaPlayService.class);
        intent.putExtra("opusInfo", draft);
        return intent;
    }

}
