/*
 * Search-and-refresh screen for picking several users. Each UserSelectEvent toggles a user in
 * selectedList by user id, copies the flag onto matching rows of the fragment's adapter and
 * refreshes the counter badge. Confirm returns the list under the extra "selectUser" with
 * RESULT_OK; cancel just finishes. The activity listens on the event bus from onCreate until
 * onDestroy.
 */
package com.beltetor.solo.view.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.event.UserSelectEvent;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;

import java.util.ArrayList;

public abstract class UserSelectActivity extends SearchWithRefreshAndActionbarActivity<UserOutlineResponse> implements View.OnClickListener {

    private TextView tv_confirm;
    private TextView tv_cancel;
    private NotificationNumView selected_counter;
    /**
     * Holds at most one entry per user id, because onEvent removes a matching id instead of adding
     * a second copy.
     */
    protected ArrayList<UserOutlineResponse> selectedList = new ArrayList<>();
    /**
     * Set in beforeInitView; CollectionUtils.find uses it to match users by id.
     */
    protected CollectionUtils.KeyExtractor<UserOutlineResponse, Long> getUserIdFunction;
    @Override
    public int getLayoutId() {
        return R.layout.user_select_activity;
    }

    @Override
    public SearchEditText getSearchEditTextView() {
        return (SearchEditText) findViewById(R.id.et_search);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // The standard action bar is hidden because the layout supplies its own confirm and cancel
        // views.
        getSupportActionBar().hide();
         tv_confirm = (TextView) findViewById(R.id.tv_confirm);
         tv_cancel = (TextView) findViewById(R.id.tv_cancel);
         selected_counter = (NotificationNumView) findViewById(R.id.selected_counter);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        getUserIdFunction = new CollectionUtils.KeyExtractor<UserOutlineResponse, Long>() {
            @Override
            public Long extractKey(UserOutlineResponse userOutlineResponse) {
                return userOutlineResponse.getUserId();
            }
        };
        // With nothing selected yet, this hides the badge at start-up.
        updateCounterView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    public void onEvent(UserSelectEvent event){
        UserOutlineResponse userOutlineResponse = event.user;
        UserOutlineResponse existData = CollectionUtils.find(selectedList, getUserIdFunction, userOutlineResponse.getUserId());
        boolean isSelect = false;
        // Toggle: a user already selected is removed, otherwise added. Two events for id 7
        // therefore select and then deselect it.
        if (existData!=null){
            selectedList.remove(existData);
        }else {
            isSelect = true;
            selectedList.add(userOutlineResponse);
        }
        // Every adapter row with the same id gets the new flag; rows of other types are skipped,
        // and ids are compared with equals because they are objects.
        ArrayList<WaterfallBaseResp> dataList = fragment.getAdapter().getDataItems();
        for (int i = 0;i<dataList.size();i++){
            if (dataList.get(i) instanceof UserOutlineResponse){
                UserOutlineResponse data = (UserOutlineResponse) dataList.get(i);
                if(data.getUserId().equals(userOutlineResponse.getUserId())){
                    data.setSelect(isSelect);
                }
            }
        }
        updateCounterView();
        fragment.getAdapter().notifyDataSetChanged();
    }

    public void updateCounterView() {
        selected_counter.setNumber(selectedList.size());
        // The badge shows the selected count and is hidden while the list is empty.
        selected_counter.setVisibility(CollectionUtils.isEmpty(selectedList)?View.GONE:View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard from the search field when the screen leaves the foreground.
        hideSoftKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The list is passed as a Serializable extra; the caller reads it back under the
                // key "selectUser".
                intent.putExtra("selectUser",selectedList);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }
}
