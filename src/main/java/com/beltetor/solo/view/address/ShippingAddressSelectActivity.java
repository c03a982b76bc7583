/*
 * Shows the signed-in user's shipping addresses in a paged list fragment set to selection mode,
 * under an action bar with a manage link. The base activity gets the fragment, query and data
 * provider from the overrides here. getBaseQuery creates the shared baseQuery and beforeInitView
 * fetches the manager, and both must run before the provider's first load, because its callbacks
 * use them. Each load sends the same query to ShippingAddressMananger.listAddresses with the base
 * class's callback.
 */
package com.beltetor.solo.view.address;

import android.content.Intent;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.ShippingAddressInfoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class ShippingAddressSelectActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserShippingAddressInfoResponse> {
    private ShippingAddressMananger shippingAddressMananger;
    private BaseQuery baseQuery;
    private ShippingAddressInfoFragment shippingAddressInfoFragment;

    @Override
    public WaterfallListFragment createFragment() {
        shippingAddressInfoFragment = (ShippingAddressInfoFragment) new ShippingAddressInfoFragment();
        shippingAddressInfoFragment.setSelect(true);
        shippingAddressInfoFragment.setShowAllLoadedFooter(false);
        return shippingAddressInfoFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFirstLoadData) {
                // A refresh always restarts at page 1. loadMoreDataProvider shares this query
                // object and sends it unchanged, so any page advance has to happen on this same
                // instance.
                baseQuery.pageIndex = 1;
                shippingAddressMananger.listAddresses(ShippingAddressSelectActivity.this, baseQuery, getCallBack(), ShippingAddressSelectActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                shippingAddressMananger.listAddresses(ShippingAddressSelectActivity.this, baseQuery, getCallBack(), ShippingAddressSelectActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // Each call builds a new query scoped to the session token's user id, and the provider
        // then reads that new query.
        baseQuery = new BaseQuery();
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        shippingAddressMananger = ShippingAddressMananger.getInstance();
        findViewById(R.id.view_container).setBackgroundResource(R.color.d1);
        setCenterText("选择收货地址");
        setRightText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.getShippingAddressManageIntent(ShippingAddressSelectActivity.this);
                // Request code 115 marks the return from the management screen. onActivityResult
                // below only forwards to super, so nothing reloads here on return.
                startActivityForResult(intent, 115);
            }
        });
        setLeftImage(R.drawable.publish_return, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp work keyed to this activity, which is the object passed as the last
        // argument of every listAddresses call.
        OkHttpUtils.getInstance().cancel(this);
    }
}
