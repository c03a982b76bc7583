/*
 * Sets up the IM SDK for the current environment code and registers a new-message listener. It
 * then logs the user into the IM service, but only if a session is already logged in. The listener
 * returns false on every path, so it never claims the messages. It acts only when the most
 * recently tracked activity is the message list screen, and skips the private chat screen and
 * every other screen.
 */
package com.beltetor.solo.view.welcome.iminit;

import android.content.Context;

import com.beltetor.imlibrary.setup.Initializer;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageListener;
import com.beltetor.imlibrary.msg.MessageManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.im.event.ImNewMessageRefreshEvent;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;

import java.util.Iterator;
import java.util.List;

public class IMInitializer {

    public static void initIM(Context context) {
        Logger2.log("TAG_IM", "InitIM->initIMSdk ");
        new Initializer();
        Initializer.init(context, ApiUrlBuilder.getEnvironmentCodeB());

        // The listener is registered before the IM login below, so messages arriving just after
        // login still reach it.
        new MessageManager().addListener(new MessageListener() {
            @Override
            public boolean onNewMessages(List<IMMessage> msgs) {
                if(CollectionUtils.isEmpty(msgs)){
                    return false;
                }

                Class lastClass = AppActivityTracker.getLastActivityClass();
                if (lastClass.getName().equals(ImPrivateMessageActivity.class.getName())) {
                    return false;
                }
                if(lastClass.getName().equals(MessageActivity.class.getName())){

                    // 只检查第一条消息，输入状态消息被移除
                    Iterator<IMMessage> it = msgs.iterator();
                    // Only the head of the list is inspected. Removing it changes the caller's
                    // list: a batch of just one input-status message ends up empty, and no refresh
                    // event is posted.
                    if (it.hasNext() && it.next().isInputStatus()){
                        it.remove();
                    }

                    //会话列表需要刷新信息
                    if(CollectionUtils.isNotEmpty(msgs)){
                        EventBusUtils.post(new ImNewMessageRefreshEvent());
                    }
                }
                return false;
            }
        });

        //登陆IM
        if (UserSession.getInstance().isLoggedIn()) {
            LoginHelper.loginTencentIm();
        }
    }
}
