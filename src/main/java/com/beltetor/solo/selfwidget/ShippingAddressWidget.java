/*
 * Renders one shipping address. setData stores a UserShippingAddressInfoResponse and calls
 * refresh, which writes the recipient, phone and assembled address and sets the default tag,
 * checkbox and arrow from the data and three visibility flags. The flags start true, may be
 * overridden by XML attributes in init, and may be changed by the setShow setters. Because refresh
 * reads the flags, a setter takes effect only at the next setData or refresh. refresh dereferences
 * data, so setData must come before any direct refresh call.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;

public class ShippingAddressWidget extends RelativeLayout {

    private CheckBox checkbox;
    private TextView userName;
    private TextView isDefault;
    private TextView mobile;
    private TextView address;
    private ImageView arrow;

    // 是否显示isDefault,arrow,checkBox
    private boolean showIsDefault = true;
    private boolean showArrow = true;
    private boolean showCheckBox = true;

    private UserShippingAddressInfoResponse data;

    public void setShowIsDefault(boolean showIsDefault) {
        this.showIsDefault = showIsDefault;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public UserShippingAddressInfoResponse getData() {
        return data;
    }

    public void setData(UserShippingAddressInfoResponse data) {
        this.data = data;

        refresh();
    }

    /**
     * The default tag shows only when its flag is set and getIsDefault is non-null and equal to 1;
     * null or any other value hides it.
     */
    public void refresh() {
        //默认地址
        isDefault.setVisibility(showIsDefault && data.getIsDefault() != null && data.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // On each refresh, the checkbox's checked state follows data.isSelect().
        renderCheckBox(data.isSelect());
        renderArrow();

        userName.setText(String.format("收件人:%s", data.getName()));

        // Province, city and district are joined with no separator, empty parts are skipped, and
        // one space separates them from the street address. For example, province A, an empty city
        // and district C with address X give "AC X"; with all three empty the text is just X.
        StringBuilder sb = new StringBuilder();
        if (StringUtils2.isNotEmpty(data.getProvinceName())) {
            sb.append(data.getProvinceName());
        }
        if (StringUtils2.isNotEmpty(data.getCityName())) {
            sb.append(data.getCityName());
        }
        if (StringUtils2.isNotEmpty(data.getDistrictName())) {
            sb.append(data.getDistrictName());
        }

        if (sb.length() > 0) {
            sb.append(" ");
        }
        sb.append(data.getAddress());
        address.setText(sb);

        mobile.setText(data.getContactInfo());
    }

    private void init(final Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.self_shipping_address_widget, this);

        checkbox = (CheckBox) view.findViewById(R.id.cb_address_info);
        userName = (TextView) view.findViewById(R.id.tv_address_info_username);
        isDefault = (TextView) view.findViewById(R.id.tv_address_info_isDefault);
        mobile = (TextView) view.findViewById(R.id.tv_address_info_mobile);
        address = (TextView) view.findViewById(R.id.tv_address_info_address);
        arrow = (ImageView) view.findViewById(R.id.iv_address_info_arrow);

        // With no attrs, as from the one-argument constructor, the flags stay true and the views
        // keep their layout visibility until setData.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.shipping_address_widget);
            showIsDefault = typedArray.getBoolean(R.styleable.shipping_address_widget_showIsDefault, true);
            showArrow = typedArray.getBoolean(R.styleable.shipping_address_widget_showArrow, true);
            showCheckBox = typedArray.getBoolean(R.styleable.shipping_address_widget_showCheckBox, true);

            // Before any data exists, the checkbox shows unchecked and the default tag follows its
            // flag alone.
            renderCheckBox(false);
            renderArrow();
            isDefault.setVisibility(showIsDefault ? View.VISIBLE : View.GONE);
        }
    }

    public ShippingAddressWidget(Context context) {
        super(context);
        init(context, null);
    }

    public ShippingAddressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShippingAddressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void renderCheckBox(boolean checked) {
        // When hidden, the checkbox is GONE and its layout width and left padding are both set to
        // dp_16.
        if (!showCheckBox) {
            checkbox.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkbox.getLayoutParams();
            int checkboxWidth = DisplayUtils.getDimensionPx(R.dimen.dp_16);
            layoutParams.width = checkboxWidth;
            checkbox.setPadding(checkboxWidth, 0, 0, 0);
        } else {
            checkbox.setChecked(checked);
            checkbox.setVisibility(View.VISIBLE);
        }
    }

    private void renderArrow() {
        // Without the arrow, the phone number is aligned to the parent's right edge and given
        // dp_16 of right padding in place of the arrow.
        if (!showArrow) {
            arrow.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mobile.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
            mobile.setPadding(0, 0, DisplayUtils.getDimensionPx(R.dimen.dp_16), 0);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }
    }


}
