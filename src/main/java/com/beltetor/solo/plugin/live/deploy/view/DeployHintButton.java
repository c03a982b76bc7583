/*
 * Vertical box with a dashed border that shows a hint line and an add line, whose texts come from
 * the hintText and addText attributes in layout XML. The layout is inflated into the view itself
 * before the two TextViews are looked up.
 */
package com.beltetor.solo.plugin.live.deploy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.live.R;

public class DeployHintButton extends LinearLayout {

    private TextView hintText;
    private TextView addText;

    public DeployHintButton(Context context) {
        this(context,null);
    }

    public DeployHintButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DeployHintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_deploy_hint, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(com.beltetor.solo.host.R.drawable.rect_dash_gray_model);
        // Vertical padding uses dp_15 and horizontal padding dp_10, because setPadding takes left,
        // top, right, bottom.
        int pv = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_15);
        int ph = DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.dp_10);
        setPadding(ph,pv,ph,pv);

        // When the view is built from code with null attrs, both attribute reads return null and
        // the two lines show empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.beltetor.solo.host.R.styleable
                .DeployHintButton);
        String hintString = typedArray.getString(com.beltetor.solo.host.R.styleable.DeployHintButton_hintText);
        String addString = typedArray.getString(com.beltetor.solo.host.R.styleable.DeployHintButton_addText);

        hintText = (TextView) findViewById(R.id.tv_hint_text);
        addText = (TextView) findViewById(R.id.tv_add_text);

        hintText.setText(hintString);
        addText.setText(addString);

    }
}
