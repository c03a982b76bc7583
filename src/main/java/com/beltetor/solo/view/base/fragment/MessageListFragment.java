/*
 * List fragment of user messages whose rows come from MessageListFragmentAdapter. Tapping a row
 * opens a screen picked by the message type, clears the message's unread flag, and refreshes the
 * list so the unread marker hides. It then posts a UserMessageReadEvent on the default EventBus.
 * The listView and adapter fields are inherited from BaseListFragment.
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
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.dto.UserMessageType;
import com.beltetor.solo.event.UserMessageReadEvent;
import com.beltetor.solo.utils.IntentUtils;

import de.greenrobot.event.EventBus;

public class MessageListFragment extends BaseListFragment<UserMessage> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call builds a new adapter bound to the current activity.
     */
    public TuoBaseAdapter<UserMessage> getAdapter() {
        return new MessageListFragmentAdapter(this.getActivity());
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is discarded; listView, configured below, is what this method
        // returns.
        super.onCreateView(inflater, container, savedInstanceState);

        this.listView.setBackgroundColor(Color.WHITE);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item may be null, in which case the tap does nothing.
                UserMessage userMessage = (UserMessage) parent.getItemAtPosition(position);

                if (userMessage != null) {
                    UserMessageType messageType = userMessage.getType();
                    // Work-related types need an opusId param holding a numeric String; a missing
                    // or non-numeric value makes Long.parseLong throw, and a non-String value
                    // fails the cast.
                    if (messageType == UserMessageType.OPUS_ATUSER || messageType == UserMessageType.PRAISE || messageType == UserMessageType.FAVORITE || messageType == UserMessageType.FORWARD) {
                        Intent intent = IntentUtils.redirectToPostDetail(MessageListFragment.this.getActivity(), Long.parseLong((String) userMessage.getParams().get("opusId")));
                        MessageListFragment.this.getActivity().startActivity(intent);
                        // The flag is changed before notifyDataSetChanged so the adapter redraws
                        // the row with its unread marker gone; every branch repeats this pair.
                        userMessage.setUnRead(false);
                        MessageListFragment.this.adapter.notifyDataSetChanged();
                    } else if (messageType == UserMessageType.COMMENT || messageType == UserMessageType.COMMENT_ATUSER || messageType == UserMessageType.ITEM_COMMENT || messageType == UserMessageType.ITEM_COMMENT_ATUSER) {
                        // Comment types open the detail container by message id, not by opus id.
                        Intent intent = IntentUtils.redirectToMessageDetailFragmentContainer(MessageListFragment.this.getActivity().getBaseContext(), userMessage.getId());
                        MessageListFragment.this.getActivity().startActivity(intent);
                        userMessage.setUnRead(false);
                        MessageListFragment.this.adapter.notifyDataSetChanged();
                    } else if (messageType == UserMessageType.FOLLOWING) {
                        Intent intent = IntentUtils.redirectToUserDetail(userMessage.getFromUserId().longValue(), MessageListFragment.this.getActivity());
                        MessageListFragment.this.getActivity().startActivity(intent);
                        userMessage.setUnRead(false);
                        MessageListFragment.this.adapter.notifyDataSetChanged();
                    } else if (messageType == UserMessageType.PRIVATE_MESSAGE) {
                        Intent intent = IntentUtils.redirectToMessageDetail(userMessage, MessageListFragment.this.getActivity());
                        MessageListFragment.this.getActivity().startActivity(intent);
                        userMessage.setUnRead(false);
                        MessageListFragment.this.adapter.notifyDataSetChanged();
                    } else if (messageType == UserMessageType.ITEM_FORWARE || messageType == UserMessageType.ITEM_FAVORITE) {
                        Intent intent = IntentUtils.redirectToItemDetail(Long.parseLong(((String) userMessage.getParams().get("itemId"))), MessageListFragment.this.getActivity());
                        MessageListFragment.this.getActivity().startActivity(intent);
                        userMessage.setUnRead(false);
                        MessageListFragment.this.adapter.notifyDataSetChanged();
                    }

                    // Posted for every non-null message, even a type no branch handles, such as
                    // SYSTEM_MESSAGE, whose unread flag stays as it was.
                    EventBus.getDefault().post(new UserMessageReadEvent(userMessage));
                }
            }
        });
        // Zero divider height leaves row separation to each row's own split_line view.
        this.listView.setDividerHeight(0);
        return this.listView;
    }
}
