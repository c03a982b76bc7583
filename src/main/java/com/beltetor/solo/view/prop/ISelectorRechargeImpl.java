/*
 * A fixed-size text item in the recharge price list that shows one template's price and swaps its
 * background when it is selected or returned to normal. The template passed to the constructor is
 * what getData returns later. Enable and disable calls have no effect, so the item always reports
 * itself as enabled.
 */
package com.beltetor.solo.view.prop;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.InAppBuyPurseTemplateResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ISelector;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

/**
 * 充值的价格列表单项
 */

public class ISelectorRechargeImpl extends AppCompatTextView implements ISelector {

    private InAppBuyPurseTemplateResponse purseTemplate;
    /**
     * Only onSelect and onNormal change this flag, and isSelect reports it.
     */
    private boolean selected = false;

    public ISelectorRechargeImpl(Context context, InAppBuyPurseTemplateResponse purseTemplate) {
        super(context);
        this.purseTemplate = purseTemplate;
        // The template must not be null, because its amount is read here to build the label.
        setText(purseTemplate.getAmount().getCourseItemPrice(true));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(DisplayUtilDoNotUseEverAgin.getColor(context, R.color.blackColor));
        setBackgroundResource(R.drawable.vh_training_category_item_gb);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming specs are ignored: the view always measures exactly dp_93 by dp_44 in
        // pixels, so layout params cannot resize it.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_93), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(DisplayUtils.getDimensionPx(R.dimen.dp_44), MeasureSpec.EXACTLY));
    }

    @Override
    public void onSelect() {
        this.selected = true;
        setBackgroundResource(R.drawable.vh_reward_select_bg);
    }

    @Override
    public void onNormal() {
        this.selected = false;
        // This is the same background the constructor sets, so normal and unselected items look
        // alike.
        setBackgroundResource(R.drawable.vh_training_category_item_gb);
    }

    @Override
    public boolean isSelect() {
        return selected;
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onEnable() {

    }

    @Override
    public boolean isEnable() {
        // This is always true because onDisable and onEnable leave no state behind.
        return true;
    }

    @Override
    public Object getData() {
        // This returns the template from the constructor; bindData does not replace it.
        return this.purseTemplate;
    }

    @Override
    public void bindData(Object object) {

    }
}
