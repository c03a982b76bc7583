/*
 * Holds pending reward requests in arrival order. A repeat of a request that is already queued is
 * folded into it by raising its count. The dispatching flag is set by dequeue and stays set until
 * markIdle is called. Every list access locks the class object, so all instances share one lock.
 */
package com.beltetor.solo.view.prop;

import com.beltetor.solo.live.models.http.NewRewardRequest;

import java.util.ArrayList;
import java.util.List;

public class RewardRequestQueue {
    private List<NewRewardRequest> requests = new ArrayList<>();

    public boolean dispatching = false;

    public void enqueue(NewRewardRequest request) {
        synchronized (RewardRequestQueue.class) {
            // Matching uses NewRewardRequest.equals; the incoming duplicate is dropped after the
            // count of its queued twin grows by one.
            if (requests.contains(request)) {
                int index = requests.indexOf(request);
                NewRewardRequest r = requests.get(index);
                r.setCount(r.getCount() + 1);
            } else {
                requests.add(request);
            }
        }
    }

    public NewRewardRequest dequeue() {
        synchronized (RewardRequestQueue.class) {
            if (requests.size() > 0) {
                dispatching = true;
                NewRewardRequest r = requests.get(0);
                requests.remove(0);
                return r;
            } else {
                return null;
            }
        }
    }

    public void markIdle() {
        dispatching = false;
    }

    public void clear(){
        synchronized (RewardRequestQueue.class) {
            requests.clear();
        }
    }
}
