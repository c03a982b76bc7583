package com.beltetor.solo.view.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.manager.NewMessageManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.MessageListFragment;

import java.util.ArrayList;

/**
 * 我的消息列表，分页加载，滑到底加载下一页
 */
public class UserMessageFragment extends MessageListFragment {

    private BaseQuery baseQuery;

    private OkHttpRequestCallBack<ArrayList<UserMessage>> callBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        baseQuery = new BaseQuery();
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
        initAdapter();
        callBack = new OkHttpRequestCallBack<ArrayList<UserMessage>>(getActivity()) {
            @Override
            public void onBizSuccess(ArrayList<UserMessage> data) {
                boolean isRefresh = baseQuery.start == 0;
                if (CollectionUtils.isNotEmpty(data)) {
                    baseQuery.start += data.size();
                }
                setEnd(CollectionUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                receiveData(data, isRefresh);
                setLoadingMore(false);
            }

            @Override
            public void onSystemFailure(String errorCode, String errorMsg) {
                setLoadingMore(false);
                changeFooter(ERROR_FOOTER);
            }
        };
        setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                baseQuery.start = 0;
                load();
            }

            @Override
            public void loadMoreDataProvider() {
                load();
            }
        });
        initData();
        return view;
    }

    private void load() {
        NewMessageManager.getInstance().getMessageList(getActivity(), baseQuery, callBack, this);
    }
}
