/*
 * Hosts a waterfall list of user outlines and keeps each row's relationship in step with
 * UserIdCountEvent events from the event bus. When an event arrives, onEvent finds the row with
 * the matching user id, replaces its relationship with the value RelationshipIconHelper computes
 * from the event count, and refreshes the list. The activity is registered in onCreate and
 * unregistered in onDestroy, so events are received only while it exists.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.utils.RelationshipIconHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public abstract class UserWithRelationListActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserOutlineResponse> {
    @Override
    public WaterfallListFragment createFragment() {
        return new UserWithRelationListInnerFragment();
    }

    public void onEvent(UserIdCountEvent event) {
        ArrayList<UserOutlineResponse> dtoList = fragment.getAdapter().getDataItems();
        if (CollectionUtils.isNotEmpty(dtoList)) {
            for (int i = 0; i < dtoList.size(); i++) {
                UserOutlineResponse userOutlineResponse = dtoList.get(i);
                // Only the first matching row is updated, after which the method returns; an empty
                // or null list changes nothing.
                if (userOutlineResponse.getUserId().equals(event.userId)) {
                    userOutlineResponse.setRelationship(RelationshipIconHelper.applyRelationshipOperation(userOutlineResponse.getRelationship(), event.count));
                    // Passes the fragment's current end flag, so refreshing does not change the
                    // paging state.
                    fragment.notifyDataSetChanged(fragment.getIsEnd());
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
