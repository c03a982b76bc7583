package com.beltetor.solo.zmrz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.login.AccountTest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RoutePaths;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Real-name certification (/user/identify): the server hands the request to the vendor's app
 * (Alipay, not here: the test answers for it), whose result page reports the passed check back.
 */
public class CertificationTest extends AccountTest {

    @Test
    public void aPassedCheckCertifiesTheUser() throws Exception {
        long userId = login("Ann");
        vendorAppInstalled();
        Activity cert = openCertification();
        type(cert, R.id.et_enter_live_auth_name, "张三");
        type(cert, R.id.et_enter_live_auth_number, "11010519491231002X");
        tap(cert, R.id.bt_enter_live_auth);

        waitUntil("the vendor's app opens", () -> {
            Intent next = Shadows.shadowOf(cert).peekNextStartedActivity();
            return next != null && "alipays".equals(next.getData().getScheme());
        });
        String signUrl = URLDecoder.decode(Shadows.shadowOf(cert).getNextStartedActivity().getData().getQueryParameter("url"), "UTF-8");
        String bizNo = Uri.parse(signUrl).getQueryParameter("biz_no");
        // the person passes the check in the vendor's app
        server.IdentityVendor.current().pass(bizNo);

        JSONObject result = new JSONObject();
        result.put("biz_no", bizNo);
        result.put("passed", true);
        Activity passed = follow(Router.buildPostcard("/user/zhima_identify").withString("biz_content", result.toJSONString()).getIntent(app()));
        tap(passed, R.id.bt_enter_live_finish);

        waitUntil("certified", () -> server().users.profile(userId).getBooleanValue("certified"));
        assertEquals("张三", server().users.profile(userId).getString("realName"));
        waitUntil("the result page closes", passed::isFinishing);
    }

    @Test
    public void aFailedCheckSendsTheUserBackToTryAgain() {
        long userId = login("Ann");
        JSONObject result = new JSONObject();
        result.put("biz_no", "unknown");
        result.put("passed", false);
        Activity failed = follow(Router.buildPostcard("/user/zhima_identify").withString("biz_content", result.toJSONString()).getIntent(app()));

        assertTrue(failed.isFinishing());
        Intent back = nextStarted();
        assertEquals(ZMCertActivity.class.getName(), back.getComponent().getClassName());
        follow(back);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("认证出现问题，请重新尝试"));
        assertFalse(server().users.profile(userId).getBooleanValue("certified"));
    }

    @Test
    public void aMalformedIdNumberIsNotSent() {
        login("Ann");
        Activity cert = openCertification();
        type(cert, R.id.et_enter_live_auth_name, "张三");
        type(cert, R.id.et_enter_live_auth_number, "1101051949");
        tap(cert, R.id.bt_enter_live_auth);

        assertEquals("请输入正确的身份证号", toast());
        assertFalse(server().requests().stream().anyMatch(r -> r.contains("enterSesameAuth")));
    }

    private static Activity openCertification() {
        return follow(IntentUtils.getIdentifyIntent(app(), RoutePaths.getFullUrl() + "/user/zhima_identify"));
    }

    private static void vendorAppInstalled() {
        ComponentName vendor = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        Shadows.shadowOf(app().getPackageManager()).addActivityIfNotPresent(vendor);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        Shadows.shadowOf(app().getPackageManager()).addIntentFilterForActivity(vendor, filter);
    }

    private static String text(android.view.View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(android.view.View view, StringBuilder sb) {
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
