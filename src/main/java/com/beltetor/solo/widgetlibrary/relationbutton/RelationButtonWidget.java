/*
 * Shows a follow-state button whose label and selected state come from an integer relation code.
 * receiveData hides the button for code 4 and maps codes 0 to 3 to a label and a selected flag.
 * The overridden setSelected recolours the text whenever the selected state changes, so the label
 * colour follows that flag. init fixes the size, text size and background once at construction.
 */
package com.beltetor.solo.widgetlibrary.relationbutton;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class RelationButtonWidget extends AppCompatTextView {

    protected RelationButtonVO data;

    public void receiveData(final RelationButtonVO data) {
        this.data = data;
        // Codes outside 0 to 4 leave the button visible, and the switch has no default, so it
        // keeps its previous label and state.
        if (data.getRelation() == 4) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        switch (data.getRelation()) {
            case 0:
                setText("+ 关注");
                setSelected(true);
                break;
            case 1:
                setText("已关注");
                setSelected(false);
                break;
            case 2:
                setText("关注");
                setSelected(true);
                break;
            case 3:
                setText("相互关注");
                setSelected(false);
                break;
        }
    }


    public RelationButtonWidget(Context context) {
        super(context);
        init(context);
    }

    public RelationButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // The fixed 60 by 24 dp size is converted to pixels for the current display.
        setWidth(DisplayUtilDoNotUseEverAgin.dp2px(context, 60));
        setHeight(DisplayUtilDoNotUseEverAgin.dp2px(context, 24));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackgroundResource(R.drawable.relation_button_bg_conf);
    }

    /**
     * receiveData goes through this override, so the text is white when the button is selected and
     * the primary colour when it is not.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int colorRes;
        if (selected) {
            colorRes = R.color.white;
        } else {
            colorRes = R.color.primary;
        }
        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(getContext(), colorRes));
    }
}
