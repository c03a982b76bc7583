/*
 * Posts an IncPointEvent on the default EventBus carrying a mission type and a point amount. Null
 * or zero amounts are skipped, and the Long amount is narrowed to int.
 */
package com.beltetor.solo.utils;

import com.beltetor.solo.event.IncPointEvent;

import de.greenrobot.event.EventBus;

public class EventUtil {

    public static void pointEventBus(Long pointAmount, int missionType){
        if(pointAmount==null || pointAmount==0){
            return;
        }

        IncPointEvent pointEvent = new IncPointEvent();
        pointEvent.setMissionType(missionType);
        pointEvent.setPointAmount(pointAmount.intValue());
        EventBus.getDefault().post(pointEvent);
    }

}
