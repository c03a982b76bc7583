/*
 * Hosts a FocusTopicFragment for the user id given in the intent extra "userId" (0 when absent),
 * handing the id over through the fragment's arguments bundle. The activity stays subscribed to
 * the default EventBus while it exists and asks the fragment to reload whenever a
 * FocusTopicChangedEvent is posted.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.event.FocusTopicChangedEvent;
import com.beltetor.solo.view.base.CommonActionBar;

import de.greenrobot.event.EventBus;

public class MyFollowingTagList extends CommonActionBar {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FocusTopicFragment fragment;
    private Bundle bundle;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        EventBus.getDefault().register(this);

        setCenterText("话题");
        setLeftImage(R.drawable.new_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userId = this.getIntent().getLongExtra("userId", 0);

        bundle = new Bundle();
        bundle.putLong("userId", userId);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new FocusTopicFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_container_id, fragment);
        fragmentTransaction.commit();
    }

    /**
     * EventBus calls this for each posted FocusTopicChangedEvent. The fragment is created in
     * onCreate before anything else can use it, so it is set by the time events arrive.
     */
    public void onEvent(FocusTopicChangedEvent event){
        fragment.loadAgain();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so the bus stops delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
