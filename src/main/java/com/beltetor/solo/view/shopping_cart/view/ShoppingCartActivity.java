/*
 * Hosts ShoppingCartFragment in layout_container and keeps the action-bar title in step with the
 * cart count stored on the user profile. The fragment calls setShoppingCartNum after each fetch.
 * When a result with request code 133 reports a successful payment, the screen lowers the counter,
 * recreates itself and reloads the list.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.shopping_cart.counter.ShoppingCartCounter;

@Description(name = "【我的】购物车")
@Route(path = "/cart/main_cart")
public class ShoppingCartActivity extends CommonActionBar {

    /**
     * Format pattern whose %d takes the profile's Long count; for example, 3 gives 购物车(3).
     */
    private String title = "购物车(%d)";

    private ShoppingCartFragment mShoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("购物车");

        initFragment();
    }

    public void setShoppingCartNum() {
        try {
            // A null anywhere along this chain throws, and the catch then falls back to the plain
            // title without a count.
            Long shoppingCartNum = UserSession.getInstance().getProfile().getUser().getUserCounter().getCourseShoppingCartCount();
            setCenterText(String.format(title, shoppingCartNum));
        } catch (Exception e) {
            e.printStackTrace();
            setCenterText("购物车");
        }
    }

    private void initFragment() {
        // Reuses an existing fragment, so repeated calls put the same instance back.
        if (mShoppingCartFragment == null) {
            mShoppingCartFragment = ShoppingCartFragment.create();
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // replace first removes whatever the container holds, so the fragment is never stacked on
        // a previous copy.
        fragmentTransaction.replace(R.id.fragment_container_id, mShoppingCartFragment);

        fragmentTransaction.commit();
    }

    /**
     * 刷新购物车课程数
     */
    public void refreshShoppingCartNum() {
        setShoppingCartNum();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with another request code or with no Intent are ignored, and the flag counts as
        // false when the extra is absent.
        if (133 == requestCode && null != data) {
            if (data.getExtras().getBoolean("isPaySuccess", false)) {
                ShoppingCartCounter.decreaseShoppingCartCount();
                this.recreate();
                mShoppingCartFragment.getInnerWaterfallFragment().initData();
            }
        }
    }
}
