package com.beltetor.solo.user;

import android.app.Activity;

import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.userdetail.UserCenterCollectActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class ExploreTest extends UserPartTest {
    @Test
    public void favBlock() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long bob = login("bob");
        long post = publish("我的第一首曲子", "弹唱练习");
        long alice = login("alice");
        final Object[] done = new Object[1];
        PostManager.getInstance().collectPost(app(), new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void v) {
                done[0] = true;
            }
        }, post);
        await("collect", done);
        Activity f = open(UserCenterCollectActivity.class);
        System.out.println("TEXT>>\n" + text(f));
        LoginHelper.loginTencentIm();
        pump();
        Activity d = open(UserDetailActivity.class, IntentUtils.getUserDetailIntentById(bob, app()));
        d.onContextItemSelected(new RoboMenuItem(2));
        pump();
        System.out.println("BLACK>> " + com.tencent.imsdk.TIMManager.Internal.blacklist());
        System.out.println("REQ>> " + server().requests());
    }
}
