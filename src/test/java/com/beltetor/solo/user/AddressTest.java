package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.dto.UserShippingAddressInfoRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.address.ShippingAddressManageActivity;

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
    public void anAddressAddedOnTheScreensIsListed() {
        long alice = login("alice");
        Activity manage = open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app()));
        click(manage, R.id.btn_shipping_address_add);
        Intent toDetail = Shadows.shadowOf(manage).getNextStartedActivityForResult().intent;
        Activity detail = openIntent(toDetail);
        fill(detail, "Alice", "13800000000", new String[]{"北京市-北京市-朝阳区", "11-1101-110105"}, "1号楼");
        click(detail, R.id.iv_rigth_text);
        assertTrue(detail.isFinishing());
        Shadows.shadowOf(manage).receiveResult(toDetail, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        pump();

        assertShows(manage, "收件人:Alice", "北京市北京市朝阳区 1号楼", "默认");
        assertEquals("北京市-北京市-朝阳区", server().userPages.addresses(alice).get(0).getString("locateString"));
        assertShows(open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app())), "收件人:Alice");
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
