package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.address.ShippingAddressManageActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class ExploreTest extends UserPartTest {
    @Test
    public void address() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long alice = login("alice");
        Activity m = open(ShippingAddressManageActivity.class, IntentUtils.getShippingAddressManageIntent(app()));
        System.out.println("TEXT>>\n" + text(m));
        click(m, R.id.btn_shipping_address_add);
        Intent toDetail = Shadows.shadowOf(m).getNextStartedActivityForResult().intent;
        Activity d = openIntent(toDetail);
        System.out.println("TEXT2>>\n" + text(d));
        ((EditText) d.findViewById(R.id.et_address_detail_name)).setText("Alice");
        ((EditText) d.findViewById(R.id.et_address_detail_contact)).setText("13800000000");
        ((EditText) d.findViewById(R.id.et_address_detail_address)).setText("1号楼");
        click(d, R.id.tv_address_detail_locate);
        Intent picked = new Intent();
        picked.putExtra("selectAddressName", "北京市-北京市-朝阳区");
        picked.putExtra("selectAddressId", "11-1101-110105");
        Shadows.shadowOf(d).receiveResult(Shadows.shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        d.findViewById(R.id.iv_rigth_text).performClick();
        pump();
        System.out.println("DONE>> " + d.isFinishing() + " " + server().userPages.addresses(alice));
        Shadows.shadowOf(m).receiveResult(toDetail, Shadows.shadowOf(d).getResultCode(), Shadows.shadowOf(d).getResultIntent());
        pump();
        System.out.println("TEXT3>>\n" + text(m));
        System.out.println("REQ>> " + server().requests());
    }
}
