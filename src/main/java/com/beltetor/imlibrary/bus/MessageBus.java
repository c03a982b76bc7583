/*
 * Process-wide wrapper around an Otto Bus that records which objects it has registered. Each
 * object is handed to Otto once, and only recorded objects are unregistered; posts go straight to
 * Otto.
 */
package com.beltetor.imlibrary.bus;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * @class MessageBus
 * 消息总线，用于分发事件消息
 */
public class MessageBus {

  private static volatile MessageBus instance;

  private static Bus bus;

  private List<Object> registered;

  private MessageBus() {
    registered = new ArrayList<>();
    bus = new Bus();
  }

  public synchronized static MessageBus getInstance() {
    if (instance == null) {
      synchronized (MessageBus.class) {
        if (instance == null) {
          instance = new MessageBus();
        }
      }
    }
    return instance;
  }

  public void register(Object obj) {
    // Membership is checked with equals, so two equal listeners count as one.
    if (!registered.contains(obj)) {
      bus.register(obj);
      registered.add(obj);
    }
  }

  public void unregister(Object obj) {
    if (registered.contains(obj)) {
      bus.unregister(obj);
      registered.remove(obj);
    }
  }

  public void post(Object obj) {
    bus.post(obj);
  }

}
