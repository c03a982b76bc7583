/*
 * Android Application that registers itself for activity lifecycle callbacks and forwards each
 * application and activity event to LifecycleManager. In onCreate the listeners are loaded first.
 * They then receive the application context, then the JSON config read from the asset
 * tt-config.json, and finally onCreate. A listener's onCreate can therefore rely on both earlier
 * calls having been delivered.
 */
package com.beltetor.finger.tt_lifecycle.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.beltetor.finger.tt_lifecycle.LifecycleManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TTApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String config = "tt-config.json";

    public TTApplication() {

    }

    public void onCreate() {
        super.onCreate();
        // Registering before listeners exist does no harm, because activity callbacks only arrive
        // for activities started after onCreate returns.
        this.registerActivityLifecycleCallbacks(this);
        LifecycleManager.getInstance().initialize();
        LifecycleManager.getInstance().dispatchApplicationContextSet(super.getApplicationContext());
        LifecycleManager.getInstance().dispatchConfigLoaded(this.applicationConfig());
        LifecycleManager.getInstance().dispatchCreate();
    }

    //region ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LifecycleManager.getInstance().dispatchActivityCreated(activity, bundle);
    }

    public void onActivityStarted(Activity activity) {
        LifecycleManager.getInstance().dispatchActivityStarted(activity);
    }

    public void onActivityResumed(Activity activity) {
        LifecycleManager.getInstance().dispatchActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        LifecycleManager.getInstance().dispatchActivityPaused(activity);
    }

    public void onActivityStopped(Activity activity) {
        LifecycleManager.getInstance().dispatchActivityStopped(activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LifecycleManager.getInstance().dispatchActivitySaveInstanceState(activity, bundle);
    }

    public void onActivityDestroyed(Activity activity) {
        LifecycleManager.getInstance().dispatchActivityDestroyed(activity);
    }
    //endregion


    //region Override attachBaseContext

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so this dispatch reaches listeners only
        // if LifecycleManager.initialize has already run.
        LifecycleManager.getInstance().dispatchBaseContextAttached(base);
    }

    //endregion

    //region APPLICATION CONFIG
    protected JSONObject applicationConfig() {
        // Subclasses can override this to supply config from elsewhere; a null result is passed to
        // listeners as it is.
        return local();
    }
    private JSONObject local() {
        JSONObject result = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(getAssets().open(this.config), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuilder builder = new StringBuilder();
            // Dropping line breaks keeps valid JSON parseable, since JSON string values cannot
            // hold raw line breaks.
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            inputStreamReader.close();
            bufReader.close();
            result = new JSONObject(builder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the asset is missing, unreadable or not valid JSON; the error is only printed.
        return result;
    }
    //endregion
}
