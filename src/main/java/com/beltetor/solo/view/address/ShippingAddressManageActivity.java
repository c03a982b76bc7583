/*
 * Shows the signed-in user's shipping addresses in a refreshable list fragment handed to the base
 * activity. Pages are loaded through ShippingAddressMananger with a query bound to the session
 * user id. hasAddedAddress records whether the user has any address and is passed to the detail
 * screen, so a first new address starts out marked default. Results from the detail screen are
 * posted on EventBus as ShippingAddressEvent with an operate code. Requests tagged with this
 * activity are cancelled on destroy.
 */
package com.beltetor.solo.view.address;

import android.content.Intent;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.ShippingAddressEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.ShippingAddressInfoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShippingAddressManageActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserShippingAddressInfoResponse> {
    private BaseQuery baseQuery;

    private ShippingAddressMananger shippingAddressMananger;

    private ShippingAddressInfoFragment shippingAddressInfoFragment;

    //用于新建时是否检测当前是否已经存在地址
    private Boolean hasAddedAddress;

    @Override
    public WaterfallListFragment createFragment() {
        shippingAddressInfoFragment = new ShippingAddressInfoFragment();
        shippingAddressInfoFragment.setShowAllLoadedFooter(false);
        return shippingAddressInfoFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            @Override
            public void initDataProvider(boolean clearDatas) {
                // A refresh restarts at page 1 and sets hasAddedAddress back to null, meaning
                // unknown, until afterOnBizSuccess runs.
                baseQuery.pageIndex = 1;
                hasAddedAddress = null;
                shippingAddressMananger.listAddresses(ShippingAddressManageActivity.this, baseQuery, getCallBack(), ShippingAddressManageActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the same baseQuery and whatever page index it currently holds.
                shippingAddressMananger.listAddresses(ShippingAddressManageActivity.this, baseQuery, getCallBack(), ShippingAddressManageActivity.this);
            }
        };
    }

    @Override
    public void afterOnBizSuccess(PaginationResult<ArrayList<UserShippingAddressInfoResponse>> result) {
        // A null result or null pagination counts as having no address. Otherwise the flag is true
        // only when the total count is above zero.
        hasAddedAddress = result != null && result.getPagination() != null && result.getPagination().getTotalCount() > 0;
    }

    @Override
    public BaseQuery getBaseQuery() {
        // The data provider reads the baseQuery field, so this method must have run before any
        // load.
        baseQuery = new BaseQuery();
        baseQuery.userId = UserSession.getInstance().getTokenUserId();
        return baseQuery;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shipping_address_list_aty;
    }

    @Override
    public void beforeInitView() {
        shippingAddressMananger = ShippingAddressMananger.getInstance();

        findViewById(R.id.view_container).setBackgroundResource(R.color.d1);
        findViewById(R.id.btn_shipping_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 113 marks an add, as handled in onActivityResult.
                startActivityForResult(IntentUtils.getShippingAddressDetailIntent(
                        ShippingAddressManageActivity.this, hasAddedAddress), 113);
            }
        });

        setCenterText("管理收货地址");
        setLeftImage(R.drawable.publish_return, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Both request codes carry the address under "addressInfo", so it is read before
        // branching.
        UserShippingAddressInfoResponse addressInfoResponse = (UserShippingAddressInfoResponse) data.getExtras().getSerializable("addressInfo");
        // A new address is posted with operate code 1, matching the detail screen's add code.
        if (requestCode == 113) {
            //新增地址
            EventBus.getDefault().post(new ShippingAddressEvent(1, addressInfoResponse));
            hasAddedAddress = true;
        } else if (requestCode == 114) {
            // The detail screen reports 2 for a modify and 3 for a delete. A missing extra gives
            // 0.
            int operate = data.getIntExtra("operate", 0);
            // When the list held a single item and it was deleted, the user has no address left.
            if (operate == 3 && shippingAddressInfoFragment.getAdapter().getDataItems().size() == 1) {
                //删除地址,并且已经是最后一条数据
                hasAddedAddress = false;
            }
            EventBus.getDefault().post(new ShippingAddressEvent(operate, addressInfoResponse));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list requests that were tagged with this activity.
        OkHttpUtils.getInstance().cancel(this);
    }
}
