/*
 * Lets the user pick up to seven followed users to @-mention in a post, and hands the picks back
 * to the calling activity. Followed users load one page at a time through UserApi.fetchFollowing.
 * baseQuery.cursor counts the rows received so far, and a single shared callback appends each page
 * to the list. Selections live in currentAtUserMap, which is seeded from the "atUserMap" intent
 * extra; tapping a row toggles its entry and updates the action-bar counter. Confirm returns
 * currentAtUserMap, while cancel returns the map first received. The host activity must be a
 * CommonActionBar, since the code casts to it.
 */
package com.beltetor.solo.view.deploy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布时选择要@的好友列表
 */
public class PublishAtListFragment extends BaseListFragment<UserOutlineResponse> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Kept so that onItemClick can resolve a tapped row's user id through the adapter's userMap.
     */
    private AtUserAdapter adapter;
    private UserApi userInfoManager;
    private BaseQuery baseQuery;
    /**
     * The selection passed in by the caller, returned unchanged when the user cancels.
     */
    private HashMap<Long, UserOutlineResponse> prevAtUserMap = new HashMap<>();
    /**
     * The working selection; it starts as a copy of prevAtUserMap's entries, so edits here do not
     * change prevAtUserMap itself.
     */
    private HashMap<Long, UserOutlineResponse> currentAtUserMap = new HashMap<>();

    // 退出当前界面
    private TextView tv_left;
    /**
     * Upper bound on currentAtUserMap's size, enforced only when adding in onItemClick, and shown
     * as the denominator of the action-bar counter.
     */
    private static final int MAX_SELECT_COUNT = 7;
    // 保存当前界面已at的用户
    private TextView iv_rigth_text;

    @Override
    public TuoBaseAdapter<UserOutlineResponse> getAdapter() {
        // A new adapter is built on each call and the field is overwritten, so later lookups use
        // whichever adapter was created last.
        adapter = new AtUserAdapter(getActivity());
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        showLoadingFooterIfEmpty();
        initAdapter();
        listView.setOnItemClickListener(this);
        listView.setBackgroundResource(R.color.white);
        listView.setSelector(R.color.transparent);
        userInfoManager = UserApi.getInstance();
        baseQuery = new BaseQuery();
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
        customEmptyFooter(new EmptyFooterDO(R.drawable.skin_empty_footer, "呀，这里什么都没有", "", R.color.white));
        // Success and failure both end here: success pages the data in, and both failure paths
        // switch the list to the error footer.
        callback = new OkHttpRequestCallBack<ArrayList<UserOutlineResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<UserOutlineResponse> object) {
                handleResult(object);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            @Override
            public void onSystemFailure(String code, String message) {
                changeFooter(BaseListFragment.ERROR_FOOTER);
            }

            void handleResult(ArrayList<UserOutlineResponse> object) {
                // Must be read before the cursor advances, because cursor 0 means this page is the
                // first one and replaces the list rather than appending to it.
                boolean refresh = baseQuery.cursor == 0;
                if (CollectionUtils.isNotEmpty(object)) {
                    baseQuery.cursor += object.size();
                }
                // A short or empty page ends paging. For example, with a pageSize of 20, a full
                // page of 20 moves the cursor from 0 to 20 and allows more loading; a following
                // page of 5 moves it to 25 and sets the end.
                setEnd(CollectionUtils.isEmpty(object) || object.size() < baseQuery.pageSize);
                receiveData(object, refresh);
            }
        };
        callback.setDisableErrorInfo(true);
        callback.setDisableSystemErrorInfo(true);
        callback.addAfterSuccessListener(new BaseOkHttpCallback.ResultCallback() {

            @Override
            public void onResult(Object object) {
                // Clears the loading-more flag once each successful response is handled, so the
                // next scroll can request another page.
                setLoadingMore(false);
            }
        });
        setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullDownRefresh) {
                // A refresh restarts from the first row; load-more reuses the advanced cursor.
                // Both pass this fragment, which onDestroyView also passes to cancel.
                baseQuery.cursor = 0;
                userInfoManager.fetchFollowing(getActivity(), baseQuery, callback, PublishAtListFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.fetchFollowing(getActivity(), baseQuery, callback, PublishAtListFragment.this);
            }
        });
        initData();
        ((CommonActionBar) getActivity())
                .setRightText("确定", this);

        int selectCount = 0;
        if (getActivity().getIntent().getExtras() != null) {
            // Replaces the default empty map with the caller's map, which is null if the extras
            // lack this key; only a non-null map seeds the current selection and the counter.
            prevAtUserMap = (HashMap<Long, UserOutlineResponse>) getActivity().getIntent().getExtras().get("atUserMap");
            if (prevAtUserMap != null) {
                currentAtUserMap.clear();
                currentAtUserMap.putAll(prevAtUserMap);
                selectCount = prevAtUserMap.size();
            }
        }

        ((CommonActionBar) getActivity())
                .setCenterText(selectCount + "/" + MAX_SELECT_COUNT)
                .setLeftText("取消")
                .setLeftTextOnClickListener(this);
        // The action-bar views are fetched from the activity so that onClick can identify the
        // tapped view by reference comparison.
        tv_left = (TextView) getActivity().findViewById(R.id.tv_left);
        iv_rigth_text = (TextView) getActivity().findViewById(R.id.iv_rigth_text);
        return view;
    }

    /**
     * 响应请求
     */
    private OkHttpRequestCallBack<ArrayList<UserOutlineResponse>> callback;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels outstanding requests made with this fragment, so a late response does not update
        // a destroyed list.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_left) {
            backPressed();
        } else if (v == iv_rigth_text) {
            Intent intent = new Intent();
            // Returns the edited selection under the same key it was read from, so the caller can
            // pass it back in next time.
            intent.putExtra("atUserMap", currentAtUserMap);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * 当用户点击了返回键，即显示字符串回到之前的样子
     */
    public void backPressed() {
        Intent intent = new Intent();
        // Cancelling still reports RESULT_OK, but carries the original map, so the caller's
        // selection is unchanged.
        intent.putExtra("atUserMap", prevAtUserMap);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder's userId is refreshed on every bind, so on a recycled row it names the user
        // currently displayed.
        AtUserAdapter.ViewHolder holder = (AtUserAdapter.ViewHolder) view.getTag();
        if (holder == null || holder.userId == null) return;
        UserOutlineResponse userOutlineResponse = adapter.getUserMap().get(holder.userId);
        // The checkbox's current state decides whether this tap adds or removes. A tap that would
        // exceed the limit only shows a toast and leaves both the map and the box unchanged.
        if (!holder.checkBox.isChecked()) {
            if (currentAtUserMap.size() >= MAX_SELECT_COUNT) {
                Toast.makeText(getActivity(), "最多选择" + MAX_SELECT_COUNT + "个好友", Toast.LENGTH_SHORT).show();
            } else {
                currentAtUserMap.put(userOutlineResponse.getUserId(), userOutlineResponse);
                holder.checkBox.setChecked(true);
                userOutlineResponse.setSelect(true);
            }
        } else {
            currentAtUserMap.remove(userOutlineResponse.getUserId());
            holder.checkBox.setChecked(false);
            userOutlineResponse.setSelect(false);
        }
        ((CommonActionBar) getActivity()).setCenterText(currentAtUserMap.size() + "/" + MAX_SELECT_COUNT);
    }


    private class AtUserAdapter extends TuoBaseAdapter<UserOutlineResponse> {

        private Map<Long, UserOutlineResponse> userMap = new HashMap<>();
        private Context context2;

        public AtUserAdapter(Context context) {
            super(context);
            this.context2 = context;
        }

        /**
         * 添加数据后同步更新userMap
         */
        @Override
        public void addAll(List<UserOutlineResponse> products) {
            super.addAll(products);
            // Rebuilt from every item, not only the new page, so users from earlier pages remain
            // findable by id after loading more.
            userMap = CollectionUtils.toMap(getItems(), new CollectionUtils.Mapper() {
                @Override
                public Object apply(Object object) {
                    return toKey((UserOutlineResponse) object);
                }

                public Long toKey(UserOutlineResponse userOutlineResponse) {
                    return userOutlineResponse.getUserId();
                }
            });
        }

        public Map<Long, UserOutlineResponse> getUserMap() {
            return userMap;
        }

        @Override
        public long getItemId(int position) {
            UserOutlineResponse user = this.getItem(position);
            // Uses the user id as the row id instead of the position.
            return user.getUserId();
        }

        private class ViewHolder {

            private ViewHolder(UserIconWidget iconWidget, TextView nickView, CheckBox checkBox, Long userId) {
                this.iconWidget = iconWidget;
                this.nickView = nickView;
                this.checkBox = checkBox;
                this.userId = userId;
            }

            private UserIconWidget iconWidget;
            private TextView nickView;
            private CheckBox checkBox;
            //用户id
            private Long userId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AtUserAdapter.ViewHolder holder = null;
            UserOutlineResponse user = this.getItem(position);

            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.publish_at_list_item, null);
                UserIconWidget iconWidget = (UserIconWidget) convertView.findViewById(R.id.publish_at_list_item_icon);
                TextView nickView = (TextView) convertView.findViewById(R.id.publish_at_list_item_nick);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.publish_at_list_item_check);
                holder = new AtUserAdapter.ViewHolder(iconWidget, nickView, checkBox, user.getUserId());
                convertView.setTag(holder);
            } else {
                holder = (AtUserAdapter.ViewHolder) convertView.getTag();
            }
            //show图标
            UserIconWidgetVO userIconWidgetVO = new UserIconWidgetVO();
            userIconWidgetVO.setUserIconPath(user.getIconPath());
            holder.iconWidget.showIcon(userIconWidgetVO);
            //show名字
            holder.nickView.setText(user.getUserNick());
            holder.userId = user.getUserId();
            //如果原先已选择过的，显示勾
            if (currentAtUserMap.containsKey(holder.userId)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }
    }
}
