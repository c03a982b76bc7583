/*
 * Static list of activities in push order, with index 0 as the oldest entry; callers push and
 * remove entries themselves.
 */
package com.beltetor.solo;

import android.app.Activity;

import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity){
        activities.add(activity);
    }

    public static void remove(Activity activity){
        activities.remove(activity);
    }

    public static Activity getFirst(){
        return get(0);
    }

    public static Activity getTop(){
        return get(activities.size() - 1);
    }

    /**
     * Returns null when CollectionUtils reports the list empty or the index is past the end, which
     * covers getTop on an empty list. A negative index from a direct call is not checked, so
     * ArrayList.get throws.
     */
    public static Activity get(int index){
        if(CollectionUtils.isEmpty(activities) || index >= activities.size()){
            return null;
        }
        return activities.get(index);
    }
}
