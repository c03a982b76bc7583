/*
 * An empty-state view for order lists that inflates its layout into itself and, when its button is
 * tapped, navigates to the "/live/teach_square" route.
 */
package com.beltetor.solo.view.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.beltetor.solo.host.R;
import com.beltetor.solo.router.Router;

public class OrderEmptyView extends RelativeLayout {

    private Button goClassButton;

    /**
     * Only the Context constructor exists, so this view can be created in code but not inflated
     * from XML.
     */
    public OrderEmptyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout under this RelativeLayout and returns this,
        // so findViewById searches within it.
        View view = LayoutInflater.from(context).inflate(R.layout.vh_empty_order, this);
        goClassButton = (Button) view.findViewById(R.id.btn_go_class);
        goClassButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/live/teach_square").navigation();
            }
        });
    }
}
