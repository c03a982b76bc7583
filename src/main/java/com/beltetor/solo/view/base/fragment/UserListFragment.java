/*
 * Shows any kind of UserOutlineResponse in a white list with no dividers, and opens a user's page
 * when that user's row is tapped. The fragment registers with EventBus when its view is made and
 * unregisters when the view is destroyed. While the view exists, a UserFocusChangeEvent updates
 * the relationship shown on the matching user's row.
 */
package com.beltetor.solo.view.base.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.RelationshipIconHelper;

import de.greenrobot.event.EventBus;

public class UserListFragment<T extends UserOutlineResponse> extends BaseListFragment<T> {
    @Override
    public TuoBaseAdapter<T> getAdapter() {
        return new UserListFragmentAdapter<>(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A null item at the tapped position does nothing.
                UserOutlineResponse data = (UserOutlineResponse) adapterView.getItemAtPosition(i);
                if (data != null) {
                    Intent intent = IntentFactory.createUserIntent(data, getActivity());
                    getActivity().startActivity(intent);
                }
            }
        });
        // This is paired with the unregister in onDestroyView, so there is one registration per
        // view lifetime.
        EventBus.getDefault().register(this);
        return listView;
    }

    /**
     * The loop scans rows from the top and changes only the first one whose userId equals
     * event.userId. It rewrites that row's relationship through applyRelationshipOperation,
     * redraws the list and stops. If no row matches, nothing changes.
     */
    public void onEvent(UserFocusChangeEvent event) {
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            // This is an unchecked cast. Rows are assumed to hold the T this fragment was made
            // for.
            T userInfo = (T)adapter.getItem(i);
            if (userInfo.getUserId().equals(event.userId)) {
                userInfo.setRelationship(RelationshipIconHelper.applyRelationshipOperation(userInfo.getRelationship(), event.operate));
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
