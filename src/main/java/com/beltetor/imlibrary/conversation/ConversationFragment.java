/*
 * Shows the signed-in user's conversations as a vertical list. newInstance stores the user id in
 * the fragment arguments, and onCreateView inflates the layout and finds the RecyclerView.
 * onViewCreated then reads the id and attaches a ConversationAdapter over a list built once from
 * ConversationUtils. Later conversation changes therefore do not appear until the view is created
 * again.
 */
package com.beltetor.imlibrary.conversation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.imlibrary.R;

public class ConversationFragment extends Fragment {
    public static final String SELF_USER_ID_KEY = "SELF_USER_ID";

    private RecyclerView recyclerView;

    /**
     * Arguments are kept when the system recreates the fragment, unlike constructor parameters.
     */
    public static ConversationFragment newInstance(String selfUserId) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SELF_USER_ID_KEY, selfUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuoim_fragment_conversation, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_conversation);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        // With no arguments, or without the key, the id falls back to an empty string, which the
        // adapter then passes on to the chat room.
        String selfUserId = "";
        if (bundle != null) {
            selfUserId = bundle.getString(SELF_USER_ID_KEY, "");
        }
        recyclerView.setAdapter(new ConversationAdapter(getActivity(), ConversationUtils.getConversations(), selfUserId));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

}
