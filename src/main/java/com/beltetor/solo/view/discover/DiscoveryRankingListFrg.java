/*
 * Shows one ranking list of top users, with a panel for the current user's own entry.
 * createFragment builds the TopRankingListFrg child with rankingType in its arguments, and
 * initQuery copies the same type into a BaseQuery. initCallBack builds the callback used by the
 * data provider, so the query and callback must exist before initDataProvider runs, since it reads
 * query.type and passes callBack to fetchTopUsers. Results go to the child fragment, the rules are
 * posted through EventBus, and loadFinish ends the load. The public setters fill and show the
 * own-rank panel, and a click on it fetches a label list and opens a ranking description dialog.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.event.TextCountEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.view.userdetail.TopRankingListFrg;
import com.beltetor.solo.view.userdetail.UserIconInfo;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

public class DiscoveryRankingListFrg extends SingleFragmentWithRefreshFrg {
    /**
     * Created in initQuery; the same query drives both fetchTopUsers and fetchUserNameList.
     */
    BaseQuery query;
    OkHttpRequestCallBack<TopUserListResp> callBack;
    private TopRankingListFrg topRankingListFrg;
    /**
     * These constants are the values used for rankingType and query.type. Types 2 and 3 pick a
     * child description in initDataProvider; type 4 sets none.
     */
    public static final int TYPE_LAST_WEEK_ACTIVE_STAR = 2;
    public static final int TYPE_TRAINING_TALENT = 3;
    public static final int TYPE_THIS_WEEK_TALENT = 4;
    /**
     * Must be set through setRankingType before createFragment and initQuery run, since both read
     * it; otherwise it stays 0.
     */
    private int rankingType;
    private RelativeLayout rl_my_report;
    private SimpleDraweeView user_icon;
    private TextView tv_my_rank;
    private TextView tv_my_score;
    /**
     * The dialog, dlgContent and widgetVO are created together on the first successful label fetch
     * and reused for later clicks.
     */
    private RankingDescDialog dialog;
    private UserIconInfo dlgContent;
    protected UserIconWidgetVO widgetVO;

    @Override
    protected WaterfallListFragment createFragment() {
        topRankingListFrg = new TopRankingListFrg();
        topRankingListFrg.initData();
        Bundle b = new Bundle();
        // The child reads the ranking type from this argument key, so the key must match what
        // TopRankingListFrg looks up.
        b.putInt("rankingType", rankingType);
        topRankingListFrg.setArguments(b);
        return topRankingListFrg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, through the activity's inflater. The four
        // own-rank views are cached here, and initView is empty, so the setters and setOnClick
        // below work only after onCreateView has run.
        View rootView = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        rl_my_report = (RelativeLayout) rootView.findViewById(R.id.rl_my_report);
        user_icon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
        tv_my_rank = (TextView) rootView.findViewById(R.id.tv_my_rank);
        tv_my_score = (TextView) rootView.findViewById(R.id.tv_my_score);
        return rootView;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean refresh) {
                // The child's description is set before each fetch, so a refresh re-applies it.
                if (query.type == TYPE_LAST_WEEK_ACTIVE_STAR) {
                    topRankingListFrg.setDescription("活跃达人");
                } else if (query.type == TYPE_TRAINING_TALENT) {
                    topRankingListFrg.setDescription("训练之星");
                }
                UserApi.getInstance().fetchTopUsers(getContext(), query, callBack, getContext());
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
        query.type = getRankingType();
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<TopUserListResp>(getContext()) {
            @Override
            public void onBizSuccess(TopUserListResp data) {
                handleTopUserList(data);
            }

            public void handleTopUserList(TopUserListResp data) {
                // The response is stamped with the query type so it travels with the data;
                // showUserInfoDialog later copies it into dlgContent.height.
                data.setType(query.type);
                // This event is posted on every business success, including when the list turns
                // out to be empty.
                EventBusUtils.post(new TextCountEvent(data.getRules(), getRankingType()));
                // The child receives null rather than an empty page when topUserResponseList is
                // missing or its pageData is empty.
                if (data.getTopUserResponseList() != null && CollectionUtils.isNotEmpty(data.getTopUserResponseList().getPageData())) {
                    fragment.receiveData(data, true, true);
                } else {
                    fragment.receiveData(null, true, true);
                }
            }

            @Override
            public void onBizFailure(TuoResult<TopUserListResp> result) {
                // The base failure handling runs first, then the list shows its error footer.
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String address, String exception) {
                // System failures only show the error footer; the base handler is not called here.
                fragment.showErrorFooter();
            }
        };
        // loadFinish is hooked to the callback's after-callback listener and is registered once
        // per initCallBack call.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.discovery_ranking_list_frg;
    }

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public void setMyRank(String s) {
        tv_my_rank.setText(s);
    }

    public void setMyIcon(String icon) {
        // The query suffix is passed to the Fresco helper together with the icon path.
        FrescoImageUtil.loadImage(user_icon, icon, "?imageView2/1/w/100/q/100");
    }

    public void setMyScore(String score) {
        tv_my_score.setText(score);
    }

    public void setMyReportIsVisible(boolean isVisible) {
        rl_my_report.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the label list with the ranking query, then fills the shared dlgContent from resp.
     * The rank is converted through its text: a rank of 5 gives "5", then parseInt gives 5, stored
     * as width. When rank is null, width is not assigned, so a reused dlgContent keeps the value
     * from an earlier show.
     */
    private void showUserInfoDialog(final TopUserListResp resp) {
        OkHttpRequestCallBack callback = new OkHttpRequestCallBack<ArrayList<String>>(getContext()) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                bindDialogContent(data);
            }

            public void bindDialogContent(ArrayList<String> labelList) {
                if (dialog == null) {
                    dlgContent = new UserIconInfo();
                    dialog = DialogHelper2.createRankingDescDialog(DiscoveryRankingListFrg.this.getContext());
                    widgetVO = new UserIconWidgetVO();
                }
                // When there is no role info, the medal icon path falls back to an empty string.
                String medalIcon = resp.getTopUserResponse().getUserRoleInfo() != null ?
                        StringUtils2.valueOf(resp.getTopUserResponse().getUserRoleInfo().getRoleIcon()) : "";
                widgetVO.setMedalIconPath(medalIcon);
                widgetVO.setUserIconPath(StringUtils2.valueOf(resp.getTopUserResponse().getIconPath()));
                dlgContent.userIcon = widgetVO;
                dlgContent.labels = labelList;
                dlgContent.height = resp.getType();
                if (resp.getTopUserResponse().getRank() != null) {
                    dlgContent.width = Integer.parseInt(resp.getTopUserResponse().getRank().toString());
                }
                dlgContent.title = StringUtils2.valueOf(resp.getTopUserResponse().getUserNick());
                dialog.show();
                dialog.showRankingInfo(dlgContent);
            }
        }.setDisableSystemErrorInfo(true).setDisableErrorInfo(true);
        UserApi.getInstance().fetchUserNameList(getContext(), query, callback);
    }

    public void setOnClick(final TopUserListResp resp) {
        // Each call replaces the previous listener, so a click always uses the resp from the most
        // recent setOnClick.
        rl_my_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserInfoDialog(resp);
            }
        });
    }
}
