/*
 * Lets the user pick users from a searchable, refreshable list, either one user or several users
 * up to a limit. beforeInitView reads the limit and any preselected users from the intent and
 * wires up the buttons. The activity is registered on the event bus from onCreate until onDestroy,
 * so each UserOutlineEvent reaches onEvent. In single-select mode onEvent returns the picked user
 * at once; in multi-select mode it toggles that user's membership by userId and syncs the adapter
 * items and the counter. Confirm returns the working selection, while cancel and back return the
 * original preselection, all as RESULT_OK under "selectUser".
 */
package com.beltetor.solo.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.UserOutlineEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.utils.ToastHelper;

import java.util.ArrayList;

/**
 * 用户选择的抽象基类
 */
public abstract class AbstractUserSelectActivity extends SearchWithRefreshAndActionbarActivity<UserOutlineResponse> implements View.OnClickListener {
    /**
     * Set in beforeInitView and used by onEvent, where it maps an item to its userId so findByKey
     * can match selected users by id.
     */
    protected CollectionUtils.KeyExtractor<UserOutlineResponse, Long> getUserIdFunction;
    /**
     * Working selection, seeded from the "selectUser" extra; it is a separate list from
     * originSelected, so adding and removing here leave originSelected as it arrived for cancel
     * and back.
     */
    public ArrayList<UserOutlineResponse> selectedList = new ArrayList<UserOutlineResponse>();
    private TextView tv_confirm;
    private TextView tv_cancel;
    private ArrayList<UserOutlineResponse> originSelected;
    private NotificationNumView selected_counter;
    /**
     * Upper bound for multi-select, taken from the "maxCount" extra with a default of 0; with 0,
     * every new pick is refused with the toast.
     */
    private int maxCount;

    public abstract boolean getIsSingleSelect();

    public abstract boolean getIsShowSearchBar();

    @Override
    public int getLayoutId() {
        return R.layout.user_select_activity;
    }

    @Override
    public SearchEditText getSearchEditTextView() {
        return (SearchEditText) findViewById(R.id.et_search);
    }

    @Override
    public CommonActionBar setCenterText(String text) {
        ((TextView) findViewById(R.id.tv_center_text)).setText(text);
        return super.setCenterText(text);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        getSupportActionBar().hide();

        maxCount = getIntent().getIntExtra("maxCount", 0);
        // A missing extra becomes an empty list, so the copy below and the cancel and back results
        // never get null.
        originSelected = (ArrayList<UserOutlineResponse>) getIntent().getSerializableExtra("selectUser");
        if (originSelected == null) {
            originSelected = new ArrayList<UserOutlineResponse>();
        }
        selectedList.addAll(originSelected);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        selected_counter = (NotificationNumView) findViewById(R.id.selected_counter);

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Single-select finishes on the first pick, so the confirm button and the counter start
        // hidden.
        if (getIsSingleSelect()) {
            tv_confirm.setVisibility(View.GONE);
            selected_counter.setVisibility(View.GONE);
        }
        if (!getIsShowSearchBar()) {
            findViewById(R.id.searchBar).setVisibility(View.GONE);
        }
        getUserIdFunction = new CollectionUtils.KeyExtractor<UserOutlineResponse, Long>() {
            @Override
            public Long extractKey(UserOutlineResponse item) {

                return item.getUserId();
            }
        };
        // Shows the number of preselected users straight away.
        updateCounterView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    public void onEvent(UserOutlineEvent userOutlineEvent) {
        // Events that arrive while this screen is not visible are ignored.
        if (!isCurrentActivityVisible) {
            return;
        }
        if (getIsSingleSelect()) {
            //如果是单选的选中用户后，立即返回
            Intent intent = new Intent();
            // The single-select result holds exactly the picked user and replaces any preselected
            // users.
            selectedList.clear();
            selectedList.add(userOutlineEvent.outline);
            intent.putExtra("selectUser", selectedList);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        UserOutlineResponse selectedUserOutline = userOutlineEvent.outline;
        // A match by userId means the user is already selected, so this tap deselects. No match
        // adds the user unless the limit is reached. Example: with maxCount 3 and 3 already
        // selected, a new user triggers the toast and hasAdd stays false.
        UserOutlineResponse userOutlineResponse = CollectionUtils.findByKey(selectedList, getUserIdFunction, selectedUserOutline.getUserId());
        boolean hasAdd = true;
        if (userOutlineResponse != null) {
            //说明之前添加过
            //再点击就是取消了
            selectedList.remove(userOutlineResponse);
            hasAdd = false;
        } else {
            if (selectedList.size() < maxCount) {
                selectedList.add(selectedUserOutline);
            } else {
                ToastHelper.showToast(this, String.format("最多可选择%d个用户", maxCount));
                hasAdd = false;
            }
        }
        //遍历listview 上对应的item 修改状态
        ArrayList list = fragment.getAdapter().getDataItems();
        //修改选择的状态
        UserOutlineResponse temp;
        // Every adapter item with the same userId gets its select flag set to hasAdd, and items of
        // other types are skipped. The list is then redrawn below.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof UserOutlineResponse) {
                temp = (UserOutlineResponse) list.get(i);
                if (temp.getUserId().equals(selectedUserOutline.getUserId())) {
                    temp.setSelect(hasAdd);
                }
            }
        }
        updateCounterView();
        fragment.getAdapter().notifyDataSetChanged();
    }

    public void updateCounterView() {
        selected_counter.setNumber(selectedList.size());
        // The counter is hidden whenever the selection is empty.
        selected_counter.setVisibility(CollectionUtils.isEmpty(selectedList) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons return RESULT_OK under "selectUser". Cancel sends the original preselection
        // and confirm sends the working selection.
        if (v.getId() == R.id.tv_cancel) {
            //取消
            Intent intent = new Intent();

            intent.putExtra("selectUser", originSelected);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            //返回
            Intent intent = new Intent();
            intent.putExtra("selectUser", selectedList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like cancel, and the result must be set before super.onBackPressed finishes
        // the activity.
        Intent intent = new Intent();
        intent.putExtra("selectUser", originSelected);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
