/*
 * Fans application and activity callbacks out to LifecycleListener implementations discovered at
 * run time. The single instance is created lazily by the JVM when Holder is first loaded, which is
 * thread-safe without locking. initialize loads the listeners once through ServiceLoader and sorts
 * them by priority. Each dispatch method then calls the same callback on every listener in that
 * order. Before initialize runs the list is empty, so dispatching does nothing.
 */
package com.beltetor.finger.tt_lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.beltetor.finger.tt_lifecycle.listener.LifecycleListener;

import java.util.ArrayList;
import java.util.ServiceLoader;

import org.json.JSONObject;

public class LifecycleManager {


    private ArrayList<LifecycleListener> listeners = new ArrayList<>();

    private boolean initialized = false;

    public static LifecycleManager getInstance(){
        return Holder.INSTANCE;
    }
    private static class Holder{
        private static final LifecycleManager INSTANCE= new LifecycleManager();
    }

    public void initialize(){
        // Repeat calls return here, so listeners are never loaded or added twice.
        if(this.initialized){
            return;
        }
        this.initialized = true;
        this.listeners.addAll(this.loadListeners());
    }
    private LifecycleManager(){

    }

    public void dispatchCreate(){
        // An exception thrown by one listener propagates and skips the listeners after it, in
        // every dispatch method.
        for(LifecycleListener listener: this.listeners){
            listener.onCreate();
        }
    }

    public void dispatchApplicationContextSet(Context context){
        for(LifecycleListener listener: this.listeners){
            listener.onApplicationContextSet(context);
        }
    }

    public void dispatchConfigLoaded(JSONObject config){
        for(LifecycleListener listener: this.listeners){
            listener.onConfigLoaded(config);
        }
    }

    public void dispatchActivityCreated(Activity activity, Bundle bundle) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityCreated(activity, bundle);
        }
    }

    public void dispatchActivityStarted(Activity activity) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityStarted(activity);
        }
    }

    public void dispatchActivityResumed(Activity activity) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityResumed(activity);
        }
    }

    public void dispatchActivityPaused(Activity activity) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityPaused(activity);
        }
    }

    public void dispatchActivityStopped(Activity activity) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityStopped(activity);
        }
    }

    public void dispatchActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivitySaveInstanceState(activity, bundle);
        }
    }

    public void dispatchActivityDestroyed(Activity activity) {
        for(LifecycleListener listener: this.listeners){
            listener.onActivityDestroyed(activity);
        }
    }

    public void dispatchBaseContextAttached(Context context) {
        for(LifecycleListener listener: this.listeners){
            listener.onBaseContextAttached(context);
        }
    }

    private ArrayList<LifecycleListener> loadListeners(){
        // ServiceLoader finds implementations listed under META-INF/services for this interface.
        // It creates each one through its public no-argument constructor, lazily while iterating.
        ServiceLoader<LifecycleListener> loader = ServiceLoader.load(LifecycleListener.class);
        ArrayList<LifecycleListener> results = new ArrayList<>();
        for (LifecycleListener listener : loader) {
            results.add(listener);
        }
        this.sortListeners(results);
        return results;
    }

    // moves listeners with a higher priority towards the front; a negative priority counts as normal
    private void sortListeners(ArrayList<LifecycleListener> listeners){
        for ( int i = 0; i < listeners.size(); i++ ) {
            // Example with priorities [5, 20, 10]: at i=1, 20 swaps with 5, giving [20, 5, 10]; at
            // i=2, 10 swaps with 5, giving [20, 10, 5]. j stops one short of the end, and equal
            // priorities never swap.
            for (int j = 0; j < listeners.size() - 1; j++) {
                int i_priority = listeners.get(i).getPriority() >= 0 ? listeners.get(i).getPriority() : LifecycleListener.PRIORITY_NORMAL;
                int j_priority = listeners.get(j).getPriority() >= 0 ? listeners.get(j).getPriority() : LifecycleListener.PRIORITY_NORMAL;
                if (i_priority > j_priority) {
                    LifecycleListener midLifecycleListener = listeners.get(i);
                    listeners.set(i, listeners.get(j));
                    listeners.set(j, midLifecycleListener);
                }
            }
        }
    }

}
