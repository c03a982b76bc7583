/*
 * Cart icon button that draws the cart drawable as its background and handles its own clicks. A
 * click from a logged-out user opens the login screen and stops there. A click from a logged-in
 * user opens the shopping cart and then reports analyzeFromPage through AnalyzeHelper. The hosting
 * screen sets analyzeFromPage through the setter, and it is still null if that never happens.
 */
package com.beltetor.solo.view.shopping_cart.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.analyze.common.AnalyzeHelper;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.UserSession;

public class ShoppingCartView extends ImageView implements View.OnClickListener {
    private Context context;
    private String analyzeFromPage;


    public ShoppingCartView(Context context) {
        this(context, null);
    }

    public ShoppingCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so onClick can start activities with the context the view was constructed with.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        setBackground(DisplayUtils.getDrawableValue(R.drawable.icon_shopping_cart));
        setOnClickListener(this);
    }

    public String getAnalyzeFromPage() {
        return analyzeFromPage;
    }

    public void setAnalyzeFromPage(String analyzeFromPage) {
        this.analyzeFromPage = analyzeFromPage;
    }

    @Override
    public void onClick(View v) {
        if(!UserSession.getInstance().isLoggedIn()){
            context.startActivity(IntentUtils.getLoginIntent(context));
            return;
        }

        context.startActivity(IntentUtils.getShoppingCartIntent(context));
        AnalyzeHelper.getInstance().reportFromPage(context,analyzeFromPage);
    }
}
