/*
 * Hosts the live course square screen: a toolbar with back, search and shopping-cart widgets sits
 * above a LiveSquareFragment built from the routed filterParam. onCreate wires the views and
 * places the fragment under FRAGMENT_TAG. onResume refreshes the cart count and offers the
 * promotion dialog each time the screen comes back to the front.
 */
package com.beltetor.solo.plugin.live.plaza;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.LiveSquareFragment;
import com.beltetor.solo.plugin.live.widget.PromotionDialog;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartNumView;
import com.beltetor.solo.view.shopping_cart.view.widget.ShoppingCartView;

@Description(name = "\u3010\u76f4\u64ad\u3011\u76f4\u64ad\u8bfe\u7a0b\u5e7f\u573a\u9875")
@Route(path = "/live/teach_square")
public class LivingSquareActivity extends TuoActivity {
    public static final String FRAGMENT_TAG = "LiveSquareFragment";
    private ShoppingCartNumView vNum;
    private ShoppingCartView vShoppingCart;
    /**
     * Extra key that matches the autowired field name below, so callers can pass the filter under
     * this constant.
     */
    public static final String FILTER_PARAM = "filterParam";
    @Autowired
    String filterParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that it applies before any view is
        // inflated; the action bar that comes with it is then hidden at once.
        setTheme(R.style.ToolbarAppActionBarTheme);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.living_square_activity);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivingSquareActivity.this.finish();
            }
        });
        vNum = (ShoppingCartNumView) findViewById(R.id.v_num);
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/app/general_search")
                        .withInt("fromPage", 0)
                        .navigation();
            }
        });
        vShoppingCart = (ShoppingCartView) findViewById(R.id.v_shopping_cart);
        vShoppingCart.setAnalyzeFromPage("\u76f4\u64ad\u8bfe\u5e7f\u573a");
        // filterParam is passed on unchanged, and it stays null when the route carried no such
        // extra.
        LiveSquareFragment fragment = new LiveSquareFragment(filterParam);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,fragment,FRAGMENT_TAG).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the badge picks up cart changes made while this screen was
        // in the background.
        vNum.refreshNumber();
        PromotionDialog.showPromotion(this);
    }
}
