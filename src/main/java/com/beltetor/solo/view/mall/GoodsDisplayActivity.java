/*
 * Abstract base screen that shows goods in a result fragment under an order and layout bar.
 * onCreate builds the query, takes the subclass's DataProvider, builds the views and registers for
 * EventBus events. The fragment's refresh and load-more callbacks are forwarded to that provider.
 * Subclasses fill shareDataList with every loaded item, and that list is used both to redraw after
 * a layout switch and to set the paging anchor when the sort order changes. A LoginRequiredEvent
 * of type 2 opens the login dialog.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.event.LoginRequiredEvent;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.DataProvider;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.search.GoodsSearchResultFrg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class GoodsDisplayActivity extends TuoActivity implements View.OnClickListener {

    protected View action_bar_container;
    protected OrderAndChangeLayoutBar orderAndChangeLayoutBar;

    protected FragmentTransaction fTransaction;
    protected GoodsSearchResultFrg frg_searchResult;

    protected SearchQuery query;
    private DataProvider provider;

    /**
     * Total result count shown on the bar; only searchCount sets it.
     */
    private long searchSize;

    /**
     * Holds every item loaded for the current query, in load order, so a layout switch can redraw
     * without refetching.
     */
    protected ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<ItemWaterfallResponse>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_search_name_only_aty);
        // Created before initView because subclasses write query fields inside initView.
        query = new SearchQuery();

        // Assigned before initView so the fragment listener created there, which reads this field
        // when it fires, finds a provider.
        provider = getProvider();

        initView();

        // Paired with unregister in onDestroy; this registration is what lets onEvent receive
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
        action_bar_container = findViewById(R.id.rl_action_bar);
        orderAndChangeLayoutBar = (OrderAndChangeLayoutBar) findViewById(R.id.rl_goods_order_bar);

        fTransaction = getSupportFragmentManager().beginTransaction();
        frg_searchResult = new GoodsSearchResultFrg();
        fTransaction.add(R.id.frg_search,frg_searchResult).commit();

        frg_searchResult.setDataProvider(new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                provider.initDataProvider();
            }

            @Override
            public void loadMoreDataProvider() {
                provider.loadMoreDataProvider();
            }
        });
        frg_searchResult.customEmptyFooter(R.drawable.empty_footer, "还没有数据哎", "你进来的太早了");

        orderAndChangeLayoutBar.setLayoutListener(changeLayoutListener);
    }

    private OrderAndChangeLayoutBar.ChangeLayoutListener changeLayoutListener=new OrderAndChangeLayoutBar.ChangeLayoutListener() {
        @Override
        public void changeCurrentLayout() {
            // Toggles between view types 2 and 3; any other current type switches to 2.
            if(frg_searchResult.getViewType()== 2){
                changeDisplayModel(3);
            }else{
                changeDisplayModel(2);
            }
        }

        @Override
        public void changeOrderType(int index) {
            // When items are loaded, lastId and lastScore are taken from the final item; index 0
            // uses its favorites count, 1 its sales volume, and any other index its price.
            query.orderType=index;
            if(CollectionUtils.isNotEmpty(shareDataList)){
                // The last loaded item serves as the paging anchor for the chosen order
                ItemInfo lastItem=shareDataList.get(shareDataList.size()-1).getItemInfo();
                query.lastId=lastItem.getItemId();

                switch ((int) query.orderType){
                    case 0:
                        query.lastScore=lastItem.getItemCounter().getFavoritesNum().doubleValue();
                        break;
                    case 1:
                        query.lastScore=lastItem.getSalesVolume().doubleValue();
                        break;
                    default:
                        // The promotional price wins when present; longValue drops any fraction,
                        // so 12.9 becomes 12.0.
                        long price = (lastItem.getUmpPrice() == null)?lastItem.getPrice().getValue().longValue():lastItem.getUmpPrice().getValue().longValue();
                        query.lastScore=(double) price;
                        break;
                }
            }
            // Asks getProvider for a provider and restarts loading with the new order; the
            // subclass's provider decides how paging is reset.
            getProvider().initDataProvider();
        }

        @Override
        public String infoOnBar() {
            // The text embeds the total last passed to searchCount.
            return String.format("共有%s条", searchSize);
        }

        @Override
        public ArrayList<String> getNameList() {
            // null makes the bar use its default sort names.
            return null;
        }
    };

    /**
     * Stores the total, then notifies the bar so its info text can be shown again.
     */
    protected void searchCount(long length){
        searchSize=length;
        orderAndChangeLayoutBar.notifyNeedRefreshData();
    }

    protected void changeDisplayModel(int keyCode) {
            // Sets the fragment's view type first so the redraw below uses the new layout.
            frg_searchResult.setViewType(keyCode);

        if (CollectionUtils.isNotEmpty(shareDataList)) {
            // Resends the whole list with clear set to true and keeps the fragment's end flag, so
            // already loaded items and the end-of-list state survive the switch.
            frg_searchResult.receiveData(shareDataList, true, frg_searchResult.getIsEnd());
        }
    }

    /**
     * Called more than once, from onCreate and on each order change, so an implementation may
     * return a new instance each time.
     */
    public abstract DataProvider getProvider();

    public void onEvent(LoginRequiredEvent event) {
        // Only type 2 shows the dialog; other types are ignored.
        if (event.getType() == 2) {
            CommonNeedLoginDialogFrament.showLoginDialog(getSupportFragmentManager());
        }
    }
}
