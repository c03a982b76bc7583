/*
 * Base screen for a weekly user ranking list. A subclass supplies the title and the ranking type,
 * and that type is written into a shared query. A single request then fetches the whole list into
 * a waterfall fragment. The callback built in initCallBack stores the ranking rules, and when the
 * list has entries it adds a title-bar icon that opens those rules in a tips dialog. There is no
 * paging; a refresh reruns the same query.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.selfwidget.DialogTipsText;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public abstract class RankingListActivity extends SingleFragmentWithRefreshAndActionbarActivity<TopUserResponse> {

    public static final int TYPE_LAST_WEEK_ACTIVE_STAR = 2;
    public static final int TYPE_TRAINING_TALENT = 3;
    public static final int TYPE_THIS_WEEK_TALENT = 4;
    /**
     * Shared by every fetch. Its type is set once in beforeInitView and copied onto each response.
     */
    BaseQuery query = new BaseQuery();
    OkHttpRequestCallBack<TopUserListResp> callBack;
    DialogTipsText dialog;
    /**
     * Set from subRankingType in beforeInitView and handed to the fragment as the "rankingType"
     * argument, so createFragment passes 0 unless beforeInitView has already run.
     */
    protected int rankingType;

    /**
     * Filled only from a non-empty response. While it is empty, tapping the info icon does
     * nothing.
     */
    public String rankingRules = "";

    @Override
    public WaterfallListFragment createFragment() {
        TopRankingListFrg fragment = new TopRankingListFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("rankingType", rankingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                UserApi.getInstance().fetchTopUsers(RankingListActivity.this, query, callBack, RankingListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                //已经全部加载完毕了，不需要loadMore，直接不实现即可
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    /**
     * Each call replaces the right-hand image and its listener. The tips dialog is created on the
     * first tap and then reused. It is shown before its text is set, and only when the rules are
     * non-empty.
     */
    void showRightIcon() {
        setRightImage(R.drawable.icon_about, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = DialogHelper2.createTipsDialog(RankingListActivity.this);
                }
                if (StringUtils2.isNotEmpty(rankingRules)) {
                    dialog.show();
                    dialog.setDesc(rankingRules);
                }
            }
        });
    }

    /**
     * Order matters here. The ranking type must come from the subclass before it is written into
     * the query, and the callback must exist before any fetch hands it to the API.
     */
    @Override
    public void beforeInitView() {
        setTitleContent();
        rankingType = subRankingType();
        ((BaseQuery) query).type = rankingType;
        initCallBack();
    }

    abstract void setTitleContent();

    protected abstract int subRankingType();

    protected void initCallBack() {
        this.callBack = new OkHttpRequestCallBack<TopUserListResp>(this) {
            @Override
            public void onBizSuccess(TopUserListResp topUserListResp) {
                handleTopUserList(topUserListResp);
            }

            // Tags the response with the query's ranking type. With at least one entry, it stores
            // the rules, shows the info icon and hands over the list as a refresh with nothing
            // more to load. If the list is absent or empty, it hands over null instead.
            public void handleTopUserList(TopUserListResp userList) {
                userList.setType(((BaseQuery) query).type);
                if ((userList.getTopUserResponseList() != null)
                        && (CollectionUtils.isNotEmpty(userList.getTopUserResponseList().getPageData()))) {
                    rankingRules = userList.getRules();
                    showRightIcon();
                    fragment.receiveData(userList, true, true);
                } else {
                    fragment.receiveData(null, true, true);
                }
            }

            @Override
            public void onBizFailure(TuoResult resp) {
                super.onBizFailure(resp);
                fragment.showErrorFooter();
            }

            // Unlike onBizFailure, this does not call the superclass handler before showing the
            // error footer.
            @Override
            public void onSystemFailure(String msgCode, String msgInfo) {
                fragment.showErrorFooter();
            }
        };
        // Runs loadFinish once the response has been handled, whichever handler fired.
        this.callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            public void execute(TuoResult rst) {
                loadFinish();
            }
        });
    }

}
