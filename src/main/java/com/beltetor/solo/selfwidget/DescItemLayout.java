/*
 * Shows one training description row, a title and a count, inflated from item_train_desc into this
 * RelativeLayout.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class DescItemLayout extends RelativeLayout {

    private TextView tv_train_desc_cnt;
    private TextView tv_train_desc_title;

    public DescItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates with this view as the root and attaches the result, so the row's views become
        // children of this layout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_train_desc, this);

        tv_train_desc_cnt = (TextView) findViewById(R.id.tv_train_desc_cnt);
        tv_train_desc_title = (TextView) findViewById(R.id.tv_train_desc_title);
    }

    /**
     * 组装数据
     */
    public void assembledData(String title, String count) {
        // Both values are shown as given; the count is a String, so any formatting must be done by
        // the caller.
        tv_train_desc_title.setText(title);
        tv_train_desc_cnt.setText(count);
    }
}
