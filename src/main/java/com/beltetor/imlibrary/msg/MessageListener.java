package com.beltetor.imlibrary.msg;

import java.util.List;

/**
 * 收到新消息。返回 true 表示消息已处理，不再交给后面的监听
 */
public interface MessageListener {
    boolean onNewMessages(List<IMMessage> msgs);
}
