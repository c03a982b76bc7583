package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.address.ShippingAddressManageActivity;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shipping addresses: add through the screens, one default at a time, edit and delete. */
public class AddressTest extends UserPartTest {

    /** Fills the detail screen; region is what the region picker hands back ("name-…", "id-…"). */
    private static void fill(Activity detail, String name, String phone, String[] region, String street) {
        ((EditText) detail.findViewById(R.id.et_address_detail_name)).setText(name);
        ((EditText) detail.findViewById(R.id.et_address_detail_contact)).setText(phone);
        ((EditText) detail.findViewById(R.id.et_address_detail_address)).setText(street);
        if (region != null) {
            click(detail, R.id.tv_address_detail_locate);
            Intent picked = new Intent();
            picked.putExtra("selectAddressName", region[0]);
            picked.putExtra("selectAddressId", region[1]);
            Shadows.shadowOf(detail).receiveResult(Shadows.shadowOf(detail).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, picked);
        }
    }

    /** The first address row the screen shows. */
    private static View shown(View root) {
        if (root instanceof ShippingAddressWidget) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static UserShippingAddressInfoRequest address(String name, long province, long city, Long district, int isDefault) {
        UserShippingAddressInfoRequest request = new UserShippingAddressInfoRequest();
        request.setName(name);
        request.setContactInfo("13800000000");
        request.setAddress("1号楼");
        request.setProvinceId(province);
        request.setCityId(city);
        request.setDistrictId(district);
        request.setIsDefault(isDefault);
        return request;
    }

    @Test
    public void anAddressAddedOnTheScreensIsListedAndOpens() {
        long alice = login("alice");
        Activity manage = open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app()));
        click(manage, R.id.btn_shipping_address_add);
        Intent toDetail = Shadows.shadowOf(manage).getNextStartedActivityForResult().intent;
        Activity detail = openIntent(toDetail);
        // a province and city as the app's region picker offers them
        fill(detail, "Alice", "13800000000", new String[]{"浙江省-杭州市", "33-3301"}, "1号楼");
        click(detail, R.id.iv_rigth_text);
        assertTrue(detail.isFinishing());
        Shadows.shadowOf(manage).receiveResult(toDetail, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        pump();

        assertShows(manage, "收件人:Alice", "浙江省杭州市 1号楼", "默认");
        assertEquals("浙江省-杭州市", server().userPages.addresses(alice).get(0).getString("locateString"));
        assertShows(open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app())), "收件人:Alice");

        // the address just added opens for editing with its region
        shown(manage.getWindow().getDecorView()).performClick();
        Activity edit = openIntent(Shadows.shadowOf(manage).getNextStartedActivityForResult().intent);
        assertEquals("浙江省-杭州市", ((android.widget.TextView) edit.findViewById(R.id.tv_address_detail_locate)).getText().toString());
    }

    @Test
    public void withoutARegionNothingIsSaved() {
        long alice = login("alice");
        Activity detail = open(com.beltetor.solo.view.address.ShippingAddressDetailActivity.class,
                IntentUtils.getShippingAddressDetailIntent(app(), false));
        fill(detail, "Alice", "13800000000", null, "1号楼");
        click(detail, R.id.iv_rigth_text);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        assertTrue(server().userPages.addresses(alice).isEmpty());
    }

    @Test
    public void oneDefaultAtATimeAndDeletingItMovesIt() {
        long alice = login("alice");
        ShippingAddressMananger addresses = ShippingAddressMananger.getInstance();
        final long home = (Long) request(cb -> addresses.createAddress(app(), address("家", 11, 1101, 110105L, 0), cb)).value;
        final long office = (Long) request(cb -> addresses.createAddress(app(), address("公司", 31, 3101, 310104L, 1), cb)).value;
        assertEquals(office, (long) ((com.beltetor.solo.dto.UserShippingAddressInfoResponse)
                request(cb -> addresses.loadDefaultAddress(app(), cb)).value).getId());
        assertEquals("unknown region 99", request(cb -> addresses.createAddress(app(), address("别处", 99, 9901, null, 0), cb)).failure);

        request(cb -> addresses.deleteAddress(app(), null, office, cb));
        assertEquals(home, (long) ((com.beltetor.solo.dto.UserShippingAddressInfoResponse)
                request(cb -> addresses.loadDefaultAddress(app(), cb)).value).getId());
        Activity manage = open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app()));
        assertShows(manage, "收件人:家", "默认");
        assertNotShown(manage, "收件人:公司");
        assertEquals(1, server().userPages.addresses(alice).size());
    }
}
