package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;

import org.junit.Test;

public class ExploreTest extends UserPartTest {
    @Test
    public void chat() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long bob = server().users.create("bob");
        long alice = login("alice");
        LoginHelper.loginTencentIm();
        pump();
        Activity c = open(ImPrivateMessageActivity.class, IntentUtils.getPrivateChatIntent(app(), bob, null));
        EditText et = (EditText) c.findViewById(com.beltetor.imlibrary.R.id.et_msg);
        et.setText("hello bob");
        c.findViewById(com.beltetor.imlibrary.R.id.tv_send).performClick();
        pump();
        System.out.println("TEXT>>\n" + text(c));
        c.finish();
        signInAs(bob);
        LoginHelper.loginTencentIm();
        pump();
        Activity m = open(MessageActivity.class, IntentUtils.getMessageIntent(app()));
        System.out.println("TEXT2>>\n" + text(m));
        System.out.println("CONV>> " + com.tencent.imsdk.ext.message.TIMManagerExt.getInstance().getConversationList().size() + " " + server().requests());
        RecyclerView rv = (RecyclerView) m.findViewById(com.beltetor.imlibrary.R.id.rv_conversation);
        rv.getChildAt(0).performClick();
        Activity room = openIntent(nextStarted());
        System.out.println("TEXT3>>\n" + text(room));
        System.out.println("REQ>> " + server().requests());
    }
}
