/*
 * Shows user messages as a white, divider-free list with a thin spacer header, using
 * CommonMessageDetailAdapter for its rows. Tapping a row routes by message type: a follow opens
 * the sender's profile, and other non-system messages open the post or item named in their params.
 */
package com.beltetor.solo.view.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.beltetor.solo.R;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.BaseListFragment;

public class CommonMessageListFragment extends BaseListFragment<UserMessage> {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates listView, so it must run before listView is styled or given a
        // header.
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setBackgroundColor(Color.WHITE);
        View header = initHeader();
        addHeader(header);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition takes an index that counts the header row, and the null check
                // skips any row without a message.
                UserMessage data = (UserMessage) adapterView.getItemAtPosition(i);
                if (data != null && data.getType() != UserMessageType.SYSTEM_MESSAGE) {
                    // Follows go to the sender's profile. Otherwise opusId wins over itemId,
                    // matching the adapter's cover click, and a row with neither does nothing.
                    if (data.getType() == UserMessageType.FOLLOWING) {
                        Intent intent = IntentUtils.redirectToUserDetail(data.getFromUserId(), data.getFromUserNick(), getActivity());
                        startActivity(intent);
                    } else if (data.getParams() != null && data.getParams().containsKey("opusId")) {
                        Intent intent = IntentUtils.redirectToPostDetail(getActivity(), Long.parseLong((String) data.getParams().get("opusId")));
                        intent.putExtra("userMessage", data);
                        startActivity(intent);
                    } else if (data.getParams() != null && data.getParams().containsKey("itemId")) {
                        Intent intent = IntentUtils.redirectToItemDetail(Long.parseLong((String) data.getParams().get("itemId")), getActivity());
                        intent.putExtra("userMessage", data);
                        startActivity(intent);
                    }
                }
            }
        });
        listView.setDividerHeight(0);
        return listView;
    }

    @Override
    public TuoBaseAdapter<UserMessage> getAdapter() {
        // Each call returns a new adapter bound to the current activity.
        return new CommonMessageDetailAdapter(getActivity());
    }

    /**
     * A spacer as tall as base_half_margin, filled with color d1, separates the list from the top.
     */
    private View initHeader() {
        View view = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.base_half_margin));
        view.setLayoutParams(params);
        view.setBackgroundResource(R.color.d1);
        return view;
    }

}
